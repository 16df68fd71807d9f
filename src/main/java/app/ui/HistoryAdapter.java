/*
 * Shows a saved tracking history as a list whose entries live in parallel lists; while filtering
 * is true, filteredIndices maps each visible row to its full-list position. getView colours each
 * row by courier and shows its tag, stored in prefs under "T" + id + number. Archive, delete and
 * move act on the selected entries and rewrite the lists, then persist() saves them and refreshes
 * the view. The lists, courierIndex and prefs must be set before use; editor and archivePrefs are
 * created on demand.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.elnerel.multicouriertracker.History;
import com.elnerel.multicouriertracker.MultiCourierTrackerActivity;
import com.elnerel.multicouriertracker.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HistoryAdapter extends BaseAdapter {

    public final History history;

    /**
     * ids, trackingNumbers, flags and selected are parallel: index i in each describes the same
     * entry, so every insertion or removal has to touch all of them.
     */
    public ArrayList<Integer> ids;
    public ArrayList<String> trackingNumbers;
    /**
     * true marks a waybill number; rows with false get a " (Ref)" suffix in the view and the HTML
     * report.
     */
    public ArrayList<Boolean> flags;
    public ArrayList<Boolean> selected;
    /**
     * After removeAt with dataChanged it holds i at index i; moveSelected reads its size as the
     * total entry count.
     */
    public ArrayList<Integer> indexMap;
    /**
     * Full-list positions of the rows that pass the filter; read only while filtering is true.
     */
    public ArrayList<Integer> filteredIndices;
    /**
     * Scratch buffers for moveSelected, created on first use and cleared on each later call.
     */
    public ArrayList<Integer> movedIds;
    public ArrayList<String> movedNumbers;
    public ArrayList<Boolean> movedFlags;

    public boolean filtering;
    /**
     * Maps a courier id to an index into CourierData's name and colour arrays; an unknown id reads
     * as index 0.
     */
    public SparseIntArray courierIndex;
    /**
     * Created on first need and shared, so the key removals queued by one operation are applied
     * together in persist.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public SharedPreferences archivePrefs;

    public HistoryAdapter(History history) {
        this.history = history;
    }

    @Override
    public int getCount() {
        return (filtering ?
                filteredIndices.size() :
                ids.size());
    }

    @Override
    public Object getItem(int position) {
        // The item is the row's courier id, not its tracking number.
        return (ids.get(filtering ? filteredIndices.get(position) : position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the full-list position, so two visible rows never share an id while filtering.
        return (filtering ? filteredIndices.get(position) : position);
    }

    // Checks whether any word after the first starts with the given prefix.
    public static boolean matchesWordPrefix(String text, int prefixLen, String prefix, boolean matchParenthesis) {
        // Each pass cuts text after its first space (or after an earlier '(' when matchParenthesis
        // is set) and tests the next prefixLen characters, so the first word is never tested.
        // Example: "Blue Dart" with prefix "da" and length 2 is cut at index 4 to "Dart", whose
        // "Da" matches ignoring case, so the result is true.
        while (true) {
            int index = text.indexOf(' ');
            final int paren = text.indexOf('(');
            if (matchParenthesis && paren != -1 && (index == -1 || paren < index)) {
                index = paren; // ... or start of tag (if any), whichever comes first
            }
            // A separator at index 0 also ends the search with false, so text starting with a
            // space or '(' never matches.
            if (index < 1) {
                break;
            }
            index++;
            text = text.substring(index);
            if (text.length() >= prefixLen && text.substring(0, prefixLen).equalsIgnoreCase(prefix)) {
                return (true);
            }
        }
        return (false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (filtering) {
            position = filteredIndices.get(position);
        }
        final int courierId = ids.get(position);
        final int courier = courierIndex.get(courierId);
        final String courierName = CourierData.courierNames[courier];
        // Stored numbers hold '`' where the row shows a comma.
        final String trackingNumber = trackingNumbers.get(position).replace('`', ',');
        final int color = CourierData.colors[courier];
        final boolean wayBill = flags.get(position);
        // Only a fresh view is inflated; its child views are cached in a RowHolder set as the tag,
        // and recycled views reuse it.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) history.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.history_row, parent, false);
            final RowHolder holder = new RowHolder();
            holder.checkMark = convertView.findViewById(R.id.tvCB);
            holder.firstText = convertView.findViewById(R.id.tvHistFirst);
            holder.secondText = convertView.findViewById(R.id.tvHistSecond);
            holder.tagText = convertView.findViewById(R.id.tvHistTag);
            convertView.setTag(holder);
        }
        final RowHolder holder = (RowHolder)convertView.getTag();
        holder.firstText.setText(trackingNumber + (wayBill ? "" : " (Ref)"));
        if (courierName != null) {
            holder.secondText.setText(courierName);
        }
        // The tag key uses the stored number with its backticks, not the displayed one.
        final String tagKey = "T" + courierId + trackingNumbers.get(position);
        if (prefs.contains(tagKey)) {
            holder.tagText.setText("\u00AB" + prefs.getString(tagKey, "") + "\u00BB");
        } else {
            holder.tagText.setText("\u00ABNo tag\u00BB");
        }
        if (selected.get(position)) {
            // Selected rows use a pale tint of the courier colour: each channel becomes (c + 3 *
            // 255) / 4, so red 64 gives (64 + 765) / 4 = 207, with alpha forced opaque.
            convertView.setBackgroundColor((
                    ((Color.red(color) + 255 + 255 + 255) / 4) << 16) |
                    0xFF000000 |
                    (((Color.green(color) + 255 + 255 + 255) / 4) << 8) |
                            ((Color.blue(color) + 255 + 255 + 255) / 4));
            holder.firstText.setTextColor(Color.BLACK);
            holder.secondText.setTextColor(Color.BLACK);
            holder.tagText.setTextColor(Color.BLACK);
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundColor(color);
            // Weighted brightness of the background decides between black and white text.
            final boolean blackText = (
                    ((Color.blue(color) + Color.red(color) * 2 + Color.green(color) * 3) / 6) > 127);
            // Example: pure red (255, 0, 0) scores (0 + 510 + 0) / 6 = 85, which is not above 127,
            // so its text is white.
            holder.firstText.setTextColor(blackText ? Color.BLACK : Color.WHITE);
            holder.secondText.setTextColor(blackText ? Color.BLACK : Color.WHITE);
            holder.tagText.setTextColor(blackText ? Color.BLACK : Color.WHITE);
            holder.checkMark.setVisibility(View.GONE);
        }
        return (convertView);
    }

    /**
     * Always drops the selection flag at position. With dataChanged it also drops the id, number
     * and flag, then renumbers indexMap so each slot again holds its own index. Callers passing
     * false must already have removed those entries themselves.
     */
    public void removeAt(int position, boolean dataChanged) {
        selected.remove(position);
        if (dataChanged) {
            ids.remove(position);
            trackingNumbers.remove(position);
            flags.remove(position);
            indexMap.remove(position);
            for (int i = position, size = indexMap.size(); i < size; i++) {
                indexMap.set(i, i);
            }
        }
        // Every full-list position after the removed one moves down by one, so the matching filter
        // entry is dropped and each later one is decremented: filter [1, 4, 6] minus position 4
        // becomes [1, 5].
        if (filtering) {
            int idx = -1;
            for (int i = 0, size = filteredIndices.size(); i < size; i++) {
                if (filteredIndices.get(i) == position) {
                    idx = i;
                    break;
                }
            }
            if (idx > -1) {
                filteredIndices.remove(idx);
                for (int i = idx, size = filteredIndices.size(); i < size; i++) {
                    filteredIndices.set(i, filteredIndices.get(i) - 1);
                }
            }
        }
    }

    /**
     * Saves the three lists in their toString form, such as "[3, 7]", under SVCR, SVTN and SVWB,
     * or removes those keys when empty; apply also commits removals queued earlier on the shared
     * editor.
     */
    public void persist() {
        if (editor == null) {
            editor = prefs.edit();
        }
        if (ids.size() > 0) {
            editor.putString("SVCR", ids.toString())
                    .putString("SVTN", trackingNumbers.toString())
                    .putString("SVWB", flags.toString());
        } else {
            editor.remove("SVCR").remove("SVTN").remove("SVWB");
        }
        editor.apply();
        notifyDataSetChanged();
    }

    public void archiveOrDeleteSelected(boolean archive) {
        int count = 0;
        int position;
        // removeAt clears the selection of the row it takes out, so re-scanning from the start
        // handles each selected entry exactly once.
        while ((position = findFirstSelected()) != -1) {
            final int id = ids.get(position);
            final String trackingNumber = trackingNumbers.get(position);
            final String tagKey = "T" + id + trackingNumber;
            if (archive) {
                final String tag = prefs.getString(tagKey, null);
                final boolean wayBill = flags.get(position);
                if (archivePrefs == null) {
                    archivePrefs = history.getSharedPreferences("ARCH", Context.MODE_PRIVATE);
                }
                MultiCourierTrackerActivity.saveToArchive(
                        id, trackingNumber, wayBill, tag, archivePrefs);
            }
            if (prefs.contains(tagKey)) {
                if (editor == null) {
                    editor = prefs.edit();
                }
                editor.remove(tagKey);
            }
            // Only deletion drops the id`number key and the cached photo "mct_<id>`<number>.jpg";
            // archived entries keep both.
            if (!archive) {
                final String suffix = ids.get(position) + "`" + trackingNumbers.get(position);
                if (prefs.contains(suffix)) {
                    File photo = new File(history.getCacheDir(), "mct_" + suffix + ".jpg");
                    if (photo.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        photo.delete();
                    }
                    if (editor == null) {
                        editor = prefs.edit();
                    }
                    editor.remove(suffix);
                }
            }
            removeAt(position, true);
            count++;
        }
        // persist writes the shortened lists and applies the queued key removals together.
        Toast.makeText(history, (archive ? "Archived " : "Deleted ") + count, Toast.LENGTH_SHORT).show();
        persist();
    }

    public int findFirstSelected() {
        for (int i = 0, size = selected.size(); i < size; i++) {
            if (selected.get(i)) {
                return (i);
            }
        }
        return (-1);
    }

    /**
     * Takes every selected entry out in list order, then puts them back as a block at the top or
     * bottom with selection cleared, keeping their relative order.
     */
    public void moveSelected(boolean moveToTop) {
        if (movedIds == null) {
            movedIds = new ArrayList<>();
            movedNumbers = new ArrayList<>();
            movedFlags = new ArrayList<>();
        } else {
            movedIds.clear();
            movedNumbers.clear();
            movedFlags.clear();
        }
        int position;
        while ((position = findFirstSelected()) != -1) {
            movedIds.add(ids.remove(position));
            movedNumbers.add(trackingNumbers.remove(position));
            movedFlags.add(flags.remove(position));
            // false, because the id, number and flag were already removed just above; this call
            // only drops the selection flag and fixes the filter.
            removeAt(position, false);
        }
        final int selectedCount = movedIds.size();
        if (moveToTop) {
            // Inserting at index 0 from last to first keeps the original order: moved [A, B]
            // inserts B, then A, giving [A, B, ...].
            for (int i = selectedCount - 1; i >= 0; i--) {
                ids.add(0, movedIds.get(i));
                trackingNumbers.add(0, movedNumbers.get(i));
                flags.add(0, movedFlags.get(i));
                // Every remaining selection flag is false after the loop above, so appending the
                // new false flags is enough even when moving to the top.
                selected.add(Boolean.FALSE);
            }
        } else {
            for (int i = 0; i < selectedCount; i++) {
                ids.add(movedIds.get(i));
                trackingNumbers.add(movedNumbers.get(i));
                flags.add(movedFlags.get(i));
                selected.add(Boolean.FALSE);
            }
        }
        // Moved rows stay visible. Moving to the top shifts existing filter positions up by the
        // moved count and prepends 0 to count - 1; moving to the bottom appends the last count
        // positions.
        if (filtering) {
            if (moveToTop) {
                for (int i = 0, size = filteredIndices.size(); i < size; i++) {
                    filteredIndices.set(i, filteredIndices.get(i) + selectedCount);
                }
                for (int i = 0; i < selectedCount; i++) {
                    filteredIndices.add(i, i);
                }
            } else {
                // removeAt(position, false) left indexMap at full length, so its size is still the
                // entry count and offset is the first moved row's new position.
                final int offset = indexMap.size() - selectedCount;
                for (int i = 0; i < selectedCount; i++) {
                    filteredIndices.add(offset + i);
                }
            }
        }
        persist();
    }

    public int getIdAt(int position) {
        return (ids.get(filtering ? filteredIndices.get(position) : position));
    }

    public String getNumberAt(int position) {
        return (trackingNumbers.get(filtering ? filteredIndices.get(position) : position));
    }

    /**
     * Builds a standalone HTML page with a time stamp in the default locale, one table row per
     * entry in full-list order numbered from 1 (the filter is ignored), and the total count.
     */
    public String buildHtmlReport() {
        final int size = ids.size();
        final String now = new SimpleDateFormat("MMM d, y 'at' h:mm a",
                Locale.getDefault()).format(new Date());
        final StringBuilder sb = new StringBuilder("<!DOCTYPE HTML><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/><style type=\"text/css\">body {font-family: sans-serif;}h1 {font-size: large;margin-left:auto;margin-right:auto;text-align:center;} table {width : 80%; border:2px solid black; border-collapse:collapse;margin-left: auto;margin-right: auto; }td, th {border:1px solid black; padding:5px; }th { background-color:#000000; color:#ffffff; }</style><title>Tracking History</title></head><body><h1>Courier Tracking History</h1><p style=\"text-align:center;\"><strong><em>Generated on: </em></strong>").append(now);
        sb.append("<table><tr><th>No</th><th>Courier</th><th>Tracking ID</th><th>Tag</th></tr>");
        for (int i = 0; i < size; i++) {
            final int id = ids.get(i);
            final int courier = courierIndex.get(id);
            final String courierName = CourierData.courierNames[courier];
            final String trackingNumber = trackingNumbers.get(i).replace('`', ',');
            final String tag = prefs.getString("T" + id + trackingNumbers.get(i), "");
            final String type = trackingNumber + (flags.get(i) ? "" : " (Ref)");
            sb.append("<tr><td>").append(i + 1).append("</td>").append("<td>");
            sb.append(courierName).append("</td>").append("<td>");
            sb.append(type).append("</td>").append("<td>");
            sb.append(tag).append("</td>").append("</tr>");
        }
        sb.append("</table>");
        sb.append("<p style=\"text-align:center;\"><strong><em>Total Trackings: </em></strong>");
        sb.append(size).append("</p></body></html>");
        return (sb.toString());
    }

    /**
     * Exports only the visible rows as a JSON array of objects: tn (stored number, backticks
     * kept), cr (courier name), wb (1 for waybill, 0 for reference) and tg (tag or ""). Returns
     * null if building the JSON throws.
     */
    public String toJson() {
        final int size = getCount();
        try {
            final JSONArray jArray = new JSONArray();
            for (int i = 0; i < size; i++) {
                // While filtering, visible row i maps to its full-list position.
                final int row = (filtering ? filteredIndices.get(i) : i);
                final String trackingNumber = trackingNumbers.get(row);
                final int courierId = ids.get(row);
                final int courier = courierIndex.get(courierId);
                final String courierName = CourierData.courierNames[courier];
                final boolean wayBill = flags.get(row);
                final String tagKey = "T" + courierId + trackingNumber;
                final String tag = (prefs.contains(tagKey) ? prefs.getString(tagKey, "") : "");
                final JSONObject json = new JSONObject();
                json.put("tn", trackingNumber);
                json.put("cr", courierName);
                json.put("wb", wayBill ? 1 : 0);
                json.put("tg", tag);
                jArray.put(json);
            }
            return (jArray.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}

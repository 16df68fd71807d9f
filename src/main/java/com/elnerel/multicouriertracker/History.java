/*
 * Shows the saved courier and tracking-number pairs, read either from the "HIST" preferences or,
 * when the intent carries the archive extra, from "ARCH". onCreate parses three stored list
 * strings into parallel lists on the adapter. The search view narrows those lists through
 * applyFilter, which fills the adapter's filteredIndices. The options menu opens a key dialog for
 * syncing up or down, writes an HTML report to the cache for preview, or opens the archive as a
 * second instance of this activity. Public fields such as syncUpMode, toastPending, checkedItems
 * and selectedCount are state shared with the listeners and with TitleDialogFragment, which reads
 * them when it builds its dialogs.
 */
package com.elnerel.multicouriertracker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.AdSize;
import ads.AdView;
import ads.BaseAdView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import consent.ConsentModule;
import consent.ConsentState;
import consent.ConsentStateProvider;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.ui.CourierData;
import app.ui.HistoryAdapter;

import tracker.HistoryClickListener;
import tracker.HistoryDialogListener;
import tracker.SearchExpandListener;
import tracker.SyncKeyListener;
import tracker.SyncTask;
import tracker.TagListener;

public class History extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Holds the parallel lists loaded in onCreate. Index i of ids, trackingNumbers, flags,
     * selected and indexMap all describe the same entry.
     */
    public HistoryAdapter adapter;

    /**
     * useSingleItemLabel picks singular dialog titles over counted ones. toastPending gates the
     * two showPendingToast helpers and makes onStop cancel a sync task. syncUpMode chooses the
     * upload or download path. archiveMode is read from the intent extra.
     */
    public boolean useSingleItemLabel, toastPending, syncUpMode, archiveMode;

    public ListView listView;

    public String lastQuery;

    /**
     * onStop cancels one of these two tasks while a toast is pending, and syncUpMode decides which
     * one.
     */
    public SyncTask upSyncTask, downSyncTask;

    /**
     * Keys are list positions and values say whether each position is checked. The tag dialog
     * reads only the entries that are true.
     */
    public SparseBooleanArray checkedItems;

    /**
     * Used in the counted dialog titles, such as "Delete 3 Items?", when useSingleItemLabel is
     * false.
     */
    public int selectedCount;

    public ActionMode actionMode;

    /**
     * prefs is always "HIST". archivePrefs is "ARCH" in archive mode and otherwise the same object
     * as prefs. Tags are read through archivePrefs and the last sync key through prefs.
     */
    public SharedPreferences prefs, archivePrefs;
    public FrameLayout adContainer;
    public boolean twoSelected;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);

        prefs = getSharedPreferences("HIST", MODE_PRIVATE);
        archiveMode = getIntent().getBooleanExtra("com.elnerel.mct.archive", false);
        // In history mode both fields refer to one preferences object, so tag lookups through
        // archivePrefs reach "HIST".
        archivePrefs = archiveMode ? getSharedPreferences("ARCH",MODE_PRIVATE) : prefs;

        setTitle(archiveMode ? R.string.archive_lbl : R.string.history_lbl);
        listView = findViewById(R.id.listHist);
        listView.setClickable(true);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        adapter = new HistoryAdapter(this);

        // Load the stored history lists into the adapter
        adapter.courierIndex = new SparseIntArray(CourierData.courierCount);
        // Maps each courier id to its index in the CourierData arrays. applyFilter uses this map
        // to find a courier's name from its stored id.
        for (int i = 0; i < CourierData.courierCount; i++) {
            adapter.courierIndex.put(CourierData.courierIds[i], i);
        }
        adapter.ids = new ArrayList<>();
        adapter.trackingNumbers = new ArrayList<>();
        adapter.flags = new ArrayList<>();
        adapter.selected = new ArrayList<>();
        adapter.indexMap = new ArrayList<>();
        adapter.filteredIndices = new ArrayList<>();
        // Opens the same preferences file that archivePrefs uses, so the adapter reads the list
        // that matches the current mode.
        adapter.prefs = adapter.history.getSharedPreferences(archiveMode ? "ARCH" : "HIST", MODE_PRIVATE);
        // If any one of the three list strings is missing, no entries are loaded and the list
        // starts empty.
        String courierList = adapter.prefs.getString("SVCR", null);
        String trackingList = adapter.prefs.getString("SVTN", null);
        String flagList = adapter.prefs.getString("SVWB", null);
        if (courierList != null && trackingList != null && flagList != null) {
            // The first and last characters are cut off, then the rest is split on commas. For
            // example, "[3, 5]" becomes "3, 5" and then the pieces "3" and " 5".
            String[] couriers = courierList.substring(1, courierList.length() - 1).split(",");
            String[] trackings = trackingList.substring(1, trackingList.length() - 1).split(",");
            String[] flags = flagList.substring(1, flagList.length() - 1).split(",");
            // The three lists must have equal lengths, or none of them is loaded. A mismatch would
            // break the rule that one index names one entry.
            if (couriers.length == trackings.length && trackings.length == flags.length && couriers.length > 0) {
                int length = couriers.length;
                // Drop the character that follows each separator
                for (int i = 1; i < length; i++) {
                    couriers[i] = couriers[i].substring(1);
                    trackings[i] = trackings[i].substring(1);
                    flags[i] = flags[i].substring(1);
                }
                // Each courier piece must be a plain integer string at this point, or
                // Integer.valueOf throws and onCreate fails.
                for (String courier : couriers) {
                    adapter.ids.add(Integer.valueOf(courier));
                }
                adapter.trackingNumbers.addAll(Arrays.asList(trackings));
                // indexMap starts as the identity mapping, with position i mapped to i, and every
                // selected flag starts false.
                int position = 0;
                for (String flag : flags) {
                    adapter.flags.add(Boolean.valueOf(flag));
                    adapter.selected.add(Boolean.FALSE);
                    adapter.indexMap.add(Integer.valueOf(position));
                    position++;
                }
            }
        }
        // While filtering is false, the adapter shows the full list rather than filteredIndices.
        adapter.filtering = false;
        listView.setAdapter(adapter);
        useSingleItemLabel = true;

        // 广告bar
        adContainer = findViewById(R.id.ad_view_container);

        // A banner is created and loaded only when the consent state allows ad requests. Otherwise
        // the container keeps whatever the layout gave it.
        if (((ConsentState)((ConsentStateProvider)ConsentModule.of(this).stateProvider)
                .get()).canRequestAds()) {
            BaseAdView adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.hist_banner_adunit));
            adContainer.removeAllViews();
            adContainer.addView(adView);
            AdRequestBuilder builder = new AdRequestBuilder();
            AdRequest adRequest = new AdRequest(builder);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // The screen width in dp. For example, 1080 px at a density of 2.75 gives 392.
            int adWidth = (int) (widthPixels / density);

            // Screen height in dp, or -1 if it cannot be read
            Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
            DisplayMetrics displayMetrics;
            int screenHeight;
            if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                    && resources.getConfiguration() != null) {
                // For example, 2340 px at a density of 2.75 gives 850.9, which rounds to 851 dp.
                screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            } else {
                screenHeight = -1;
            }
            AdSize adSize;
            // When the height cannot be read, the fixed AdSize.k is used and no height is
            // computed.
            if (screenHeight == -1) {
                adSize = AdSize.k;
            } else {
                // The cap is 15% of the screen height, but never more than 90 dp. For example, 851
                // × 0.15 = 127.65 rounds to 128, and the cap becomes 90.
                int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                int adHeight;
                // The height is chosen by width band. Above 655 dp it keeps a 728:90 ratio. From
                // 633 to 655 it is 81. From 527 to 632 it keeps 468:60. From 433 to 526 it is 68.
                // Below that it keeps 320:50. For example, 392 dp gives 392 / 320 × 50 = 61.25,
                // which rounds to 61.
                if (adWidth > 655) {
                    adHeight = Math.round(adWidth / 728.0F * 90.0F);
                } else if (adWidth > 632) {
                    adHeight = 81;
                } else if (adWidth > 526) {
                    adHeight = Math.round(adWidth / 468.0F * 60.0F);
                } else if (adWidth > 432) {
                    adHeight = 68;
                } else {
                    adHeight = Math.round(adWidth / 320.0F * 50.0F);
                }
                // The height is clamped first to the cap and then up to at least 50, so the floor
                // wins on short screens. For example, a 300 dp screen gives a cap of 45, and the
                // height becomes 50. The 392-wide case gives 392 × 61.
                adSize = new AdSize(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
            }

            adSize.d = true;
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }
        ActionBar ab = getSupportActionBar();
        if (ab != null)
            ab.setDisplayHomeAsUpEnabled(true);

        // check item
        listView.setOnItemClickListener(new HistoryClickListener(this, 0));

        listView.setMultiChoiceModeListener(new HistoryActionModeCallback(this));
    }

    /**
     * Shows the toast only while toastPending is set, then clears the flag, so a second call shows
     * nothing until the flag is set again.
     */
    public static void showPendingToastRes(final History activity, final int resId) {
        if (activity.toastPending) {
            Toast.makeText(activity, resId, Toast.LENGTH_LONG).show();
            activity.toastPending = false;
        }
    }

    /**
     * Works like showPendingToastRes but takes literal text instead of a string resource.
     */
    public static void showPendingToastText(History activity, String text) {
        if (activity.toastPending) {
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
            activity.toastPending = false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Upload is refused while a search filter is active, and also when the list is empty.
        // Otherwise syncUpMode is set before the key dialog is shown, because that dialog reads
        // the flag to choose its title and hint.
        if (itemId == R.id.syncup) {
            if (adapter.filtering) {
                Toast.makeText(History.this, R.string.cswf, Toast.LENGTH_LONG).show();
            } else {
                if (adapter.getCount() != 0) {
                    syncUpMode = true;
                    TitleDialogFragment.newInstance(R.string.title_key).show(getSupportFragmentManager(), "dialog");
                } else {
                    Toast.makeText(History.this, R.string.elerr, Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }
        // Download is refused only while filtering, so it is allowed on an empty list. syncUpMode
        // is cleared so the key dialog shows the download title.
        if (itemId == R.id.syncdown) {
            if (adapter.filtering) {
                Toast.makeText(History.this, R.string.cswf, Toast.LENGTH_LONG).show();
            } else {
                syncUpMode = false;
                TitleDialogFragment.newInstance(R.string.title_key).show(getSupportFragmentManager(), "dialog");
            }
            return true;
        }
        if (itemId == R.id.sharehist) {
            if (adapter.getCount() < 1) {
                Toast.makeText(History.this, R.string.elerr, Toast.LENGTH_SHORT).show();
            } else {
                // A child with an empty name is just the cache directory itself. It is created if
                // it is missing.
                final File cacheDir = new File(getCacheDir(), "");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // Each share overwrites the same report file.
                final File historyFile = new File(cacheDir, "tracking-history.html");
                try {
                    BufferedWriter writer = new BufferedWriter(new FileWriter(historyFile));
                    // The writer is closed even when writing throws. Any IOException from opening,
                    // writing or closing shows the toast and skips the preview.
                    try {
                        // fill stream
                        writer.write(adapter.buildHtmlReport());
                        writer.flush();
                    } finally {
                        writer.close();
                    }

                    Intent intent = new Intent(History.this, ListPreView.class);
                    intent.setData(Uri.fromFile(historyFile));
                    startActivity(intent);

                } catch (IOException e) {
                    Toast.makeText(History.this, "The history could not be shared", Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }
        if (itemId == R.id.archive) {
            // The archive opens as another History with the archive extra set. onCreateOptionsMenu
            // removes this item in archive mode, so archives do not nest.
            Intent intent = new Intent(History.this, History.class);
            intent.putExtra("com.elnerel.mct.archive", true);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Keeps the positions whose courier name, tracking number or tag matches the query.
     */
    public final void applyFilter(String constraint) {
        // The results are rebuilt from nothing on each call. A null or empty query turns filtering
        // off, so the adapter falls back to the whole list.
        adapter.filteredIndices.clear();
        if (constraint != null && constraint.length() != 0) {
            if (!adapter.filtering) {
                adapter.filtering = true;
            }
            int length = constraint.length();
            // i indexes the unfiltered lists directly. This relies on onCreate keeping all the
            // parallel lists the same length.
            int size = adapter.indexMap.size();
            for (int i = 0; i < size; i++) {
                int index = adapter.courierIndex.get(adapter.ids.get(i).intValue());
                String courierName = CourierData.courierNames[index];
                int nameLength = courierName.length();
                // Four checks run in order: the courier name starts with the query, the tracking
                // number starts with it, the tag starts with it or matchesWordPrefix accepts the
                // tag, and matchesWordPrefix accepts the name. Leaving the block by break or by
                // falling through keeps i, while continue skips it. All comparisons ignore case,
                // so "ups" matches a name starting with "UPS".
                matched: {
                    if (length > nameLength || !courierName.substring(0, length).equalsIgnoreCase(constraint)) {
                        // The number is compared with each backtick shown as a comma, but the tag
                        // key below is built from the stored form.
                        String trackingNumber = adapter.trackingNumbers.get(i).replace('`', ',');
                        if (length > trackingNumber.length()
                                || !trackingNumber.substring(0, length).equalsIgnoreCase(constraint)) {
                            // For example, courier id 12 with number "AB1" gives the key "T12AB1".
                            // The tag dialog reads tags with the same key format.
                            String tagKey = "T" + adapter.ids.get(i) + adapter.trackingNumbers.get(i);
                            if (adapter.prefs.contains(tagKey)) {
                                String tag = adapter.prefs.getString(tagKey, "");
                                int tagLength = tag.length();
                                if (length <= tagLength && tag.substring(0, length).equalsIgnoreCase(constraint)
                                        || length <= tagLength && HistoryAdapter.matchesWordPrefix(tag, length, constraint, false)) {
                                    break matched;
                                }
                            }
                            // This is the last check. If it fails, continue leaves position i out
                            // of the results.
                            if (length > nameLength || !HistoryAdapter.matchesWordPrefix(courierName, length, constraint, true)) {
                                continue;
                            }
                        }
                    }
                }
                // The stored value is a position in the unfiltered lists, not a row in the
                // filtered view.
                adapter.filteredIndices.add(Integer.valueOf(i));
            }
        } else {
            adapter.filtering = false;
        }
        // Runs in both branches, so clearing the query also redraws the full list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onBackPressed() {
        MultiCourierTrackerActivity.navigateBack(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Both typing and submitting go through applyFilter, so the list narrows as the user
        // types.
        searchView.setOnQueryTextListener(this);

        if (archiveMode)
            menu.removeItem(R.id.archive);

        searchItem.setOnActionExpandListener(new SearchExpandListener(this));
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        applyFilter(query);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Hide keyboard
        View v = getCurrentFocus();
        if (v != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);

        applyFilter(query);
        return true;
    }

    @Override
    public final void onStop() {
        // A pending toast is taken as the sign that a sync is still running, and only the task
        // matching syncUpMode is cancelled. isCancelled is checked first, so a task is not
        // cancelled twice.
        if (toastPending) {
            if (syncUpMode) {
                // Tell AsyncTask to stop
                if (upSyncTask != null && !upSyncTask.isCancelled())
                    upSyncTask.cancel(true);
            } else {
                // Tell AsyncTask to stop
                if (downSyncTask != null && !downSyncTask.isCancelled())
                    downSyncTask.cancel(true);
            }
        }
        super.onStop();
    }

    /**
     * Builds the delete, tag and sync key dialogs, chosen by the "title" argument.
     */
    public static class TitleDialogFragment extends DialogFragment {

        public static final int DEFAULT_CODE = 0;

        public static TitleDialogFragment newInstance(int title) {
            // Stores the title in the arguments, which a DialogFragment keeps when it is
            // recreated. onCreateDialog reads it back to pick which dialog to build.
            TitleDialogFragment frag = new TitleDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");
            final History activity = (History) getActivity();
            // title_delete builds the delete dialog and title_tagdiag builds the tag dialog. Any
            // other title, such as title_key from the sync menu items, builds the key dialog.
            if (title == R.string.title_delete) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                if (activity.useSingleItemLabel)
                    builder.setTitle(title);
                else
                    builder.setTitle("Delete " + activity.selectedCount + " Items?");
                // The archive button is offered only when this list is not already the archive.
                if (!activity.archiveMode) {
                    builder.setNeutralButton(
                            R.string.archive_lbl,
                            new HistoryDialogListener(activity, 0));
                }
                return builder.setPositiveButton(R.string.cab_delete, new HistoryDialogListener(activity, 1))
                        .setNegativeButton("", new HistoryDialogListener(activity, 2)).create();
            } else if (title == R.string.title_tagdiag) {

                final EditText editText = new EditText(activity);

                // A tag is prefilled only when all selected items share it
                String text = null;
                String commonTag = null;
                boolean tagError = false;
                int size = activity != null ? activity.checkedItems.size() : 0;
                for (int i = 0; i < size; i++) {
                    int position = activity.checkedItems.keyAt(i);
                    if (activity.checkedItems.get(position)) {
                        final int courierId = activity.adapter.getIdAt(position);
                        final String trackingNumber = activity.adapter.getNumberAt(position);
                        // Tags are read from archivePrefs, the preferences file behind the list
                        // that is currently shown.
                        String tag = activity.archivePrefs.getString("T" + courierId + trackingNumber, null);
                        if (tag != null) {
                            if (commonTag != null && !tag.equals(commonTag)) {
                                tagError = true;
                                break;
                            }
                            commonTag = tag;
                        }
                    }
                }
                if (!tagError)
                    text = commonTag;
                if (text != null)
                    editText.append(text);

                int hintId;
                if (tagError) hintId = R.string.hint_tagmultiov;
                else if (activity != null && activity.useSingleItemLabel) hintId = R.string.hint_tag;
                else hintId = R.string.hint_tagmulti;

                editText.setHint(hintId);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                if (activity.useSingleItemLabel)
                    builder.setTitle(title);
                else
                    builder.setTitle("Tag " + activity.selectedCount + " items?");
                Dialog alertDialog = builder.setView(editText)
                        .setPositiveButton("Tag", new TagListener(editText, activity, 0))
                        .setNegativeButton("Dismiss", new HistoryDialogListener(activity, 3)).create();
                // Asks for the soft keyboard to be shown together with the dialog, so the user can
                // type the tag at once.
                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return alertDialog;

            } else {
                final EditText keyInput = new EditText(activity);

                keyInput.setGravity(Gravity.TOP);

                // The last key always comes from "HIST", even in archive mode.
                String lastKey = activity.prefs.getString("LKEY", "");

                // The input stays multi-line with a hint only when uploading with no saved key. In
                // every other case it is a single line.
                if (activity.syncUpMode && lastKey.equals("")) {
                    keyInput.setHint(R.string.hint_key);
                } else {
                    keyInput.setSingleLine();
                }

                if (!lastKey.equals(""))
                    keyInput.append(lastKey);

                // The title depends on direction. The key input and the saved key go to
                // SyncKeyListener, which handles the submit.
                Dialog alertDialog = new AlertDialog.Builder(activity)
                        .setTitle(activity.syncUpMode ? title : R.string.title_key_down)
                        .setView(keyInput)
                        .setPositiveButton(R.string.action_submit,
                            new SyncKeyListener(keyInput, activity, lastKey))
                        .setNegativeButton("Dismiss", null).create();
                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                return alertDialog;
            }
        }
    }
}

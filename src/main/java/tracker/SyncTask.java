/*
 * Sends the history to the server, or fetches it back, on a background thread. onPreExecute
 * snapshots the rows as JSON on the main thread. doInBackground posts a form body to sync_up.php
 * or sync_down.php and returns the reply or an error code. onPostExecute maps that code to a
 * toast; when syncing down, it rebuilds the adapter's lists from the JSON rows and persists them.
 */
package tracker;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import app.ui.CourierData;
import app.ui.HistoryAdapter;

import com.elnerel.multicouriertracker.History;
import com.elnerel.multicouriertracker.MultiCourierTrackerActivity;
import com.elnerel.multicouriertracker.R;
import com.elnerel.multicouriertracker.SubmitSuggestionTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Takes the key as params[0]. Sync up posts the key and the history as JSON; sync down posts the
 * key and gets the rows back. Returns the reply body, or "e1" for an error status, "e2" for a key
 * the server doesn't hold and "e3" for an I/O error.
 */
public final class SyncTask extends AsyncTask<String, Void, String> {
    public final History history;
    public final boolean up;
    public String data;

    public SyncTask(History history, boolean up) {
        this.history = history;
        this.up = up;
    }

    @Override
    public final void onPreExecute() {
        if (up) {
            // Reading the adapter here keeps that access on the main thread; doInBackground only
            // uses the saved string.
            data = history.adapter.toJson();
        }
    }

    @Override
    public final String doInBackground(String... params) {
        // The boolean is true for the body's last parameter: the key alone when syncing down, the
        // data when syncing up.
        String body = SubmitSuggestionTask.encodeParam("key", params[0], !up);
        if (up) {
            body += SubmitSuggestionTask.encodeParam("data", data, true);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(MultiCourierTrackerActivity.server(up ? "sync_up.php" : "sync_down.php")).openConnection();
            // Connect and read each time out after 15 000 ms. A timeout is an IOException and
            // gives "e3".
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            connection.setDoOutput(true);
            OutputStream stream = connection.getOutputStream();
            stream.write(body.getBytes(StandardCharsets.UTF_8));
            stream.close();
            int responseCode = connection.getResponseCode();
            // A 404 is checked first and reported as an unknown key; any other non-200 status
            // gives "e1".
            if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                return "e2";
            } else if (responseCode != HttpURLConnection.HTTP_OK) {
                return "e1";
            }
            StringBuilder result = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // readLine drops line breaks, so a reply spread over several lines is joined into one
            // string before JSON parsing.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            return result.toString();
        } catch (IOException e) {
            return "e3";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public final void onPostExecute(String result) {
        // Error codes are tested before the direction, so both directions give the same error
        // toasts.
        if (result.equals("e3")) {
            History.showPendingToastRes(history, R.string.nic);
        } else if (result.equals("e1")) {
            History.showPendingToastRes(history, R.string.ne);
        } else if (result.equals("e2")) {
            History.showPendingToastText(history, "No history is stored under this key");
        } else if (up) {
            History.showPendingToastText(history, "Synced up " + history.adapter.getCount() + " items");
        } else {
            try {
                replaceHistory(new JSONArray(result));
                // The count is read after replaceHistory has rebuilt the lists.
                History.showPendingToastText(history, "Synced down " + history.adapter.getCount() + " items");
            } catch (JSONException e) {
                History.showPendingToastRes(history, R.string.ne);
            }
        }
    }

    /** Replaces the rows with those given, names back to ids; rows of an unknown courier are left out. */
    public final void replaceHistory(JSONArray rows) throws JSONException {
        // The five lists are cleared together and refilled in step, so their lengths stay equal.
        // indexMap gets ids.size() before each add, so it reads 0, 1, 2 in order.
        HistoryAdapter adapter = history.adapter;
        adapter.ids.clear();
        adapter.trackingNumbers.clear();
        adapter.flags.clear();
        adapter.selected.clear();
        adapter.indexMap.clear();
        SharedPreferences.Editor editor = adapter.prefs.edit();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            for (int c = 0; c < CourierData.courierCount; c++) {
                // Rows are matched on the courier name, not the id, so "cr":"Quokka" maps to id
                // 148. A name not in CourierData matches nothing and the row is dropped.
                if (CourierData.courierNames[c].equals(row.getString("cr"))) {
                    int id = CourierData.courierIds[c];
                    String number = row.getString("tn");
                    adapter.indexMap.add(adapter.ids.size());
                    adapter.ids.add(id);
                    adapter.trackingNumbers.add(number);
                    // A wb of 1 means true; any other number gives false.
                    adapter.flags.add(row.getInt("wb") == 1);
                    adapter.selected.add(Boolean.FALSE);
                    // optString gives "" for a missing tg, so only non-empty tags are written,
                    // under "T" + id + number.
                    if (!row.optString("tg").isEmpty()) {
                        editor.putString("T" + id + number, row.getString("tg"));
                    }
                    break;
                }
            }
        }
        editor.apply();
        adapter.persist();
    }
}

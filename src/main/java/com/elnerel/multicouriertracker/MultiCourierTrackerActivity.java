/*
 * Builds the home screen and turns a tile tap into a tracking request. onCreate fills a grid with
 * one tile per CourierData entry, each tagged with its courier id. onClick reads the number and
 * the Ref box, appends the row to the "HIST" preferences with saveToArchive, bumps the usage count
 * and opens MTEWebVW. The static helpers serve other screens too: server builds request addresses,
 * saveToArchive writes the lists History reads, and navigateBack and returnToHome restart a screen
 * with FLAG_ACTIVITY_CLEAR_TOP before finishing the caller.
 */
package com.elnerel.multicouriertracker;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.client.MobileAdsSettingManager;
import app.ui.CourierData;
import app.ui.MultiDialogClickListener;

/**
 * The home screen: a tracking number, a Ref check box and a tile for each courier. A tap on a
 * tile stores the row in the history and opens its tracking page.
 */
public class MultiCourierTrackerActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String countKeyPrefix = "MCT";

    public SharedPreferences prefs;
    public UsageCounter usageCounter;
    public EditText numberInput;
    public CheckBox refCheck;

    /** The server's address for a page, under the base given by the system property mct.server. */
    public static String server(String page) {
        // Without the system property the built-in base is used. The page name is appended as
        // given, so a base set through the property must end with a slash.
        return System.getProperty("mct.server", "https://courier-api.example/ct/") + page;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // This one "HIST" file holds the history lists, the tags and the usage count.
        prefs = getSharedPreferences("HIST", MODE_PRIVATE);
        numberInput = findViewById(R.id.editTN);
        refCheck = findViewById(R.id.chkRef);
        usageCounter = new UsageCounter(this, findViewById(R.id.tvCount));
        usageCounter.refresh(false);
        GridLayout grid = findViewById(R.id.gridCouriers);
        for (int i = 0; i < CourierData.courierCount; i++) {
            CourierTextView tile = new CourierTextView(this, null);
            int color = CourierData.colors[i];
            tile.setText(CourierData.courierNames[i]);
            tile.setBackgroundColor(color);
            // Text colour comes from a weighted brightness: blue once, red twice, green three
            // times, divided by 6. For 0xFFFFC107 this is (7 + 255·2 + 193·3) / 6 = 182, above
            // 127, so the text is black. For 0xFF00ACC1 it is (193 + 0 + 172·3) / 6 = 118, so the
            // text is white.
            tile.setTextColor((Color.blue(color) + Color.red(color) * 2 + Color.green(color) * 3) / 6 > 127
                    ? Color.BLACK : Color.WHITE);
            tile.setGravity(android.view.Gravity.CENTER);
            // The tag carries the courier id that onClick reads back with a cast to Integer.
            tile.setTag(CourierData.courierIds[i]);
            tile.setOnClickListener(this);
            // Each tile gets column weight 1 and a zero width, so the tiles in a row split its
            // width evenly.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.setMargins(4, 4, 4, 4);
            grid.addView(tile, params);
        }
        MobileAdsSettingManager.getInstance().ensureService(this);
        MobileAdsSettingManager.getInstance().initialize(this);
    }

    @Override
    public final void onClick(View tile) {
        // Commas become backquotes because the stored history lists separate entries with ", ".
        // This keeps a number from putting a comma of its own into those lists.
        String number = numberInput.getText().toString().trim().replace(',', '`');
        if (number.isEmpty()) {
            Toast.makeText(this, "Please enter a tracking number", Toast.LENGTH_SHORT).show();
            return;
        }
        int courierId = (Integer) tile.getTag();
        // A checked Ref box stores false, which the history shows as "(Ref)"; an unchecked box
        // stores true.
        boolean wayBill = !refCheck.isChecked();
        saveToArchive(courierId, number, wayBill, null, prefs);
        String countKey = countKeyPrefix + "_COUNT";
        // The count lives under "MCT_COUNT" and starts from 0 when missing.
        prefs.edit().putInt(countKey, prefs.getInt(countKey, 0) + 1).apply();
        usageCounter.refresh(false);
        startActivity(new Intent(this, MTEWebVW.class)
                .putExtra("com.elnerel.multicouriertracker.cr", courierId)
                .putExtra("com.elnerel.multicouriertracker.tn", number)
                .putExtra("com.elnerel.multicouriertracker.wb", wayBill)
                .putExtra("com.elnerel.multicouriertracker.fromHome", true));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.history) {
            startActivity(new Intent(this, History.class));
        } else if (itemId == R.id.suggest) {
            startActivity(new Intent(this, MTESuggestVW.class));
        } else if (itemId == R.id.reset) {
            new AlertDialog.Builder(this).setTitle("Reset the usage count?")
                    .setPositiveButton("OK", new MultiDialogClickListener(2, this))
                    .setNegativeButton("Cancel", null).show();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** Back from the archive goes to the history, from the history to the home screen. */
    public static void navigateBack(History history) {
        // In archive mode, back opens History without the archive extra. FLAG_ACTIVITY_CLEAR_TOP
        // removes screens above an existing instance of the target, and finishing the caller keeps
        // it off the back stack.
        history.startActivity(new Intent(history, history.archiveMode ? History.class : MultiCourierTrackerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        history.finish();
    }

    public static void returnToHome(MTEWebVW page) {
        page.startActivity(new Intent(page, MultiCourierTrackerActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        page.finish();
    }

    /**
     * Appends a row to the lists "SVCR", "SVTN" and "SVWB", kept in ArrayList.toString form, and
     * keeps its tag, if any, under "T" + id + number.
     */
    public static void saveToArchive(int id, String number, boolean flag, String tag, SharedPreferences prefs) {
        // All three lists are written through one editor, so they keep the same length and index i
        // in each describes the same row. Starting empty, calls for (1, "AB100", true), (143,
        // "CD200", false) and (22, "EF300", true) leave SVCR "[1, 143, 22]", SVTN "[AB100, CD200,
        // EF300]" and SVWB "[true, false, true]".
        SharedPreferences.Editor editor = prefs.edit()
                .putString("SVCR", appended(prefs.getString("SVCR", null), String.valueOf(id)))
                .putString("SVTN", appended(prefs.getString("SVTN", null), number))
                .putString("SVWB", appended(prefs.getString("SVWB", null), String.valueOf(flag)));
        if (tag != null) {
            editor.putString("T" + id + number, tag);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    private static String appended(String list, String value) {
        // A missing list becomes "[value]". Otherwise the closing bracket is cut off and ",
        // value]" is added, so "[AB100]" plus "CD200" gives "[AB100, CD200]".
        return list == null ? "[" + value + "]" : list.substring(0, list.length() - 1) + ", " + value + "]";
    }

    /** Shows the usage count, kept under countKeyPrefix + "_COUNT". */
    public static final class UsageCounter {
        public final MultiCourierTrackerActivity activity;
        public final TextView view;

        public UsageCounter(MultiCourierTrackerActivity activity, TextView view) {
            this.activity = activity;
            this.view = view;
        }

        /**
         * reset only adds a confirmation toast; the text always shows the stored count.
         */
        public void refresh(boolean reset) {
            view.setText("Trackings: " + activity.prefs.getInt(countKeyPrefix + "_COUNT", 0));
            if (reset) {
                Toast.makeText(activity, "Usage count reset", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

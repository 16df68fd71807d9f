/*
 * Drives the home activity under Robolectric and checks what comes out: the tile grid, the ad
 * service flags, the started page intent, the count label, the history rows, the toasts and the
 * shared "HIST" preferences. It fills the number field and the reference checkbox and then clicks
 * a courier tile. Helpers imported from HistoryTest open the history screen, read row texts, reach
 * preferences and answer the latest dialog, so these tests rely on them for setup and inspection.
 */
package com.elnerel.multicouriertracker;

import static com.elnerel.multicouriertracker.HistoryTest.answer;
import static com.elnerel.multicouriertracker.HistoryTest.open;
import static com.elnerel.multicouriertracker.HistoryTest.prefs;
import static com.elnerel.multicouriertracker.HistoryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridLayout;
import android.widget.TextView;

import app.ads.client.MobileAdsSettingManager;
import app.ads.client.ServiceCreator;
import app.ui.CourierData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * setup() runs the lifecycle through to a resumed, visible activity, so views, listeners and
     * startup work exist before a test touches them.
     */
    static MultiCourierTrackerActivity home() {
        return Robolectric.buildActivity(MultiCourierTrackerActivity.class).setup().get();
    }

    /**
     * The tile is the zero-based child index in gridCouriers. The field and checkbox must be set
     * before the click, because the click is what reads them and starts tracking.
     */
    static void track(MultiCourierTrackerActivity home, String number, boolean ref, int tile) {
        home.numberInput.setText(number);
        home.refCheck.setChecked(ref);
        ((GridLayout) home.findViewById(R.id.gridCouriers)).getChildAt(tile).performClick();
    }

    @Test
    public void startShowsTheTiles() {
        GridLayout grid = home().findViewById(R.id.gridCouriers);
        // There is one tile per courier, so the grid's child count must equal
        // CourierData.courierCount.
        assertEquals(CourierData.courierCount, grid.getChildCount());
        assertEquals("Quokka", ((TextView) grid.getChildAt(5)).getText().toString());
    }

    @Test
    public void startInitializesAdSdk() {
        home();
        // The cast expects the ad manager's service to be a ServiceCreator.Loader here. Its two
        // flags show that creating home both initialized it and registered with it.
        ServiceCreator.Loader service = (ServiceCreator.Loader) MobileAdsSettingManager.getInstance().service;
        assertTrue(service.initialized);
        assertTrue(service.registered);
    }

    @Test
    public void trackingTwoNumbersListsBothInHistoryAndRaisesCount() {
        MultiCourierTrackerActivity home = home();
        track(home, "AB100", false, 0);
        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity pops the oldest one, so this is the intent from the first
        // tracking.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(MTEWebVW.class.getName(), page.getComponent().getClassName());
        // Tile index 0 arrives as courier id 1 in the "cr" extra, and fromHome is true because
        // tracking began on this screen.
        assertEquals(1, page.getIntExtra("com.elnerel.multicouriertracker.cr", 0));
        assertTrue(page.getBooleanExtra("com.elnerel.multicouriertracker.fromHome", false));
        // The second tracking sets the reference flag and uses tile 4; after it the counter label
        // reads 2.
        track(home, "CD200", true, 4);
        assertEquals("Trackings: 2", ((TextView) home.findViewById(R.id.tvCount)).getText().toString());

        // false opens the normal history list rather than the archive.
        History history = open(false);
        assertEquals(2, history.adapter.getCount());
        assertEquals("AB100", text(history.adapter.getView(0, null, history.listView), R.id.tvHistFirst));
        // A reference number is listed with " (Ref)" appended, and the second line of the row
        // holds the name of tile 4's courier.
        assertEquals("CD200 (Ref)", text(history.adapter.getView(1, null, history.listView), R.id.tvHistFirst));
        assertEquals("Blue Meridian Post", text(history.adapter.getView(1, null, history.listView), R.id.tvHistSecond));
    }

    @Test
    public void emptyNumberIsRefused() {
        MultiCourierTrackerActivity home = home();
        // A lone space is treated as empty: a toast appears, no page is started and nothing is
        // written to "HIST".
        track(home, " ", false, 0);
        assertEquals("Please enter a tracking number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(prefs("HIST").getAll().isEmpty());
    }

    @Test
    public void resetSetsCountToZeroAndShowsIt() {
        // This seeds a nonzero count under the prefix plus "_COUNT" so the reset has something to
        // clear. commit writes synchronously, before the activity reads it.
        prefs("HIST").edit().putInt(MultiCourierTrackerActivity.countKeyPrefix + "_COUNT", 7).commit();
        MultiCourierTrackerActivity home = home();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.reset));
        // This confirms the reset dialog; passing null enters no text.
        answer(null, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Trackings: 0", ((TextView) home.findViewById(R.id.tvCount)).getText().toString());
        assertEquals("Usage count reset", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFromHistoryGoesHomeAndFromArchiveToHistory() {
        History history = open(false);
        // android.R.id.home is the action bar's up button.
        history.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MultiCourierTrackerActivity.class.getName(),
                shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        // Up from history starts home explicitly and finishes the history screen.
        assertTrue(history.isFinishing());
        History archive = open(true);
        // Back from the archive leads to plain history, so the archive extra in the new intent is
        // false or absent.
        archive.onBackPressed();
        Intent back = shadowOf(archive).getNextStartedActivity();
        assertEquals(History.class.getName(), back.getComponent().getClassName());
        assertTrue(!back.getBooleanExtra("com.elnerel.mct.archive", false));
    }
}

/*
 * Tests syncing the history up to and down from a local StandInServer under a key that the user
 * types. Setup stores three archive entries in "HIST" through saveToArchive, two of them with
 * tags, so each history screen opens with three rows. sync opens a menu item's key dialog and
 * answers it. It then waits on the matching task and drains the main looper so the result toast is
 * shown. Other cases cover an unknown key, a blank key, an active search filter and an unreachable
 * server.
 */
package com.elnerel.multicouriertracker;

import static com.elnerel.multicouriertracker.HistoryTest.open;
import static com.elnerel.multicouriertracker.HistoryTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0);
        System.setProperty("mct.server", server.base());
        // The entries use courier ids 1, 143 and 22. Entry 143 gets a null tag, so only two tags
        // are stored.
        MultiCourierTrackerActivity.saveToArchive(1, "AB100", true, "gift", prefs("HIST"));
        MultiCourierTrackerActivity.saveToArchive(143, "CD200", false, null, prefs("HIST"));
        MultiCourierTrackerActivity.saveToArchive(22, "EF300", true, "home", prefs("HIST"));
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("mct.server");
    }

    /** Opens the key dialog of the given menu item, submits the key and waits for the sync. */
    static void sync(History history, int itemId, String key) throws Exception {
        history.onOptionsItemSelected(new RoboMenuItem(itemId));
        history.getFragmentManager().executePendingTransactions();
        HistoryTest.answer(key, AlertDialog.BUTTON_POSITIVE);
        // Each menu item keeps its own task field. The field stays null when the key is refused
        // before anything is sent, hence the null check.
        AsyncTask<?, ?, ?> task = itemId == R.id.syncup ? history.upSyncTask : history.downSyncTask;
        if (task != null) {
            task.get();
        }
        // The task delivers its result on the main thread, so the toast exists only after idle().
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void syncUpThenDownOnFreshHistoryBringsRowsAndTagsBack() throws Exception {
        sync(open(false), R.id.syncup, "my-key");
        assertEquals("Synced up 3 items", ShadowToast.getTextOfLatestToast());
        // The key that was used is remembered under LKEY.
        assertEquals("my-key", prefs("HIST").getString("LKEY", null));

        // Clearing the preferences empties local history, so anything present afterwards came from
        // the server.
        prefs("HIST").edit().clear().commit();
        History fresh = open(false);
        sync(fresh, R.id.syncdown, "my-key");
        assertEquals("Synced down 3 items", ShadowToast.getTextOfLatestToast());
        // History is stored as parallel lists in string form. The same index matches across them:
        // index 1 is CD200, 143 and false.
        assertEquals("[AB100, CD200, EF300]", prefs("HIST").getString("SVTN", null));
        assertEquals("[1, 143, 22]", prefs("HIST").getString("SVCR", null));
        assertEquals("[true, false, true]", prefs("HIST").getString("SVWB", null));
        // Each tag is stored under "T" plus the courier id plus the number, as in T1AB100. Entry
        // 143 had no tag, so none is checked.
        assertEquals("gift", prefs("HIST").getString("T1AB100", null));
        assertEquals("home", prefs("HIST").getString("T22EF300", null));
        // The open adapter is refreshed with the three rows that came down.
        assertEquals(3, fresh.adapter.getCount());
    }

    @Test
    public void syncDownWithUnknownKeySaysSo() throws Exception {
        History history = open(false);
        // A key the server does not know leaves the local history at its three rows.
        sync(history, R.id.syncdown, "nobody");
        assertEquals("No history is stored under this key", ShadowToast.getTextOfLatestToast());
        assertEquals(3, history.adapter.getCount());
    }

    @Test
    public void syncWhileSearchFiltersIsRefused() {
        History history = open(false);
        // Any query text counts as filtering, and then both sync items are refused before a key
        // dialog opens.
        history.onQueryTextChange("ab");
        history.onOptionsItemSelected(new RoboMenuItem(R.id.syncup));
        assertEquals(history.getString(R.string.cswf), ShadowToast.getTextOfLatestToast());
        history.onOptionsItemSelected(new RoboMenuItem(R.id.syncdown));
        // Two toasts were shown, one for each refused item, and no dialog appeared.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void emptyKeyIsRefused() throws Exception {
        History history = open(false);
        // A key of spaces is refused before any task is created, so the server receives nothing.
        sync(history, R.id.syncup, "  ");
        assertEquals("Please enter a key", ShadowToast.getTextOfLatestToast());
        assertNull(history.upSyncTask);
        assertEquals(0, server.histories.size());
    }

    @Test
    public void serverDownShowsNoNetwork() throws Exception {
        // Stopping the server before the sync makes the connection fail, which is reported with
        // the nic message.
        server.stop();
        History history = open(false);
        sync(history, R.id.syncup, "my-key");
        assertEquals(history.getString(R.string.nic), ShadowToast.getTextOfLatestToast());
    }
}

package com.elnerel.multicouriertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import ads.AdView;

import app.ui.CourierData;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the History screen under Robolectric over three stored rows. It checks the list rows,
 * search, the selection actions, the report shared through ListPreView, row taps and the empty
 * case. Before each test, storeRows writes the rows to the "HIST" preferences through
 * saveToArchive. select checks rows on the list view, act runs a selection action through the
 * list's multi-choice callback, and answer fills and clicks the newest alert dialog. act and
 * answer idle the main looper so posted work and dialogs settle before the asserts.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Returns the app's preferences file of that name, the same file the activities use.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Builds History with setup, which runs it through onResume. The "com.elnerel.mct.archive"
     * extra picks the archive list.
     */
    static History open(boolean archive) {
        return Robolectric.buildActivity(History.class, new Intent(RuntimeEnvironment.getApplication(), History.class)
                .putExtra("com.elnerel.mct.archive", archive)).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Before
    public void storeRows() {
        // Row 0 is courier 1, AB100, waybill, tagged "gift". Row 1 is courier 143, CD200, Ref,
        // untagged. Row 2 is courier 22, EF300, waybill, tagged "gift".
        MultiCourierTrackerActivity.saveToArchive(1, "AB100", true, "gift", prefs("HIST"));
        MultiCourierTrackerActivity.saveToArchive(143, "CD200", false, null, prefs("HIST"));
        MultiCourierTrackerActivity.saveToArchive(22, "EF300", true, "gift", prefs("HIST"));
    }

    private static ActionMode select(History history, int... positions) {
        for (int position : positions) {
            history.listView.setItemChecked(position, true);
        }
        // Checking an item in multi-choice mode starts the action mode. The mode is read from the
        // list view's private field so act can pass it on.
        return ReflectionHelpers.getField(history.listView, "mChoiceActionMode");
    }

    private static void act(History history, ActionMode mode, int itemId) {
        // The multi-choice callback is private to the list view, so it is fetched by reflection.
        // Its onActionItemClicked is called just as a tap on that menu item would call it.
        ActionMode.Callback callback = ReflectionHelpers.getField(history.listView, "mMultiChoiceModeCallback");
        assertTrue(callback.onActionItemClicked(mode, new RoboMenuItem(itemId)));
        // Pending fragment transactions run first, so a dialog fragment shown by the action is
        // attached before the looper is idled.
        history.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void answer(String text, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the EditText; it is filled only when text is given.
        if (text != null) {
            ((EditText) shadowOf(dialog).getView()).setText(text);
        }
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w700dp-h800dp")
    public void bannerSizedFromScreen() {
        History history = open(false);
        AdView banner = (AdView) history.adContainer.getChildAt(0);
        assertEquals(700, banner.getAdSize().width);
        assertEquals(87, banner.getAdSize().height);
        assertEquals(history.getString(R.string.hist_banner_adunit), banner.getAdUnitId());
    }

    @Test
    public void listShowsNumberCourierRefAndTagInCourierColours() {
        History history = open(false);
        // Row 1 is CD200. Its false flag adds " (Ref)". Id 143 is index 4 in CourierData, so its
        // name and colour 0xFF00ACC1 apply, and the missing tag shows as «No tag». White text
        // matches the home tile rule: (193 + 0·2 + 172·3) / 6 = 118, not above 127.
        View row = history.adapter.getView(1, null, history.listView);
        assertEquals("CD200 (Ref)", text(row, R.id.tvHistFirst));
        assertEquals("Blue Meridian Post", text(row, R.id.tvHistSecond));
        assertEquals("\u00ABNo tag\u00BB", text(row, R.id.tvHistTag));
        assertEquals(CourierData.colors[4], ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((TextView) row.findViewById(R.id.tvHistFirst)).getCurrentTextColor());
        row = history.adapter.getView(0, null, history.listView);
        assertEquals("AB100", text(row, R.id.tvHistFirst));
        assertEquals("\u00ABgift\u00BB", text(row, R.id.tvHistTag));
    }

    @Test
    public void searchFiltersByCourierNumberOrTagAndClearsOnCollapse() {
        History history = open(false);
        Menu menu = new PopupMenu(history, history.listView).getMenu();
        history.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
        // "meridian" matches only row 1's courier name, regardless of case, and toJson is expected
        // to include that row.
        search.setQuery("meridian", false);
        assertEquals(1, history.adapter.getCount());
        assertEquals("CD200", history.adapter.getNumberAt(0));
        assertTrue(history.adapter.toJson().contains("\"tn\":\"CD200\""));
        // "ef3" matches a tracking number; "gif" matches the tag shared by rows 0 and 2.
        search.setQuery("ef3", false);
        assertEquals("EF300", history.adapter.getNumberAt(0));
        search.setQuery("gif", false);
        assertEquals(2, history.adapter.getCount());
        // Collapsing through SearchExpandListener clears the filter and brings all three rows
        // back.
        menu.findItem(R.id.search).expandActionView();
        menu.findItem(R.id.search).collapseActionView();
        assertFalse(history.adapter.filtering);
        assertEquals(3, history.adapter.getCount());
    }

    @Test
    public void deleteThroughConfirmDialog() {
        History history = open(false);
        // Deleting row 1 needs the confirm dialog's positive button. The stored lists then lose
        // CD200 and a toast reports one deleted row.
        act(history, select(history, 1), R.id.cab_delete);
        answer(null, AlertDialog.BUTTON_POSITIVE);
        assertEquals("[AB100, EF300]", prefs("HIST").getString("SVTN", null));
        assertEquals(2, history.adapter.getCount());
        assertEquals("Deleted 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void archiveMovesRowToArchiveScreen() {
        History history = open(false);
        // Archiving runs without a dialog. AB100 leaves the history lists and appears on the
        // archive screen, still tagged "gift".
        act(history, select(history, 0), R.id.cab_arch);
        assertEquals("[CD200, EF300]", prefs("HIST").getString("SVTN", null));
        History archive = open(true);
        assertEquals(1, archive.adapter.getCount());
        assertEquals("\u00ABgift\u00BB", text(archive.adapter.getView(0, null, archive.listView), R.id.tvHistTag));
    }

    @Test
    public void tagOneRowThenSeveralWithSharedTagPrefilled() {
        History history = open(false);
        act(history, select(history, 1), R.id.cab_tag);
        answer("urgent", AlertDialog.BUTTON_POSITIVE);
        assertEquals("urgent", prefs("HIST").getString("T143CD200", null));
        // Rows 0 and 2 share the tag "gift", so the dialog for both is expected to start with it
        // and show the multi-row hint. "home" then replaces it under T1AB100 and T22EF300.
        act(history, select(history, 0, 2), R.id.cab_tag);
        EditText input = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("gift", input.getText().toString());
        assertEquals(history.getString(R.string.hint_tagmulti), input.getHint().toString());
        answer("home", AlertDialog.BUTTON_POSITIVE);
        assertEquals("home", prefs("HIST").getString("T1AB100", null));
        assertEquals("home", prefs("HIST").getString("T22EF300", null));
    }

    @Test
    public void copyPutsOneNumberOnClipboard() {
        History history = open(false);
        act(history, select(history, 1), R.id.cab_copy);
        ClipboardManager clipboard = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CD200", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void moveToTopToBottomAndSwap() {
        History history = open(false);
        // Moving EF300 to the top gives [EF300, AB100, CD200]. Moving EF300 to the bottom gives
        // [AB100, CD200, EF300]. Swapping rows 0 and 2 gives [EF300, CD200, AB100]. The flags move
        // with their rows, so SVWB stays [true, false, true].
        act(history, select(history, 2), R.id.cab_mtt);
        assertEquals("[EF300, AB100, CD200]", prefs("HIST").getString("SVTN", null));
        act(history, select(history, 0), R.id.cab_mtb);
        assertEquals("[AB100, CD200, EF300]", prefs("HIST").getString("SVTN", null));
        act(history, select(history, 0, 2), R.id.cab_swp);
        assertEquals("[EF300, CD200, AB100]", prefs("HIST").getString("SVTN", null));
        assertEquals("[true, false, true]", prefs("HIST").getString("SVWB", null));
    }

    @Test
    public void shareHistoryOpensReportThatListPreViewShares() throws Exception {
        History history = open(false);
        // Sharing the history writes an HTML report file and opens ListPreView on its file URI;
        // the report's table row pairs the courier name with the number and the Ref marker.
        history.onOptionsItemSelected(new RoboMenuItem(R.id.sharehist));
        Intent report = shadowOf(history).getNextStartedActivity();
        assertEquals(ListPreView.class.getName(), report.getComponent().getClassName());
        String html = new String(Files.readAllBytes(Paths.get(report.getData().getPath())), StandardCharsets.UTF_8);
        assertTrue(html.contains("<td>Blue Meridian Post</td><td>CD200 (Ref)</td>"));

        // The preview is built from the same intent, so it loads the report URI. Its share is
        // expected to hand over a content URI whose bytes equal the file.
        ListPreView preview = Robolectric.buildActivity(ListPreView.class, report).setup().get();
        assertEquals(report.getData().toString(), shadowOf(preview.webView).getLastLoadedUrl());
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        try (InputStream in = preview.getContentResolver().openInputStream(shared)) {
            assertEquals(html, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void archiveItemOpensArchiveMode() {
        History history = open(false);
        // The archive item is expected to reopen History with the archive extra set to true.
        history.onOptionsItemSelected(new RoboMenuItem(R.id.archive));
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(History.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("com.elnerel.mct.archive", false));
    }

    @Test
    public void tapOnRowOpensItsTrackingPage() {
        History history = open(false);
        // Tapping position 1 opens MTEWebVW with courier 143, number CD200 and waybill false.
        history.listView.performItemClick(null, 1, 1);
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(MTEWebVW.class.getName(), intent.getComponent().getClassName());
        assertEquals(143, intent.getIntExtra("com.elnerel.multicouriertracker.cr", 0));
        assertEquals("CD200", intent.getStringExtra("com.elnerel.multicouriertracker.tn"));
        assertFalse(intent.getBooleanExtra("com.elnerel.multicouriertracker.wb", true));
    }

    @Test
    public void emptyHistoryRefusesShareAndSyncUp() {
        // With the preferences cleared there are no rows. Share and sync up each show the elerr
        // string as a toast, and no activity is started.
        prefs("HIST").edit().clear().commit();
        History history = open(false);
        history.onOptionsItemSelected(new RoboMenuItem(R.id.sharehist));
        assertEquals(history.getString(R.string.elerr), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        history.onOptionsItemSelected(new RoboMenuItem(R.id.syncup));
        assertEquals(history.getString(R.string.elerr), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(history).getNextStartedActivity());
    }
}

/*
 * Tests the tracking page activity, built from an intent that carries a courier id, a number, a
 * flag and whether the page was opened from home. It checks the javascript: URL that fills and
 * sends the tracking form, the email prompt some couriers need, the offline error page, titles
 * during progress and the script injected after load for courier 143. It also covers saving a
 * snapshot offline and dropping it, sharing the picture through a FileProvider, printing, up
 * navigation, and closing a page left in the background too long. loaded reads the last URL the
 * WebView shadow recorded, so null means nothing was loaded.
 */
package com.elnerel.multicouriertracker;

import static com.elnerel.multicouriertracker.HistoryTest.answer;
import static com.elnerel.multicouriertracker.HistoryTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.widget.ShareActionProvider;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * This returns the controller rather than the activity, so a test can drive further lifecycle
     * steps.
     */
    static ActivityController<MTEWebVW> page(int courierId, String number, boolean wayBill, boolean fromHome) {
        return Robolectric.buildActivity(MTEWebVW.class, new Intent(RuntimeEnvironment.getApplication(), MTEWebVW.class)
                .putExtra("com.elnerel.multicouriertracker.cr", courierId)
                .putExtra("com.elnerel.multicouriertracker.tn", number)
                .putExtra("com.elnerel.multicouriertracker.wb", wayBill)
                .putExtra("com.elnerel.multicouriertracker.fromHome", fromHome)).setup();
    }

    static String loaded(MTEWebVW web) {
        return shadowOf(web.webView).getLastLoadedUrl();
    }

    @Test
    public void pagePostsTrackingFormWithCourierNumberAndFlag() {
        MTEWebVW web = page(1, "AB100", false, false).get();
        assertEquals("Swiftline", web.getTitle().toString());
        // The page loads a javascript: URL instead of the courier address. The script sets the
        // form fields and holds the address the form is sent to.
        String script = loaded(web);
        assertTrue(script.startsWith("javascript:"));
        assertTrue(script.contains("https://courier-api.example/ct/mcp_x_16.php"));
        assertTrue(script.contains("cr.value=\"Swiftline\";"));
        assertTrue(script.contains("tn.value=\"AB100\";"));
        // The flag is written as the quoted string "false", like the other values.
        assertTrue(script.contains("wb.value=\"false\";"));
    }

    @Test
    public void emailCouriersAskFirst() {
        // Courier 4 waits for an email before it loads anything.
        MTEWebVW web = page(4, "AB100", true, false).get();
        assertNull(loaded(web));
        answer("me@mail.example", AlertDialog.BUTTON_POSITIVE);
        // The accepted email is kept under FKEM, and loading then goes ahead with the number.
        assertEquals("me@mail.example", prefs("HIST").getString("FKEM", null));
        assertTrue(loaded(web).contains("tn.value=\"AB100\";"));

        // Courier 127 also asks. An invalid answer closes the page and stores nothing under SDEM.
        web = page(127, "AB100", true, false).get();
        answer("nope", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Invalid Email", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
        assertFalse(prefs("HIST").contains("SDEM"));

        web = page(127, "AB100", true, false).get();
        // Cancelling the prompt also closes the page.
        answer(null, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(web.isFinishing());
    }

    @Test
    public void noNetworkShowsErrorPageAndToast() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the page load an inline error page through
        // loadDataWithBaseURL instead of the form.
        shadowOf(cm).setActiveNetworkInfo(null);
        MTEWebVW web = page(1, "AB100", true, false).get();
        assertTrue(shadowOf(web.webView).getLastLoadDataWithBaseURL().data.contains("No Internet Connection"));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressShowsLoadingThenCourierName() {
        MTEWebVW web = page(22, "AB100", true, false).get();
        // The chrome client is driven by hand. Below 100 the title reads "Loading..." and the bar
        // follows the progress value.
        shadowOf(web.webView).getWebChromeClient().onProgressChanged(web.webView, 40);
        assertEquals("Loading...", web.getTitle().toString());
        assertEquals(40, web.progressBar.getProgress());
        // At 100 the title returns to the courier's name.
        shadowOf(web.webView).getWebChromeClient().onProgressChanged(web.webView, 100);
        assertEquals("Parcel Harbor Express", web.getTitle().toString());
    }

    @Test
    public void finishedPageOfCourier143GetsNumberFilledIn() {
        MTEWebVW web = page(143, "CD200", true, false).get();
        // The page-finished callback is fired by hand, and idle() runs anything it posted before
        // the evaluated script is read.
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, "https://courier-api.example/");
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(web.webView).getLastEvaluatedJavascript();
        assertTrue(script.contains("tfi.value=\"CD200\";"));
        // The script also refers to the element trackdelivery-bt.
        assertTrue(script.contains("trackdelivery-bt"));
    }

    /**
     * Setting the right and bottom edges gives the WebView a 200 by 300 area without a layout
     * pass, so a snapshot of nonzero size can be drawn.
     */
    static void layOut(MTEWebVW web) {
        web.webView.setRight(200);
        web.webView.setBottom(300);
    }

    @Test
    public void saveKeepsPageOfflineNextOpeningShowsItReloadDropsIt() {
        MTEWebVW web = page(1, "AB100", true, false).get();
        layOut(web);
        web.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        assertEquals("Saved Offline", ShadowToast.getTextOfLatestToast());
        // The file is named "mct_" plus the courier id, a backtick, the number and ".jpg", inside
        // the cache directory.
        File saved = new File(web.getCacheDir(), "mct_1`AB100.jpg");
        assertTrue(saved.exists());

        MTEWebVW again = page(1, "AB100", true, false).get();
        // Opening the same courier and number again shows the saved file instead of loading the
        // form.
        assertEquals(Uri.fromFile(saved).toString(), loaded(again));
        assertTrue(again.savedCopyShown);
        // Save on a shown saved copy acts as a reload. The file is deleted, the "1`AB100"
        // preference entry is removed, and the form script is loaded again.
        again.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        assertFalse(saved.exists());
        assertFalse(prefs("HIST").contains("1`AB100"));
        assertTrue(loaded(again).startsWith("javascript:"));
    }

    @Test
    public void shareItemCarriesPagePictureThroughFileProvider() throws Exception {
        MTEWebVW web = page(1, "AB100", true, false).get();
        layOut(web);
        // saveSnapshot writes the picture and sets the share provider's intent.
        web.saveSnapshot(null);
        ShareActionProvider provider = (ShareActionProvider) web.shareProvider;
        Uri picture = provider.shareIntent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file provider exposes the picture under the ts path as tracking-details.jpg.
        assertEquals("content://com.elnerel.multicouriertracker.fileprovider/ts/tracking-details.jpg", picture.toString());
        try (InputStream in = web.getContentResolver().openInputStream(picture)) {
            byte[] jpeg = in.readAllBytes();
            // The first two bytes are the JPEG start-of-image marker, so the stream really is the
            // JPEG written by the snapshot.
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);
        }
        // The default action wraps the share intent in a chooser, which carries the same picture
        // URI.
        assertTrue(provider.onPerformDefaultAction());
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(picture, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void printHandsDocumentToPrintManager() {
        MTEWebVW web = page(1, "AB100", true, false).get();
        // The print item is handled, so the call returns true.
        assertTrue(web.onOptionsItemSelected(new RoboMenuItem(R.id.print)));
        // The print manager was reached: this host has no print service, and it says so.
        assertEquals("Feature android.software.print not available", ShadowLog.getLogsForTag("PrintManager").get(0).msg);
    }

    @Test
    public void backFromPageOpenedAtHomeReturnsHome() {
        MTEWebVW web = page(1, "AB100", true, true).get();
        // With fromHome set, up starts home and finishes the page.
        web.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MultiCourierTrackerActivity.class.getName(),
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageLeftOverFifteenMinutesClosesOnReturn() {
        ActivityController<MTEWebVW> controller = page(1, "AB100", true, false);
        controller.pause().stop();
        MTEWebVW web = controller.get();
        // On stop the page records the time in its own preferences under LWCN.
        long stopped = web.getPreferences(Context.MODE_PRIVATE).getLong("LWCN", 0);
        assertTrue(stopped > 0);
        // Moving that time back 16 minutes, past the 15-minute limit, makes the next start close
        // the page.
        web.getPreferences(Context.MODE_PRIVATE).edit().putLong("LWCN", stopped - 16 * 60 * 1000).commit();
        controller.restart().start();
        assertTrue(web.isFinishing());
    }
}

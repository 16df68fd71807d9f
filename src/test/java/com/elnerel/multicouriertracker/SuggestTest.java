/*
 * Tests the suggestion form against a local StandInServer, whose address reaches the app through
 * the "mct.server" system property. submit clicks the button, blocks on the form's background
 * task, and then drains the main looper and pending fragment transactions so that toasts and
 * dialogs posted afterwards can be read. The cases check what the server stored, the result number
 * and its dialog, local validation messages, the different network failures, the remembered name
 * and email, and the menu items that open mail and web pages.
 */
package com.elnerel.multicouriertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SuggestTest {
    /**
     * The server is fresh for each test, so its suggestion list starts empty.
     */
    StandInServer server;
    /**
     * This is the form activity under test; it is rebuilt before each test.
     */
    MTESuggestVW form;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, which is why the address is read back through
        // base().
        server = new StandInServer(0);
        System.setProperty("mct.server", server.base());
        // The property is set before the form is built, so its requests go to this server from the
        // start.
        form = Robolectric.buildActivity(MTESuggestVW.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
        // Clearing the property keeps this address from leaking into later tests in the same JVM.
        System.clearProperty("mct.server");
    }

    /**
     * The name is always "Ann"; only the courier, email and remarks vary between calls.
     */
    private void fill(String courier, String email, String remarks) {
        ((EditText) form.findViewById(R.id.editCNS)).setText(courier);
        form.nameInput.setText("Ann");
        form.emailInput.setText(email);
        ((EditText) form.findViewById(R.id.editRS)).setText(remarks);
    }

    private String submit() throws Exception {
        form.submitButton.performClick();
        // This blocks until the background work ends. The result is delivered on the main looper,
        // which idle() then runs.
        form.task.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Dialogs shown as fragments are attached only after pending transactions execute.
        form.getFragmentManager().executePendingTransactions();
        // This returns the latest toast, which can be one left by an earlier submit if this one
        // showed none.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void validSuggestionIsKeptAndNumberedAndNameAndEmailRemembered() throws Exception {
        fill("Quick Parcels", "ann@mail.example", "please add");
        submit();
        // The server keeps each posted suggestion as a map of form fields. This one holds the
        // courier under "cn" and the email under "ye".
        assertEquals("Quick Parcels", server.suggestions.get(0).get("cn"));
        assertEquals("ann@mail.example", server.suggestions.get(0).get("ye"));
        // submitResult is static, so it outlives the activity. The first suggestion sent to a
        // fresh server is given number 1.
        assertEquals(1, MTESuggestVW.submitResult);
        assertEquals("Your suggestion number is 1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A new form prefills the name and email from the last submit, but not the courier or the
        // remarks.
        MTESuggestVW next = Robolectric.buildActivity(MTESuggestVW.class).setup().get();
        assertEquals("Ann", next.nameInput.getText().toString());
        assertEquals("ann@mail.example", next.emailInput.getText().toString());
    }

    @Test
    public void badInputShowsItsMessageAndSendsNothing() throws Exception {
        // "ann" is rejected as an email before anything is sent.
        fill("Quick Parcels", "ann", "");
        assertEquals("Please Enter A Valid Email", submit());
        // A valid email with no courier and no remarks leaves nothing to submit. A courier with
        // empty remarks, as in the server test, does get sent.
        fill("", "ann@mail.example", "");
        assertEquals("Nothing To Submit!", submit());
        // When both are missing, one message reports both problems.
        fill("", "", "");
        assertEquals("Please Enter A Valid Email And Suggestion", submit());
        // None of the three refused attempts reached the server.
        assertTrue(server.suggestions.isEmpty());
    }

    @Test
    public void serverDownErrorStatusAndRefusal() throws Exception {
        fill("Quick Parcels", "ann@mail.example", "");
        // The first send is stored. The identical second send comes back with status -1, which the
        // form shows as "Suggestion" plus the ers text plus the status.
        submit();
        assertEquals("Suggestion" + form.getString(R.string.ers) + "-1", submit());
        // A base path the server does not serve produces the ne message.
        System.setProperty("mct.server", server.base() + "missing/");
        assertEquals(form.getString(R.string.ne), submit());
        // This handler answers 200 with a response length of -1, which for HttpExchange means no
        // body. An empty reply also produces ne.
        server.http.createContext("/blank/suggest.php", ex -> {
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        // Replacing the /ct/ segment points requests at the blank context.
        System.setProperty("mct.server", server.base().replace("/ct/", "/blank/"));
        assertEquals(form.getString(R.string.ne), submit());
        // With the server stopped, the connection fails and the nic message is shown.
        server.stop();
        assertEquals(form.getString(R.string.nic), submit());
    }

    @Test
    public void resultDialogButtonsClearFormOrCloseScreen() throws Exception {
        fill("Quick Parcels", "ann@mail.example", "please add");
        submit();
        // The positive button clears the courier and remarks but keeps the name and email for the
        // next suggestion.
        HistoryTest.answer(null, AlertDialog.BUTTON_POSITIVE);
        assertEquals("", ((EditText) form.findViewById(R.id.editCNS)).getText().toString());
        assertEquals("", ((EditText) form.findViewById(R.id.editRS)).getText().toString());
        assertEquals("Ann", form.nameInput.getText().toString());
        fill("Other Courier", "ann@mail.example", "");
        submit();
        // The negative button closes the form.
        HistoryTest.answer(null, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(form.isFinishing());
    }

    @Test
    public void mailItemOpensMailComposer() {
        // The mail item asks first through a dialog; running the pending transactions shows it so
        // that answer can press OK.
        form.onOptionsItemSelected(new RoboMenuItem(R.id.mail));
        form.getFragmentManager().executePendingTransactions();
        HistoryTest.answer(null, AlertDialog.BUTTON_POSITIVE);
        Intent mail = shadowOf(form).getNextStartedActivity();
        // The message is composed with ACTION_SENDTO, and the scheme-specific part of the mailto
        // data is the recipient.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("suggestions@mail.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void menuPagesOpenInWebViewOnServerAddresses() {
        form.onOptionsItemSelected(new RoboMenuItem(R.id.allsubs));
        Intent all = shadowOf(form).getNextStartedActivity();
        form.onOptionsItemSelected(new RoboMenuItem(R.id.substats));
        Intent stats = shadowOf(form).getNextStartedActivity();
        assertEquals(server.base() + "suggestions.php", all.getDataString());
        // The stats item sends courier id -2 instead of a real courier. The page built from it
        // shows the stats title and loads suggestion_stats.php.
        assertEquals(-2, stats.getIntExtra("com.elnerel.multicouriertracker.cr", 0));
        MTEWebVW page = Robolectric.buildActivity(MTEWebVW.class, stats).setup().get();
        assertEquals(form.getString(R.string.action_substats), page.getTitle().toString());
        assertEquals(server.base() + "suggestion_stats.php", shadowOf(page.webView).getLastLoadedUrl());
    }
}

/*
 * Submits a suggestion form in three phases. onPreExecute runs on the UI thread: it reads and
 * checks the fields, records the failures as bit flags in state, and when there are none it saves
 * the name and email and builds a URL-encoded request body. doInBackground returns a validation
 * code when state is non-zero, and otherwise POSTs the body and returns the reply. onPostExecute
 * turns that string into a toast or a result dialog. The view's submitting flag lets each
 * submission show at most one message.
 */
package com.elnerel.multicouriertracker;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;

/**
 * Takes the post URL as params[0] and returns a status string. "fe1" to "fe3" mean failed input
 * checks, "e1" a non-200 reply and "e3" an I/O error. Any other value is the reply body, read as
 * an integer; a body that is no integer is shown as "e1".
 */
public final class SubmitSuggestionTask extends AsyncTask<String, Void, String> {
    /**
     * The activity that supplies the form fields, the preferences and the submit button, and that
     * holds the submitting flag.
     */
    public final MTESuggestVW view;

    public ProgressDialog progressDialog;
    /**
     * Set only when validation passes; doInBackground uses it only when state is 0.
     */
    public String requestBody;
    // validation flags: 1 = invalid email, 2 = nothing to submit
    public byte state;

    public SubmitSuggestionTask(MTESuggestVW view) {
        this.view = view;
    }

    /**
     * Builds one form pair; last drops the trailing '&'. For example, encodeParam("cn", "a b",
     * false) gives "cn=a+b&", because URLEncoder writes a space as '+'. If UTF-8 were unsupported,
     * the value would be sent unencoded.
     */
    public static String encodeParam(final String k, final String v, boolean last) {
        try {
            return k + '=' + URLEncoder.encode(v, "UTF-8") + (last ? "" : '&');
        } catch (UnsupportedEncodingException e) {
            return k + '=' + v + (last ? "" : '&');
        }
    }

    /**
     * Shows the message only while a submission is live, then clears the flag so that no later
     * message for the same submission appears.
     */
    public final void showToast(String msg) {
        if (!this.view.submitting) return;
        Toast.makeText(this.view, msg, Toast.LENGTH_LONG).show();
        this.view.submitting = false;
    }

    @Override
    public final String doInBackground(final String... params) {
        HttpURLConnection connection = null;
        OutputStream stream;
        BufferedWriter writer;
        BufferedReader reader;
        StringBuilder result = new StringBuilder();
        int responseCode;
        String line;
        try {
            // The value 3 means both flags were OR-ed together in onPreExecute, for example a bad
            // email and all suggestion fields empty (1 | 2).
            if (this.state == 1)
                return "fe1";
            else if (this.state == 2)
                return "fe2";
            else if (this.state == 3)
                return "fe3";
            URL url = new URL(params[0]);
            connection = (HttpURLConnection) url.openConnection();
            // A timeout throws SocketTimeoutException, which is an IOException, so it ends up as
            // "e3".
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            connection.setDoOutput(true);
            // Fixed-length streaming sends the body without buffering it whole, and the connection
            // expects exactly this many bytes to be written.
            connection.setFixedLengthStreamingMode(requestBody.getBytes(Charset.defaultCharset()).length);

            stream = connection.getOutputStream();
            writer = new BufferedWriter(new OutputStreamWriter(stream, "UTF-8"));
            writer.write(requestBody);
            writer.flush();
            writer.close();
            stream.close();

            // Reading the status finishes the request once the body stream has been closed above.
            responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                // Lines are joined without separators, so a body of "12\n" becomes "12".
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
            } else {
                // Any status other than 200 discards the body and reports "e1".
                result = new StringBuilder("e1");
            }
        } catch (IOException e) {
            result = new StringBuilder("e3");
        } finally {
            // Runs on every exit, including the early validation returns, where connection is still
            // null.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result.toString();
    }

    @Override
    public final void onPreExecute() {
        // The dialog is always created but shown only after validation passes; onPostExecute
        // dismisses it in either case.
        this.progressDialog = new ProgressDialog(this.view);
        this.progressDialog.setMessage("Submitting...");
        this.view.submitting = true;
        this.view.submitButton.setEnabled(false);
        // Cleared before the flags below are OR-ed in.
        this.state = 0;

        String cn, cw, yn, ye, rm;
        cn = ((EditText) this.view.findViewById(R.id.editCNS)).getText().toString().trim();
        cw = ((EditText) this.view.findViewById(R.id.editCWS)).getText().toString().trim();
        yn = this.view.nameInput.getText().toString().trim();
        ye = this.view.emailInput.getText().toString().trim();
        if (ye.length() < 1 || !ye.matches("^.+@.+\\..+$")) {
            this.state |= 1;
        }
        rm = ((EditText) this.view.findViewById(R.id.editRS)).getText().toString().trim();
        // Nothing is submitted only when all three suggestion fields are empty; the name is never
        // required.
        if ((cn.length() < 1) && (cw.length() < 1) && (rm.length() < 1)) {
            this.state |= 2;
        }

        if (state == 0) {
            // The name and email are saved under YNS and YES only when the input is valid.
            SharedPreferences.Editor editor = this.view.preferences.edit();
            editor.putString("YNS", yn);
            editor.putString("YES", ye);
            editor.apply();
            // Builds "cn=..&cw=..&yn=..&ye=..&rm=..", in which only the final pair has no trailing
            // '&'.
            this.requestBody = encodeParam("cn", cn, false);
            this.requestBody += encodeParam("cw", cw, false);
            this.requestBody += encodeParam("yn", yn, false);
            this.requestBody += encodeParam("ye", ye, false);
            this.requestBody += encodeParam("rm", rm, true);
            this.progressDialog.show();
        }
    }

    @Override
    public final void onCancelled(final String result) {
        // AsyncTask calls this in place of onPostExecute, so the button has to be re-enabled here
        // too.
        this.view.submitting = false;
        this.view.submitButton.setEnabled(true);
    }

    @Override
    public final void onPostExecute(final String result) {
        // These run for every result, including the validation codes.
        this.view.submitButton.setEnabled(true);
        this.progressDialog.dismiss();

        if (result == null) {
            this.view.submitting = false;
        } else if (result.equals("e3")) {
            // The first message clears submitting, so a second one for the same submission is
            // skipped.
            if (!this.view.submitting) return;
            Toast.makeText(this.view, R.string.nic, Toast.LENGTH_LONG).show();
            this.view.submitting = false;
        } else if (result.equals("fe1")) {
            showToast("Please Enter A Valid Email");
        } else if (result.equals("fe2")) {
            showToast("Nothing To Submit!");
        } else if (result.equals("fe3")) {
            showToast("Please Enter A Valid Email And Suggestion");
        } else if (result.equals("e1") || !result.matches("-?\\d{1,9}")) {
            // A body that is no number, such as an error page, is a server error too.
            if (!this.view.submitting) return;
            // Up to nine digits always fits an int, so parseInt below cannot overflow;
            // "1234567890" fails the match and is shown as a server error.
            Toast.makeText(this.view, R.string.ne, Toast.LENGTH_LONG).show();
            this.view.submitting = false;
        } else if (Integer.parseInt(result) < 0) {
            // A negative reply such as "-4" produces the text "Suggestion" followed by the
            // R.string.ers text and "-4".
            showToast("Suggestion" + this.view.getString(R.string.ers) + result);
        } else {
            this.view.submitting = false;
            // A non-negative reply is stored in the static field before the dialog titled
            // R.string.title_scdiag is shown under the tag "dialog".
            MTESuggestVW.submitResult = Integer.parseInt(result);
            MTESuggestVW.ResultDialog.newInstance(R.string.title_scdiag).show(this.view.getSupportFragmentManager(), "dialog");
        }
    }
}

/*
 * Handles the confirm button of an email dialog. Text that passes a loose check (six or more
 * characters containing both '@' and '.') is saved under prefKey, and then the tracking page
 * loads. Otherwise a short toast appears and the activity goes back.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.elnerel.multicouriertracker.MTEWebVW;

public final class EmailClickListener implements DialogInterface.OnClickListener {
    public final MTEWebVW activity;
    public final EditText input;
    public final String previous;
    public final String prefKey;

    public EmailClickListener(MTEWebVW activity, EditText input, String previous, String prefKey) {
        this.activity = activity; this.input = input; this.previous = previous; this.prefKey = prefKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String email = input.getText().toString();
        if (email.length() >= 6 && email.indexOf('@') != -1 && email.indexOf('.') != -1) {
            // Writing is skipped when the text equals the earlier value, which avoids an unneeded
            // preference write.
            if (!email.equals(previous)) {
                activity.prefs.edit().putString(prefKey, email).apply();
            }
            activity.loadTrackingPage();
        } else {
            Toast.makeText(activity, "Invalid Email", Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        }
    }
}

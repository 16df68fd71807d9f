/*
 * Handles a button on the suggestion screen's dialog. Kind 0 marks the activity inactive, cancels
 * its task and finishes the screen; any other kind empties its three input fields.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elnerel.multicouriertracker.MTESuggestVW;
import com.elnerel.multicouriertracker.R;

public final class SuggestDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MTESuggestVW activity;

    public SuggestDialogClickListener(MTESuggestVW activity, int kind) { this.kind = kind; this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.active = false;
            activity.task.cancel(true);
            activity.finish();
        } else {
            ((EditText) activity.findViewById(R.id.editCNS)).setText("");
            ((EditText) activity.findViewById(R.id.editCWS)).setText("");
            ((EditText) activity.findViewById(R.id.editRS)).setText("");
        }
    }
}

/*
 * Handles the buttons of the history's confirm dialog: it runs the adapter's archive or delete of
 * the selected rows, then closes the selection mode.
 */
package tracker;

import android.content.DialogInterface;

import com.elnerel.multicouriertracker.History;

/** The delete dialog's buttons: kind 0 archives the selected rows, 1 deletes them, others close. */
public final class HistoryDialogListener implements DialogInterface.OnClickListener {
    public final History history;
    public final int kind;

    public HistoryDialogListener(History history, int kind) {
        this.history = history;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0 || kind == 1) {
            // true archives and false deletes. Finishing actionMode afterwards ends the selection.
            history.adapter.archiveOrDeleteSelected(kind == 0);
            history.actionMode.finish();
        } else {
            dialog.dismiss();
        }
    }
}

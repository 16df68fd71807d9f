/*
 * Reads the key typed into the sync dialog and stores it under "LKEY" when it differs from the
 * last one. It then starts a SyncTask in the direction History.syncUpMode selects. The task is
 * kept on History as upSyncTask or downSyncTask.
 */
package tracker;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.elnerel.multicouriertracker.History;

/** The sync key dialog's submit: keeps a changed key under "LKEY" and starts the sync. */
public final class SyncKeyListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final History history;
    public final String lastKey;

    public SyncKeyListener(EditText input, History history, String lastKey) {
        this.input = input;
        this.history = history;
        this.lastKey = lastKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String key = input.getText().toString().trim();
        // An empty key only shows a toast; no task is started.
        if (key.isEmpty()) {
            Toast.makeText(history, "Please enter a key", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!key.equals(lastKey)) {
            history.prefs.edit().putString("LKEY", key).apply();
        }
        // toastPending is set before the task starts, ahead of the results the task reports
        // through History's pending-toast helpers.
        history.toastPending = true;
        SyncTask task = new SyncTask(history, history.syncUpMode);
        if (history.syncUpMode) {
            history.upSyncTask = task;
        } else {
            history.downSyncTask = task;
        }
        task.execute(key);
    }
}

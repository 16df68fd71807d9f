/*
 * Routes one dialog button to an action chosen by kind, casting target to the matching type. Kind
 * 0 opens a mail composer to a fixed suggestion address with a preset subject, and kind 1 makes
 * the web screen go back. Any other kind resets a stored count to zero and asks the activity's
 * usageCounter to refresh.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elnerel.multicouriertracker.MTESuggestVW;
import com.elnerel.multicouriertracker.MTEWebVW;
import com.elnerel.multicouriertracker.MultiCourierTrackerActivity;

public final class MultiDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiDialogClickListener(int kind, Object target) { this.kind = kind; this.target = target; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // target must be the type this kind expects, or the cast throws ClassCastException.
            case 0:
                ((MTESuggestVW.SuggestFragment) target).startActivity(
                        new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "suggestions@mail.example", null))
                        .putExtra(Intent.EXTRA_SUBJECT, "Suggestion for Multi Courier Tracker App"));
                return;
            case 1:
                ((MTEWebVW) target).onBackPressed();
                return;
            default: {
                MultiCourierTrackerActivity activity = (MultiCourierTrackerActivity) target;
                // The key is countKeyPrefix followed by "_COUNT".
                String countKey = MultiCourierTrackerActivity.countKeyPrefix + "_COUNT";
                activity.prefs.edit().putInt(countKey, 0).apply();
                activity.usageCounter.refresh(true);
            }
        }
    }
}

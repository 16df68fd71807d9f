// Stand-in for AndroidX's ShareActionProvider: its menu item sends the share intent through a chooser.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.view.ActionProvider;

/**
 * Creates no action view, unlike AndroidX's, which builds an activity chooser view with a share
 * history.
 */
public class ShareActionProvider extends ActionProvider {
    public final Context context;
    public Intent shareIntent;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setShareIntent(Intent intent) {
        shareIntent = intent;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean onPerformDefaultAction() {
        if (shareIntent != null) {
            context.startActivity(Intent.createChooser(shareIntent, null)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        }
        return true;
    }
}

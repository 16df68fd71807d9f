/*
 * Mirrors page load progress on the owner's progress bar and in the title. Every update sets the
 * title to "Loading...", and at 100 it becomes the app name when courierId is -1, otherwise the
 * courier's name.
 */
package app.ui;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elnerel.multicouriertracker.MTEWebVW;
import com.elnerel.multicouriertracker.R;

public final class WebProgressClient extends WebChromeClient {
    public final MTEWebVW owner;
    public final Activity activity;

    public WebProgressClient(MTEWebVW owner, Activity activity) { this.owner = owner; this.activity = activity; }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        activity.setTitle("Loading...");
        owner.progressBar.setProgress(progress);
        if (progress == 100) {
            if (owner.courierId == -1) {
                activity.setTitle(R.string.app_name);
            } else {
                activity.setTitle(owner.courierName);
            }
        }
    }
}

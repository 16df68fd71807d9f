package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnerel.multicouriertracker.MTEWebVW;

/**
 * When a page finishes, refreshes the share intent and, for couriers 143, 148, 315 and 316, posts
 * the step that fills their page.
 */
public final class WebViewHolder extends WebViewClient {
    public final MTEWebVW owner;

    public WebViewHolder(MTEWebVW owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.post(new WebViewRunnable(this, 0));
        int kind;
        switch (owner.courierId) {
            case 143: kind = 1; break;
            case 148: kind = 2; break;
            case 315: kind = 3; break;
            case 316: kind = 4; break;
            default: return;
        }
        view.post(new WebViewRunnable(this, kind));
    }
}

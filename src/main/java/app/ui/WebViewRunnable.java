/*
 * Runs one task against the web screen held by host, chosen by kind. Kind 0 refreshes the share
 * intent, 1 fills 'track-item' with the tracking number, fires an input event and clicks the track
 * button, 2 clicks "pt1:cb1", 3 scrolls 200 pixels right, and any other kind only fills
 * 'input-field'.
 */
package app.ui;

import android.webkit.WebView;

import com.elnerel.multicouriertracker.MTEWebVW;

import org.json.JSONObject;

public final class WebViewRunnable implements Runnable {
    public final int kind;
    public final WebViewHolder host;

    public WebViewRunnable(WebViewHolder host, int kind) { this.kind = kind; this.host = host; }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                host.owner.updateShareIntent();
                return;
            case 1: {
                MTEWebVW owner = host.owner;
                WebView webView = owner.webView;
                // JSONObject.quote turns the number into a quoted, escaped string literal, so
                // quotes in it cannot end the script's string early.
                webView.evaluateJavascript(
                        "var tfi = document.getElementById('track-item');tfi.value="
                        + JSONObject.quote(owner.trackingNo)
                        + ";tfi.dispatchEvent(new Event('input'));document.getElementById('trackdelivery-bt').click();",
                        null);
                return;
            }
            case 2:
                host.owner.webView.evaluateJavascript("document.getElementById(\"pt1:cb1\").click();", null);
                return;
            case 3:
                host.owner.webView.scrollBy(200, 0);
                return;
            default: {
                MTEWebVW owner = host.owner;
                WebView webView = owner.webView;
                webView.evaluateJavascript(
                        "document.getElementById('input-field').value="
                        + JSONObject.quote(owner.trackingNo)
                        + ";",
                        null);
            }
        }
    }
}

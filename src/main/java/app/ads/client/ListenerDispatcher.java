package app.ads.client;

import android.webkit.ValueCallback;
import android.webkit.WebView;

// Small helpers: hands an initialization listener on, and runs a script built from parts in a WebView.
public final class ListenerDispatcher {
  // Hand-off point for a waiting initialization listener. The ads are stand-ins, so there is
  // nothing to notify: this does nothing.
  public static void dispatch(Object listener) {
  }

  // Appends a and b to sb and evaluates the resulting script in wv.
  public static void appendAndEvaluate(StringBuilder sb, String a, String b, WebView wv, ValueCallback cb) {
    sb.append(a);
    sb.append(b);
    wv.evaluateJavascript(sb.toString(), cb);
  }
}

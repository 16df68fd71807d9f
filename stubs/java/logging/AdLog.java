// Stand-in for the ad SDK's logger: errors go to android.util.Log.
package logging;

import android.util.Log;

public final class AdLog {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}

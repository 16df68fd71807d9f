// Stand-in for an AndroidX internal: the activity result (code r, intent s) that IntentResultContract builds.
package androidx.activity.result;

import android.content.Intent;

public final class b_2 {
    public final int r;
    public final Intent s;

    public b_2(int resultCode, Intent intent) {
        this.r = resultCode;
        this.s = intent;
    }
}

// Stand-in for an AndroidX internal: a fragment, which ignores activity results by default.
package androidx.fragment.app;

import android.content.Intent;

public class q_2 {
    public void s(int requestCode, int resultCode, Intent data) {
    }
}

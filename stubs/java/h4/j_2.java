// Stand-in for an AndroidX internal: the base activity result contract (make intent p, parse result A).
package h4;

import android.content.Intent;

import androidx.activity.l_2;

public abstract class j_2 {
    public abstract Intent p(l_2 context, Object input);

    public abstract Object A(int resultCode, Intent intent);

    public static void m(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " is null");
        }
    }
}

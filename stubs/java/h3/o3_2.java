// Stand-in for a Play services internal: the measurement instance, which holds the logger i.
package h3;

import android.content.Context;

public class o3_2 {
    public final v2_2 i = new v2_2();

    public static o3_2 s(Context context, Object unused1, Object unused2) {
        return new o3_2();
    }

    // Checks that a component was created.
    public static void j(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}

// Stand-in for a Play services internal: the not-null precondition.
package com.google.android.gms.internal.measurement;

public final class m3_2 {
    public static void k(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}

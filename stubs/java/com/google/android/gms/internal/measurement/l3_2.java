// Stand-in for the measurement SDK's factory used by o00.
package com.google.android.gms.internal.measurement;

public final class l3_2 {
    public static Object E() {
        return null;
    }
}

// Stand-in for the ad SDK's checks helper.
package com.google.android.gms.internal.ads;

public final class nv0 {
    public static void e0(Object o) {
    }
}

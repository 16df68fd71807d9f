// Stand-in for the ad SDK holder of the yv constant a.
package com.google.android.gms.internal.ads;

public final class zv {
    public static yv a;
}

// Stand-in for the ad SDK's byte string type (s is the empty one).
package com.google.android.gms.internal.ads;

public final class ch1 {
    public static final ch1 s = new ch1();
}

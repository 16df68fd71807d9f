// Stand-in for the ad SDK's empty message list (u).
package com.google.android.gms.internal.ads;

public final class hj1 extends ug1 {
    public static final hj1 u = new hj1();
}

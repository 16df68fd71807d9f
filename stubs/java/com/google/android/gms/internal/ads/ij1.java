// Stand-in for the ad SDK's message schema info.
package com.google.android.gms.internal.ads;

public final class ij1 {
    public ij1(wh1 message, String info, Object[] objects) {
    }
}

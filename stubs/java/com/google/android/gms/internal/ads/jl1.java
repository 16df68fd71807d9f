// Stand-in for the ad SDK's message builder.
package com.google.android.gms.internal.ads;

public final class jl1 {
    public final wh1 message;

    public jl1(wh1 message) {
        this.message = message;
    }
}

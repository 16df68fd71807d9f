// Stand-in for the ad SDK's ad size provider.
package com.google.android.gms.internal.ads;

public interface i50 {
    hv0 a();
}

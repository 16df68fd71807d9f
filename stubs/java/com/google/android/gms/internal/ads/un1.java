// Stand-in for the ad SDK's provider type passed to oo0.
package com.google.android.gms.internal.ads;

public interface un1 extends xn1 {
}

// Stand-in for the ad SDK's provider field type.
package com.google.android.gms.internal.ads;

public interface xn1 {
    Object g();
}

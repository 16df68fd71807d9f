// Stand-in for the ad SDK's message parser type (no members used).
package com.google.android.gms.internal.ads;

public interface ej1 {
}

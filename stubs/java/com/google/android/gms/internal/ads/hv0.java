// Stand-in for an ad SDK type passed to mo0 (no members used).
package com.google.android.gms.internal.ads;

public interface hv0 {
}

// Stand-in for a Play services internal: a value passed through e9 to bw (no members used).
package com.google.android.gms.internal.ads;

public class f9 {
}

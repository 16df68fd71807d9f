// Stand-in for a Play services internal: a receiver of f9 values (no behaviour known).
package com.google.android.gms.internal.ads;

public class bw {
    public void c(f9 value) {
    }
}

// Stand-in for a Play services internal: a listener holder that takes events (no behaviour known).
package com.google.android.gms.internal.ads;

public class ca0 {
    public void h1(Object event) {
    }
}

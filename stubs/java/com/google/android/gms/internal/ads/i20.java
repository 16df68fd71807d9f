// Stand-in for a Play services internal: an event holding a kind and a value.
package com.google.android.gms.internal.ads;

public class i20 {
    public final int kind;
    public final Object value;

    public i20(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}

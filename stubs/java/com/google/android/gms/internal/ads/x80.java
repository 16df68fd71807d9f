// Stand-in for a Play services internal: an event holding a message and a kind.
package com.google.android.gms.internal.ads;

public class x80 {
    public final String message;
    public final int kind;

    public x80(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }
}

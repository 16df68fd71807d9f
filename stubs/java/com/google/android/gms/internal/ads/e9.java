// Stand-in for a Play services internal: a callback taking an f9 value.
package com.google.android.gms.internal.ads;

public interface e9 {
    void o(f9 value);
}

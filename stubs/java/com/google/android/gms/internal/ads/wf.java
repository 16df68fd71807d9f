// Stand-in for an ad SDK value type built by o00.
package com.google.android.gms.internal.ads;

public final class wf {
    public wf(int a, int b) {
    }
}

// Stand-in for a Play services internal: the future callbacks (success, failure).
package com.google.android.gms.internal.ads;

public interface b71 {
    void b(Object result);

    void u(Throwable throwable);
}

// Stand-in for the ad SDK's background start task: does nothing when run.
package com.google.android.gms.internal.ads;

public final class d0_2 implements Runnable {
    public d0_2(Object a, Object b, Object c, int kind) {
    }

    @Override
    public void run() {
    }
}

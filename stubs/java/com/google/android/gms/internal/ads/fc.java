// Stand-in for the ad SDK's shared once-only start flag holder (s is an AtomicBoolean).
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public final class fc {
    public static fc t;
    public final Object s = new AtomicBoolean();

    public fc(int kind) {
    }
}

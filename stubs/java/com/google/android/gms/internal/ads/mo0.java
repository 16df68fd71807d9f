// Stand-in for the ad SDK's banner component built by oo0.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.ViewGroup;

public final class mo0 {
    public mo0(g71 service, yv a, Context context, hv0 size, ViewGroup view) {
    }
}

// Stand-in for the ad SDK's context provider.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface mz extends xn1 {
    Context a();
}

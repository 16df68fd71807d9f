// Stand-in for the ad SDK's adapter status (state, description, latency; not kept).
package com.google.android.gms.internal.ads;

import status.AdapterState;

public final class bj {
    public bj(AdapterState state, String description, int latency) {
    }
}

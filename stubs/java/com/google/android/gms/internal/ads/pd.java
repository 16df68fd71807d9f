// Stand-in for the ad SDK's initialization status built from an adapter status map.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class pd {
    public pd(Map map) {
    }
}

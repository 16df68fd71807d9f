// Stand-in for the ad SDK's adapter-status callback.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface vg0 {
    void b(List list);
}

// Stand-in for the ad SDK's initialization listener base.
package com.google.android.gms.internal.ads;

import java.util.List;

public abstract class pn {
    public abstract void c2(List list);
}

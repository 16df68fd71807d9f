// Stand-in for the ad SDK's adapter status entry: name r, ready s, latency t, description u.
package com.google.android.gms.internal.ads;

public final class ln {
    public String r;
    public boolean s;
    public int t;
    public String u;
}

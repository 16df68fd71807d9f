// Stand-in for the ad SDK's client singletons holder.
package adsclient;

import com.google.android.gms.internal.ads.r01;

public final class ClientSingletons {
    public static r01 util = new r01();
}

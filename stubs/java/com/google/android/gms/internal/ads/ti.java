// Stand-in for an ad SDK callback type named by MobileAdsService (no members used).
package com.google.android.gms.internal.ads;

public interface ti {
}

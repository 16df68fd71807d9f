// Stand-in for the ad SDK client type AdEventListener named by MobileAdsService (no members used).
package app.ads.client;

public interface AdEventListener {
}

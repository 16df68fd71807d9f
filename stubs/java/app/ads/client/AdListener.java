// Stand-in for the ad SDK client type AdListener named by MobileAdsService (no members used).
package app.ads.client;

public interface AdListener {
}

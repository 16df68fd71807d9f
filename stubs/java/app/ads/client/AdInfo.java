// Stand-in for the ad SDK client type AdInfo named by MobileAdsService (no members used).
package app.ads.client;

public interface AdInfo {
}

// Stand-in for the ad SDK client type AdSizeCallback named by MobileAdsService (no members used).
package app.ads.client;

public interface AdSizeCallback {
}

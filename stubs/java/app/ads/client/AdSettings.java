// Stand-in for the ad SDK client type AdSettings named by MobileAdsService (no members used).
package app.ads.client;

public interface AdSettings {
}

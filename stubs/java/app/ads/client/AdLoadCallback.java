// Stand-in for the ad SDK client type AdLoadCallback named by MobileAdsService (no members used).
package app.ads.client;

public interface AdLoadCallback {
}

// Stand-in for the ad SDK client type FullScreenCallback named by MobileAdsService (no members used).
package app.ads.client;

public interface FullScreenCallback {
}

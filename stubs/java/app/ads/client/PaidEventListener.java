// Stand-in for the ad SDK client type PaidEventListener named by MobileAdsService (no members used).
package app.ads.client;

public interface PaidEventListener {
}

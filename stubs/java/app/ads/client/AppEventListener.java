// Stand-in for the ad SDK client type AppEventListener named by MobileAdsService (no members used).
package app.ads.client;

public interface AppEventListener {
}

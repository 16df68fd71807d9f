// Stand-in for the ad SDK client type VideoController named by MobileAdsService (no members used).
package app.ads.client;

public interface VideoController {
}

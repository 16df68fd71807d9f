// Stand-in for the ad SDK client type CorrelationId named by MobileAdsService (no members used).
package app.ads.client;

public interface CorrelationId {
}

// Stand-in for the ad SDK's component registry (only the client factory slot).
package app.ads.client;

public final class MobileAdsComponents {
  public static final MobileAdsComponents instance = new MobileAdsComponents();
  public Object clientFactory;
}

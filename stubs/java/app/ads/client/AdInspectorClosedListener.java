// Stand-in for the ad SDK's ad-inspector-closed listener interface.
package app.ads.client;

public interface AdInspectorClosedListener {
  void onAdInspectorClosed(AdInspectorClosedEvent event);
}

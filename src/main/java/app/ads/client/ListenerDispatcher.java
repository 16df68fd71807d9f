package app.ads.client;

// Hands an initialization listener on.
public final class ListenerDispatcher {
  // Hand-off point for a waiting initialization listener. The ads are stand-ins, so there is
  // nothing to notify: this does nothing.
  public static void dispatch(Object listener) {
  }
}

// Stand-in for the ad SDK's service creator: create returns a local loader that records its calls.
package app.ads.client;

import android.content.Context;

import remote.RemoteObjectWrapper;

public final class ServiceCreator {
  public ServiceCreator(Object factory, Context context) {
  }

  public Object create(Context context, boolean remote) {
    return new Loader();
  }

  public static final class Loader implements AdLoader {
    public boolean initialized;
    public boolean registered;

    @Override
    public void initialize() {
      initialized = true;
    }

    @Override
    public void register(RemoteObjectWrapper context, Object adapter) {
      registered = true;
    }
  }
}

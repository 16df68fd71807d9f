// Stand-in for the ad SDK's client loader service that MobileAdsSettingManager starts.
package app.ads.client;

import android.os.RemoteException;

import remote.RemoteObjectWrapper;

public interface AdLoader {
  void initialize() throws RemoteException;

  void register(RemoteObjectWrapper context, Object adapter) throws RemoteException;
}

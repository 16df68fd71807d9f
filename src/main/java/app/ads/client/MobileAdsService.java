/*
 * Binder-facing contract for a remote ad object. It covers lifecycle calls (pause, resume,
 * destroy, dispose, release), loading with an AdRequest and a callback, state queries such as
 * isReady and isLoading, and setters that attach listeners and callbacks. Views and contexts cross
 * the interface as RemoteObject rather than as Android types.
 */
package app.ads.client;

import android.os.Bundle;
import android.os.IInterface;

import ads.AdRequest;

import com.google.android.gms.internal.ads.lt;
import com.google.android.gms.internal.ads.ti;
import com.google.android.gms.internal.ads.ye;

import remote.RemoteObject;

/**
 * Extending IInterface also requires every implementation to provide asBinder().
 */
public interface MobileAdsService extends IInterface {
  void destroy();
  AdListener getAdListener();
  String getAdUnitId();
  AdInfo getAdInfo();
  void dispose();
  AdSettings getSettings();
  String getAdUnitName();
  void setAdInfo(AdInfo info);
  void setAdListener(AdListener listener);
  void loadAd(AdRequest request, AdLoadCallback callback);
  RemoteObject getWrappedView();
  void show();
  boolean isReady();
  boolean isLoading();
  void setCorrelationId(CorrelationId id);
  void setImmersiveMode(boolean immersive);
  VideoController getVideoController();
  void refresh();
  boolean canLoad(AdRequest request);
  void setMuted(boolean muted);
  void stopLoading();
  void startLoading();
  void setAdEventListener(AdEventListener listener);
  void recordImpression();
  void pause();
  void resume();
  String getAdapterClassName();
  void setAppEventListener(AppEventListener listener);
  void release();
  void setNativeAdCallback(ti ti);
  AppEventListener getAppEventListener();
  void setPaidEventListener(PaidEventListener listener);
  void setNativeListener(lt listener);
  void setAdSizeCallback(AdSizeCallback callback);
  void setFullScreenCallback(FullScreenCallback callback);
  void setAdSizeParcel(IntParcelable parcel);
  void rewind();
  Bundle getExtras();
  void setRewardedCallback(ye ye);
  /**
   * The context arrives as a RemoteObject, the same wrapper type that getWrappedView returns.
   */
  void setContextWrapper(RemoteObject context);

}

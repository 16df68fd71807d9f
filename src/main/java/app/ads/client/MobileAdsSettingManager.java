/*
 * Holds process-wide ad SDK state in a lazily created singleton: the service handle, the request
 * configuration, initialization flags and a listener queue. ensureService must run before
 * initialize, which calls through service. ListenerNotifier later clears pending, sets done and
 * drains listeners under lock. toInitializationStatus converts a list of ln entries into a pd map
 * keyed by each entry's r field.
 */
package app.ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.bj;
import com.google.android.gms.internal.ads.fc;
import com.google.android.gms.internal.ads.ln;
import com.google.android.gms.internal.ads.pd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.AdLog;
import remote.RemoteObjectWrapper;
import sdk.PrivacyPersonalizationState;
import sdk.RequestConfiguration;
import status.AdapterState;

public final class MobileAdsSettingManager {
  /**
   * Read and created only through getInstance, which synchronizes on the class.
   */
  public static MobileAdsSettingManager instance;
  public AdLoader service;
  public final Object lock = new Object();
  public boolean pending = false;
  public boolean done = false;
  public final ArrayList listeners;
  public RequestConfiguration requestConfiguration;
  public final Object initLock = new Object();



  public MobileAdsSettingManager() {

    this.requestConfiguration = new RequestConfiguration(-1, -1, null, new ArrayList(), PrivacyPersonalizationState.DEFAULT);
    this.listeners = new ArrayList();
  }

  public static MobileAdsSettingManager getInstance() {
    MobileAdsSettingManager manager;
    // Locking on the class lets concurrent first calls create exactly one instance.
    synchronized (MobileAdsSettingManager.class) {
      if (instance == null) {
        instance = new MobileAdsSettingManager();
      }
      manager = instance;
    }
    return manager;
  }

  public static pd toInitializationStatus(List list) {
    HashMap map = new HashMap();
    Iterator it = list.iterator();
    while (it.hasNext()) {
      ln status = (ln) it.next();
      // Entries that share the same r overwrite earlier ones, so the last one wins. s picks READY
      // or NOT_READY.
      map.put(status.r, new bj(status.s ? AdapterState.READY : AdapterState.NOT_READY, status.u, status.t));
    }
    return new pd(map);
  }

  public final void ensureService(Context context) {
    // The service is created once. Later calls keep the first service even when given a different
    // context.
    if (this.service == null) {
      this.service = (AdLoader) new ServiceCreator(MobileAdsComponents.instance.clientFactory, context).create(context, false);
    }
  }

  public final void initialize(Context applicationContext) {
    try {
      if (fc.t == null) {
        fc.t = new fc(3);
      }

      final fc holder = fc.t;


      // compareAndSet lets only the first caller that flips the flag start the thread, so repeated
      // initialize calls start it once.
      if (((AtomicBoolean) holder.s).compareAndSet(false, true)) {
        Thread thread =
                new Thread(
                        new com.google.android.gms.internal.ads.d0_2(holder, applicationContext, null, 2));
        thread.start();
      }
      // service must already be set by ensureService. A null here throws NullPointerException,
      // which the RemoteException handler below does not catch.
      this.service.initialize();
      this.service.register(new RemoteObjectWrapper(null), null);
    } catch (RemoteException e) {
      AdLog.error("MobileAdsSettingManager initialization failed", e);
    }
  }
}

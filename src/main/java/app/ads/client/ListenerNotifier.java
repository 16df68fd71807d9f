/*
 * Callback whose c2 receives a list and acts according to which constructor built it: it either
 * finishes a MobileAdsSettingManager's pending initialization and dispatches its queued listeners,
 * or hands the list to a vg0 callback.
 */
package app.ads.client;

import com.google.android.gms.internal.ads.pn;
import com.google.android.gms.internal.ads.vg0;

import java.util.ArrayList;
import java.util.List;

// Mode 0 completes initialization of the settings manager, mode 1 forwards the result to a callback.
public final class ListenerNotifier extends pn {
  public final int mode;
  public final Object target;

  public ListenerNotifier(MobileAdsSettingManager manager) {
    this.mode = 0;
    this.target = manager;
  }

  public ListenerNotifier(vg0 callback) {
    this.mode = 1;
    this.target = callback;
  }

  @Override
  public final void c2(List list) {
    switch (this.mode) {
      case 0:
        ArrayList listeners;
        // Flags and queue change under the manager's lock, and the queue is copied and then
        // cleared. Dispatch therefore runs outside the lock, and a listener queued during dispatch
        // is not in this pass.
        synchronized (((MobileAdsSettingManager) this.target).lock) {
          ((MobileAdsSettingManager) this.target).pending = false;
          ((MobileAdsSettingManager) this.target).done = true;
          listeners = new ArrayList(((MobileAdsSettingManager) this.target).listeners);
          ((MobileAdsSettingManager) this.target).listeners.clear();
        }
        MobileAdsSettingManager.toInitializationStatus(list);
        for (Object listener : listeners) {
          ListenerDispatcher.dispatch(listener);
        }
        break;
      // Constructors set mode to only 0 or 1, so only mode 1 arrives here.
      default:
        ((vg0) this.target).b(list);
        break;
    }
  }


}

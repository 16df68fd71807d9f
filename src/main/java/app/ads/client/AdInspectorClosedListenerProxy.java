/*
 * Sends an ad-inspector-closed event across a binder: the event is written into the parcel from
 * X() and passed to h3 with code 1, the code the stub decodes.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.vd;
import com.google.android.gms.internal.ads.xd;

public final class AdInspectorClosedListenerProxy extends vd implements AdInspectorClosedListener {
  @Override
  public final void onAdInspectorClosed(AdInspectorClosedEvent event) {
    Parcel parcel = X();
    xd.c(parcel, event);
    h3(parcel, 1);
  }

  public AdInspectorClosedListenerProxy(IBinder binder, String descriptor, int code) {
    super(binder, descriptor, code);
  }
}

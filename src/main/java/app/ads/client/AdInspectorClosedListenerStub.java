/*
 * Receiving side of the listener: T3 unpacks a code-1 transaction into an AdInspectorClosedEvent
 * and calls the subclass's onAdInspectorClosed. Any other code returns false.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.wd;
import com.google.android.gms.internal.ads.xd;

public abstract class AdInspectorClosedListenerStub extends wd implements AdInspectorClosedListener {

  public AdInspectorClosedListenerStub() {
    super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
  }

  @Override // com.google.android.gms.internal.ads.wd
  public final boolean T3(int code, Parcel data, Parcel reply) {
    if (code == 1) {
      AdInspectorClosedEvent event = (AdInspectorClosedEvent) xd.a(data, AdInspectorClosedEvent.CREATOR);
      xd.b(data);
      onAdInspectorClosed(event);
      // The reply is marked as having no exception only after onAdInspectorClosed returns
      // normally.
      reply.writeNoException();
    } else {
      return false;
    }
    return true;
  }
}

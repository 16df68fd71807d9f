package app.ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks three parts of the ads client under Robolectric: a parcel round trip of IntParcelable,
 * delivery of a closed event through the proxy to a stub, and the release of listeners waiting on
 * MobileAdsSettingManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsClientTest {
  private static final String DESCRIPTOR =
      "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener";

  @Test
  public void intParcelableReadsBackItsValue() {
    Parcel parcel = Parcel.obtain();
    new IntParcelable(42).writeToParcel(parcel, 0);
    // The parcel's position must go back to 0 after writing, or the read starts past the data.
    parcel.setDataPosition(0);
    IntParcelable read = IntParcelable.CREATOR.createFromParcel(parcel);
    parcel.recycle();
    assertEquals(42, read.value);
  }

  @Test
  public void closedEventGoesThroughProxyToStub() {
    final AdInspectorClosedEvent[] received = new AdInspectorClosedEvent[1];
    AdInspectorClosedListenerStub stub = new AdInspectorClosedListenerStub() {
      @Override
      public void onAdInspectorClosed(AdInspectorClosedEvent event) {
        received[0] = event;
      }
    };
    // The proxy is given the stub directly, so the call reaches the stub's override and the
    // event's code 7 can be checked.
    new AdInspectorClosedListenerProxy(stub, DESCRIPTOR, 0)
        .onAdInspectorClosed(new AdInspectorClosedEvent(7));
    assertNotNull(received[0]);
    assertEquals(7, received[0].code);
  }

  @Test
  public void initializationCompletesForEveryWaitingListener() {
    MobileAdsSettingManager manager = new MobileAdsSettingManager();
    manager.listeners.add(new Object());
    manager.listeners.add(new Object());
    // Two listeners are queued first. After c2 with an empty list, the test expects done to be set
    // and the queue to be empty.
    new ListenerNotifier(manager).c2(new ArrayList());
    assertTrue(manager.done);
    assertTrue(manager.listeners.isEmpty());
  }
}

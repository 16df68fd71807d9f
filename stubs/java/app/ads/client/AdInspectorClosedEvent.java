// Stand-in for the ad SDK's ad-inspector-closed event: a Parcelable carrying one int code.
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdInspectorClosedEvent implements Parcelable {
  public static final Parcelable.Creator<AdInspectorClosedEvent> CREATOR =
      new Parcelable.Creator<AdInspectorClosedEvent>() {
        @Override
        public AdInspectorClosedEvent createFromParcel(Parcel parcel) {
          return new AdInspectorClosedEvent(parcel.readInt());
        }

        @Override
        public AdInspectorClosedEvent[] newArray(int size) {
          return new AdInspectorClosedEvent[size];
        }
      };

  public final int code;

  public AdInspectorClosedEvent(int code) {
    this.code = code;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(code);
  }
}

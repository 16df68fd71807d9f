/*
 * Wraps one int for parcelling. writeToParcel writes it as field 2 between a begun header and its
 * finish.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelableBase;
import sdk.ParcelWriter;

public final class IntParcelable extends SafeParcelableBase {
  public static final Parcelable.Creator<IntParcelable> CREATOR =
      new androidx.activity.result.a_2(23);

  public final int value;

  public IntParcelable(int value) {
    this.value = value;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The position returned here must be passed to finishHeader after the int is written.
    int header = ParcelWriter.beginHeader(parcel, 20293);
    // Field id 2 with size 4, the byte width of the int written next.
    ParcelWriter.writeHeader(parcel, 2, 4);
    parcel.writeInt(value);
    ParcelWriter.finishHeader(parcel, header);
  }
}

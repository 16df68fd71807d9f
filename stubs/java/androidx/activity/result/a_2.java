// Stand-in Parcelable.Creator; kind 23 reads an IntParcelable written with sdk.ParcelWriter.
package androidx.activity.result;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.client.IntParcelable;

public final class a_2 implements Parcelable.Creator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind != 23) {
            throw new UnsupportedOperationException("kind " + kind);
        }
        if (parcel.readInt() != 20293) {
            throw new BadParcelableException("bad header");
        }
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        int value = 0;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            if ((field & 0xFFFF) == 2) {
                value = parcel.readInt();
            } else {
                parcel.setDataPosition(parcel.dataPosition() + (field >>> 16));
            }
        }
        parcel.setDataPosition(end);
        return new IntParcelable(value);
    }

    @Override
    public Object[] newArray(int size) {
        return new IntParcelable[size];
    }
}

// Stand-in for the ad SDK's safe-parcel writer. Format: object = int id, int size, fields;
// field = int (size << 16 | fieldId) followed by size bytes.
package sdk;

import android.os.Parcel;

public final class ParcelWriter {
    // Writes the object header; returns where its size goes.
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(id);
        int pos = parcel.dataPosition();
        parcel.writeInt(0);
        return pos;
    }

    public static void writeHeader(Parcel parcel, int fieldId, int size) {
        parcel.writeInt((size << 16) | fieldId);
    }

    // Fills in the size of everything written after the header.
    public static void finishHeader(Parcel parcel, int pos) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(pos);
        parcel.writeInt(end - pos - 4);
        parcel.setDataPosition(end);
    }
}

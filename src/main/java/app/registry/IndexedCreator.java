/*
 * Reads a two-double coordinate back from the layout that ParcelWriter writes. createFromParcel
 * reads the outer header and size, then walks field headers up to the object's end, taking fields
 * 1 and 2 and skipping any other field by its size. readSize resolves the long-size form.
 */
package app.registry;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.ParcelWriter;

/**
 * Reads a parcelable back from the safe-parcel layout. Its index names the parcelable type; 21,
 * the only one here, is ParcelableCoordinate, whose fields 1 and 2 are its two doubles.
 */
public final class IndexedCreator implements Parcelable.Creator<ParcelableCoordinate> {
    public final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @Override
    public final ParcelableCoordinate createFromParcel(Parcel parcel) {
        // readSize may read a size int after the header, so the object's end is measured from the
        // position after that int.
        int end = readSize(parcel, parcel.readInt());
        end += parcel.dataPosition();
        double first = 0;
        // A field that is absent from the parcel stays 0.
        double second = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            // The field id is the low 16 bits; for example, the header (8 << 16) | 1 gives size 8
            // and id 1.
            switch (header & 0xFFFF) {
                case 1:
                    first = parcel.readDouble();
                    break;
                case 2:
                    second = parcel.readDouble();
                    break;
                default:
                    // Fields this type does not know are skipped.
                    parcel.setDataPosition(parcel.dataPosition() + size);
            }
        }
        return new ParcelableCoordinate(first, second);
    }

    @Override
    public final ParcelableCoordinate[] newArray(int size) {
        return new ParcelableCoordinate[size];
    }

    private static int readSize(Parcel parcel, int header) {
        // The unsigned shift keeps the size non-negative even when the header's top bit is set.
        int size = header >>> 16;
        return size == ParcelWriter.LONG_SIZE ? parcel.readInt() : size;
    }
}

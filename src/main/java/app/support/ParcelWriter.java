/*
 * Writes field headers and size-prefixed objects; beginObject and finishObject must be called as a
 * pair around an object's fields.
 */
package app.support;

import android.os.Parcel;

/**
 * Writes the safe-parcel layout. Every field is an int header, (size << 16) | id, followed by
 * its bytes; a size of 0xFFFF or more is written as 0xFFFF in the header, followed by an int with
 * the size. An object is a field whose bytes are its fields.
 */
public final class ParcelWriter {
    public static final int LONG_SIZE = 0xFFFF;

    /** Opens an object with the given id; returns the position its size is counted from. */
    public static int beginObject(Parcel parcel, int id) {
        parcel.writeInt((LONG_SIZE << 16) | id);
        // A placeholder size, which finishObject overwrites once the object's length is known.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        // For example, size 8 and id 1 give the single int 0x00080001; a size of exactly 0xFFFF
        // takes the long form because readers treat that value as the marker.
        if (size >= LONG_SIZE) {
            parcel.writeInt((LONG_SIZE << 16) | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Closes the object that beginObject opened at start, writing its size. */
    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The size int sits 4 bytes before start; for example, start 8 and end 24 write 16 at
        // position 4, and writing then resumes at 24.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}

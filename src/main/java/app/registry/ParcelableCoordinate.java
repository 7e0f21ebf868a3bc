package app.registry;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SafeParcelableBase;
import app.support.ParcelWriter;

public final class ParcelableCoordinate extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableCoordinate> CREATOR = new IndexedCreator(21);
    public final double first;
    public final double second;

    public ParcelableCoordinate(double first, double second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written as id 1, then id 2; each header's 8 matches the eight bytes of a
        // double. The object is closed with the start position returned here.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeDouble(this.first);
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeDouble(this.second);
        ParcelWriter.finishObject(parcel, start);
    }
}

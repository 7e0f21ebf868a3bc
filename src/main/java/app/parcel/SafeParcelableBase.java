/*
 * Fixes describeContents at 0 for every subclass, declaring no special contents such as file
 * descriptors.
 */
package app.parcel;

import android.os.Parcelable;

/** A Parcelable written in the safe-parcel layout (app.support.ParcelWriter). */
public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}

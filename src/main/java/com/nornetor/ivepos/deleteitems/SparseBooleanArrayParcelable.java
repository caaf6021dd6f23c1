/*
 * Copies checked positions key by key and writes them as a count, then key and 0/1 flag pairs.
 */
package com.nornetor.ivepos.deleteitems;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

/**
 * A copy of a list view's checked positions that can be written to a Parcel.
 */
public class SparseBooleanArrayParcelable extends SparseBooleanArray implements Parcelable {

    public SparseBooleanArrayParcelable(SparseBooleanArray positions) {
        for (int i = 0; i < positions.size(); i++) {
            put(positions.keyAt(i), positions.valueAt(i));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout for {4: true, 7: false} is 2, 4, 1, 7, 0.
        dest.writeInt(size());
        for (int i = 0; i < size(); i++) {
            dest.writeInt(keyAt(i));
            dest.writeInt(valueAt(i) ? 1 : 0);
        }
    }
}

/*
 * Rebuilds a CirclePageIndicator.SavedState from a Parcel: the SavedState constructor reads its
 * own part first, then currentPage is read as the next int, so the writer must store currentPage
 * right after that part.
 */
package com.briretra.audiorecord.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CirclePageIndicator.SavedState state = new CirclePageIndicator.SavedState(parcel);
        state.currentPage = parcel.readInt();
        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        return new CirclePageIndicator.SavedState[size];
    }
}

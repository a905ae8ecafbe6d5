// Replacement for RangeSeekBar's saved state (not served): the bar's bounds and chosen range kept
// across a re-creation, under the field names the app's unnamed.ParcelableFactory (its creator) reads.
package com.jaygoo.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import unnamed.ParcelableFactory;

public class SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableFactory(1);
    /** min, max, min interval, tick count, chosen left and right value. */
    public float b;
    public float c;
    public float d;
    public int e;
    public float f;
    public float g;

    public SavedState(Parcel source) {
        super(source);
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(b);
        out.writeFloat(c);
        out.writeFloat(d);
        out.writeInt(e);
        out.writeFloat(f);
        out.writeFloat(g);
    }
}

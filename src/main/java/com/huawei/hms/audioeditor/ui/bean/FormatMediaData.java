/*
 * Carries a media item plus a display name, MIME type and format type through Android parcels,
 * adding those three fields after the parent's own parcel data. The parcel constructor reads them
 * in the order writeToParcel writes them. equals and hashCode both use all three on top of the
 * parent's result.
 */
package com.huawei.hms.audioeditor.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.audioeditor.ui.common.bean.MediaData;

import java.util.Objects;

public class FormatMediaData extends MediaData implements Parcelable {
    /**
     * Stays -1 until a parcel supplies a value; the no-argument constructor leaves it at -1.
     */
    private int formatType = -1;

    private String displayName;

    private String mimeType;

    public FormatMediaData(Parcel in) {
        super(in);
        // Order must match writeToParcel (parent data, displayName, mimeType, formatType);
        // changing either side alone misreads every later field.
        displayName = in.readString();
        mimeType = in.readString();
        formatType = in.readInt();
    }

    public static final Creator<FormatMediaData> CREATOR = new Creator<FormatMediaData>() {
        @Override
        public FormatMediaData createFromParcel(Parcel in) {
            return new FormatMediaData(in);
        }

        @Override
        public FormatMediaData[] newArray(int size) {
            return new FormatMediaData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null || FormatMediaData.class != object.getClass()) {
            return false;
        } else {
            if (!super.equals(object)) {
                return false;
            } else {
                FormatMediaData that = (FormatMediaData) object;
                return Objects.equals(formatType, that.formatType)
                    && Objects.equals(displayName, that.displayName)
                    && Objects.equals(mimeType, that.mimeType);
            }
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), displayName, mimeType, formatType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(displayName);
        dest.writeString(mimeType);
        dest.writeInt(formatType);
    }

    public FormatMediaData() {
    }

}

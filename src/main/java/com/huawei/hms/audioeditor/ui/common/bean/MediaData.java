package com.huawei.hms.audioeditor.ui.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A media file of the kit's pickers: its path, name, size and length; subclasses parcel their own
 * fields after these.
 */
public class MediaData implements Parcelable {
    protected String path;

    protected String name;

    protected long size;

    protected long duration;

    public MediaData() {
    }

    protected MediaData(Parcel in) {
        path = in.readString();
        name = in.readString();
        size = in.readLong();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MediaData that = (MediaData) object;
        return size == that.size && duration == that.duration && Objects.equals(path, that.path)
                && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, name, size, duration);
    }
}

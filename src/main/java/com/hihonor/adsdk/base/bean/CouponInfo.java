/*
 * Coupon data bean that can be carried across processes as a Parcelable and also mapped through
 * its Gson annotation. writeToParcel writes value, threshold, time, type and ext in that order.
 * The Parcel constructor reads them back in the same order, so both must change together.
 */
package com.hihonor.adsdk.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.hihonor.adsdk.aptprocess.GsonTypeAdapter;

@Keep
@GsonTypeAdapter
public class CouponInfo implements Parcelable {
    /**
     * Android calls this creator to rebuild instances from a Parcel, and to size arrays of them.
     */
    public static final Parcelable.Creator<CouponInfo> CREATOR = new Parcelable.Creator<CouponInfo>() {

        @Override // android.os.Parcelable.Creator
        public CouponInfo createFromParcel(Parcel parcel) {
            return new CouponInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };
    private String couponExt;
    private double couponThreshold;
    private long couponTime;
    private int couponType;
    private double couponValue;

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Reads must exactly mirror the write order in writeToParcel. Swapping the two double reads,
     * for instance, would silently turn the threshold into the value, since both are doubles.
     */
    public CouponInfo(Parcel parcel) {
        this.couponValue = parcel.readDouble();
        this.couponThreshold = parcel.readDouble();
        this.couponTime = parcel.readLong();
        this.couponType = parcel.readInt();
        this.couponExt = parcel.readString();
    }

    public String getCouponExt() {
        return this.couponExt;
    }

    public double getCouponThreshold() {
        return this.couponThreshold;
    }

    public long getCouponTime() {
        return this.couponTime;
    }

    public int getCouponType() {
        return this.couponType;
    }

    public double getCouponValue() {
        return this.couponValue;
    }

    public void setCouponExt(String couponExt) {
        this.couponExt = couponExt;
    }

    public void setCouponThreshold(double couponThreshold) {
        this.couponThreshold = couponThreshold;
    }

    public void setCouponTime(long couponTime) {
        this.couponTime = couponTime;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCouponValue(double couponValue) {
        this.couponValue = couponValue;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeDouble(this.couponValue);
        parcel.writeDouble(this.couponThreshold);
        parcel.writeLong(this.couponTime);
        parcel.writeInt(this.couponType);
        parcel.writeString(this.couponExt);
    }

    /**
     * Leaves the numeric fields at zero and couponExt null until the setters run.
     */
    public CouponInfo() {
    }
}

/*
 * Bean holding four strings that name a third-party ad platform, its ad unit, a token and that
 * platform's SDK version. It can be filled through either constructor or the setters, and toString
 * prints all four fields.
 */
package com.hihonor.adsdk.base.agg.bean;

import androidx.annotation.Keep;

import com.hihonor.adsdk.aptprocess.GsonTypeAdapter;

/**
 * Keep stops code shrinking from removing or renaming the class and its members. Marking it with
 * GsonTypeAdapter ties it to that annotation's processing.
 */
@Keep
@GsonTypeAdapter
public class AggSdkPlatform {
    private String thirdPlatformId;
    private String thirdAdUnitId;
    private String sdkToken;
    private String thirdSdkVersion;

    public AggSdkPlatform(String thirdPlatformId, String thirdAdUnitId, String sdkToken, String thirdSdkVersion) {
        this.thirdPlatformId = thirdPlatformId;
        this.thirdAdUnitId = thirdAdUnitId;
        this.sdkToken = sdkToken;
        this.thirdSdkVersion = thirdSdkVersion;
    }

    public String getSdkToken() {
        return this.sdkToken;
    }

    public String getThirdAdUnitId() {
        return this.thirdAdUnitId;
    }

    public String getThirdPlatformId() {
        return this.thirdPlatformId;
    }

    public String getThirdSdkVersion() {
        return this.thirdSdkVersion;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public void setThirdAdUnitId(String thirdAdUnitId) {
        this.thirdAdUnitId = thirdAdUnitId;
    }

    public void setThirdPlatformId(String thirdPlatformId) {
        this.thirdPlatformId = thirdPlatformId;
    }

    public void setThirdSdkVersion(String thirdSdkVersion) {
        this.thirdSdkVersion = thirdSdkVersion;
    }

    @Override
    public String toString() {
        // Prints every field, sdkToken included, as plain text. A null field shows up as the word
        // null inside the quotes.
        return "AggSdkPlatform{thirdPlatformId='" + this.thirdPlatformId + "', thirdAdUnitId='" + this.thirdAdUnitId + "', sdkToken='" + this.sdkToken + "', thirdSdkVersion='" + this.thirdSdkVersion + "'}";
    }

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public AggSdkPlatform() {
    }
}

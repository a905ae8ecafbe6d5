// Stand-in for the Honor ad SDK (not served): BaseAd, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.api;

public class BaseAd implements android.os.Parcelable {
    public static final Creator<BaseAd> CREATOR = new Creator<BaseAd>() {
        @Override
        public BaseAd createFromParcel(android.os.Parcel in) {
            return new BaseAd();
        }
        @Override
        public BaseAd[] newArray(int size) {
            return new BaseAd[size];
        }
    };
    public BaseAd() {
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
    }
    public java.lang.String getRequestId() {
        return null;
    }
    public java.lang.String getAdUnitId() {
        return null;
    }
    public java.lang.String getAdId() {
        return null;
    }
    public java.lang.String getAppPackage() {
        return null;
    }
    public int getPromotionPurpose() {
        return 0;
    }
    public java.lang.Object getItemPosition() {
        return null;
    }
    public java.lang.Object isCachedData() {
        return null;
    }
    public java.lang.Object getWinPrice() {
        return null;
    }
    public com.hihonor.adsdk.base.bean.CouponInfo getCouponInfo() {
        return null;
    }
    public java.util.List getIncentivePoints() {
        return null;
    }
    public com.hihonor.adsdk.base.bean.TrackUrl getTrackUrl() {
        return null;
    }
    public com.hihonor.adsdk.base.bean.ExpandAsset getExpandAsset() {
        return null;
    }
    public int getButtonDownLoadModel() {
        return 0;
    }
    public int getGraphicDownLoadModel() {
        return 0;
    }
    public int getIconDownLoadModel() {
        return 0;
    }
    public int getTitleDescDownLoadModel() {
        return 0;
    }
    public int getInteractionDownloadMode() {
        return 0;
    }
    public java.lang.String getDeeplinkUrl() {
        return null;
    }
    public java.lang.String getMiniProgramId() {
        return null;
    }
    public java.lang.String getMiniProgramPath() {
        return null;
    }
    public java.lang.String getMiniProgramExtData() {
        return null;
    }
    public java.lang.Object getSequence() {
        return null;
    }
    public java.lang.Object getSpecialAd() {
        return null;
    }
    public com.hihonor.adsdk.base.bean.AdSrc getAdSrc() {
        return null;
    }
    public int getAdType() {
        return 0;
    }
    public com.hihonor.adsdk.base.bean.Style getStyle() {
        return null;
    }
    public int getMaterialFormat() {
        return 0;
    }
    public int getSkipHotZoneSize() {
        return 0;
    }
    public java.lang.String getPermissionsUrl() {
        return null;
    }
    public java.lang.String getIntroUrl() {
        return null;
    }
    public int getPkgType() {
        return 0;
    }
    public java.lang.String getHomePage() {
        return null;
    }
    public java.lang.String getPrivacyAgreementUrl() {
        return null;
    }
    public java.lang.String getDeveloperName() {
        return null;
    }
    public java.lang.Object getActionType() {
        return null;
    }
    public int getAdFlag() {
        return 0;
    }
    public int getCloseFlag() {
        return 0;
    }
    public int getBtnMotion() {
        return 0;
    }
    public int getSubType() {
        return 0;
    }
    public com.hihonor.adsdk.base.bean.Video getVideo() {
        return null;
    }
    public java.lang.String getLogo() {
        return null;
    }
    public java.lang.String getTitle() {
        return null;
    }
    public java.lang.String getAppVersion() {
        return null;
    }
    public java.lang.String getBrand() {
        return null;
    }
    public java.util.List<java.lang.String> getImages() {
        return null;
    }
    public java.lang.Object getTemplateId() {
        return null;
    }
}

/*
 * Maps a click area code to the download mode that the ad sets for that area, and offers two small
 * checks on click area and ad subtype codes.
 */
package com.hihonor.adsdk.base.info;

import com.hihonor.adsdk.base.api.BaseAd;

/**
 * 下载方式工具类
 */
public class DownloadModeUtil {

    /**
     * 获取下载方式
     *
     * @param baseAd     广告
     * @param clickAreas 点击区域
     * @return 下载方式
     */
    public static int getDownloadModel(BaseAd baseAd, int clickAreas) {
        // A null ad gives mode 0, the same as an unknown click area.
        if (baseAd == null) {
            return 0;
        }
        switch (clickAreas) {
            case 0:
                return baseAd.getButtonDownLoadModel();
            case 1:
                return baseAd.getGraphicDownLoadModel();
            case 2:
                return baseAd.getIconDownLoadModel();
            case 3:
                return baseAd.getTitleDescDownLoadModel();
            case 4:
                return baseAd.getInteractionDownloadMode();
            default:
                return 0;
        }
    }

    /**
     * True only for area codes 2 and 3, which getDownloadModel maps to the icon and
     * title/description modes.
     */
    public static boolean isIconOrTitleType(int clickAreas) {
        return clickAreas == 2 || clickAreas == 3;
    }

    public static boolean isLegacyAdType(int adSubType) {
        return adSubType == 2011 || adSubType == 2004 || adSubType == 2005;
    }
}

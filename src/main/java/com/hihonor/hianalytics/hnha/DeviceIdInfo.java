/*
 * Holds four optional device identifier strings, each paired with its own enabled flag, as a
 * mutable bean filled through setters. isUsable reports whether at least one slot has both its
 * flag set and a non-empty value. calculateScore ranks an object by how much it holds, counting
 * identifiers and flags separately from each other.
 */
package com.hihonor.hianalytics.hnha;

import android.text.TextUtils;

/**
 * 设备ID信息对象
 */
public class DeviceIdInfo {

    /**
     * 一段设备标识
     */
    private String primaryId;

    /**
     * 二段设备标识
     */
    private String secondaryId;

    /**
     * 三段设备标识
     */
    private String tertiaryId;

    /**
     * 四段设备标识
     */
    private String quaternaryId;

    /**
     * 段一标识的是否启用
     */
    private boolean primaryEnabled;

    /**
     * 段二标识的是否启用
     */
    private boolean secondaryEnabled;

    /**
     * 段三标识的是否启用
     */
    private boolean tertiaryEnabled;

    /**
     * 段四标识的是否启用
     */
    private boolean quaternaryEnabled;

    public String getPrimaryId() {
        return primaryId;
    }

    public String getQuaternaryId() {
        return quaternaryId;
    }

    public boolean isQuaternaryEnabled() {
        return quaternaryEnabled;
    }

    public boolean isTertiaryEnabled() {
        return tertiaryEnabled;
    }

    /**
     * A slot counts only when its flag and its identifier agree. A non-empty identifier whose flag
     * is cleared does not count, and neither does a set flag whose identifier is null or empty.
     * One such slot is enough to return true.
     */
    public boolean isUsable() {
        return (primaryEnabled && !TextUtils.isEmpty(primaryId))
                || (secondaryEnabled && !TextUtils.isEmpty(secondaryId))
                || (tertiaryEnabled && !TextUtils.isEmpty(tertiaryId))
                || (quaternaryEnabled && !TextUtils.isEmpty(quaternaryId));
    }

    /**
     * Presence outweighs flags. Each non-empty identifier adds 100 and each set flag adds 10,
     * whether or not they belong to the same slot. All four flags add at most 40, less than one
     * identifier, so an object with more identifiers always scores higher. For example, primary
     * and tertiary ids set with only secondary enabled gives 100 + 100 + 10 = 210. The range is 0
     * to 440.
     */
    public int calculateScore() {
        int score = 0;
        if (!TextUtils.isEmpty(primaryId)) {
            score += 100;
        }

        if (!TextUtils.isEmpty(secondaryId)) {
            score += 100;
        }

        if (!TextUtils.isEmpty(tertiaryId)) {
            score += 100;
        }

        if (!TextUtils.isEmpty(quaternaryId)) {
            score += 100;
        }

        if (primaryEnabled) {
            score += 10;
        }

        if (secondaryEnabled) {
            score += 10;
        }

        if (tertiaryEnabled) {
            score += 10;
        }

        if (quaternaryEnabled) {
            score += 10;
        }

        return score;
    }

    public boolean isSecondaryEnabled() {
        return secondaryEnabled;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public boolean isPrimaryEnabled() {
        return primaryEnabled;
    }

    public String getTertiaryId() {
        return tertiaryId;
    }

    public void setQuaternaryId(final String quaternaryId) {
        this.quaternaryId = quaternaryId;
    }

    public void setPrimaryId(final String primaryId) {
        this.primaryId = primaryId;
    }

    public void setTertiaryId(final String tertiaryId) {
        this.tertiaryId = tertiaryId;
    }

    public void setQuaternaryEnabled(final boolean quaternaryEnabled) {
        this.quaternaryEnabled = quaternaryEnabled;
    }

    public void setTertiaryEnabled(final boolean tertiaryEnabled) {
        this.tertiaryEnabled = tertiaryEnabled;
    }

    public void setPrimaryEnabled(final boolean primaryEnabled) {
        this.primaryEnabled = primaryEnabled;
    }

    public void setSecondaryId(final String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public void setSecondaryEnabled(final boolean secondaryEnabled) {
        this.secondaryEnabled = secondaryEnabled;
    }
}

/*
 * Pairs an optional ActiveNotice with a float discount value; the notice reference is stored as
 * given and may be null.
 */
package com.briretra.audiorecord.bean.promotion;

public class SalesInfo {
    private ActiveNotice activeNotice;
    /**
     * Starts at 1 rather than the float default of 0, so an instance whose discount was never set
     * reports 1; the setter accepts any value unchecked.
     */
    private float activityDiscounts = 1;

    public ActiveNotice getActiveNotice() {
        return activeNotice;
    }

    public float getActivityDiscounts() {
        return activityDiscounts;
    }

    public void setActiveNotice(ActiveNotice activeNotice) {
        this.activeNotice = activeNotice;
    }

    public void setActivityDiscounts(float activityDiscounts) {
        this.activityDiscounts = activityDiscounts;
    }
}

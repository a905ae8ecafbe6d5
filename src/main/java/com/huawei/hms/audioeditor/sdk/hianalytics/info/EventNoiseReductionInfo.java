/*
 * Records whether noise reduction was applied in an event, alongside the inherited resultDetail
 * and interfaceType that toString also prints.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

/**
* 降噪
*
*/
@KeepOriginal
public class EventNoiseReductionInfo extends EventBaseInfo {
    /**
     * The field is public and defaults to false, so an event whose flag is never set reports that
     * noise reduction was off.
     */
    public boolean noiseReduction;

    public boolean isNoiseReduction() {
        return this.noiseReduction;
    }

    public void setNoiseReduction(boolean noiseReduction) {
        this.noiseReduction = noiseReduction;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("Event10006Info{").append("noiseReduction=").append(this.noiseReduction).append(", resultDetail='").append(this.resultDetail).append('\'').append(", interfaceType='").append(this.interfaceType).append('\'').append('}').toString();
    }
}

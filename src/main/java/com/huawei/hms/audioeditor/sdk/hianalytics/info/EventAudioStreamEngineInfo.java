/*
 * Carries one type label for a stream engine event on top of the inherited resultDetail and
 * interfaceType, and toString prints all three.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

/**
* 流式引擎事件数据类
*
*/
@KeepOriginal
public class EventAudioStreamEngineInfo extends EventBaseInfo {
    /**
     * The field is public, so other code can read or write it directly without going through the
     * accessors.
     */
    public String type;

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("EventAudioAbilityInfo{").append("type='").append(this.type).append('\'').append(", resultDetail='").append(this.resultDetail).append('\'').append(", interfaceType='").append(this.interfaceType).append('\'').append('}').toString();
    }
}

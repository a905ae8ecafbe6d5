/*
 * Holds the label pair that AudioAbilityInfoUtils fills in for one effect event: the effect type
 * and the source sex. toString prints these together with resultDetail and interfaceType inherited
 * from EventBaseInfo.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

/**
* 智能美声  人声类型
*
*/
@KeepOriginal
public class EventAudioAbilityInfo extends EventBaseInfo {
    private String type;

    /**
     * Set only by the ChangeVoiceOption and pitch overloads, and stays null when the type comes
     * from the other mappers.
     */
    private String sourceSexes;

    public String getSourceSexes() {
        return this.sourceSexes;
    }

    public String getType() {
        return this.type;
    }

    public void setSourceSexes(String sourceSexes) {
        this.sourceSexes = sourceSexes;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("EventAudioAbilityInfo{").append("type='").append(this.type).append('\'').append(", sourceSexes='").append(this.sourceSexes).append('\'').append(", resultDetail='")
                .append(this.resultDetail).append('\'').append(", interfaceType='").append(this.interfaceType).append('\'').append('}').toString();
    }
}

/*
 * Applies a surround sound-field effect to a whole audio file. setTypeOfFile has to succeed first,
 * because it stores surround module 1 and the chosen type in the inherited effect parameters.
 * applyAudioFile refuses to run without those parameters. Otherwise it records the type for event
 * reporting and passes the file, the output location and the callback to the inherited process
 * routine.
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.engine.audio.SoundGroundEq;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.AudioAbilityInfoUtils;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

public class HAESoundFieldFile extends SoundGroundEq {
    public HAESoundFieldFile() {
        this.apiType = 4;
        this.functionModule = "SoundField";
        this.haEventInfo = new EventAudioAbilityInfo();
    }

    @KeepOriginal
    public void setTypeOfFile(int type) {
        // Calls made while processing is under way, and types outside 0 to 3, are ignored, so any
        // earlier setting stays in place.
        if (checkIsWorking() || (type != 0 && type != 1 && type != 2 && type != 3)) {
            return;
        }
        RequestParas params = new RequestParas();
        params.setSurroundModule(1);
        params.setSurroundType(type);
        super.setEffectParas(params);
    }

    // 输入音频文件进行处理
    @KeepOriginal
    public void applyAudioFile(final String audioFilesPath, final String storePath, final String newAudioName,
                               final ChangeSoundCallback callback) {
        RequestParas mEffectParas = this.mEffectParas;
        // Missing parameters or module 0 mean setTypeOfFile never succeeded, so resources are
        // released and the callback receives 2008.
        if (mEffectParas == null || mEffectParas.getSurroundModule() == 0) {
            release();
            if (null != callback) {
                callback.onFail(2008);
            }
            return;
        }
        AudioAbilityInfoUtils.setSoundFieldEventValues(this.mEffectParas.getSurroundType(), this.haEventInfo);
        super.process(HAEApplication.getInstance().getAppContext(), audioFilesPath, storePath, newAudioName, callback);
    }

}

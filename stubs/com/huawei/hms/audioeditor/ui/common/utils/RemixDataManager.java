// Replacement for the audio-editor UI kit's 3D-remix result store (not served): keeps each input
// audio's remix beans, one per remix type, in the "remix" preferences under "sMap", keyed by the
// SHA-256 of the input file's bytes (the key the remix panel reads them back by).
package com.huawei.hms.audioeditor.ui.common.utils;

import com.huawei.hms.audioeditor.common.network.http.ability.component.store.sp.SPStoreUtil;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.Sha256Utils;
import com.huawei.hms.audioeditor.sdk.remix.RemixBean;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class RemixDataManager {
    private RemixDataManager() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized void saveRemixDataBean(String inAudioPath, RemixBean remixBean) {
        if (inAudioPath == null || remixBean == null || !new File(inAudioPath).isFile()) {
            return;
        }
        String key = Sha256Utils.getBytesSha256(new File(inAudioPath));
        if (key == null) {
            return;
        }
        LinkedHashMap<String, List<RemixBean>> remixMap = null;
        try {
            remixMap = (LinkedHashMap<String, List<RemixBean>>) SPStoreUtil.getSerializableObject(
                    AppContext.getContext(), "remix", "sMap");
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            SmartLog.e("RemixDataManager", "stored remix data unreadable: " + e.getMessage());
        }
        if (remixMap == null) {
            remixMap = new LinkedHashMap<>();
        }
        List<RemixBean> beans = remixMap.get(key);
        if (beans == null) {
            beans = new ArrayList<>();
            remixMap.put(key, beans);
        }
        beans.removeIf(bean -> bean.getRemixType() == remixBean.getRemixType());
        beans.add(remixBean);
        SPStoreUtil.put("remix", "sMap", remixMap);
    }
}

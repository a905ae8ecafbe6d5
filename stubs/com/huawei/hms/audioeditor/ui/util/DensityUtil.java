// Replacement for the audio-editor UI kit's view/file helper (not served): the dubbing panel's file
// paths (one file per synthesis task id in the app's files), layout direction and speaker rows.
package com.huawei.hms.audioeditor.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;
import com.huawei.hms.audioeditor.ui.bean.SpeakerItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DensityUtil {
    private DensityUtil() {
    }

    /** The file of a synthesis task: &lt;files&gt;/dubbing/&lt;taskId&gt;&lt;suffix&gt;. */
    public static String getAudioFilePath(String taskId, String suffix, Context context) {
        File dir = new File(context.getFilesDir(), "dubbing");
        dir.mkdirs();
        return new File(dir, taskId + suffix).getAbsolutePath();
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Rows for the speakers; the one whose name is the selected id is marked selected. */
    public static List<SpeakerItem> toSpeakerItems(List<HAEAiDubbingSpeaker> speakers, int selectedId) {
        List<SpeakerItem> items = new ArrayList<>();
        for (HAEAiDubbingSpeaker speaker : speakers) {
            items.add(new SpeakerItem(speaker, String.valueOf(selectedId).equals(speaker.getName())));
        }
        return items;
    }
}

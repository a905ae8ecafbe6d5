/*
 * Builds the text a screen reader speaks for one sound-effect row when an accessibility service
 * asks for that row's node info. The text joins five parts into one localized string: the row's
 * position counted from 1, the content name, the duration read as minutes and seconds, a download
 * or preview hint and a two-finger gesture hint. The string is set on the row layout, and click
 * actions are then removed from the node. Each resource lookup gets its Context from a static
 * accessor on SoundEffectAdapter.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;

class ContentAccessibilityDelegate extends View.AccessibilityDelegate {
    final MaterialsCutContent content;
    final SoundEffectAdapter adapter;
    final ConstraintLayout layout;
    final int position;

    public ContentAccessibilityDelegate(SoundEffectAdapter adapter, MaterialsCutContent content, ConstraintLayout layout, int position) {
        this.adapter = adapter;
        this.content = content;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // Both arguments are checked before super is called, so a null from the framework ends the
        // call quietly instead of failing in super or below.
        if (null == host || info == null) {
            return;
        }
        super.onInitializeAccessibilityNodeInfo(host, info);
        // A row with a null or empty name keeps the node that super built, including its click
        // actions, and gets no new description.
        if (!TextUtils.isEmpty(content.getContentName())) {
            String clickTipTemp = SoundEffectAdapter.getDownloadTipContext(adapter).getResources()
                    .getString(R.string.accessibility_clickable_download);
            // Status 2 swaps the download hint for the preview hint; every other status keeps the
            // download hint.
            if (content.getStatus() == 2) {
                clickTipTemp = SoundEffectAdapter.getPreviewTipContext(adapter).getResources()
                        .getString(R.string.accessibility_clickable_preview);
            }
            String clickTip = clickTipTemp;
            // The duration is parsed as float seconds and cast to long before the multiply, so
            // fractions are dropped: "12.7" becomes 12, then 12000 ms. A non-numeric duration
            // throws NumberFormatException out of this callback. In each getQuantityString call,
            // the first number picks the plural form and the second fills it.
            String minutes = SoundEffectAdapter.getMinutesContext(adapter).getResources().getQuantityString(R.plurals.minutes_talkback,
                    (int) DateTimeUtil.getLocalLongTimeMinutes((long) Float.parseFloat(content.getMaterialDuration()) * 1000L),
                    DateTimeUtil.getLocalTimeMinutes((long) Float.parseFloat(content.getMaterialDuration()) * 1000L));
            String second = SoundEffectAdapter.getSecondsContext(adapter).getResources().getQuantityString(R.plurals.seconds_talkback,
                    DateTimeUtil.milli2Secs((long) Float.parseFloat(content.getMaterialDuration()) * 1000L),
                    DateTimeUtil.getLocalTimeSeconds((long) Float.parseFloat(content.getMaterialDuration()) * 1000L, false));
            // 合成元素内容
            String elementTotalContent = String.format(
                    SoundEffectAdapter.getElementContext(adapter).getResources().getString(R.string.recycler_element),
                    DigitalLocal.format(position + 1),
                    content.getContentName(),
                    minutes,
                    second,
                    clickTip,
                    SoundEffectAdapter.getGestureContext(adapter).getResources()
                            .getString(R.string.control_double_finger_down));
            // The description is set on the layout passed in, not on host. The node is then marked
            // not clickable and loses its click and long-click actions, so the service offers
            // neither.
            layout.setContentDescription(elementTotalContent);
            info.setClickable(false);
            info.setLongClickable(false);
            info.removeAction(AccessibilityNodeInfo.ACTION_CLICK);
            info.removeAction(AccessibilityNodeInfo.ACTION_LONG_CLICK);
        }
    }
}

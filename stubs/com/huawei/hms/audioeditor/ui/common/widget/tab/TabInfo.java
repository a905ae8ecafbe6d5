// Replacement for the audio-editor UI kit's tab description (not served): a tab's title, its text
// colour unselected and selected, its text sizes (sp) and its start/end margins (px).
package com.huawei.hms.audioeditor.ui.common.widget.tab;

public class TabInfo<T> {
    final String name;
    final boolean selectedAtStart;
    final int normalColor;
    final int selectedColor;
    final int normalTextSize;
    final int selectedTextSize;
    final int marginStart;
    final int marginEnd;

    public TabInfo(String name, boolean selectedAtStart, int normalColor, int selectedColor, int normalTextSize,
            int selectedTextSize, int marginStart, int marginEnd) {
        this.name = name;
        this.selectedAtStart = selectedAtStart;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.normalTextSize = normalTextSize;
        this.selectedTextSize = selectedTextSize;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }
}

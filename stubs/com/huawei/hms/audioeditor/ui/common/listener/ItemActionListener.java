// Replacement for the audio-editor UI kit's item listener (not served): a panel's list reports the
// item chosen at a position.
package com.huawei.hms.audioeditor.ui.common.listener;

public interface ItemActionListener<T> {
    void onItemSelected(int position, T item);
}

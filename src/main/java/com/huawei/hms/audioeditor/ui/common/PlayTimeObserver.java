/*
 * Copies each emitted position into a BaseFragment's startTime, treating -1 as a reset to 0.
 */
package com.huawei.hms.audioeditor.ui.common;

import androidx.lifecycle.Observer;

/**
 * 音频拖动位置监听
 */
class PlayTimeObserver implements Observer<Long> {
    final BaseFragment fragment;
    
    public PlayTimeObserver(BaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onChanged(Long animateTime) {
        // Only -1 resets; every other value, other negatives included, is copied unchanged.
        if (animateTime == -1L) {
            fragment.startTime = 0;
            return;
        }
        fragment.startTime = animateTime;
    }
}

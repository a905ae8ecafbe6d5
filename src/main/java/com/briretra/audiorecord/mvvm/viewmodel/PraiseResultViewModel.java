/*
 * View model exposing one final AudioFileModel, which its constructor builds with argument 6 on
 * creation.
 */
package com.briretra.audiorecord.mvvm.viewmodel;

import com.briretra.audiorecord.base.mvvm.BaseViewModel;

import unnamed.AudioFileModel;

public final class PraiseResultViewModel extends BaseViewModel {
    public final AudioFileModel praiseResultSource;

    public PraiseResultViewModel() {
        this.praiseResultSource = new AudioFileModel(6);
    }
}

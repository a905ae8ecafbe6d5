/*
 * View model extending BaseViewModel whose constructor builds an AudioFileModel with argument 6.
 */
package com.briretra.audiorecord.mvvm.viewmodel;

import com.briretra.audiorecord.base.mvvm.BaseViewModel;

import unnamed.AudioFileModel;

public final class PraiseViewModel extends BaseViewModel {

    public PraiseViewModel() {
        new AudioFileModel(6);
    }
}

/*
 * View model exposing one final AudioFileModel, built with argument 3 when the view model is
 * created.
 */
package com.briretra.audiorecord.mvvm.viewmodel;

import com.briretra.audiorecord.base.mvvm.BaseViewModel;

import unnamed.AudioFileModel;

public final class DefrostViewModel extends BaseViewModel {
    public final AudioFileModel defrostSource;

    public DefrostViewModel() {
        this.defrostSource = new AudioFileModel(3);
    }
}

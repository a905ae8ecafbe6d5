/*
 * View model exposing one final AudioFileModel, built with argument 0 when the view model is
 * created.
 */
package com.briretra.audiorecord.mvvm.viewmodel;

import com.briretra.audiorecord.base.mvvm.BaseViewModel;

import unnamed.AudioFileModel;

public final class AvatarViewModel extends BaseViewModel {
    public final AudioFileModel avatarSource;

    public AvatarViewModel() {
        this.avatarSource = new AudioFileModel(0);
    }
}

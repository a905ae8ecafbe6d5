package com.briretra.audiorecord.mvvm.viewmodel;

import com.briretra.audiorecord.base.mvvm.BaseViewModel;

import unnamed.AudioFileModel;

/**
 * Holds one AudioFileModel built with argument 7, assigned once in the constructor.
 */
public final class PrivateDirChooseViewModel extends BaseViewModel {
    public final AudioFileModel privateDirChooseSource;

    public PrivateDirChooseViewModel() {
        this.privateDirChooseSource = new AudioFileModel(7);
    }
   
}

/*
 * View model exposing one final AudioFileModel, built with argument 5 when the view model is
 * created.
 */
package com.briretra.audiorecord.mvvm.viewmodel;

import com.briretra.audiorecord.base.mvvm.BaseViewModel;

import unnamed.AudioFileModel;

public final class PayCoinViewModel extends BaseViewModel {
    public final AudioFileModel payCoinSource;

    public PayCoinViewModel() {
        this.payCoinSource = new AudioFileModel(5);
    }
}

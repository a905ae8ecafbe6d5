/*
 * View model exposing one final AudioFileModel, which its constructor builds with argument 4 on
 * creation.
 */
package com.briretra.audiorecord.mvvm.viewmodel;

import com.briretra.audiorecord.base.mvvm.BaseViewModel;

import unnamed.AudioFileModel;

public final class MonthPayViewModel extends BaseViewModel {
    public final AudioFileModel monthPaySource;

    public MonthPayViewModel() {
        this.monthPaySource = new AudioFileModel(4);
    }
}

/*
 * Holds the context and a SelectableModel whose selected flag the constructor sets to false. It
 * adds no methods to AudioBasePresenter.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import unnamed.AudioBasePresenter;
import unnamed.SelectableModel;

public class AudioToTextPresenter extends AudioBasePresenter {
    public final Context context;
    public final SelectableModel converter = new SelectableModel();

    public AudioToTextPresenter(Context context) {
        converter.selected = false;
        this.context = context;
    }
}

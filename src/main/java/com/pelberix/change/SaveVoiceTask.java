/*
 * Runs VoiceTools.saveVoice off the main thread with the paths and mode fixed at construction,
 * then reports on the main thread either the stored output path or an error to the listener.
 */
package com.pelberix.change;

import android.os.AsyncTask;

public class SaveVoiceTask extends AsyncTask<String, Void, Boolean> {

    private OnChangeCompleteListener listener;
    private int mode;
    private String srsPaths;
    private String outPaths;

    public SaveVoiceTask(String srsPaths, String outPaths, int mode, OnChangeCompleteListener listener) {
        this.srsPaths = srsPaths;
        this.outPaths = outPaths;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public Boolean doInBackground(String... params) {
        // Any arguments passed to execute are ignored; every input comes from the constructor
        // fields.
        return VoiceTools.saveVoice(srsPaths, mode, outPaths);
    }

    @Override
    public void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // A null listener drops the result; a cancelled task never gets here, because AsyncTask
        // skips onPostExecute after cancel.
        if (listener != null) {
            if (success) {
                listener.onChangeComplete(outPaths);
            } else {
                listener.onError();
            }
        }
    }
}

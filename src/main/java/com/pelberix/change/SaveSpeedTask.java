/*
 * Runs VoiceTools.saveSpeed off the main thread with the paths and ratio fixed at construction,
 * then reports on the main thread either the stored output path or an error to the listener.
 */
package com.pelberix.change;

import android.os.AsyncTask;

public class SaveSpeedTask extends AsyncTask<String, Void, Boolean> {

    private float speed;
    private String srsPath;
    private String outPath;
    private OnChangeCompleteListener listener;

    public SaveSpeedTask(String srsPath, String outPath, float speed, OnChangeCompleteListener listener) {
        super();
        this.srsPath = srsPath;
        this.outPath = outPath;
        this.speed = speed;
        this.listener = listener;

    }

    @Override
    public Boolean doInBackground(String... params) {
        // Any arguments passed to execute are ignored; every input comes from the constructor
        // fields.
        return VoiceTools.saveSpeed(srsPath, outPath, speed);
    }

    @Override
    public void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // A null listener drops the result; a cancelled task never gets here, because AsyncTask
        // skips onPostExecute after cancel.
        if (listener != null) {
            if (success) {
                listener.onChangeComplete(outPath);
            } else {
                listener.onError();
            }
        }
    }
}

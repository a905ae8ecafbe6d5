// Stand-in for a screen of the Pangle/CSJ ad SDK's app downloader (not served): it has nothing to
// show, so it closes at once.
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.os.Bundle;

public class TTDelegateActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

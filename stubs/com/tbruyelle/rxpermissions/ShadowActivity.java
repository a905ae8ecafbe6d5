// Replacement for RxPermissions (not served): the invisible activity that asks the system for the
// permissions named in its intent ("permissions") and closes when the answer comes.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.os.Bundle;

public class ShadowActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        if (savedInstanceState == null && permissions != null && permissions.length > 0) {
            requestPermissions(permissions, 42);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}

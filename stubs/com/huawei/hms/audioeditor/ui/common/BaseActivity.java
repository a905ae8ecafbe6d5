// Replacement for the audio-editor UI kit's activity base (not served): its screens are AppCompat
// activities that set their own content view.
package com.huawei.hms.audioeditor.ui.common;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}

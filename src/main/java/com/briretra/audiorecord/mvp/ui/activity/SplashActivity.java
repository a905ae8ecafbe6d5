/*
 * Routes each launch: if the privacy terms have been agreed it opens WelcomeActivity, otherwise
 * PrivacyActivity. Either way it then finishes itself, so the splash screen does not stay on the
 * back stack.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;

import me.jessyan.autosize.internal.CancelAdapt;

public class SplashActivity extends Activity implements CancelAdapt {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AppConfig.isPrivacyAgreed()) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
            // Applied right after finish so the next screen fades in over this one.
            overridePendingTransition(R.anim.fade, R.anim.hold);
            return;
        }
        startActivity(new Intent(this, PrivacyActivity.class));
        finish();
        overridePendingTransition(R.anim.fade, R.anim.hold);
    }
}

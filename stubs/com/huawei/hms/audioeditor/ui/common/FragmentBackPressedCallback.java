// Part of the audio-editor UI kit's panel base that the bundled code lacks (not served): the back
// key while an editor panel shows returns to the edit menu (or, with finishActivity, closes the
// editor). Once the panel is gone or hidden, the callback steps aside and hands the key on.
package com.huawei.hms.audioeditor.ui.common;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hms.audioeditor.ui.R;

public class FragmentBackPressedCallback extends OnBackPressedCallback {
    private final BaseFragment fragment;
    private final FragmentActivity activity;
    private final boolean finishActivity;

    public FragmentBackPressedCallback(BaseFragment fragment, boolean finishActivity) {
        super(true);
        this.fragment = fragment;
        this.activity = fragment.requireActivity();
        this.finishActivity = finishActivity;
    }

    @Override
    public void handleOnBackPressed() {
        if (!fragment.isAdded() || fragment.isHidden() || fragment.navController == null) {
            remove();
            activity.getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        if (finishActivity) {
            activity.finish();
        } else {
            fragment.navController.navigate(R.id.audioEditMenuFragment);
        }
    }
}

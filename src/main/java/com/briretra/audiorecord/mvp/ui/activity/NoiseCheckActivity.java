/*
 * Hosts a Navigation-based noise-check screen with a back arrow and a "more" button wired to a
 * popup listener. initDatas attaches the NavController's destination listener and both click
 * listeners. getViewBinding builds the binding by hand from the inflated layout.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity;
import com.briretra.audiorecord.databinding.ActivityNoiseCheckAcitivityBinding;
import com.briretra.audiorecord.mvp.ui.fragment.noise.NoiseFragment;

import unnamed.BackClickListener;
import unnamed.NavDestinationListener;
import unnamed.NoiseMorePopWindow;
import unnamed.NoisePopupClickListener;
import unnamed.ThrowHelper2;

public final class NoiseCheckActivity extends ViewBindingBaseActivity {
    public NavController navController;
    public NoiseMorePopWindow noiseChecker;
    public NoiseFragment noiseFragment;

    @Override
    public void initDatas() {
        setOpenBar(false);
        // The controller is found from the mNavHostFragment container in the activity's layout.
        navController = Navigation.findNavController(this,R.id.mNavHostFragment);
        if(navController != null){
            navController.addOnDestinationChangedListener(new NavDestinationListener(this ,0));
        }

        ((ActivityNoiseCheckAcitivityBinding)getBinding()).mBackView.setOnClickListener(new BackClickListener(this));
        ((ActivityNoiseCheckAcitivityBinding)getBinding()).mMoreTool.setOnClickListener(new NoisePopupClickListener(this));
        setStatusBar(R.color.black);
    }

    @Override
    public void onBackPressed() {
        // Back first pops the navigation stack. The activity itself closes only when there is no
        // controller or nothing is left to pop.
        if(navController == null){
            super.onBackPressed();
            return;
        }
        if(!navController.navigateUp()){
            super.onBackPressed();
        }
    }

    @Override
    public ViewBinding getViewBinding() {
        // Inflated without a parent; the root must be a LinearLayout for the binding cast below.
        View root = getLayoutInflater().inflate(R.layout.activity_noise_check_acitivity, null, false);
        // id 记录当前查找的控件，缺失时用于报错
        int id = R.id.mBackView;
        // The three required views are looked up in turn, and id is updated before each lookup, so
        // a failure reports the first missing view.
        ImageView backView = ViewBindings.findChildViewById(root, id);
        if (backView != null) {
            id = R.id.mMoreTool;
            ImageView moreTool = ViewBindings.findChildViewById(root, id);
            if (moreTool != null) {
                id = R.id.mTopTitle;
                TextView topTitle = ViewBindings.findChildViewById(root, id);
                if (topTitle != null) {
                    return new ActivityNoiseCheckAcitivityBinding((LinearLayout) root, backView, moreTool, topTitle);
                }
            }
        }
        // Reached only when one of the three views is absent; the message carries that view's
        // resource name.
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }
}

/*
 * Hosts the praise flow inside a navigation host. The view binding is built by hand, and the top
 * bar's back button is the only click target. The start screen depends on the status of the shared
 * praiseDetail: status 0 navigates to the course fragment, and any other value opens the result
 * fragment with that status in a bundle. When praiseDetail is null, initDatas returns before any
 * navigation and before the destination listener is added.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity;
import com.briretra.audiorecord.bean.praise.PraiseDetail;
import com.briretra.audiorecord.databinding.ActivityPraiseBinding;
import com.briretra.audiorecord.databinding.IncludeAppTopBarBinding;

import unnamed.ThrowHelper2;
import unnamed.NavDestinationListener;
import unnamed.AppConfigHolder;
import unnamed.MiscUtils3;

public final class PraiseActivity extends ViewBindingBaseActivity implements View.OnClickListener {
    /**
     * The praiseDetail status that routes to praiseCourseFragment; every other status goes to
     * praiseResultFragment.
     */
    public  static final int DEFAULT_STATUS = 0;

    @Override
    public ViewBinding getViewBinding() {
        // Inflated with no parent and without attaching; the root view is later cast to
        // ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_praise, null, false);
        int topBarId = R.id.mTopBar;
        // The top bar is required. If mTopBar is missing, ThrowHelper2 raises a null-pointer error
        // naming the missing resource.
        View topBarView = ViewBindings.findChildViewById(view, topBarId);
        if (topBarView != null) {
            IncludeAppTopBarBinding topBarBinding = IncludeAppTopBarBinding.bind(topBarView);
            return new ActivityPraiseBinding((ConstraintLayout) view, topBarBinding);
        }
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(topBarId)));
        return null;
    }

    @Override
    public void initDatas() {
        ((ActivityPraiseBinding) getBinding()).topBarBinding.topLeftView.setVisibility(View.VISIBLE);
        ((ActivityPraiseBinding) getBinding()).topBarBinding.topTitleText.setText(getString(R.string.praise_tech_title));
        ((ActivityPraiseBinding) getBinding()).topBarBinding.topLeftView.setOnClickListener(this);

        NavController navController = Navigation.findNavController(this,R.id.mNavHostFragment);
        PraiseDetail praiseDetail = AppConfigHolder.defaultConfig.praiseDetail;
        // With no praise detail loaded, the screen keeps its default navigation destination, and
        // no destination listener is registered.
        if(praiseDetail==null){
            return;
        }
        if(praiseDetail.getStatus()==DEFAULT_STATUS){
            navController.navigate(R.id.praiseCourseFragment);
        }else{
            Bundle bundle = new Bundle();
            // The result screen reads the status from the "praise_result_stat" key.
            bundle.putInt("praise_result_stat",praiseDetail.getStatus());
            navController.navigate(R.id.praiseResultFragment,bundle);
        }
        // The listener is registered after the first navigate call and is built with this activity
        // and the value 1.
        navController.addOnDestinationChangedListener(new NavDestinationListener(this,1));
    }

    @Override
    public void onClick(View v) {
        // Repeat taps caught by MiscUtils3.isRepeatClick are dropped; the back arrow is the only
        // handled view.
        if (MiscUtils3.isRepeatClick(v)) return;
        int id = v.getId();
        if (id == R.id.top_left_view) {
            finish();
        }
    }
}

/*
 * Shows the outcome of a praise submission as one of four states, picked by the integer passed in
 * the fragment arguments. onCreate stores that integer in praiseStat. getViewBinding inflates the
 * layout and checks that every required child exists. initCompleted then wires the view model's
 * message and dialog events, takes the customer-service address from the shared config and
 * restyles the icon, text, progress bar and buttons for the current state. A rejection shows the
 * server's reason from the shared config when one is set, and onDestroyView releases any dialog
 * held in the dialog field.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.bean.praise.PraiseDetail;
import com.briretra.audiorecord.databinding.FragmentPraiseResultBinding;
import com.briretra.audiorecord.mvvm.viewmodel.PraiseResultViewModel;

import unnamed.AppConfigHolder;
import unnamed.FunctionObserver;
import unnamed.NetworkUtils;
import unnamed.PraiseResultActionInvoker;
import unnamed.PraiseResultCallback;
import unnamed.RecordUtils2;
import unnamed.ThrowHelper2;
import unnamed.ToastDialog;

public final class PraiseResultFragment extends MvvmViewBindingBaseFragment {
    public ToastDialog dialog;
    public PraiseResultViewModel viewModel;
    /**
     * Codes that praiseStat is compared against in initCompleted; any other value skips all
     * per-state styling.
     */
    public final int uploadedState = 1;
    public final int passedState = 2;
    public final int rejectedState = 3;
    public final int awardedState = 4;
    /**
     * Starts as uploadedState, so without arguments the uploaded view is shown; onCreate
     * overwrites it only when arguments exist.
     */
    public int praiseStat = 1;
    /**
     * Default service address, replaced in initCompleted whenever the shared config carries
     * discover data.
     */
    public String serviceUrl = "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/2";

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Each lookup first stores its resource id in id, so when a check fails the chain stops
        // there and the error message below names that first missing view.
        View view = inflater.inflate(R.layout.fragment_praise_result, container, false);
        int id = R.id.mResultBtn;
        TextView resultBtn = ViewBindings.findChildViewById(view, id);
        if (resultBtn != null) {
            id = R.id.mResultContent;
            TextView resultContent = ViewBindings.findChildViewById(view, id);
            if (resultContent != null) {
                id = R.id.mResultLayout;
                FrameLayout resultLayout = ViewBindings.findChildViewById(view, id);
                if (resultLayout != null) {
                    id = R.id.mResultProgress;
                    ProgressBar resultProgress = ViewBindings.findChildViewById(view, id);
                    if (resultProgress != null) {
                        id = R.id.mResultUse;
                        TextView resultUse = ViewBindings.findChildViewById(view, id);
                        if (resultUse != null) {
                            id = R.id.mResultView;
                            ImageView resultView = ViewBindings.findChildViewById(view, id);
                            if (resultView != null) {
                                id = R.id.mStep3Num;
                                TextView step3Num = ViewBindings.findChildViewById(view, id);
                                if (step3Num != null) {
                                    id = R.id.mStep3Toast;
                                    TextView step3Toast = ViewBindings.findChildViewById(view, id);
                                    if (step3Toast != null) {
                                        return new FragmentPraiseResultBinding((LinearLayout) view, resultBtn,
                                                resultContent, resultLayout, resultProgress, resultUse, resultView,
                                                step3Num, step3Toast);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required view is absent; the null return runs only if the helper
        // returns instead of throwing.
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initCompleted(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(PraiseResultViewModel.class);

        // The three UI events from the view model each go to a PraiseResultCallback built with its
        // own index; they are observed with this fragment as lifecycle owner, so delivery stops
        // when it is destroyed.
        viewModel.getUiChange().getMsgEvent().observe(this, new FunctionObserver(1, new PraiseResultCallback(this, 0)));
        viewModel.getUiChange().getShowDialog().observe(this, new FunctionObserver(1, new PraiseResultCallback(this, 1)));
        viewModel.getUiChange().getDismissDialog().observe(this, new FunctionObserver(1, new PraiseResultCallback(this, 2)));
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        DiscoverData discoverData = appConfig.discoverData;
        if (discoverData != null) {
            // Only the service field of the discover data is read; when discoverData is null the
            // default address stays.
            serviceUrl = discoverData.getQq().getService_53kf();
        }
        ((FragmentPraiseResultBinding) getBinding()).mResultUse.setVisibility(View.GONE);
        // mResultUse was hidden just above, so only the passed branch makes it visible again. The
        // uploaded branch sets the progress bar to 55, passed and rejected set it to 100, and
        // awarded leaves it at the layout's value.
        if (praiseStat == uploadedState) {
            //已上传
            ((FragmentPraiseResultBinding) getBinding()).mResultView.setImageResource(R.drawable.icon_praise_pass_blue);
            ((FragmentPraiseResultBinding) getBinding()).mResultContent.setText(getString(R.string.praise_result_uploaded));
            ((FragmentPraiseResultBinding) getBinding()).mResultBtn.setText(getString(R.string.praise_server));
            ((FragmentPraiseResultBinding) getBinding()).mResultProgress.setProgress(55);
            ((FragmentPraiseResultBinding) getBinding()).mResultBtn.setBackgroundResource(R.drawable.shape_pass_line);
        } else if (praiseStat == passedState) {
            //已通过
            ((FragmentPraiseResultBinding) getBinding()).mStep3Num.setTextColor(ContextCompat.getColor(getMContext(), R.color.color_bg_3ADBBA));
            ((FragmentPraiseResultBinding) getBinding()).mStep3Toast.setTextColor(ContextCompat.getColor(getMContext(), R.color.color_bg_3ADBBA));
            ((FragmentPraiseResultBinding) getBinding()).mStep3Num.setBackgroundResource(R.drawable.shape_praise_num);
            ((FragmentPraiseResultBinding) getBinding()).mResultView.setImageResource(R.drawable.icon_praise_pass_green);
            ((FragmentPraiseResultBinding) getBinding()).mResultContent.setText(getString(R.string.praise_upload_suc));
            ((FragmentPraiseResultBinding) getBinding()).mResultBtn.setBackgroundResource(R.drawable.shape_pass_line);
            ((FragmentPraiseResultBinding) getBinding()).mResultProgress.setProgress(100);
            ((FragmentPraiseResultBinding) getBinding()).mResultBtn.setVisibility(View.GONE);
            ((FragmentPraiseResultBinding) getBinding()).mResultUse.setVisibility(View.VISIBLE);
            // Sends a statistics event each time this branch runs.
            NetworkUtils.sendEventWithType(getMContext(), "2022_record_praise", "统计后台通过的有效评价次数");
        } else if (praiseStat == rejectedState) {
            //被驳回
            ((FragmentPraiseResultBinding) getBinding()).mStep3Num.setBackgroundResource(R.drawable.shape_praise_num);
            ((FragmentPraiseResultBinding) getBinding()).mStep3Num.setTextColor(ContextCompat.getColor(getMContext(), R.color.color_bg_3ADBBA));
            ((FragmentPraiseResultBinding) getBinding()).mStep3Toast.setTextColor(ContextCompat.getColor(getMContext(), R.color.color_bg_3ADBBA));
            ((FragmentPraiseResultBinding) getBinding()).mResultView.setImageResource(R.drawable.icon_praise_fail);
            // The rejection reason comes from the shared config, not from the arguments. A null
            // detail or an empty reason falls back to the generic failure string.
            PraiseDetail praiseDetail = appConfig.praiseDetail;
            if (praiseDetail == null || TextUtils.isEmpty(praiseDetail.getReason())) {
                ((FragmentPraiseResultBinding) getBinding()).mResultContent.setText(getString(R.string.praise_upload_fail));
            } else {
                ((FragmentPraiseResultBinding) getBinding()).mResultContent.setText(praiseDetail.getReason());
            }
            ((FragmentPraiseResultBinding) getBinding()).mResultBtn.setBackgroundResource(R.drawable.shape_fail_line);
            ((FragmentPraiseResultBinding) getBinding()).mResultBtn.setTextColor(ContextCompat.getColor(getMContext(), R.color.color_line_FC3728));
            ((FragmentPraiseResultBinding) getBinding()).mResultBtn.setText(getString(R.string.praise_btn_fail));
            ((FragmentPraiseResultBinding) getBinding()).mResultProgress.setProgress(100);
            // As in the passed branch, one statistics event is sent per run of this branch.
            NetworkUtils.sendEventWithType(getMContext(), "2022_record_praise", "统计后台驳回的无效评价次数");
        } else if (praiseStat == awardedState) {
            //已领取奖励
            ((FragmentPraiseResultBinding) getBinding()).mResultView.setImageResource(R.drawable.icon_praise_fail);
            ((FragmentPraiseResultBinding) getBinding()).mResultContent.setText(getString(R.string.praise_award_geted));
            ((FragmentPraiseResultBinding) getBinding()).mResultBtn.setVisibility(View.GONE);
            ((FragmentPraiseResultBinding) getBinding()).mResultUse.setVisibility(View.GONE);
        }

        // Click handlers are attached after the styling and for every state, even when mResultUse
        // stays hidden or mResultBtn is gone.
        RecordUtils2.setOnClick(((FragmentPraiseResultBinding) getBinding()).mResultLayout, new PraiseResultActionInvoker(this, 0));
        RecordUtils2.setOnClick(((FragmentPraiseResultBinding) getBinding()).mResultUse, new PraiseResultActionInvoker(this, 1));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, which matches none of the four states. In
            // that case only the default hiding of mResultUse applies.
            praiseStat = bundle.getInt("praise_result_stat");
        }

    }

    @Override
    public final void onDestroyView() {
        // Releases the dialog before the view is torn down and drops the reference, so a later
        // view starts without one. Null here means no dialog was created.
        if (dialog != null) dialog.release();
        dialog = null;
        super.onDestroyView();
    }

}

/*
 * Lets the user set fade-in and fade-out lengths for the current audio with two seek bars, and
 * commits them to the editor only on confirm. Seek bar progress is in tenths of a second, so
 * progress p maps to p * 100 ms. setListeners loads the stored times from the fade view model into
 * the bars and labels, and the change listeners keep fadeInTime, fadeOutTime and the labels in
 * step while the user drags. Both view models are obtained in initViews and must exist before
 * setListeners runs.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.shared.AudioFadeViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.shared.UiUtils;

/**
 * Fade in and out fragment.
 */
public class AudioFadeInOutPanelFragment extends BaseFragment {
    private static final String TAG = "AudioFadeInOutPanelFragment";

    private AudioFadeViewModel audioViewModel;

    private EditorViewModel sharedViewModel;

    private ImageView sureButton;

    private TextView titleView;

    private TextView fadeInValue;

    private TextView fadeOutValue;

    private SeekBar fadeInSeekBar;

    private SeekBar fadeOutSeekBar;

    /**
     * Fade-in length in milliseconds that confirm commits, computed from the bar as progress / 10
     * * 1000, e.g. progress 25 gives 2500.
     */
    private int fadeInTime = 0;

    /**
     * Fade-out length in milliseconds, derived from the fade-out bar the same way as fadeInTime.
     */
    private int fadeOutTime = 0;

    private float fadeInPosition = 0.0f;

    private float fadeOutPosition = 0.0f;

    private DisplayMetrics displayMetrics;

    private ImageView cancelButton;

    private double screenWidth;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_fade_in_out_panel;
    }

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        titleView = view.findViewById(R.id.tv_panel_nav_title);
        fadeInValue = view.findViewById(R.id.tv_fade_in_value);
        fadeOutValue = view.findViewById(R.id.tv_fade_out_value);
        fadeInSeekBar = view.findViewById(R.id.sb_fade_in);
        fadeOutSeekBar = view.findViewById(R.id.sb_fade_out);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
    }

    @Override
    public void setListeners() {
        titleView.setText(R.string.fade_in_and_out);

        long totalTime = audioViewModel.getDuration();
        // Clips longer than 20 s cap both bars at 100 steps, that is 10.0 s of fade each.
        if (totalTime > 20000){
            fadeInSeekBar.setMax(100);
            fadeOutSeekBar.setMax(100);
        }else {
            // For shorter clips the max is half the duration in tenths, e.g. 8000 ms gives 8000 * 10 /
            // 2000 = 40 steps (4.0 s).
            int max = (int) (totalTime * 10 / 2000);
            fadeInSeekBar.setMax(max);
            fadeOutSeekBar.setMax(max);
        }
        // Stored times are in milliseconds, and integer division by 100 turns them into tenths:
        // 2550 ms gives progress 25. SeekBar clamps the value to the max set above.
        fadeInSeekBar.setProgress(audioViewModel.getFadeInTime()/100);
        fadeOutSeekBar.setProgress(audioViewModel.getFadeOutTime()/100);

        fadeInSeekBar.setContentDescription(
                String.format(context.getResources().getString(R.string.fade_in_speak), context.getResources().getQuantityString(R.plurals.seconds_talkback, audioViewModel.getFadeInTime() / 100, DigitalLocal.format(audioViewModel.getFadeInTime() / 100))));
        fadeOutSeekBar.setContentDescription(
                String.format(context.getResources().getString(R.string.fade_out_speak), context.getResources().getQuantityString(R.plurals.seconds_talkback, audioViewModel.getFadeOutTime() / 100, DigitalLocal.format(audioViewModel.getFadeOutTime() / 100))));
        // Seeds the cached times from the bar positions so confirming without dragging commits the
        // loaded values, rounded down to a tenth of a second.
        fadeInTime = (int) ((fadeInSeekBar.getProgress() / 10f) * 1000);
        fadeOutTime = (int) ((fadeOutSeekBar.getProgress() / 10f) * 1000);

        // Labels show seconds computed from the stored milliseconds, e.g. 2500 ms gives 2.5
        // formatted by DigitalLocal plus "s". The plural quantity is the whole-second part.
        fadeInValue.setText(DigitalLocal.format(UiUtils.divide(audioViewModel.getFadeInTime(),1000.0)) + "s");
        String fadeTime = context.getResources().getQuantityString(R.plurals.seconds_talkback,(int)UiUtils.divide(audioViewModel.getFadeInTime(),1000.0), DigitalLocal.format(UiUtils.divide(audioViewModel.getFadeInTime(),1000.0)));
        fadeInValue.setContentDescription(fadeTime);

        String fadeOutTimeDescription = context.getResources().getQuantityString(R.plurals.seconds_talkback, (int)UiUtils.divide(audioViewModel.getFadeOutTime(),1000.0), DigitalLocal.format(UiUtils.divide(audioViewModel.getFadeOutTime(),1000.0)));
        fadeOutValue.setText(DigitalLocal.format(UiUtils.divide(audioViewModel.getFadeOutTime(),1000.0)) + "s");
        fadeOutValue.setContentDescription(fadeOutTimeDescription);
    }

    @Override
    public void initData() {
        // Writes both cached times to the shared editor view model and refreshes the timeline. It
        // then navigates to the edit menu and calls playFrom with the shared view model.
        sureButton.setOnClickListener(view ->{
            SmartLog.i(TAG, "FadeIn value is" + fadeInTime + ".FadeOut value is " + fadeOutTime);

            sharedViewModel.setFadeInOutTime(fadeInTime,fadeOutTime);
            sharedViewModel.refreshTimeLine();
            navController.navigate(R.id.audioEditMenuFragment);
            playFrom(sharedViewModel);
        });

        // Cancel never touches the shared view model, so drags made since the panel was shown are
        // dropped. The next show reloads the stored values through onHiddenChanged.
        cancelButton.setOnClickListener(this::onCancelClicked);
        registerBackPress();

        fadeInSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the bar rather than the progress argument. Progress 37 gives 3700 ms,
                // shown as 3.7s.
                fadeInTime = (int) ((seekBar.getProgress() / 10f) * 1000);

                String fadeTime = context.getResources().getQuantityString(R.plurals.seconds_talkback,(int)UiUtils.divide(fadeInTime,1000.0),DigitalLocal.format(UiUtils.divide(fadeInTime,1000.0)));
                fadeInValue.setText(DigitalLocal.format(UiUtils.divide(fadeInTime,1000.0)) + "s");
                fadeInValue.setContentDescription(fadeTime);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        fadeOutSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same tenths-to-milliseconds mapping as the fade-in bar.
                fadeOutTime = (int) ((seekBar.getProgress() / 10f) * 1000);
                String fadeOutTimeDescription = context.getResources().getQuantityString(R.plurals.seconds_talkback,(int)UiUtils.divide(fadeOutTime,1000.0),DigitalLocal.format(UiUtils.divide(fadeOutTime,1000.0)));
                fadeOutValue.setText(DigitalLocal.format(UiUtils.divide(fadeOutTime,1000.0)) + "s");
                fadeOutValue.setContentDescription(fadeOutTimeDescription);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void initViews() {
        // Both view models come from the activity with the shared factory, so the same instances
        // are returned to anything else that asks the activity for them.
        audioViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(AudioFadeViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);

        /**
         * Here, the sharedviewmodel is assigned to the viewmodel
         * */
        audioViewModel.setEditorViewModel(sharedViewModel);


        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;

        DensityUtil.dp2Px(getContext(), 200);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, setListeners reloads the bars, labels and cached times from the fade
        // view model, discarding any unconfirmed drag.
        if (!hidden) {
            setListeners();
        }
    }

    private void onCancelClicked(View view) {
        navController.navigate(R.id.audioEditMenuFragment);
    }
}

// Part of the audio-editor UI kit that the bundled edit menu lacks (not served): the equalizer
// ("balance") panel the menu's item 204 opens. One vertical bar per band (31 Hz to 16 kHz, -12 to
// +12 dB) hands its moves to the bundled BalanceSeekListener, which calls the band's handler below;
// sure sets the gains on the selected audio asset (HAEAudioLane.setRequestParas: equalizer module
// on, or off when every band is flat) and goes back to the menu.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import unnamed.BalanceSeekListener;

public class AudioBalancePanelFragment extends BaseFragment {
    private static final String[] BANDS = {"31", "62", "125", "250", "500", "1k", "2k", "4k", "8k", "16k"};
    private static final int MAX_GAIN = 12;

    private ImageView sureButton;
    private ImageView cancelButton;
    private TextView titleText;
    private LinearLayout bandLayout;
    private EditorViewModel editorViewModel;
    /** Gain in dB of each band. */
    private final int[] gains = new int[BANDS.length];

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_balance_panel;
    }

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        titleText = view.findViewById(R.id.tv_panel_nav_title);
        bandLayout = view.findViewById(R.id.ll_balance_bands);
    }

    @Override
    public void initViews() {
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        HAEAsset asset = editorViewModel.getSelectedAsset();
        if (asset instanceof HAEAudioAsset) {
            RequestParas paras = ((HAEAudioAsset) asset).getRequestParas();
            if (paras.getEqModule() == 1 && paras.getsEQLGain() != null) {
                System.arraycopy(paras.getsEQLGain(), 0, gains, 0, Math.min(gains.length, paras.getsEQLGain().length));
            }
        }
        for (int i = 0; i < BANDS.length; i++) {
            LinearLayout band = new LinearLayout(getContext());
            band.setOrientation(LinearLayout.VERTICAL);
            band.setGravity(Gravity.CENTER_HORIZONTAL);
            AudioVerticalSeekBar bar = new AudioVerticalSeekBar(getContext());
            bar.setMax(2 * MAX_GAIN);
            bar.setProgress(gains[i] + MAX_GAIN);
            bar.setOnProgressChangedListener(new BalanceSeekListener(this, i));
            band.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1f));
            TextView label = new TextView(getContext());
            label.setText(BANDS[i]);
            band.addView(label);
            bandLayout.addView(band, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    @Override
    public void setListeners() {
        titleText.setText(R.string.equilibrium);
    }

    @Override
    public void initData() {
        sureButton.setOnClickListener(v -> {
            applyToSelectedAsset();
            navController.navigate(R.id.audioEditMenuFragment);
        });
        cancelButton.setOnClickListener(v -> navController.navigate(R.id.audioEditMenuFragment));
    }

    private void applyToSelectedAsset() {
        HAEAsset asset = editorViewModel.getSelectedAsset();
        if (!(asset instanceof HAEAudioAsset) || editorViewModel.getTimeLine() == null) {
            return;
        }
        HAEAudioLane lane = editorViewModel.getTimeLine().getAudioLane(asset.getLaneIndex());
        if (lane == null) {
            return;
        }
        RequestParas paras = ((HAEAudioAsset) asset).getRequestParas().copy();
        boolean flat = true;
        for (int gain : gains) {
            flat &= gain == 0;
        }
        paras.setEqModule(flat ? 0 : 1);
        paras.setsEQLGain(gains.clone());
        paras.setsEQRGain(gains.clone());
        lane.setRequestParas(asset.getIndex(), paras);
        editorViewModel.refreshTimeLine();
    }

    private static void setBand(AudioBalancePanelFragment fragment, int band, int progress) {
        fragment.gains[band] = progress - MAX_GAIN;
    }

    // The bands' handlers, under the names BalanceSeekListener calls (its panel ids 0 to 9).
    public static void U(AudioBalancePanelFragment fragment, int progress) {
        setBand(fragment, 0, progress);
    }

    public static void V(AudioBalancePanelFragment fragment, int progress) {
        setBand(fragment, 1, progress);
    }

    public static void Y(AudioBalancePanelFragment fragment, int progress) {
        setBand(fragment, 2, progress);
    }

    public static void S(AudioBalancePanelFragment fragment, int progress) {
        setBand(fragment, 3, progress);
    }

    public static void X(AudioBalancePanelFragment fragment, int progress) {
        setBand(fragment, 4, progress);
    }

    public static void N(AudioBalancePanelFragment fragment, int progress) {
        setBand(fragment, 5, progress);
    }

    public static void O(AudioBalancePanelFragment fragment, int progress) {
        setBand(fragment, 6, progress);
    }

    public static void T(AudioBalancePanelFragment fragment, int progress) {
        setBand(fragment, 7, progress);
    }

    public static void R(AudioBalancePanelFragment fragment, int progress) {
        setBand(fragment, 8, progress);
    }

    public static void k(AudioBalancePanelFragment fragment, int progress) {
        setBand(fragment, 9, progress);
    }
}

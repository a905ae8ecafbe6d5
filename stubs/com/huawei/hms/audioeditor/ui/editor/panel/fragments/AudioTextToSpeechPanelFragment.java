// Replacement for the audio-editor UI kit's text-to-speech (dubbing) panel (not served), written from
// its first-commit callbacks (TtsDubbingCallback, TtsDubbingActionRunnable, SpeedChangeListener):
// text, speed and speaker; the audition button starts the SDK's dubbing engine (which synthesizes
// through the espeak-ng replacement), and the finished speech lands on a new lane of the timeline.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingConfig;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingEngine;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SpeakerItem;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;

public class AudioTextToSpeechPanelFragment extends BaseFragment {
    ImageView backButton;
    private TextView titleText;
    private EditText textInput;
    private SeekBar speedBar;
    private TextView speedText;
    private RecyclerView speakerView;
    private WaveView waveView;
    private ProgressBar progressBar;
    private TextView auditionButton;
    private EditorViewModel editorViewModel;
    private HAEAiDubbingEngine audioPlayer;
    private SpeakerAdapter speakerAdapter;
    private final List<SpeakerItem> speakerList = new ArrayList<>();
    private List<String> speakerIds = new ArrayList<>();
    private List<String> speakerNames = new ArrayList<>();
    private int selectedSpeakerId = -1;
    private int speedValue = 100;
    private boolean synthesizing;
    private boolean playing;
    // The kit's speaker and error dialogs are not part of this panel: they stay null.
    private Dialog errorDialog;
    private Dialog bottomDialog;
    private SpeakerSelector speakerSelector;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_text_to_speech_panel;
    }

    @Override
    public void bindViews(View view) {
        backButton = view.findViewById(R.id.iv_panel_cancel);
        titleText = view.findViewById(R.id.tv_panel_nav_title);
        textInput = view.findViewById(R.id.et_tts_text);
        speedBar = view.findViewById(R.id.sb_tts_speed);
        speedText = view.findViewById(R.id.tv_tts_speed);
        speakerView = view.findViewById(R.id.rv_tts_speakers);
        waveView = view.findViewById(R.id.wave_tts);
        progressBar = view.findViewById(R.id.pb_tts);
        auditionButton = view.findViewById(R.id.tv_tts_audition);
    }

    @Override
    public void initViews() {
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        titleText.setText(R.string.text_to_speech);
    }

    @Override
    public void setListeners() {
        speedBar.setOnSeekBarChangeListener(new SpeedChangeListener(this));
        backButton.setOnClickListener(v -> navController.navigate(R.id.audioEditMenuFragment));
        auditionButton.setOnClickListener(v -> startDubbing());
    }

    @Override
    public void initData() {
        audioPlayer = new HAEAiDubbingEngine(new HAEAiDubbingConfig(), new TtsDubbingCallback(this));
    }

    private void startDubbing() {
        String text = textInput.getText().toString().trim();
        if (text.isEmpty() || synthesizing) {
            return;
        }
        synthesizing = true;
        auditionButton.setEnabled(false);
        HAEAiDubbingConfig config = new HAEAiDubbingConfig().setSpeed(speedValue).setVolume(100);
        if (selectedSpeakerId != -1) {
            config.setType(selectedSpeakerId);
        }
        audioPlayer.updateConfig(config);
        audioPlayer.speak(text, 1);
    }

    @Override
    public void onDestroyView() {
        if (audioPlayer != null) {
            audioPlayer.shutdown();
        }
        super.onDestroyView();
    }

    static boolean isSynthesizing(AudioTextToSpeechPanelFragment f) {
        return f.synthesizing;
    }

    static void resetSynthesisState(AudioTextToSpeechPanelFragment f) {
        f.synthesizing = false;
    }

    static HAEAiDubbingEngine getAudioPlayer(AudioTextToSpeechPanelFragment f) {
        return f.audioPlayer;
    }

    static EditorViewModel getTrackController(AudioTextToSpeechPanelFragment f) {
        return f.editorViewModel;
    }

    static WaveView getWaveView(AudioTextToSpeechPanelFragment f) {
        return f.waveView;
    }

    static TextView getAuditionButton(AudioTextToSpeechPanelFragment f) {
        return f.auditionButton;
    }

    static ProgressBar getProgressBar(AudioTextToSpeechPanelFragment f) {
        return f.progressBar;
    }

    static TextView getSpeedText(AudioTextToSpeechPanelFragment f) {
        return f.speedText;
    }

    static View getSpeedTipView(AudioTextToSpeechPanelFragment f) {
        return f.speedBar;
    }

    static void setSpeedValue(AudioTextToSpeechPanelFragment f, int value) {
        f.speedValue = value;
    }

    static List<SpeakerItem> getSpeakerList(AudioTextToSpeechPanelFragment f) {
        return f.speakerList;
    }

    static RecyclerView getSpeakerView(AudioTextToSpeechPanelFragment f) {
        return f.speakerView;
    }

    static SpeakerAdapter getSpeakerAdapter(AudioTextToSpeechPanelFragment f) {
        return f.speakerAdapter;
    }

    static void bindSpeakerAdapter(AudioTextToSpeechPanelFragment f, List<SpeakerItem> items) {
        f.speakerAdapter = new SpeakerAdapter(f, items);
        f.speakerView.setLayoutManager(new LinearLayoutManager(f.getContext(), RecyclerView.HORIZONTAL, false));
        f.speakerView.setAdapter(f.speakerAdapter);
    }

    static int getSelectedSpeakerId(AudioTextToSpeechPanelFragment f) {
        return f.selectedSpeakerId;
    }

    static void setSelectedSpeakerId(AudioTextToSpeechPanelFragment f, int id) {
        f.selectedSpeakerId = id;
    }

    static void setSpeakerIds(AudioTextToSpeechPanelFragment f, List<String> ids) {
        f.speakerIds = ids;
    }

    static void setSpeakerNames(AudioTextToSpeechPanelFragment f, List<String> names) {
        f.speakerNames = names;
    }

    static List<String> getSpeakerNames(AudioTextToSpeechPanelFragment f) {
        return f.speakerNames;
    }

    static SpeakerSelector getSpeakerSelector(AudioTextToSpeechPanelFragment f) {
        return f.speakerSelector;
    }

    static Dialog getErrorDialog(AudioTextToSpeechPanelFragment f) {
        return f.errorDialog;
    }

    static Dialog getBottomDialog(AudioTextToSpeechPanelFragment f) {
        return f.bottomDialog;
    }

    static void setPlaying(AudioTextToSpeechPanelFragment f, boolean playing) {
        f.playing = playing;
    }

    /** The moving bar shown while a speech is synthesized. */
    public static class WaveView extends ProgressBar {
        private boolean running;

        public WaveView(Context context, AttributeSet attrs) {
            super(context, attrs, android.R.attr.progressBarStyleHorizontal);
            setIndeterminate(true);
        }

        public boolean isPlaying() {
            return running;
        }

        public void start() {
            running = true;
        }

        public void stop() {
            running = false;
        }
    }

    /** The speaker chooser of the kit's speaker dialog: its ids and names. */
    static class SpeakerSelector {
        final List<String> ids = new ArrayList<>();
        final List<String> names = new ArrayList<>();

        void updateSpeakers(List<String> newIds, List<String> newNames) {
            ids.clear();
            ids.addAll(newIds);
            names.clear();
            names.addAll(newNames);
        }
    }

    /** One row a speaker (its description); a tap selects it for the next synthesis. */
    static class SpeakerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final AudioTextToSpeechPanelFragment fragment;
        private final List<SpeakerItem> items;

        SpeakerAdapter(AudioTextToSpeechPanelFragment fragment, List<SpeakerItem> items) {
            this.fragment = fragment;
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(24, 12, 24, 12);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SpeakerItem item = items.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(item.getSpeaker().getSpeakerDesc());
            row.setSelected(item.isSelected());
            row.setOnClickListener(v -> {
                for (SpeakerItem other : items) {
                    other.setSelected(other == item);
                }
                fragment.selectedSpeakerId = Integer.parseInt(item.getSpeaker().getName());
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

/*
 * Receives text-to-speech synthesis callbacks for the speech panel fragment and turns them into
 * file writes and UI changes on that fragment. Audio chunks are appended to a per-task PCM file;
 * when event 7 reports an uninterrupted finish while the fragment is synthesizing, the PCM is
 * converted to WAV and added as an audio track, then the synthesis state is reset. Other events,
 * errors and speaker updates are posted to the UI thread, where private helpers switch the panel
 * between progress and idle views, refresh the speaker list and show error toasts. All state lives
 * in the fragment and is read and written through its static accessors.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingAudioInfo;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingWarn;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils;
import com.huawei.hms.audioeditor.ui.common.utils.PcmToWavConverter;
import com.huawei.hms.audioeditor.ui.util.DensityUtil;

import java.util.List;

/**
 * TTS: callback.
 *
 */
class TtsDubbingCallback implements HAEAiDubbingCallback {
    /**
     * Fragment that owns the player, track controller, speaker list and views this callback
     * changes.
     */
    final AudioTextToSpeechPanelFragment fragment;

    public TtsDubbingCallback(AudioTextToSpeechPanelFragment f) {
        this.fragment = f;
    }

    @Override
    public void onAudioAvailable(String taskId, HAEAiDubbingAudioInfo bytes, int index, Pair<Integer, Integer> range, Bundle bundle) {
        // The path depends only on the task id, so every chunk of one task goes to the same PCM
        // file.
        String filename = DensityUtil.getAudioFilePath(taskId, ".pcm", fragment.getContext());
        // The true flag appends, letting chunks accumulate across calls until event 7 reads the
        // whole file.
        FileUtils.writeBytes(bytes.getAudioData(), filename, true);
    }

    @Override
    public void onEvent(String taskId, int eventId, Bundle bundle) {
        if (eventId == 7) {
            // A missing "interrupted" key counts as not interrupted.
            boolean isInterrupt = bundle.getBoolean("interrupted", false);
            String pcmFilePath = DensityUtil.getAudioFilePath(taskId, ".pcm", fragment.getContext());
            if (isInterrupt) {
                // An interrupted task's partial PCM is deleted and never converted.
                FileUtils.deleteFileSafely(pcmFilePath);
            }

            // If the fragment is not synthesizing, an uninterrupted PCM file is neither converted
            // nor deleted.
            if (AudioTextToSpeechPanelFragment.isSynthesizing(fragment) && !isInterrupt) {
                AudioTextToSpeechPanelFragment.getAudioPlayer(fragment).stop();
                String outputPath =
                    DensityUtil.getAudioFilePath(taskId, ".wav", fragment.getActivity());
                // Converts the whole PCM file into the WAV path using the fixed numeric arguments
                // shown; an empty result is treated as failure.
                String filePath =
                    PcmToWavConverter.convertPcmToWav(pcmFilePath, outputPath, 16000, 16, 2);
                if (!TextUtils.isEmpty(filePath)) {
                    // The track name is the last path segment, e.g. "/a/b/x.wav" gives "x.wav".
                    String[] fileNames = filePath.split("\\/");
                    String fileName =
                        filePath.split("\\/")[fileNames.length - 1];
                    SmartLog.d("AiDubbing", "addEmotionTts:".concat(fileName));
                    AudioTextToSpeechPanelFragment.getTrackController(fragment).addAudioTrack(fileName, filePath, false);
                }
                // The state is reset even when conversion failed and no track was added.
                AudioTextToSpeechPanelFragment.resetSynthesisState(fragment);
            }
        } else if (eventId == 1) {
            // Events 1 and 4 only post a TtsDubbingActionRunnable with codes 1 and 2; other event
            // ids are ignored.
            fragment.requireActivity().runOnUiThread(new TtsDubbingActionRunnable(this, 1));
        } else if (eventId == 4) {
            fragment.requireActivity().runOnUiThread(new TtsDubbingActionRunnable(this, 2));
        }
    }

    @Override
    public void onWarn(String taskId, HAEAiDubbingWarn warn) {

    }

    @Override
    public void onError(String taskId, HAEAiDubbingError error) {
        // The toast and view resets run on the UI thread through runOnUiThread.
        fragment.requireActivity().runOnUiThread(() -> {
            showDubbingError(error);
        });
    }

    @Override
    public void onRangeStart(String taskId, int start, int end) {

    }

    @Override
    public void onSpeakerUpdate(List<HAEAiDubbingSpeaker> list, List<String> speakerNames, List<String> speakerIds) {
        // The speaker ids and names are updated whenever speakerNames is non-empty, even if there
        // are no speakers.
        if (speakerNames.size() > 0) {
            fragment.requireActivity().runOnUiThread(() -> {
                applySpeakerData(speakerIds, speakerNames);
            });
        }
        // A null or empty speaker list stops here, after any names and ids above were applied.
        if (list == null || list.size() <= 0) {
            return;
        }
        // The list is refilled on the UI thread, before the adapter refresh posted after it.
        fragment.requireActivity().runOnUiThread(() -> {
            AudioTextToSpeechPanelFragment.getSpeakerList(fragment).clear();
            AudioTextToSpeechPanelFragment.getSpeakerList(fragment).addAll(
                    DensityUtil.toSpeakerItems(list, AudioTextToSpeechPanelFragment.getSelectedSpeakerId(fragment)));
        });
        fragment.requireActivity().runOnUiThread(new TtsDubbingActionRunnable(this, 0));
    }

    /**
     * Maps the SDK error id to a message, shows it, and puts the panel back into a state where
     * audition can start again. Ids 4010 and 4011 share one message, and any id not listed gets
     * the generic text_to_audio_error string.
     */
    private void showDubbingError(HAEAiDubbingError error) {
        String err = "";
        Context activity = fragment.getActivity();
        switch (error.getErrorId()) {
            case 2002:
                err = activity.getResources().getString(R.string.error_2002);
                break;
            case 80005:
                err = activity.getResources().getString(R.string.error_80005);
                break;
            case 4010:
            case 4011:
                err = activity.getResources().getString(R.string.error_4010);
                break;
            case 11301:
                err = activity.getResources().getString(R.string.text_to_audio_error_1);
                break;
            case 11302:
                err = activity.getResources().getString(R.string.text_to_audio_error_2);
                break;
            case 11303:
                err = activity.getResources().getString(R.string.text_to_audio_error_3);
                break;
            case 11304:
                err = activity.getResources().getString(R.string.text_to_audio_error_4);
                break;
            case 11305:
                err = activity.getResources().getString(R.string.text_to_audio_error_5);
                break;
            case 11306:
                err = activity.getResources().getString(R.string.text_to_audio_error_6);
                break;
            case 11307:
                err = activity.getResources().getString(R.string.text_to_audio_error_7);
                break;
            case 11398:
                err = activity.getResources().getString(R.string.text_to_audio_error_8);
                break;
            case 11399:
                err = activity.getResources().getString(R.string.text_to_audio_error_9);
                break;
            default:
                err = activity.getResources().getString(R.string.text_to_audio_error);
                break;
        }
        CustomToast.makeText(fragment.getContext(), err).show();
        AudioTextToSpeechPanelFragment.getAuditionButton(fragment).setText(fragment.getResources().getString(R.string.lag_audition));
        AudioTextToSpeechPanelFragment.getAuditionButton(fragment).setEnabled(true);

        AudioTextToSpeechPanelFragment.getProgressBar(fragment).setVisibility(View.GONE);

        // Track progress goes back to zero.
        AudioTextToSpeechPanelFragment.getTrackController(fragment).setProgress(0, false);
        // The bottom dialog is hidden and playback is marked stopped only when the dialog exists.
        if (AudioTextToSpeechPanelFragment.getBottomDialog(fragment) != null) {
            AudioTextToSpeechPanelFragment.setPlaying(fragment, false);
            AudioTextToSpeechPanelFragment.getBottomDialog(fragment).hide();
        }

        // An open error dialog is dismissed so it does not stay over the toast.
        if (AudioTextToSpeechPanelFragment.getErrorDialog(fragment) != null
                && AudioTextToSpeechPanelFragment.getErrorDialog(fragment).isShowing()) {
            AudioTextToSpeechPanelFragment.getErrorDialog(fragment).dismiss();
        }

    }

    /**
     * Puts the panel in its idle look: wave animation stopped and hidden, progress hidden,
     * audition button shown, labelled and enabled.
     */
    private void showIdleState() {
        if (AudioTextToSpeechPanelFragment.getWaveView(fragment).isPlaying()) {
            AudioTextToSpeechPanelFragment.getWaveView(fragment).stop();
        }
        AudioTextToSpeechPanelFragment.getWaveView(fragment).setVisibility(View.GONE);
        AudioTextToSpeechPanelFragment.getProgressBar(fragment).setVisibility(View.GONE);
        AudioTextToSpeechPanelFragment.getAuditionButton(fragment).setVisibility(View.VISIBLE);
        AudioTextToSpeechPanelFragment.getAuditionButton(fragment).setText(fragment.getResources().getString(R.string.lag_audition));

        AudioTextToSpeechPanelFragment.getAuditionButton(fragment).setEnabled(true);
    }

    /**
     * Makes sure a speaker is selected, hides the bottom dialog, shows the speaker view and
     * refreshes or creates the adapter.
     */
    private void refreshSpeakerList() {
        // With no selection (-1) the first item is chosen, so the list must be non-empty and its
        // speaker name must parse as an integer, or get(0) or parseInt throws.
        if (AudioTextToSpeechPanelFragment.getSelectedSpeakerId(fragment) == -1) {
            AudioTextToSpeechPanelFragment.getSpeakerList(fragment).get(0).setSelected(true);
            AudioTextToSpeechPanelFragment.setSelectedSpeakerId(fragment, Integer.parseInt(
                    AudioTextToSpeechPanelFragment.getSpeakerList(fragment).get(0).getSpeaker().getName()));
        }
        if (AudioTextToSpeechPanelFragment.getBottomDialog(fragment) != null) {
            AudioTextToSpeechPanelFragment.setPlaying(fragment, false);
            AudioTextToSpeechPanelFragment.getBottomDialog(fragment).hide();
        }
        if (AudioTextToSpeechPanelFragment.getSpeakerView(fragment) != null) {
            AudioTextToSpeechPanelFragment.getSpeakerView(fragment).setVisibility(View.VISIBLE);
        }

        // The first call binds a new adapter to the fragment's list; later calls only notify the
        // existing adapter.
        if (AudioTextToSpeechPanelFragment.getSpeakerAdapter(fragment) != null) {
            AudioTextToSpeechPanelFragment.getSpeakerAdapter(fragment).notifyDataSetChanged();
        } else {
            AudioTextToSpeechPanelFragment.bindSpeakerAdapter(fragment, AudioTextToSpeechPanelFragment.getSpeakerList(fragment));
        }
    }

    /**
     * Opposite of the idle state: wave shown and started if not already running, progress shown,
     * audition button hidden.
     */
    private void showProgressState() {
        AudioTextToSpeechPanelFragment.getWaveView(fragment).setVisibility(View.VISIBLE);
        if (!AudioTextToSpeechPanelFragment.getWaveView(fragment).isPlaying()) {
            AudioTextToSpeechPanelFragment.getWaveView(fragment).start();
        }
        AudioTextToSpeechPanelFragment.getProgressBar(fragment).setVisibility(View.VISIBLE);
        AudioTextToSpeechPanelFragment.getAuditionButton(fragment).setVisibility(View.GONE);
    }

    /**
     * theme holds the speaker ids and themeList the names; both are stored on the fragment first.
     */
    private void applySpeakerData(List<String> theme, List<String> themeList) {
        AudioTextToSpeechPanelFragment.setSpeakerIds(fragment, theme);
        AudioTextToSpeechPanelFragment.setSpeakerNames(fragment, themeList);
        // The selector gets new data only when both the error dialog and the selector exist, and
        // it reads the names back from the fragment.
        if (AudioTextToSpeechPanelFragment.getErrorDialog(fragment) != null
                && AudioTextToSpeechPanelFragment.getSpeakerSelector(fragment) != null) {
            AudioTextToSpeechPanelFragment.getSpeakerSelector(fragment)
                    .updateSpeakers(theme, AudioTextToSpeechPanelFragment.getSpeakerNames(fragment));
        }
    }

    // Entry points for the UI-thread runnables.
    public static void dispatchProgressState(TtsDubbingCallback callback) {
        callback.showProgressState();
    }

    public static void dispatchIdleState(TtsDubbingCallback callback) {
        callback.showIdleState();
    }

    public static void dispatchRefreshSpeakerList(TtsDubbingCallback callback) {
        callback.refreshSpeakerList();
    }
}

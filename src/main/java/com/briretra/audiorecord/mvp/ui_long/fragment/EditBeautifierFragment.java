/*
 * Lets the user pick a voice effect for an audio file being edited inside AudioEditActivity.
 * onCreate reads the AudioBean; initCompleted then takes the host activity's wave layout, fills a
 * four-column grid with nine voice options and calls convertToPcm. That method goes straight to
 * initPlayer when the bean's PCM file exists. Otherwise it shows a progress dialog and starts
 * decoding into a temporary .pcm file, with a BeautifierCallback receiving the outcome. onDestroy
 * releases the dialog, drops pending handler messages, and releases the player and wave playback.
 */
package com.briretra.audiorecord.mvp.ui_long.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment;
import com.briretra.audiorecord.bean.VoiceBean;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.databinding.FragmentVoiceBeautifierBinding;
import com.briretra.audiorecord.mvp.ui.adapter.VoiceContentAdapter;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.AudioWaveLayout;
import com.briretra.audiorecord.widget.decoration.EvenItemDecoration;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.AudioProcessor;
import unnamed.BeautifierCallback;
import unnamed.BeautifierClickHandler;
import unnamed.CallbackDispatcher4;
import unnamed.VoiceBeautifierLoader;
import unnamed.CoreUtilsKt;
import unnamed.AudioPathUtils;
import unnamed.MessageRouter;
import unnamed.MiscUtils;
import unnamed.MiscUtils3;
import unnamed.CancellableProgressDialog;

public final class EditBeautifierFragment extends MvvmViewBindingBaseFragment {
    /**
     * Read from the "sound_file" argument in onCreate. Each method here that uses it calls
     * throwUninitialized and stops if it is still null.
     */
    public AudioBean audioBean;
    public boolean converting;
    /**
     * Holds either the bean's own PCM path or the temp path built in convertToPcm. initPlayer uses
     * it only when it is non-empty and the file exists.
     */
    public String pcmPath;
    /**
     * Created at most once, by initPlayer, which does nothing while this is non-null.
     */
    public AudioProcessor player;
    public AudioWaveLayout waveLayout;
    /**
     * Used as the divisor in the spacing calculation in initCompleted; it is not the grid's column
     * count, which is 4.
     */
    public final int columnCount = 8;
    public final ArrayList voiceList = new ArrayList();
    /**
     * Messages are routed through a MessageRouter holding this fragment, and onDestroy removes
     * everything still queued.
     */
    public final Handler handler = new Handler(new MessageRouter(this, 4));
    public AudioEditActivity editActivity;
    public VoiceBean selectedVoice;
    public CancellableProgressDialog volumeDialog;

    // Uses an existing PCM file if there is one, otherwise decodes the audio into a new one
    public final void convertToPcm() {
        AudioBean audioBean = this.audioBean;
        if (audioBean == null) {
            CoreUtilsKt.throwUninitialized("mAudioBean");
            throw null;
        }
        String existingPath = audioBean.getPcmPath();
        this.pcmPath = existingPath;
        // An empty path, or one whose file is gone, falls through to a fresh conversion instead of
        // failing.
        if (existingPath != null && existingPath.length() != 0 && new File(this.pcmPath).exists()) {
            initPlayer();
            return;
        }
        String tempDir = AudioPathUtils.getEditTempDir();
        AudioBean beanForTitle = this.audioBean;
        if (beanForTitle == null) {
            CoreUtilsKt.throwUninitialized("mAudioBean");
            throw null;
        }
        // The file name comes from the bean's title, so two files with the same title map to one
        // temp path.
        this.pcmPath = MiscUtils3.concat3(tempDir, beanForTitle.getTitle(), ".pcm");
        if (this.pcmPath.length() == 0) {
            ToastUtil.showString(getString(R.string.toast_voice_beautifier_pcm_empty));
            return;
        }
        // Reset before the dialog opens, so each conversion starts with the flag cleared.
        this.converting = false;
        showVolumeDialog();
        AudioBean beanForPath = this.audioBean;
        if (beanForPath == null) {
            CoreUtilsKt.throwUninitialized("mAudioBean");
            throw null;
        }
        // The source file path and the target pcmPath go to VoiceBeautifierLoader, and
        // BeautifierCallback, holding this fragment, receives the result.
        new VoiceBeautifierLoader().convertToPcm(beanForPath.getFilePath(), this.pcmPath, new BeautifierCallback(this));
    }

    public final void showVolumeDialog() {
        // The dialog is built once per fragment and reused for later conversions.
        if (this.volumeDialog == null) {
            WeakReference<FragmentActivity> reference = new WeakReference<>(getActivity());
            CancellableProgressDialog dialog = new CancellableProgressDialog();
            dialog.title = getString(R.string.dialog_title_volume);
            dialog.initDialog(reference.get());
            this.volumeDialog = dialog;
        }
        CancellableProgressDialog dialogToReset = this.volumeDialog;
        if (dialogToReset != null) {
            // Progress goes back to 0 on every show, so a reused dialog does not open at the
            // previous run's value.
            dialogToReset.setProgress(0);
        }
        CancellableProgressDialog dialogToLock = this.volumeDialog;
        if (dialogToLock != null) {
            dialogToLock.setOutsideCancelable(false);
        }
        CancellableProgressDialog dialogToShow = this.volumeDialog;
        if (dialogToShow != null) {
            // A new BeautifierClickHandler tied to this fragment is attached on each show.
            dialogToShow.clickListener = new BeautifierClickHandler(this);
        }
        if (dialogToShow != null) {
            dialogToShow.show(getResources().getDimensionPixelSize(R.dimen.dp_250));
        }
    }

    public final void initPlayer() {
        String pcmFilePath = this.pcmPath;
        // All four conditions must hold; a missing file or an existing player leaves everything
        // unchanged.
        if (pcmFilePath != null && pcmFilePath.length() > 0 && MiscUtils.fileExists(pcmFilePath) && this.player == null) {
            AudioProcessor audioProcessor = new AudioProcessor(Objects.requireNonNull(getMContext()), pcmFilePath, false);
            this.player = audioProcessor;
            AudioBean audioBean = this.audioBean;
            if (audioBean == null) {
                CoreUtilsKt.throwUninitialized("mAudioBean");
                throw null;
            }
            String time_length = audioBean.getTime_length();
            // time_length must be a decimal integer string, or parseLong throws
            // NumberFormatException; a null value also throws.
            audioProcessor.duration = Long.parseLong(time_length);
            // The size is taken from the PCM file, not from the original audio.
            audioProcessor.fileSize = new File(pcmFilePath).length();
            AudioProcessor createdPlayer = this.player;
            if (createdPlayer != null) {
                createdPlayer.callback = new CallbackDispatcher4(this, 17);
            }
        }
    }

    /** Stops the preview playing through the player, if there is one. */
    public final void stopPlay() {
        if (player != null) {
            player.stop();
        }
    }

    public final void releaseResources() {
        AudioProcessor audioPlayer = this.player;
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        AudioWaveLayout layout = this.waveLayout;
        if (layout != null) {
            layout.finishPlayback();
        }
    }

    @Override // com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment
    public final ViewBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentVoiceBeautifierBinding.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final void initCompleted(Bundle bundle) {
        FragmentActivity activity = getActivity();
        // The host must be an AudioEditActivity; any other host makes this cast throw
        // ClassCastException.
        AudioEditActivity audioEditActivity = (AudioEditActivity) activity;
        this.editActivity = audioEditActivity;
        this.waveLayout = audioEditActivity.waveLayout;
        // The first option is created with its flag set to true and becomes selectedVoice below;
        // the other eight start false.
        VoiceBean voiceBean = new VoiceBean(getString(R.string.voice_normal), 1000, 0, true);
        ArrayList arrayList = this.voiceList;
        arrayList.add(voiceBean);
        arrayList.add(new VoiceBean(getString(R.string.voice_broad), 1002, 5, false));
        arrayList.add(new VoiceBean(getString(R.string.voice_listen), 1002, 7, false));
        arrayList.add(new VoiceBean(getString(R.string.voice_clear), 1001, 1, false));
        arrayList.add(new VoiceBean(getString(R.string.voice_theatre), 1001, 2, false));
        arrayList.add(new VoiceBean(getString(R.string.voice_record), 1001, 3, false));
        arrayList.add(new VoiceBean(getString(R.string.voice_studio), 1001, 4, false));
        arrayList.add(new VoiceBean(getString(R.string.voice_receiver), 1003, 10, false));
        arrayList.add(new VoiceBean(getString(R.string.voice_phonograph), 1003, 12, false));
        this.selectedVoice = (VoiceBean) arrayList.get(0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getMContext(), 4);
        // Spacing left over after the side margins and four 60dp items, shared between the gaps
        int dip2px = ((DisplayUtil.getScreenWidth(getMContext()) - (DisplayUtil.dip2px(getMContext(), 10.0f) * 2)) - (DisplayUtil.dip2px(getMContext(), 60.0f) * 4)) / columnCount;
        ((FragmentVoiceBeautifierBinding) getBinding()).beautifierTypeList.addItemDecoration(new EvenItemDecoration(dip2px));
        ((FragmentVoiceBeautifierBinding) getBinding()).beautifierTypeList.setLayoutManager(gridLayoutManager);
        VoiceContentAdapter voiceContentAdapter = new VoiceContentAdapter(arrayList);
        ((FragmentVoiceBeautifierBinding) getBinding()).beautifierTypeList.setAdapter(voiceContentAdapter);
        // Item clicks go through BeautifierClickHandler, the same class the progress dialog uses
        // for its click listener.
        voiceContentAdapter.setOnItemClickListener(new BeautifierClickHandler(this));
        // Runs last, once the option list and grid are in place.
        convertToPcm();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Serializable serializable;
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            serializable = arguments.getSerializable("sound_file");
        } else {
            serializable = null;
        }
        this.audioBean = (AudioBean) serializable;
    }

    @Override
    public final void onDestroy() {
        CancellableProgressDialog progressListener = this.volumeDialog;
        if (progressListener != null) {
            progressListener.release();
        }
        // Passing null removes every callback and message, so nothing still queued runs against a
        // destroyed fragment.
        this.handler.removeCallbacksAndMessages(null);
        // The player and the wave layout's playback are released after the dialog, just before the
        // base class tears down.
        releaseResources();
        super.onDestroy();
    }
}

/*
 * Lets the user pick a voice effect from a grid for an audio item passed in the fragment
 * arguments, after making sure a PCM copy of that audio exists and wrapping it in an
 * AudioProcessor. onCreate reads the AudioBean, and initCompleted builds the nine presets, lays
 * out the grid and calls convertToPcm. If the bean's PCM file already exists the processor is
 * built at once; otherwise a conversion to a temp path starts behind a progress dialog, with a
 * VoiceBeautifierCallback handed to the loader. applySelectedVoice passes the selected preset's
 * type and mode to the processor, and onDestroy releases the dialog, pending handler work and the
 * processor.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment;
import com.briretra.audiorecord.bean.VoiceBean;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.databinding.FragmentVoiceBeautifierBinding;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.adapter.VoiceContentAdapter;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.decoration.EvenItemDecoration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.AudioProcessor;
import unnamed.VoiceBeautifierCallback;
import unnamed.VoiceBeautifierLoader;
import unnamed.AudioPathUtils;
import unnamed.MiscUtils;
import unnamed.MiscUtils3;
import unnamed.MultiRoleCallback;
import unnamed.CancellableProgressDialog;
import unnamed.VoiceClickListener;

public final class VoiceBeautifierFragment extends MvvmViewBindingBaseFragment {

    /**
     * Set from the "sound_file" argument in onCreate; convertToPcm and initVoiceProcessor
     * dereference it, so it must be non-null before initCompleted runs.
     */
    public AudioBean audioBean;
    /**
     * PCM file the processor reads: either the bean's own PCM path, when that file exists, or a
     * path built in the edit temp directory from the title.
     */
    public String pcmPath;
    /**
     * Reset to false just before each conversion is started.
     */
    public boolean converting;
    /**
     * Created lazily on the first showVolumeDialog call and reused after that; released in
     * onDestroy.
     */
    public CancellableProgressDialog volumeDialog;
    public AudioClipActivity clipActivity;

    /**
     * Filled with nine presets in initCompleted; the same list instance backs the adapter.
     */
    public final ArrayList<VoiceBean> voiceList = new ArrayList<>();
    /**
     * Starts as the first preset; applySelectedVoice reads its first type and mode.
     */
    public VoiceBean selectedVoice;
    /**
     * Stays null until initVoiceProcessor finds an existing PCM file, and is built at most once.
     */
    public AudioProcessor voiceProcessor;
    /**
     * Divisor for the leftover row width in initCompleted, not the grid's column count, which is
     * 4.
     */
    public final int spanCount = 8;

    /**
     * Declared volatile, so a value written on one thread is seen by reads on another.
     */
    public volatile int progress;
    public volatile int maxProgress;

    /**
     * Bound to the looper of the thread that creates the fragment; its pending messages are
     * dropped in onDestroy.
     */
    public final Handler handler = new Handler();


    @Override
    public final ViewBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentVoiceBeautifierBinding.inflate(inflater, container);
    }

    @Override
    public final void initCompleted(@Nullable Bundle savedInstanceState) {
        // The host must be an AudioClipActivity: a different host throws ClassCastException, and
        // no host throws NullPointerException.
        clipActivity = (AudioClipActivity) Objects.requireNonNull(getActivity());

        // Only this first preset gets true as its last argument, matching selectedVoice being set
        // to index 0 below.
        voiceList.add(new VoiceBean(getString(R.string.voice_normal),1000,0,true));
        voiceList.add(new VoiceBean(getString(R.string.voice_broad),1002,5,false));
        voiceList.add(new VoiceBean(getString(R.string.voice_listen),1002,7,false));
        voiceList.add(new VoiceBean(getString(R.string.voice_clear),1001,1,false));
        voiceList.add(new VoiceBean(getString(R.string.voice_theatre),1001,2,false));
        voiceList.add(new VoiceBean(getString(R.string.voice_record),1001,3,false));
        voiceList.add(new VoiceBean(getString(R.string.voice_studio),1001,4,false));
        voiceList.add(new VoiceBean(getString(R.string.voice_receiver),1003,10,false));
        voiceList.add(new VoiceBean(getString(R.string.voice_phonograph),1003,12,false));

        selectedVoice = voiceList.get(0);

        // Four columns, so the nine presets fill two full rows and put one item on a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getMContext(), 4);

        int screenWidth = DisplayUtil.getScreenWidth(getMContext());
        int margin = DisplayUtil.dip2px(getMContext(),10);
        int itemWidth = DisplayUtil.dip2px(getMContext(),60);
        // Gap width from the space left after both margins and four items, e.g. a 1080 px screen
        // at density 3 gives margin 30 and item 180, so (1080 - 60 - 720) / 8 = 37 by integer
        // division; a screen narrower than the items gives a negative gap.
        int voiceInterval = (screenWidth - margin*2 - itemWidth*4) / spanCount;

        EvenItemDecoration evenItemDecoration = new EvenItemDecoration(voiceInterval);
        ((FragmentVoiceBeautifierBinding) getBinding()).beautifierTypeList.addItemDecoration(evenItemDecoration);
        ((FragmentVoiceBeautifierBinding) getBinding()).beautifierTypeList.setLayoutManager(gridLayoutManager);

        VoiceContentAdapter voiceContentAdapter = new VoiceContentAdapter(voiceList);
        ((FragmentVoiceBeautifierBinding) getBinding()).beautifierTypeList.setAdapter(voiceContentAdapter);
        // The same listener type is attached to the progress dialog in showVolumeDialog.
        voiceContentAdapter.setOnItemClickListener(new VoiceClickListener(this));

        // Runs last, after the preset list and grid exist.
        convertToPcm();
    }


    /**
     * 转换为pcm文件
     */
    public final void convertToPcm() {
        String audioPcmPath = audioBean.getPcmPath();
        pcmPath = audioPcmPath;

        // Fast path: an existing PCM file is reused directly, with no dialog and no conversion.
        if (audioPcmPath != null && audioPcmPath.length() != 0 && new File(audioPcmPath).exists()) {
            initVoiceProcessor();
            return;
        }

        String editTempDir = AudioPathUtils.getEditTempDir();
        // Target path is built by concat3 from the edit temp directory, the title and the ".pcm"
        // suffix, and is stored before the empty check.
        String filePath = MiscUtils3.concat3(editTempDir, audioBean.getTitle(), ".pcm");
        pcmPath = filePath;

        // On an empty path a toast is shown and nothing converts, so voiceProcessor stays null and
        // applySelectedVoice does nothing.
        if (filePath.length() == 0) {
            ToastUtil.s(getString(R.string.toast_voice_beautifier_pcm_empty));
            return;
        }

        converting = false;
        showVolumeDialog();

        String sourceFilePath = audioBean.getFilePath();
        VoiceBeautifierCallback callback = new VoiceBeautifierCallback(this);
        // The loader writes to pcmPath, and the callback it receives holds a reference to this
        // fragment.
        new VoiceBeautifierLoader().convertToPcm(sourceFilePath, pcmPath, callback);
    }

    /**
     * Every call resets progress to 0, disables cancel on outside touch, attaches a fresh click
     * listener and shows the dialog at the dp_250 width, whether or not the dialog was just
     * created.
     */
    public final void showVolumeDialog() {
        if (volumeDialog == null) {
            Activity activity = getActivity();

            // The weak reference is dereferenced immediately, so initDialog gets the activity
            // itself, or null when the fragment has no activity.
            WeakReference weakReference = new WeakReference(activity);
            CancellableProgressDialog progressDialog = new CancellableProgressDialog();
            progressDialog.title = getString(R.string.dialog_title_volume);

            progressDialog.initDialog((Activity) weakReference.get());
            volumeDialog = progressDialog;
        }

        CancellableProgressDialog progressDialog1 = volumeDialog;
        if (progressDialog1!=null)progressDialog1.setProgress(0);
        BaseDialog dialog = volumeDialog;
        if (dialog!=null)dialog.setOutsideCancelable(false);
        if (volumeDialog!=null)volumeDialog.clickListener = new VoiceClickListener(VoiceBeautifierFragment.this);
        CancellableProgressDialog progressDialog = volumeDialog;
        if (progressDialog==null)return;
         int width = getResources().getDimensionPixelSize(R.dimen.dp_250);;
        progressDialog.show(width);
    }


    /**
     * 初始化音频处理器
     */
    public final void initVoiceProcessor() {
        // Needs a non-empty path to a file that exists; otherwise nothing happens and the
        // processor stays null.
        String currentPcmPath = this.pcmPath;
        if (currentPcmPath != null && currentPcmPath.length() > 0 && MiscUtils.fileExists(currentPcmPath)) {
            // Repeated calls keep the first processor instead of building a second one.
            if (voiceProcessor == null) {
                voiceProcessor = new AudioProcessor(Objects.requireNonNull(getMContext()), currentPcmPath, false);
                // Long.parseLong throws NumberFormatException unless time_length is a plain
                // integer string, e.g. "12.5" fails.
                voiceProcessor.duration = Long.parseLong(audioBean.getTime_length());
                // Size in bytes of the PCM file at this moment.
                voiceProcessor.fileSize = new File(currentPcmPath).length();
                if (voiceProcessor != null) {
                    voiceProcessor.callback = new MultiRoleCallback(this, 21);
                }
            }
        }
    }

    /**
     * 应用音效
     */
    public final void applySelectedVoice() {
        VoiceBean voiceBean = selectedVoice;
        // A no-op until a processor exists, e.g. while the conversion is still running.
        if (voiceBean != null && voiceProcessor != null) {
            voiceProcessor.applyVoice(voiceBean.getFirstType(),voiceBean.getMode());
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object serializable;
        Bundle arguments = getArguments();
        // With no arguments audioBean ends up null; a value of another type under "sound_file"
        // throws ClassCastException at the cast.
        if (arguments == null) {
            serializable = null;
        } else {
            serializable = arguments.getSerializable("sound_file");
        }
        audioBean = (AudioBean) serializable;
    }

    @Override
    public final void onDestroy() {
        // Each resource is released only if it was created, since the dialog and processor may
        // never have been built.
        if (volumeDialog!=null)volumeDialog.release();
        handler.removeCallbacksAndMessages(null);
        if (voiceProcessor != null) {
            voiceProcessor.release();
        }
        super.onDestroy();
    }
}

/*
 * Lets the user pick a lower bitrate for an audio file and compresses it into a new mp3.
 * initCompleted shows the current and estimated sizes, derives the source bitrate in kbps, keeps
 * the presets below it and splits the seek bar range into one band per candidate; updateBitRate
 * maps the seek bar progress onto those bands. An EventMessage of type 111 received on the main
 * thread runs the compression: it shows a progress dialog and passes the source path, output name
 * and bitrate text to the shared converter, copying the source to a temporary file first when its
 * path is not a valid FAT filename. onDestroy leaves the event bus, releases the dialog and calls
 * FfmpegCommandRunner.cancel.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.databinding.FragmentAudioCompressBinding;
import com.briretra.audiorecord.mvp.ui.activity.MainEditActivity;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.AudioEditUtil;
import com.briretra.audiorecord.utils.CopyUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.SuggestedScopeSeekBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AudioConverter;
import unnamed.FfmpegCommandRunner;
import unnamed.AudioConverterHolder;
import unnamed.AudioCompressClickListener;
import unnamed.CallbackDispatcher4;
import unnamed.CommonUtils3;
import unnamed.CompressResultCallback;
import unnamed.CopyResultListener;
import unnamed.AudioPathUtils;
import unnamed.NetworkUtils;
import unnamed.ProgressDialog;
import unnamed.QiniuUploadCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThrowHelper2;

//音频压缩Fragment

public final class AudioCompressFragment extends MvvmViewBindingBaseFragment
{

    public AudioBean audioBean;
    /**
     * Seek bar position that updateBitRate compares against progressRanges; initCompleted resets
     * it to 80.
     */
    public float progress = 80.00f;

    /**
     * Chosen output bitrate in kbps; it keeps its previous value whenever progress falls in no
     * band.
     */
    public int bitRate = 64;
    /**
     * Replaced in initCompleted by the value from AudioEditUtil divided by 1000, so afterwards it
     * is in kbps.
     */
    public int sourceBitRate = 128;
    public MainEditActivity editActivity;
    public ProgressDialog compressDialog;

    public double fileSize;

    /**
     * Presets in descending kbps order; candidateBitRates keeps this order, so band 0, nearest the
     * top of the seek bar, gets the highest candidate.
     */
    public final int[] presetBitRates = {320, 256, 224, 192, 160, 144, 128, 112, 96, 80, 64};
    /**
     * Presets strictly below the source bitrate. The list is empty when the source is 64 kbps or
     * less, and the start event then only shows a toast.
     */
    public final ArrayList candidateBitRates = new ArrayList();
    /**
     * Lower bound of each candidate's band, matched to candidateBitRates by index.
     */
    public final ArrayList progressRanges = new ArrayList();

    @Override
    public ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container)
    {
        // Each required view is checked in turn, with id updated before each lookup so that a
        // failure names the first missing view; mCompressToast must exist but is not kept in the
        // binding.
        View view = inflater.inflate(R.layout.fragment_audio_compress, container, false);
        int id = R.id.mCompressSeekBar;
        SuggestedScopeSeekBar compressSeekBar = ViewBindings.findChildViewById(view, id);
        if (compressSeekBar != null) {
            id = R.id.mCompressStart;
            TextView compressStart = ViewBindings.findChildViewById(view, id);
            if (compressStart != null) {
                id = R.id.mCompressToast;
                if (ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.mCurrentProgress;
                    TextView currentProgress = ViewBindings.findChildViewById(view, id);
                    if (currentProgress != null) {
                        id = R.id.mSizeAfter;
                        TextView sizeAfter = ViewBindings.findChildViewById(view, id);
                        if (sizeAfter != null) {
                            id = R.id.mSizeBefore;
                            TextView sizeBefore = ViewBindings.findChildViewById(view, id);
                            if (sizeBefore != null) {
                                return new FragmentAudioCompressBinding((LinearLayout) view, compressSeekBar,
                                        compressStart, currentProgress, sizeAfter, sizeBefore);
                            }
                        }
                    }
                }
            }
        }
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public void initCompleted(Bundle savedInstanceState)
    {
        registerEventBus(this);

        // The cast assumes the host is a MainEditActivity; with no activity attached,
        // requireNonNull throws.
        editActivity = (MainEditActivity) Objects.requireNonNull(getActivity());

        if (audioBean != null) {

            String size = audioBean.getSize();
            // When the size text is not numeric, it is shown as is and fileSize stays 0, so the
            // estimate below is computed from 0.
            if (TextUtil.isNumber(size)) {
                fileSize = Double.parseDouble(Objects.requireNonNull(audioBean.getSize()));
                size = FileUtil.getFormatSize(fileSize);
            }
            ((FragmentAudioCompressBinding)getBinding()).mSizeBefore.setText(size);
            // The estimate is 80 percent of the original; a size of 5000000 gives 4000000 before
            // formatting.
            double target_fileSize = Arith.mul(fileSize, 0.8);
            size = FileUtil.getFormatSize(target_fileSize);
            ((FragmentAudioCompressBinding)getBinding()).mSizeAfter.setText(size);

            sourceBitRate = AudioEditUtil.getAudioBitRate(audioBean);
            //计算 sourceBitRate 转换为 kbps
            sourceBitRate = (int) Arith.div(sourceBitRate, 1000.0, 0);
            //评估可选Bitrate
            for (int i : presetBitRates) {
                if(i<sourceBitRate)
                    candidateBitRates.add(i);
            }
            //评估范围
            int progressRange = ((FragmentAudioCompressBinding) getBinding()).mCompressSeekBar.getMax();
            int index_num = candidateBitRates.size();
            int per = (int) Arith.div(progressRange, index_num, 0);
            for (int i = 0; i < index_num; i++) {
                Integer range = (100 - (per * (i + 1)));
                progressRanges.add(i, range);
            }

            progress = 80f;
            updateBitRate();
        }

        ((FragmentAudioCompressBinding)getBinding()).mCompressSeekBar.setOnSeekBarChangedListener(new CallbackDispatcher4(this,3));
        //开始压缩
        ((FragmentAudioCompressBinding)getBinding()).mCompressStart.setOnClickListener(new AudioCompressClickListener(this));
    }

    /**
     * Band 0 covers progress from its bound up to, but not including, 100; band i covers progress
     * from its own bound up to, but not including, the bound of band i-1. With bounds 75, 50, 25,
     * 0 and progress 80, band 0 matches, giving 112 for a 128 kbps source.
     */
    public final void updateBitRate() {
        int size = progressRanges.size();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                if (progress < 100 && progress >= (int) progressRanges.get(0)) {
                    bitRate = (int) candidateBitRates.get(0);
                    break;
                }
            } else if (progress < (int) progressRanges.get(i - 1) && progress >= (int) progressRanges.get(i)) {
                bitRate = (int) candidateBitRates.get(i);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null) {
            // Without arguments audioBean stays null and initCompleted skips the size and bitrate
            // setup; a bundle without "sound_file" throws.
            audioBean = (AudioBean) Objects.requireNonNull(bundle.getSerializable("sound_file"));
        }
    }


    @Override
    public void onDestroy() {
        // Leaving the bus first means no new start events arrive while the dialog is released and
        // the ffmpeg run is cancelled.
        unregisterEventBus(this);
        if(compressDialog!=null)
            compressDialog.release();
        FfmpegCommandRunner.cancel();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        switch (event.getEventType()){
            case 111:{
                // With no candidate below the source bitrate there is nothing lower to compress
                // to.
                if (candidateBitRates.isEmpty()) {
                    ToastUtil.showString(getString(R.string.toast_audio_compress_no));
                    return;
                }
                //压缩音频 打点
                NetworkUtils.sendEventWithType(getMContext(), "2023_yinpinyasuo" ,"统计用户在 音频压缩 界面，点击 开始压缩 按钮次数，点击一次，次数+1");
                if(editActivity!=null) editActivity.resetPlayState();

                String audioPath = AudioPathUtils.getAppFilesDir();
                // The output name is built in the app files directory from the title, with an .mp3
                // extension.
                String audioName = FileUtil.makeRingtoneFilename(audioPath,audioBean!=null?audioBean.getTitle():null,".mp3");
                // Recomputed here so that the bitrate logged and used matches the latest progress.
                updateBitRate();
                LogUtil.e("==================start===========================");
                LogUtil.e("音频文件BitRate: "+sourceBitRate);
                LogUtil.e("可选BitRate: "+candidateBitRates);
                LogUtil.e("范围分配: "+progressRanges);
                LogUtil.e("选中的BitRate: mBitRate: "+bitRate + ",mProgress: "+progress);
                LogUtil.e("====================end===========================");

                FragmentActivity activity = getActivity();
                if(activity!=null){
                    // The dialog is created once and reused on later starts; each start resets it
                    // to 0 and stops outside touches from dismissing it.
                    if(compressDialog==null){
                        WeakReference<Activity> reference = new WeakReference<>(activity);
                        ProgressDialog dialog = new ProgressDialog();
                        dialog.initDialog(reference.get());
                        compressDialog = dialog;
                    }
                    if(compressDialog!=null)compressDialog.setProgress(0);
                    if(compressDialog!=null)compressDialog.show();
                    if(compressDialog!=null)compressDialog.setOutsideCancelable(false);
                    if(compressDialog!=null)compressDialog.callback = new QiniuUploadCallback();
                }
                // Throws if audioBean or its file path is null.
                String audioPathT = Objects.requireNonNull(Objects.requireNonNull(audioBean).getFilePath());
                String audioNameT = Objects.requireNonNull(audioName);

                // The bitrate text joins bitRate with "k", for example 64 and "k".
                String bitRateText = CommonUtils3.concatIntString(bitRate, "k");
                AudioConverter converter = AudioConverterHolder.converter;
                // The converter comes from a static holder, so setting this listener before the
                // call replaces any earlier one and binds the result to this output name.
                converter.listener = new CompressResultCallback(audioNameT, this);
                // Paths that are valid FAT filenames are compressed directly. Other paths are
                // copied first to compress_audio_temp, with the same extension, in the edit temp
                // directory, and the copy listener receives the original path, the output name and
                // the bitrate.
                if (FileUtil.isValidFatFilename(audioPathT)) {
                    converter.compress(audioPathT, audioNameT, bitRateText);
                    return;
                }
                //源文件名不可用时先复制为临时文件
                String extension = AudioPathUtils.getFileExtension(audioPathT);
                File tempFile = new File(AudioPathUtils.getEditTempDir(), "compress_audio_temp.".concat(extension));
                CopyUtil.getInstance().copySingleFile(audioPathT, tempFile, new CopyResultListener(audioPathT, audioNameT, bitRateText));

            }break;
            default:break;
        }
    }


}

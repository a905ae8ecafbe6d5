/*
 * Lists videos in a three-column grid, lets the user pick one, and extracts its audio into a
 * timestamped .aac file. initDatas sizes the grid cells from the screen width and wires the
 * adapter. It then either shows the empty state and asks for storage permission, or starts the
 * presenter's load in a DispatchTask. Bus event 62 runs that same load again, and event 106 closes
 * the screen. The choose button checks videoPath, builds the output path and starts extraction
 * through FfmpegCommandRunner or ConvertTask, both of which report to AudioExtractCallback.
 * onDestroy clears the selected item's flag, cancels FFmpeg and releases the ads.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.media.VideoInfo;
import com.briretra.audiorecord.mvp.presenter.VideoChoosePresenter;
import com.briretra.audiorecord.mvp.ui.adapter.VideoAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.briretra.audiorecord.widget.decoration.VideoChooseDecoration;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher2;
import unnamed.NativeAdSequence;
import unnamed.AppAdManager;
import unnamed.FfmpegCommandRunner;
import unnamed.AudioExtractCallback;
import unnamed.CloneRecordToastDialog;
import unnamed.CommonUtils2;
import unnamed.ConvertTask;
import unnamed.ContractView;
import unnamed.DispatchTask;
import unnamed.AudioPathUtils;
import unnamed.MiscUtils3;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextBuilderUtil;
import unnamed.VideoChooseItemClickListener;

public class VideoChooseActivity extends MvpBaseActivity implements ContractView, View.OnClickListener {

    public static final int DEFAULT_ARG = 0;

    public ImageView topLeftView;
    public TextView titleText;

    public RecyclerView videoList;
    public LoadStatusLayout loadingLayout;
    public TextView chooseButton;

    public FrameLayout adContainer;

    public ArrayList videoData;

    public VideoAdapter videoAdapter;

    /**
     * -1 means no selection. Any other value indexes videoData, and onDestroy uses it to clear
     * that item's clicked flag.
     */
    public int selectedIndex = -1;
    public String audioPath;
    public String videoPath;

    public CloneRecordToastDialog pendingTask;
    public int comeType;
    public long startTime;
    public String sourcePath;
    public NativeAdSequence adHelper;

    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new VideoChoosePresenter(this);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_video_choose;
    }

    @Override
    public final void initDatas() {
        topLeftView = findViewById(R.id.top_left_view);
        titleText = findViewById(R.id.top_title_text);

        videoList = findViewById(R.id.video_list);

        loadingLayout = findViewById(R.id.video_loading);

        chooseButton = findViewById(R.id.video_choose);
        adContainer = findViewById(R.id.video_ad_container);

        topLeftView.setOnClickListener(this);
        chooseButton.setOnClickListener(this);

        registerEventBus(this);

        // Defaults to 11 when the extra is missing. Type 11 labels the button "next", and any
        // other type labels it "extract".
        comeType = getIntent().getIntExtra("home_come_type", 11);

        topLeftView.setVisibility(View.VISIBLE);
        topLeftView.setImageResource(R.drawable.icon_back_black);
        titleText.setText(getString(R.string.music_title_video));

        if(comeType == 11){
            chooseButton.setText(R.string.audio_choose_next);
        }else{
            chooseButton.setText(R.string.audio_choose_ex);
        }



        // Three columns need four 10dp gaps, two at the edges and two between cells. The height is
        // width / 0.75, which gives a 3:4 portrait cell. For example, on a 1080px screen where
        // 10dp is 30px: 1080 - 120 = 960, 960 / 3 = 320 wide, and 320 / 0.75 = 426 high after
        // truncation.
        int width = DisplayUtil.getScreenWidth(this) - (DisplayUtil.dip2px(this, 10)) * 4;
        width = width / 3;
        float scale = 0.75f;
        int height = (int) (width / scale);

        videoData = new ArrayList<VideoInfo>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);


        // The decoration's spacing and span count must match the 10dp gap and the 3 columns used
        // in the sizing above, or the cells will not fit the row.
        int spacing = DisplayUtil.dip2px(this, 10);
        VideoChooseDecoration decoration = new VideoChooseDecoration();
        decoration.spacing = spacing;
        decoration.spanCount = 3;
        videoList.addItemDecoration(decoration);

        videoList.setLayoutManager(gridLayoutManager);

        // The adapter is given the videoData list itself, and its cell size comes from the
        // computation above.
        videoAdapter = new VideoAdapter(R.layout.item_list_video,videoData);
        videoAdapter.width = width;
        videoAdapter.height = height;
        videoAdapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
        videoList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new VideoChooseItemClickListener(this));



        // Without storage permission, the list shows the no-video message with status 1 and the
        // permission screen opens with code 3. Otherwise loading starts at once. Bus event 62
        // later repeats the same load.
        if (!PermissionHelper.isHasStoragePer(this)) {
            loadingLayout.setNoDataToast(getString(R.string.toast_no_video_data));
            loadingLayout.setLayoutStatus(1);
            PermissionDialogActivity.start(this,getString(R.string.per_title_storage),getString(R.string.per_title_storage_toast),3);
        } else {
            VideoChoosePresenter presenter = (VideoChoosePresenter) getPresenter();
            new DispatchTask(new ActionDispatcher2(presenter, 21), 9).execute();
            LogUtil.e("音频提取：loadDatas");
        }
        if(adHelper == null){
            adHelper = AppAdManager.buildNativeAdManager(this,getSupportFragmentManager(),adContainer,72, "PLACEHOLDER_VIDEO_CHOOSE_AD_ID_1","PLACEHOLDER_VIDEO_CHOOSE_AD_ID_2",
                    "PLACEHOLDER_VIDEO_CHOOSE_AD_ID_3", "PLACEHOLDER_VIDEO_CHOOSE_AD_ID_4","PLACEHOLDER_VIDEO_CHOOSE_AD_ID_5","PLACEHOLDER_VIDEO_CHOOSE_AD_ID_6");
        }
    }


    @Override
    public final void hideLoadingDialog() {
        // Hides the whole status layout, not just its spinner.
        loadingLayout.setVisibility(View.GONE);

    }

    @Override
    public final void showToast(String message) {

    }

    @Override
    public final void showLoadingDialog(String message) {
        // The message is ignored; only the layout's status changes, to 3.
        loadingLayout.setLayoutStatus(3);
    }

    @Override
    public void onClick(View v) {

        // When MiscUtils3.allowClick returns true, the click is ignored.
        if (MiscUtils3.allowClick(v)) {

            return;
        }
        int vid = v.getId();

         if(vid == R.id.top_left_view){
            finish();
        }else if(vid == R.id.video_choose){
            // An empty path, a zero-length file or a missing file each stops here with a toast.
            // File.length() is 0 for a missing file, so the first test already catches that case.
            if(TextUtil.isEmpty(videoPath)){
                ToastUtil.s(getString(R.string.toast_choose_video_ex));
                return;
            }
            File file = new File(videoPath);
            if (file.length() == 0 || !file.exists()) {
                ToastUtil.s(getString(R.string.toast_choose_video_error));
                return;
            }
            // The name is yyyyMMdd_HHmmss followed by "_ex.aac". Two extractions started within
            // the same second therefore target the same file.
            String currentDateStr = CommonUtils2.formatTime("yyyyMMdd_HHmmss", System.currentTimeMillis());

            audioPath = AudioPathUtils.getExtractDir() + currentDateStr + "_ex.aac";
            StringBuilder messageBuild = new StringBuilder("视频地址：").append(videoPath).append(",分离地址：");
            TextBuilderUtil.appendAndLogInfo(audioPath, messageBuild);

            // The progress dialog opens before extraction starts; the shared callback handles what
            // happens after.
            showCustomDialog(getString(R.string.dialog_title_check));

            // The paths are copied into locals before extraction starts and are what the extractor
            // receives.
            String videoPathLocal = videoPath;
            String audioPathLocal = audioPath;

            AudioExtractCallback audioExtractCallback = new AudioExtractCallback(this);
            // Filenames that pass the FAT check go through FfmpegCommandRunner. All others go through
            // ConvertTask, and both report to the same callback.
            if (FileUtil.isValidFatFilename(videoPathLocal)) {
                FfmpegCommandRunner.extractAudio(videoPathLocal,audioPathLocal,audioExtractCallback);
            } else {
                ConvertTask sdkConvertTask = new ConvertTask(5,videoPathLocal,audioPathLocal,audioExtractCallback);
                sdkConvertTask.execute();
            }

        }
    }


    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        if (selectedIndex != -1) {
            ((VideoInfo) (videoData.get(selectedIndex))).setClicked(false);
        }
        // Called on every destroy, including when ConvertTask was used or no extraction was
        // started.
        FfmpegCommandRunner.cancel();
        if(adHelper != null){
            adHelper.release();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message){
        switch (message.getEventType()){
            case 62:{
                VideoChoosePresenter presenter = (VideoChoosePresenter) getPresenter();
                new DispatchTask(new ActionDispatcher2(presenter, 21), 9).execute();
                break;
            }
            case 106:{
                finish();
                break;
            }
        }
    }






}

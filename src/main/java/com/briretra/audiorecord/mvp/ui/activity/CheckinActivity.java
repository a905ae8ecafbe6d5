/*
 * Lists audio files so the user can tick some, select them all, or import one from storage, then
 * sends the chosen items with the video path to AudioPresenter. initDatas binds the views and
 * reads the extras written by start. It fills the list either by running ConvertTask on the app
 * files directory (picker mode) or through loadAudios, and the presenter answers through
 * showItems, showEmpty and the loading methods. The useLoadStatus flag decides whether progress
 * appears in the inline LoadStatusLayout or in a dialog. A native ad controller is built once and
 * released in onDestroy.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.mvp.presenter.AudioPresenter;
import com.briretra.audiorecord.mvp.ui.adapter.CheckinAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.widget.LoadStatusLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.NativeAdSequence;
import unnamed.AppAdManager;
import unnamed.CallbackHandler;
import unnamed.CheckinItemClickListener;
import unnamed.ConvertTask;
import unnamed.AudioPathUtils;
import unnamed.FilePickerBuilder;
import unnamed.MediaPlayerWrapper;
import unnamed.MiscUtils3;
import unnamed.NetworkUtils;
import unnamed.RecordModel;
import unnamed.MusicListView;
import org.greenrobot.eventbus.EventBus;

public class CheckinActivity extends MvpBaseActivity implements MusicListView, View.OnClickListener {

    public ImageView topLeftView;
    public TextView topTitleText;
    public TextView topRightChange;
    public LoadStatusLayout loadingLayout;
    public RecyclerView audioList;
    public TextView checkinButton;
    //是否显示加载状态
    public boolean useLoadStatus = true;
    //导入
    public ArrayList importedMusic;
    //选择导入
    public ArrayList checkedMusic;
    //是否全选
    public boolean allPicked = false;
    public TextView pickButton;
    public TextView toastCount;
    /**
     * Backing list shared with the adapter: showItems and the select-all toggle change it in place
     * and then notify the adapter, so it must not be replaced after the adapter is created.
     */
    public ArrayList musicList;
    public FrameLayout adContainer;
    public NativeAdSequence adController;
    public CheckinAdapter adapter;
    //是否是选择进入
    public boolean fromPicker = false;
    /**
     * Becomes null in initDatas when the launch intent lacks the video_path extra, and is passed
     * to sendAudio as it is.
     */
    public String videoPath = "";

    @Override
    public final void onDestroy() {
        if (adController != null) {
            adController.release();
        }
        super.onDestroy();
    }

    @Override
    public final void showToast(String info) {

    }

    @Override
    public final BasePresenter createPresenter() {
        return new AudioPresenter(this);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_checkin;
    }

    @Override
    public final void initDatas() {
        topLeftView = findViewById(R.id.top_left_view);
        topTitleText = findViewById(R.id.top_title_text);
        topRightChange = findViewById(R.id.top_right_change);
        audioList = findViewById(R.id.audio_list);
        loadingLayout = findViewById(R.id.audio_loading_layout);
        checkinButton = findViewById(R.id.audio_checkin);
        pickButton = findViewById(R.id.audio_pick);
        toastCount = findViewById(R.id.audio_toast_count);
        adContainer = findViewById(R.id.audio_ad_container);

        topLeftView.setOnClickListener(this);
        topRightChange.setOnClickListener(this);
        checkinButton.setOnClickListener(this);
        pickButton.setOnClickListener(this);

        // Both extras are written by start; without them fromPicker is false and videoPath is
        // null.
        fromPicker = getIntent().getBooleanExtra("audio_state", false);
        videoPath = getIntent().getStringExtra("video_path");
        topLeftView.setVisibility(View.VISIBLE);
        topLeftView.setImageResource(R.drawable.icon_back_black);
        topTitleText.setText(getString(R.string.fragment_title_checkin));
        topRightChange.setText(getString(R.string.fragment_custom_choose));
        topRightChange.setVisibility(View.VISIBLE);
        toastCount.setText(getString(R.string.fragment_choose_count, 0));
        musicList = new ArrayList();

        ((SimpleItemAnimator) audioList.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        audioList.setLayoutManager(layoutManager);

        adapter = new CheckinAdapter(musicList);
        adapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
        audioList.setAdapter(adapter);
        CheckinItemClickListener clickListener = new CheckinItemClickListener(this);
        adapter.setOnItemClickListener(clickListener);
        useLoadStatus = true;
        // Picker mode runs ConvertTask on the shared thread-pool executor with the presenter's
        // model, the app files directory and a CallbackHandler bound to the presenter; otherwise
        // the presenter loads the audios itself.
        if (fromPicker) {
            AudioPresenter presenter = (AudioPresenter) getPresenter();
            LogUtil.e("文件读取时间1：" + TimeUtils.getNowString());
            RecordModel model = presenter.model;
            File parentFile = new File(AudioPathUtils.getAppFilesDir());
            CallbackHandler callback = new CallbackHandler(presenter, 5);
            new ConvertTask(model, parentFile, callback, 2, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            ((AudioPresenter) getPresenter()).loadAudios();
        }

        // The guard keeps a second initDatas call from building another controller and losing the
        // first, which onDestroy would then never release.
        if (adController == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            adController = AppAdManager.buildNativeAdManager(this, fragmentManager, adContainer, 64, "YOUR_AD_ID_1", "YOUR_AD_ID_2", "YOUR_AD_ID_3",
                    "YOUR_AD_ID_4", "YOUR_AD_ID_5", "YOUR_AD_ID_6");
        }
    }

    @Override
    public final void showItems(List list) {
        // Clearing first means a null or empty result leaves the list empty and switches the
        // loading layout to status 1 instead of showing stale rows.
        musicList.clear();
        if (list != null && list.size() > 0) {
            // In picker mode every item's checkined flag is reset, so none is skipped by the
            // select-all toggle in onClick.
            if (fromPicker) {
                int index = 0;

                for (int size = list.size(); index < size; ++index) {
                    Music music = (Music) list.get(index);
                    music.setCheckined(false);
                }
            }

            musicList.addAll(list);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            loadingLayout.setLayoutStatus(1);
        }
    }

    @Override
    public final void showLoadingDialog(String msg) {
        // Both this method and hideLoadingDialog branch on useLoadStatus. The first load uses the
        // inline layout, while the send paths clear the flag first so their progress uses a
        // dialog. The flag must not change between a show and its matching hide, or the wrong
        // indicator stays up.
        if (useLoadStatus) {
            loadingLayout.setLayoutStatus(3);
        } else {
            showCustomDialog(msg);
        }
    }

    @Override
    public final void hideLoadingDialog() {
        if (useLoadStatus) {
            loadingLayout.setVisibility(View.GONE);
        } else {
            dismissDialog();
        }
    }

    @Override
    public final void showEmpty() {
        // An empty result posts event 71 and closes the screen instead of showing an empty list.
        EventBus.getDefault().post(new EventMessage(71));
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code set on the file picker in onClick.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            if (importedMusic == null) {
                importedMusic = new ArrayList();
            }

            importedMusic.clear();
            List paths = data.getStringArrayListExtra("paths");

            // Each returned path becomes a Music built from the file name, its length in bytes and
            // the duration read by MediaPlayerWrapper. For example, a picked song.mp3 of 3,000,000
            // bytes gives a Music named song.mp3 with size 3000000.
            for (int i = 0; i < paths.size(); i++) {
                String s = (String) paths.get(i);
                File file = new File(s);
                String name = file.getName();
                long size = file.length();
                long duration = MediaPlayerWrapper.extractDuration(s);
                Music bean = new Music(name, s, "", "", size, duration, 0);
                importedMusic.add(bean);
            }

            useLoadStatus = false;
            AudioPresenter presenter = (AudioPresenter) getPresenter();
            // Only the imported items are sent, without the rows ticked in the list.
            presenter.sendAudio(videoPath, importedMusic);
            NetworkUtils.sendEvent("audio_improt");
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are handled only when MiscUtils3.allowClick returns false.
        if (!MiscUtils3.allowClick(view)) {
            int id = view.getId();
            if (id == R.id.top_left_view) {
                finish();
            } else if (id == R.id.top_right_change) {
                // Opens the file picker with request code 1000, rooted at the public Music
                // directory. It allows a single selection, shows folders, and accepts the four
                // listed types up to 500 × 1024 × 1024 = 524,288,000 bytes.
                FilePickerBuilder builder = new FilePickerBuilder();
                builder.activity = this;
                builder.requestCode = 1000;
                builder.title = getString(R.string.tips_audio_pick);
                String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath();
                builder.rootPath = absolutePath;
                builder.multiSelect = false;
                builder.showFolders = true;
                builder.maxFileSize = 500 * 1024 * 1024;
                builder.fileTypes = new String[]{"mp3", "wav", "amr", "aac"};
                builder.start();
            } else {
                Music music;
                Iterator iter;
                if (id == R.id.audio_checkin) {
                    if (checkedMusic == null) {
                        checkedMusic = new ArrayList();
                    }

                    // Rebuilt on each tap from the rows whose clicked flag is set, so earlier
                    // choices never carry over; with nothing ticked an empty list is sent.
                    checkedMusic.clear();
                    iter = musicList.iterator();

                    while (iter.hasNext()) {
                        music = (Music) iter.next();
                        if (music.isClicked()) {
                            checkedMusic.add(music);
                        }
                    }

                    useLoadStatus = false;
                    AudioPresenter presenter = (AudioPresenter) getPresenter();
                    presenter.sendAudio(videoPath, checkedMusic);
                    NetworkUtils.sendEvent("audio_improt");
                } else if (id == R.id.audio_pick) {
                    // Toggles select-all: every row not marked checkined gets its clicked flag set
                    // to the new state, and count tallies those rows.
                    allPicked = !allPicked;
                    int count = 0;
                    iter = musicList.iterator();

                    while (iter.hasNext()) {
                        music = (Music) iter.next();
                        if (music.isCheckined()) {
                            continue;
                        }
                        music.setClicked(allPicked);
                        ++count;
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    this.updatePickButton();
                    if (musicList != null) {
                        // With 5 rows of which 2 are checkined, selecting all shows 3 and
                        // deselecting shows 0.
                        toastCount.setText(getString(R.string.fragment_choose_count, allPicked ? count : 0));
                    } else {
                        toastCount.setText(getString(R.string.fragment_choose_count, 0));
                    }
                }
            }
        }

    }

    /**
     * Styles the toggle from allPicked. The picked state uses the pick-all shape, the accent
     * colour and the audio_del_none text; the other state uses the null shape, grey and the
     * audio_del_all text.
     */
    public final void updatePickButton() {
        if (allPicked) {
            pickButton.setBackgroundResource(R.drawable.shape_audio_pick_all);
            pickButton.setTextColor(ContextCompat.getColor(this, R.color.color_bg_3ADBBA));
            pickButton.setText(getString(R.string.audio_del_none));
        } else {
            pickButton.setBackgroundResource(R.drawable.shape_audio_pick_null);
            pickButton.setTextColor(ContextCompat.getColor(this, R.color.color_font_999));
            pickButton.setText(getString(R.string.audio_del_all));
        }
    }

    /**
     * Launches the screen with the two extras initDatas reads; a true fromPicker selects the
     * ConvertTask loading path.
     */
    public static void start(Context context, String videoPath, boolean fromPicker) {
        Intent intent = new Intent(context, CheckinActivity.class);
        intent.putExtra("audio_state", fromPicker);
        intent.putExtra("video_path", videoPath);
        context.startActivity(intent);
    }
}

/*
 * Shows the recording in a Split2Layout, where the user cuts it at the current position or
 * switches between a wave view and a move view. Before the layout loads, init settles the bean's
 * tran path. An existing tran path is used as is, and a file path that passes
 * FileUtil.isValidFatFilename becomes the tran path. AAC files post a CallbackDispatcher instead,
 * and other files start a DispatchTask under a dialog. A type-59 EventMessage runs work on
 * NetworkUtils.executor behind a progress dialog. applyAudioFile opens a non-empty result in a new
 * editor and finishes this activity.
 */
package com.briretra.audiorecord.mvp.ui_long.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.Split2Layout;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionHandler;
import unnamed.FfmpegCommandRunner;
import unnamed.CallbackAdapter;
import unnamed.CallbackDispatcher;
import unnamed.DispatchTask;
import unnamed.MiscUtils3;
import unnamed.NetworkUtils;
import unnamed.RecordUtils;
import unnamed.AudioSplitter;
import unnamed.ExportHolder;
import org.greenrobot.eventbus.Subscribe;

public class EditSplitFragment extends BaseLazyFragment implements View.OnClickListener {


    /**
     * Recording being edited. init may set its tran path to the file path.
     */
    public AudioBean audioBean;
    public LinearLayout splitClickView, sortView;
    public Split2Layout splitLayout;

    public AudioEditActivity editActivity;
    /**
     * Set true when a split is made from the button or when a type-59 event arrives.
     */
    public boolean splitPending = false;

    public EditSplitFragment() {

    }

    @Override
    public final int setContentView() {
        return R.layout.fragment_split2;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            audioBean = (AudioBean) getArguments().getSerializable("sound_file");
        }
    }

    /**
     * The type is upper-cased before the AAC check, so any letter case matches, but getType must
     * not return null. The AAC branch posts onto splitClickView's message queue, so its work runs
     * after init returns.
     */
    @Override
    public final void init() {
        splitLayout = rootView.findViewById(R.id.split_layout);
        splitClickView = rootView.findViewById(R.id.split_click);
        sortView = rootView.findViewById(R.id.split_sort);

        ImageView imageView = rootView.findViewById(R.id.split_test_img);

        splitClickView.setOnClickListener(this);
        sortView.setOnClickListener(this);

        registerEventBus(this);

        if (TextUtil.isEmpty(audioBean.getTranPath())) {
            LogUtil.e("文件的后缀：" + audioBean.getType());
            if (audioBean.getType().toUpperCase().equals("AAC")) {
                splitClickView.post(new CallbackDispatcher(this, 19));

            } else {
                if (FileUtil.isValidFatFilename(audioBean.getFilePath())) {
                    // A valid name lets the original file serve as the tran path, so the layout
                    // loads at once.
                    audioBean.setTranPath(audioBean.getFilePath());
                    setupSplitLayout();
                } else {
                    // The dialog is shown before the task starts.
                    showCustomDialog(getString(R.string.dialog_title_edit));
                    new DispatchTask(this, 3).execute();
                }
            }
        } else {
            setupSplitLayout();
        }
    }

    /**
     * editActivity is set here and not in init, so it stays null until this method runs. The bean
     * is assigned to the layout before loadAudio is called.
     */
    public final void setupSplitLayout() {
        editActivity = (AudioEditActivity) getActivity();
        splitLayout.audioBean = audioBean;
        splitLayout.loadAudio();
        splitLayout.setOnSplitPlayListener(new CallbackAdapter(this, 7));
    }

    /**
     * Same flow as EditMusicFragment.applyMusicFile. An empty or missing file shows a toast;
     * otherwise a new bean carrying the translation fields opens in the editor with the value 7,
     * and this activity finishes.
     */
    public static void applyAudioFile(EditSplitFragment fragment, String path) {
        File targetFile = new File(path);
        fragment.dismissProgressDialog();
        if (targetFile.length() > 0) {
            AudioBean bean = RecordUtils.createRecordAudioBeanWithTitle(
                    path,
                    targetFile,
                    false, "",
                    fragment.audioBean.getTranslate(),
                    fragment.audioBean.getTranslateFilePath()
            );
            AudioEditActivity.startEditor(fragment.mContext, bean, 7, true);
            fragment.getActivity().finish();
        } else {
            ToastUtil.showString(fragment.getString(R.string.toast_add_music_unknown));
        }
    }

    @Override
    public final void lazyLoad() {

    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final BaseView createView() {
        return null;
    }

    /**
     * Unregisters from EventBus, then calls cancelTasks on the shared executor that onMessageEvent
     * submits work to.
     */
    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        NetworkUtils.executor.cancelTasks();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // Only event type 59 is handled; every other type returns at once.
        if (message.getEventType() != 59) {
            return;
        }
        splitPending = true;
        String filePath = message.getFilePath();
        showFFmpegProgressDialog(getString(R.string.dialog_title_edit));
        // filePath is passed both as the job's input and to the ActionHandler that handles its
        // result.
        NetworkUtils.executor.execute(filePath, new ActionHandler(8, this, filePath));
    }


    /**
     * Stops playback, releases the FFmpeg runner and clears the listener on the shared
     * ExportHolder.splitter before the base class removes the view. Skipped when init never set
     * splitLayout.
     */
    @Override
    public final void onDestroyView() {
        if (splitLayout != null) {
            splitLayout.stopPlay();
            AudioSplitter controller = ExportHolder.splitter;
            FfmpegCommandRunner.release();
            controller.listener = null;
        }
        super.onDestroyView();
    }

    /**
     * Both buttons are refused while splitLayout is playing. Splitting is also refused in sort
     * mode. Pressing sort in sort mode returns to the wave view, and pressing it otherwise opens
     * the move view, so the button toggles between the two.
     */
    @Override
    public void onClick(View v) {
        if (!MiscUtils3.allowClick(v)) {

            int vid = v.getId();
            if (vid == R.id.split_click) {
                if (splitLayout != null) {
                    if (splitLayout.playing) {
                        ToastUtil.showString(this.getString(R.string.toast_playing_not_split));
                        return;
                    }
                    if (splitLayout.sortMode) {
                        ToastUtil.showString(this.getString(R.string.toast_sorting_not_split));
                        return;
                    }

                    // splitPending is set only after splitCurrent returns.
                    splitLayout.splitCurrent();
                    splitPending = true;
                }
            } else if (vid == R.id.split_sort) {
                if (splitLayout != null) {
                    if (splitLayout.playing) {
                        ToastUtil.showString(this.getString(R.string.toast_playing_not_sort));
                        return;
                    }
                    if (splitLayout.sortMode) {
                        splitLayout.showWaveView();
                        return;
                    }
                    splitLayout.showMoveView();
                }
            }
        }
    }
}

/*
 * Shows a panel that runs 3D remix jobs on the audio currently open in the editor, one list row
 * for each of three remix types, each with a status and progress. Opening the panel rebuilds the
 * rows and merges in cached state, stored under the SHA-256 of the input file's bytes. Starting,
 * cancelling and finishing a job go through the player view model and are saved with
 * RemixDataManager. The static helpers at the end let the adapter listeners and LiveData observers
 * reach the fragment's private members. Every list change is posted to the UI thread, and only
 * rows whose input path matches the current audio are updated.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hms.audioeditor.common.network.http.ability.component.store.sp.SPStoreUtil;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.Sha256Utils;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioUtils;
import com.huawei.hms.audioeditor.sdk.remix.HAE3DRemixSetting;
import com.huawei.hms.audioeditor.sdk.remix.RemixBean;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.common.utils.RemixDataManager;
import com.huawei.hms.audioeditor.ui.common.widget.SpaceItemDecoration;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.RemixDialog;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.RemixTypeAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import unnamed.FileUtils;
import unnamed.RemixStateObserver;

public class Audio3dRemixPanelFragment extends BaseFragment {
    private static final String TAG = "Audio3dRemixPanelFragment";

    /**
     * The hint numbers match the limits below: 600,000,000 divided by 60,000,000 gives 10, and
     * 3,000,000 divided by 1,000,000 gives 3.
     */
    private static final String MAX_REMIX_TIME = "10";
    private static final String START_REMIX_TIME = "3";
    private static final long MAX_DURATION_IN_MICROSECOND = 600000000L;
    private static final long START_DURATION_IN_MICROSECOND = 3000000L;

    /**
     * Row status codes, shared with the cached beans. Finished rows keep their output path, and
     * both other states are reset to 0 in several places.
     */
    private static final int REMIX_NORMAL = 0;
    private static final int REMIX_RUNNING = 1;
    private static final int REMIX_FINISH = 2;

    protected ImageView cancelView;

    protected ImageView sureView;

    protected TextView navTitleView;

    protected RecyclerView recyclerView;

    protected RemixTypeAdapter adapter;

    protected LinearLayoutManager layoutManager;

    protected EditorViewModel viewModel;

    /**
     * Never assigned here, so it stays at its default of 0, which selects the one-column grid in
     * bindViews.
     */
    protected int columnMode;

    /**
     * Always holds the displayed rows, in the order ULTRA_SURROUND, DYNAMIC_BEAT, IMMERSION_3D.
     * Positions in this list are adapter positions.
     */
    protected List<RemixBean> remixBeans = new ArrayList<>();

    private String audioPath;

    private String audioName;

    private RemixDialog remixDialog = new RemixDialog();

    @Override
    public void bindViews(View view) {
        sureView = view.findViewById(R.id.iv_panel_sure);
        sureView.setVisibility(View.GONE);
        navTitleView = view.findViewById(R.id.tv_panel_nav_title);
        cancelView = view.findViewById(R.id.iv_panel_cancel);
        View fixSpaceView = view.findViewById(R.id.btn_space);
        LoadingIndicatorView indicatorView = view.findViewById(R.id.indicator);
        recyclerView = view.findViewById(R.id.rcv_spaceEffect);
        // itemClickListener is a field initializer, so it already exists when the views are bound.
        adapter = new RemixTypeAdapter(remixBeans, itemClickListener, new RemixItemClickHandler(this));

        if (columnMode == 0) {
            layoutManager = new GridLayoutManager(getContext(), 1);
        } else {
            layoutManager = new GridLayoutManager(getContext(), 2);
        }
        // The 15 dp gap is given to the decoration together with the same span count as the layout
        // manager, so spacing matches the column count.
        int width = DensityUtil.dpToPx(getContext(), 15.0f);
        int spanCount = columnMode == 0 ? 1 : 2;
        recyclerView.addItemDecoration(new SpaceItemDecoration(width, spanCount));
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        if (navTitleView != null) {
            navTitleView.setText(R.string.audio_spatial_effects);
        }
    }

    @Override
    public void setListeners() {
        // The path and name are only refreshed when an audio is selected. Otherwise the values
        // from an earlier showing remain.
        if (viewModel.getCurrentAudio() != null) {
            audioPath = viewModel.getCurrentAudio().getPath();
            if (viewModel.getCurrentAudio() instanceof HAEAudioAsset) {
                audioName = ((HAEAudioAsset) viewModel.getCurrentAudio()).getAudioName();
            }
        }

        // Clearing first keeps repeated calls from onHiddenChanged from adding duplicate rows.
        remixBeans.clear();
        addRemixBean(HAE3DRemixSetting.RemixType.ULTRA_SURROUND);
        addRemixBean(HAE3DRemixSetting.RemixType.DYNAMIC_BEAT);
        addRemixBean(HAE3DRemixSetting.RemixType.IMMERSION_3D);
        if (remixBeans.isEmpty()) {
            return;
        }
        String inAudioPath = audioPath;
        // 进入页面判断缓存文件是否存在
        List<RemixBean> remixBeansCache;
        if (!TextUtils.isEmpty(inAudioPath) && FileUtils.isValidFile(inAudioPath)) {
            // The cache key comes from the file's content, not its path, so a copy of the same
            // file at another path reuses the cached results.
            String bytesSha256 = Sha256Utils.getBytesSha256(new File(inAudioPath));
            LinkedHashMap remixMap;
            try {
                remixMap = (LinkedHashMap) SPStoreUtil.getSerializableObject(AppContext.getContext(), "remix",
                        "sMap");
            } catch (IOException e) {
                SmartLog.e("RemixDataManager", "getSeparationInstruments IOException error ");
                remixMap = null;
            } catch (ClassNotFoundException e) {
                SmartLog.e("RemixDataManager", "getSeparationInstruments ClassNotFoundException error ");
                remixMap = null;
            }
            // The stored value is cast to a list of RemixBean without a type check. A key with a
            // value of another type would fail in the loop below.
            if (remixMap != null && !remixMap.isEmpty() && remixMap.containsKey(bytesSha256)) {
                remixBeansCache = (List<RemixBean>) remixMap.get(bytesSha256);
                for (RemixBean remixBean : remixBeansCache) {
                    // Only finished entries are checked. One whose output file is missing or
                    // invalid is reset to the normal state with no progress and saved back, so the
                    // user can run it again.
                    if (remixBean.getStatus() != REMIX_FINISH) {
                        continue;
                    }
                    String outAudioPath = remixBean.getOutAudioPath();
                    if (!TextUtils.isEmpty(outAudioPath) && FileUtils.isValidFile(outAudioPath)) {
                        continue;
                    }
                    // 产物文件不存在时重置为初始状态
                    remixBean.setOutAudioPath(null);
                    remixBean.setRemixAudioTypeList(new ArrayList<>());
                    remixBean.setStatus(REMIX_NORMAL);
                    remixBean.setProcess(0);
                    RemixDataManager.saveRemixDataBean(inAudioPath, remixBean);
                }
            } else {
                remixBeansCache = new ArrayList<>();
            }
        } else {
            SmartLog.e("RemixDataManager", "path is not illegal");
            remixBeansCache = new ArrayList<>();
        }
        // Merges the cache by remix type. Input path, output path and status are copied, but
        // progress is not, so every row starts at its default progress.
        if (!remixBeansCache.isEmpty()) {
            for (RemixBean remixBean : remixBeans) {
                for (int i = 0; i < remixBeansCache.size(); i++) {
                    if (remixBean.getRemixType().equals(remixBeansCache.get(i).getRemixType())) {
                        remixBean.setInAudioPath(remixBeansCache.get(i).getInAudioPath());
                        remixBean.setOutAudioPath(remixBeansCache.get(i).getOutAudioPath());
                        int status = remixBeansCache.get(i).getStatus();
                        // Example: a cache entry saved as running (1) while the engine no longer
                        // has a job for that path and type becomes normal (0). Otherwise the row
                        // would show a job that never reports again.
                        if (status == REMIX_RUNNING) {
                            // 缓存为运行中但引擎中没有该任务时重置状态
                            if (!playerViewModel.isRemixRunning(remixBeansCache.get(i).getInAudioPath(),
                                    remixBeansCache.get(i).getRemixType())) {
                                remixBean.setStatus(REMIX_NORMAL);
                            } else {
                                remixBean.setStatus(status);
                            }
                        } else {
                            remixBean.setStatus(status);
                        }
                        break;
                    }
                }
            }
        }
        postRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SmartLog.i(TAG, "onDestroy");
        // After release, any row not finished is saved as normal with zero progress, so a later
        // visit never shows it as running.
        playerViewModel.release();
        for (RemixBean remixBean : remixBeans) {
            if (remixBean.getStatus() != REMIX_FINISH) {
                remixBean.setStatus(REMIX_NORMAL);
                remixBean.setProcess(0);
                RemixDataManager.saveRemixDataBean(audioPath, remixBean);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Reloads rows for whatever audio is now current, then gets the view model again and
            // refreshes. setListeners still uses the view model obtained earlier.
            setListeners();
            initViews();
        }
    }

    private void resetBeanStatus(RemixBean remixBean) {
        remixBean.setStatus(REMIX_NORMAL);
        // Saved under the bean's own input path rather than the fragment's, so it updates the
        // cache entry the job was started for.
        RemixDataManager.saveRemixDataBean(remixBean.getInAudioPath(), remixBean);
    }

    @Override
    public void initViews() {
        initViewModel();
        postRefresh();
    }

    /**
     * 数据及事件监听
     */
    @Override
    public void initData() {
        cancelView.setOnClickListener(this::onCancelClicked);
        // The second argument tells the shared observer class which stream it handles: 0 for
        // refresh, 1 for progress, 2 for errors.
        playerViewModel.getRefreshData().observe(this, new RemixStateObserver(this, 0));
        playerViewModel.getProgressData().observe(this, new RemixStateObserver(this, 1));
        playerViewModel.getErrorData().observe(this, new RemixStateObserver(this, 2));
    }

    /**
     * 获取布局
     *
     * @return 布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_sound_remix_panel;
    }

    private void addRemixBean(HAE3DRemixSetting.RemixType remixType) {
        RemixBean remixBean = new RemixBean();
        // An empty output path marks a row with no result yet. updateAllRemixBeans reads an empty
        // path as still running.
        remixBean.setOutAudioPath("");
        remixBean.setInAudioPath(audioPath);
        remixBean.setStatus(REMIX_NORMAL);
        remixBean.setRemixType(remixType);
        remixBeans.add(remixBean);
    }

    private void cancelRemix(RemixBean remixBean) {
        HAE3DRemixSetting.RemixType remixType = remixBean.getRemixType();
        // The visible row is only reset when the bean belongs to the audio on screen. The engine
        // cancel below is always sent, for the fragment's current path.
        if (!TextUtils.isEmpty(audioPath) && audioPath.equals(remixBean.getInAudioPath())) {
            for (RemixBean bean : remixBeans) {
                if (bean.getRemixType() == remixBean.getRemixType()) {
                    bean.setStatus(REMIX_NORMAL);
                }
            }
            postRefresh();

            // 状态重置为初始状态
            resetBeanStatus(remixBean);
        } else {
            SmartLog.w(TAG, "updateCancelList bean is not show bean");
        }
        playerViewModel.cancelRemixTask(audioPath, remixType);
    }

    /**
     * Updates the visible row first, then saves the incoming bean under its input path, so results
     * for audio that is no longer shown are still cached.
     */
    private void onRemixSuccess(RemixBean remixBean) {
        updateAllRemixBeans(remixBean);
        RemixDataManager.saveRemixDataBean(remixBean.getInAudioPath(), remixBean);

        SmartLog.d(TAG, GsonUtils.toJson(remixBean));
    }

    private void onRemixError(RemixBean remixBean) {
        SmartLog.e(TAG, "start3DRemixTask failed: ");
        // The visible running row takes the reported status first. Only then is the incoming bean
        // forced to normal and saved, so a failed job can be started again.
        updateRemixError(remixBean);
        remixBean.setStatus(REMIX_NORMAL);
        RemixDataManager.saveRemixDataBean(remixBean.getInAudioPath(), remixBean);
    }

    private void updateProgress(RemixBean remixBean) {
        if (!TextUtils.isEmpty(audioPath) && audioPath.equals(remixBean.getInAudioPath())) {
            // Stays -1 if no row has this type, and notifyItemAt then logs and skips the update.
            // If several rows match, the last index is used.
            int position = -1;
            for (int i = 0; i < remixBeans.size(); i++) {
                if (remixBeans.get(i).getRemixType() == remixBean.getRemixType()) {
                    remixBeans.get(i).setProcess(remixBean.getProcess());
                    position = i;
                }
            }
            SmartLog.i(TAG, "runTask onProcess " + remixBean.getProcess());
            notifyItemAt(position);
        } else {
            SmartLog.w(TAG, "current bean is not show bean");
        }
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(EditorViewModel.class);
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void notifyItemChanged(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    private void postRefresh() {
        if (activity == null) {
            return;
        }
        // Posting through the activity lets callers on any thread trigger a full list refresh.
        // Nothing happens once the fragment is detached.
        activity.runOnUiThread(this::refreshAdapter);
    }

    private void onCancelClicked(View view) {
        navController.navigate(R.id.audioEditMenuFragment);
    }

    private void notifyItemAt(int position) {
        if (activity == null) {
            return;
        }
        // Checks the position against the adapter's current count before posting, so a stale or -1
        // index cannot reach notifyItemChanged.
        if (position < 0 || position >= adapter.getItemCount()) {
            SmartLog.e(TAG, "adapter position is illegal");
            return;
        }
        activity.runOnUiThread(() -> notifyItemChanged(position));
    }

    /**
     * 按结果更新对应类型的混音数据
     *
     * @param remixBean 混音结果
     */
    public void updateAllRemixBeans(RemixBean remixBean) {
        if (!TextUtils.isEmpty(audioPath) && audioPath.equals(remixBean.getInAudioPath())) {
            for (int i = 0; i < remixBeans.size(); i++) {
                RemixBean bean = remixBeans.get(i);
                if (bean.getRemixType().equals(remixBean.getRemixType())) {
                    // An empty output path means the job is still running (1). Otherwise it is
                    // finished (2). Only the first row of the matching type is changed.
                    bean.setStatus(TextUtils.isEmpty(remixBean.getOutAudioPath()) ? REMIX_RUNNING : REMIX_FINISH);
                    bean.setOutAudioPath(remixBean.getOutAudioPath());
                    bean.setInAudioPath(remixBean.getInAudioPath());
                    break;
                }
            }
            postRefresh();
        } else {
            SmartLog.w(TAG, "updateAllRemixBeanList bean is not show bean");
        }
    }

    public void startRemix(RemixBean remixBean) {
        // Example: for "/music/song.mp3" the job name is "song-" followed by the type's display
        // name, then "-" and the current milliseconds, so repeated runs get different names.
        String remixName = getFileBaseName(audioPath) + "-" + getRemixTypeName(remixBean.getRemixType()) + "-"
                + System.currentTimeMillis();
        // If the start fails, nothing is changed or saved, and the row stays in its earlier state.
        if (!playerViewModel.startRemixTask(audioPath, remixName, remixBean.getRemixType())) {
            SmartLog.e(TAG, "startRemix error");
            return;
        }
        postRefresh();
        // The bean is marked running and saved after the refresh is posted, under the current
        // audio path, which is where setListeners later looks.
        remixBean.setStatus(REMIX_RUNNING);
        RemixDataManager.saveRemixDataBean(audioPath, remixBean);
    }

    private String getFileBaseName(String path) {
        // Returns "fileApi" for a null or empty path, which is why the result never becomes an
        // empty name.
        if (TextUtils.isEmpty(path)) {
            return "fileApi";
        }
        String fileName = path;
        // Example: "/a/b/track.v2.mp3" loses the directory, giving "track.v2.mp3". The last dot is
        // then cut, giving "track.v2". A name with no dot is returned unchanged.
        int slashIndex = fileName.lastIndexOf("/");
        if (slashIndex > -1) {
            fileName = fileName.substring(slashIndex + 1);
        }
        int dotIndex = fileName.lastIndexOf(".");
        return dotIndex > -1 ? fileName.substring(0, dotIndex) : fileName;
    }

    public void saveRemixResult(HAE3DRemixSetting.RemixType remixType) {
        if (remixBeans == null || remixBeans.isEmpty()) {
            return;
        }
        // Uses the first row of the given type. If it has no output path, nothing is exported and
        // the panel stays open.
        String outAudioPath = "";
        for (int i = 0; i < remixBeans.size(); i++) {
            if (remixBeans.get(i).getRemixType().equals(remixType)) {
                outAudioPath = remixBeans.get(i).getOutAudioPath();
                break;
            }
        }
        if (!TextUtils.isEmpty(outAudioPath)) {
            // The output name is built from the asset's display name rather than the file path. If
            // the current audio is not an HAEAudioAsset, audioName may be unset and the base name
            // becomes "fileApi".
            viewModel.setRemixOutput(getFileBaseName(audioName) + "-" + getRemixTypeName(remixType),
                    outAudioPath, false);
            navController.navigate(R.id.audioEditMenuFragment);
        }
    }

    public void updateRemixError(RemixBean remixBean) {
        if (!TextUtils.isEmpty(audioPath) && audioPath.equals(remixBean.getInAudioPath())) {
            for (int i = 0; i < remixBeans.size(); i++) {
                RemixBean bean = remixBeans.get(i);
                // Only rows still running take the reported status, so a row already reset by a
                // cancel is not overwritten by a late error.
                if (bean.getStatus() == REMIX_RUNNING && remixBean.getRemixType() == bean.getRemixType()) {
                    bean.setStatus(remixBean.getStatus());
                }
            }
            postRefresh();
        } else {
            SmartLog.w(TAG, "updateError bean is not show bean");
        }
    }

    private String getRemixTypeName(HAE3DRemixSetting.RemixType remixType) {
        switch (remixType) {
            case ULTRA_SURROUND:
                return getResources().getString(R.string.ultra_surround);
            case DYNAMIC_BEAT:
                return getResources().getString(R.string.dynamic_beat);
            case IMMERSION_3D:
                return getResources().getString(R.string.immersion_3d);
            // An unlisted type gives an empty name, which leaves two dashes together in job and
            // output names.
            default:
                return "";
        }
    }

    /**
     * Static accessors such as this one expose private state to the listener and observer classes
     * built with this fragment.
     */
    public static RemixDialog getRemixDialog(Audio3dRemixPanelFragment audio3dRemixPanelFragment) {
        return audio3dRemixPanelFragment.remixDialog;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, RemixBean remixBean);
    }

    private RemixTypeAdapter.RemixActionListener itemClickListener = new Audio3dRemixListener(this);

    public static void notifyItem(Audio3dRemixPanelFragment audio3dRemixPanelFragment, int position) {
        audio3dRemixPanelFragment.notifyItemChanged(position);
    }

    public static void handleRemixSuccess(Audio3dRemixPanelFragment audio3dRemixPanelFragment, RemixBean remixBean) {
        audio3dRemixPanelFragment.onRemixSuccess(remixBean);
    }

    public static void handleRemixProgress(Audio3dRemixPanelFragment audio3dRemixPanelFragment, RemixBean remixBean) {
        audio3dRemixPanelFragment.updateProgress(remixBean);
    }

    public static void handleRemixFailure(Audio3dRemixPanelFragment audio3dRemixPanelFragment, RemixBean remixBean) {
        audio3dRemixPanelFragment.onRemixError(remixBean);
    }

    public static void refresh(Audio3dRemixPanelFragment audio3dRemixPanelFragment) {
        audio3dRemixPanelFragment.refreshAdapter();
    }

    public static void tryStartRemix(Audio3dRemixPanelFragment audio3dRemixPanelFragment, RemixBean remixBean) {
        long time = AudioUtils.getDurationTime(audio3dRemixPanelFragment.audioPath);
        // The limits are inclusive on both ends. A duration of exactly 600,000,000 is rejected as
        // too long, and exactly 3,000,000 as too short. Only durations strictly between them start
        // a job.
        if (time >= MAX_DURATION_IN_MICROSECOND) {
            // Locale.ROOT fixes the format pattern, while DigitalLocal formats the number itself.
            String hintString = String.format(Locale.ROOT, audio3dRemixPanelFragment.getString(R.string.audio_too_long), DigitalLocal.format(
                Integer.parseInt(MAX_REMIX_TIME)));
            CustomToast.makeText(audio3dRemixPanelFragment.context, hintString, Toast.LENGTH_SHORT).show();
            return;
        }
        if (time <= START_DURATION_IN_MICROSECOND) {
            String hintString = String.format(Locale.ROOT, audio3dRemixPanelFragment.getString(R.string.audio_too_short), DigitalLocal.format(
                Integer.parseInt(START_REMIX_TIME)));
            CustomToast.makeText(audio3dRemixPanelFragment.context, hintString, Toast.LENGTH_SHORT).show();
            return;
        }
        audio3dRemixPanelFragment.startRemix(remixBean);
    }

    public static void resetProcess(Audio3dRemixPanelFragment audio3dRemixPanelFragment, RemixBean remixBean) {
        // Clears progress on every row of the bean's type, then posts a full refresh rather than a
        // single-item update.
        for (RemixBean bean : audio3dRemixPanelFragment.remixBeans) {
            if (bean.getRemixType() == remixBean.getRemixType()) {
                bean.setProcess(0);
            }
        }
        audio3dRemixPanelFragment.postRefresh();
    }

    public static void cancelRemixTask(Audio3dRemixPanelFragment audio3dRemixPanelFragment, RemixBean remixBean) {
        audio3dRemixPanelFragment.cancelRemix(remixBean);
    }
}

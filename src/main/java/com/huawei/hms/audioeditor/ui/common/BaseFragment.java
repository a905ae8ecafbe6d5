/*
 * Base for fragments that play the selected span of an audio timeline and share activity-scoped
 * clip and playback view models. onAttach caches activity and context. onCreate builds the view
 * models, takes the editor from clipViewModel, wires PlayTimeObserver to keep startTime in step,
 * and then calls onViewModelReady. onCreateView inflates the layout and runs bindViews, initViews,
 * setListeners and initData in that order. playFrom uses startTime and the editor to start
 * playback.
 */
package com.huawei.hms.audioeditor.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.editor.clip.ClipEditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.DensityUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.PlaybackViewModel2;

/**
 * 界面基类Fragment
 */
public abstract class BaseFragment extends Fragment {
    /**
     * BaseFragment所在的界面
     */
    protected FragmentActivity activity;

    /**
     * BaseFragment所在的界面上下文
     */
    protected Context context;

    /**
     * 是否在onViewCreated中查找NavController，默认开启
     */
    protected boolean useNavController = true;

    protected NavController navController;

    /**
     * 剪辑界面的ClipEditorViewModel
     */
    protected ClipEditorViewModel clipViewModel;

    protected PlaybackViewModel2 playerViewModel;

    /**
     * 音频编辑管理类，用于播放时间线
     * {@link com.huawei.hms.audioeditor.sdk.HAETimeLine}
     */

    protected HuaweiAudioEditor audioEditor;

    /**
     * 播放起始时间
     */
    protected long startTime;

    /**
     * 实例工厂，用于给剪辑界面的ViewModel类提供实例化对象
     */
    protected ViewModelProvider.AndroidViewModelFactory viewModelFactory;

    /**
     * Resets startTime to the selected asset's start, or to 0 when nothing is selected or the uuid
     * has no asset.
     */
    private void updateStartTime(EditorViewModel viewModel) {
        if (DensityUtil.isEmpty(viewModel.getSelectedUuid().getValue())) {
            startTime = 0;
            return;
        }
        startTime = 0;
        if (null != viewModel.getAssetByUuid(viewModel.getSelectedUuid().getValue())) {
            startTime = viewModel.getAssetByUuid(viewModel.getSelectedUuid().getValue()).getStartTime();
        }
    }

    public void playFrom(EditorViewModel viewModel) {
        long endTime = 0;
        // Finds the selected asset by uuid and moves startTime into it: a start before the asset
        // or past its end falls back to the asset's start. Example: with an asset spanning 1000 to
        // 5000, a startTime of 6000 becomes 1000.
        for (int i = 0; i < viewModel.getAudioAssets().size(); i++) {
            if (!viewModel.getAudioAssets().get(i).getUuid().equals(viewModel.getSelectedUuid().getValue())) {
                continue;
            }
            endTime = viewModel.getAudioAssets().get(i).getEndTime();
            if (startTime < viewModel.getAudioAssets().get(i).getStartTime()) {
                startTime = viewModel.getAudioAssets().get(i).getStartTime();
            }
            if (startTime > endTime) {
                startTime = viewModel.getAudioAssets().get(i).getStartTime();
            }
            break;
        }
        // endTime stays 0 when no asset matches the selection, so playback runs to the end of the
        // whole timeline.
        if (endTime == 0) {
            HAETimeLine mAETimeLine = audioEditor.getTimeLine();
            // With less than 120 left (timeline end 3000, startTime 2950), startTime is reset so
            // playback does not begin right at the end.
            if (mAETimeLine.getEndTime() - startTime < 120) {
                updateStartTime(viewModel);
            }
            audioEditor.playTimeLine(startTime, mAETimeLine.getEndTime());
        } else {
            if (endTime - startTime < 120) {
                updateStartTime(viewModel);
            }
            audioEditor.playTimeLine(startTime, endTime);
        }
        // audioEditor is null until clipViewModel's editor LiveData has emitted, so this method
        // needs that emission to have happened first.
        clipViewModel.setPlayingState(true);
    }

    /**
     * 提供一个界面创建的各种实例的基础方法树立调用链。
     */
    public void onViewModelReady() {
    }

    private FragmentBackPressedCallback backPressedCallback;

    public void registerBackPress() {
        // Bound to this fragment's lifecycle, so the dispatcher drops the callback when the fragment
        // is destroyed; a new call replaces the earlier one.
        if (backPressedCallback != null) {
            backPressedCallback.remove();
        }
        backPressedCallback = new FragmentBackPressedCallback(this, false);
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // 获取activity和context
        this.activity = getActivity();
        this.context = getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化剪辑界面的ViewModel
        viewModelFactory = new ViewModelProvider.AndroidViewModelFactory(activity.getApplication());
        // Both view models come from the activity's store, so fragments of the same activity share
        // them.
        clipViewModel = new ViewModelProvider(activity, viewModelFactory).get(ClipEditorViewModel.class);

        playerViewModel = new ViewModelProvider(activity, viewModelFactory).get(PlaybackViewModel2.class);

        // Each later emission replaces the editor this fragment plays through.
        clipViewModel.getEditor().observe(this, hmsVideoEditor -> {
            // 引用音频编辑管理类
            audioEditor = hmsVideoEditor;
        });

        // 获取播放进度和更新拖动进度同步处理
        clipViewModel.getPosition().observe(this, new PlayTimeObserver(this));
        // Called last, so an override can rely on the view models, factory and observers already
        // being set.
        onViewModelReady();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the context cached in onAttach rather than the supplied inflater, and does
        // not attach to the container.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        // 初始化页面控件
        bindViews(view);
        // 初始化控件
        initViews();
        // 初始化事件监听器
        setListeners();
        // 初始化所需数据
        initData();
        return view;
    }

    @Override
    public void onDetach() {
        // After detach, activity and context are null, so code that runs later must not use them.
        super.onDetach();
        this.activity = null;
        this.context = null;
    }

    /**
     * 初始化界面相关数据
     */
    public abstract void initData();

    /**
     * 初始化页面元素
     */
    public abstract void initViews();

    /**
     * 进行界面元素初始化
     *
     * @param view 视图
     */
    public abstract void bindViews(View view);

    /**
     * 获取fragment布局
     *
     * @return 返回布局id
     */
    public abstract int getLayoutId();

    /**
     * 设置界面交互事件监听
     */
    public abstract void setListeners();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (useNavController) {
            try {
                // findNavController throws when the view has no NavController; the error is only
                // logged and navController stays null.
                navController = Navigation.findNavController(requireView());
            } catch (Exception e) {
                SmartLog.e("BaseFragment", "onViewCreated error ");
            }
        }
    }
}

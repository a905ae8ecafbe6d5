/*
 * Base for fragments hosted by AudioClipsActivity that share the activity-scoped EditorViewModel
 * and keep a local copy of the play position. onAttach casts the host and builds the factory.
 * onCreate then gets the view model, calls the subclass initData and starts observing the play
 * position, so position follows every emitted value while the fragment is active.
 */
package com.huawei.hms.audioeditor.ui.common;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

/**
 * 音频剪辑界面基类Fragment，用于维护与剪辑界面相关的公有变量
 */
public abstract class BaseEditFragment extends Fragment {
    /**
     * BaseFragment所在的剪辑界面
     */
    protected AudioClipsActivity activity;
    /**
     * 剪辑界面的ViewModel，对剪辑界面公共数据进行存储处理
     */
    protected EditorViewModel viewModel;
    /**
     * 剪辑界面ViewModel实例工厂类
     */
    protected ViewModelProvider.AndroidViewModelFactory viewModelFactory;
    /**
     * 当前播放位置
     */
    protected long position;

    /**
     * 更新当前播放位置
     *
     * @param position 当前播放位置
     */
    private void updatePosition(Long position) {
        this.position = position;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // 获取activity和 viewModel实例工厂
        activity = (AudioClipsActivity) getActivity();
        viewModelFactory = new ViewModelProvider.AndroidViewModelFactory(activity.getApplication());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化剪辑界面主ViewModel类
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(EditorViewModel.class);
        // Runs before the observer is registered, so position still holds its default 0 during
        // initData.
        initData();
        // 观测播放进度，并更新
        viewModel.getPlayPosition().observe(this, position -> updatePosition(position));
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化基类字段相关的数据
     */
    public abstract void initData();
}

/*
 * Lists the labels saved for one recording. It loads them from the LitePal store by file path,
 * sorts them, and mirrors the same list into the clip activity's waveform view. Labels are loaded
 * on the first onResume and again each time the fragment becomes visible. Adding a label is handed
 * off to the activity. Editing goes through one EditDialog that is created on demand, reused, and
 * released along with the view.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.adapter.LabelAdapter;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.widget.WaveformView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AudioTaskHolder;
import unnamed.EditDialog;
import unnamed.LabelItemChildClickListener;
import unnamed.LabelItemClickListener;
import unnamed.MiscUtils3;
import unnamed.SortComparator;

public class LabelFragment extends BaseLazyFragment implements View.OnClickListener {

    public TextView noDataView;
    public RecyclerView labelList;

    public AudioBean audioBean;
    public AudioClipActivity clipActivity;
    public ArrayList<LabelInfo> labelCache;
    public ArrayList<LabelInfo> labels;
    public LabelAdapter labelAdapter;
    /**
     * -1 means no label is selected; it is reset to -1 after a label is added.
     */
    public int selectedIndex = -1;

    public SortComparator labelComparator;

    /**
     * Makes onResume load only the first time; later reloads come from onHiddenChanged.
     */
    public boolean needLoad = true;

    @Override
    public final int setContentView() {
        return R.layout.fragment_label;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final BaseView createView() {
        return null;
    }

    @Override
    public final void init() {
        labelList = rootView.findViewById(R.id.label_list);
        noDataView = rootView.findViewById(R.id.label_nodata);
        LinearLayout addLayout = rootView.findViewById(R.id.label_add_layout);
        addLayout.setOnClickListener(this);
        clipActivity = (AudioClipActivity) getActivity();
        labelCache = new ArrayList<>();
        // 关闭条目刷新动画
        ((SimpleItemAnimator) labelList.getItemAnimator()).setSupportsChangeAnimations(false);

        labels = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        labelList.setLayoutManager(layoutManager);
        labelAdapter = new LabelAdapter(labels, DisplayUtil.dip2px(mContext, 1), DisplayUtil.dip2px(mContext, 16));
        labelList.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new LabelItemClickListener(this));
        labelAdapter.setOnItemChildClickListener(new LabelItemChildClickListener(this));
    }

    /**
     * The position must be a valid index into labels. Every label's clicked and playing flags are
     * cleared before exactly one is marked playing, and the whole list is then redrawn.
     */
    public final void setPlayingPosition(int position) {
        if (labels == null || labels.size() <= 0) return;
        if (labelList == null) return;

        labelList.smoothScrollToPosition(position);
        for (int i = 0; i < labels.size(); i++) {
            LabelInfo labelInfo = labels.get(i);
            labelInfo.setClicked(false);
            labelInfo.setPlaying(false);
        }
        labels.get(position).setPlaying(true);
        if (labelAdapter != null) {
            labelAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public final void lazyLoad() {

    }

    public final void loadLabels() {
        labelCache.clear();
        // The local query result hides the field with the same name; the steps below use only this
        // result.
        List<LabelInfo> labelCache = LitePalUtils.getInstance().loadLabelBean(audioBean.getFilePath());
        // When there is no stored data, or the views and activity are not ready, the no-data view
        // is shown. If the list and adapter exist, they are emptied and the waveform is given the
        // empty list, so labels from an earlier load do not linger.
        if (labelCache == null || labelCache.size() <= 0
                || labels == null || labelAdapter == null || clipActivity == null) {
            noDataView.setVisibility(View.VISIBLE);
            if (labels != null && labelAdapter != null) {
                labels.clear();
                labelAdapter.notifyDataSetChanged();
                if (clipActivity != null && clipActivity.mWaveformView != null) {
                    clipActivity.mWaveformView.setLabelList(labels);
                }
            }
            return;
        }
        labels.clear();
        labels.addAll(labelCache);
        if(labelComparator == null) {
            labelComparator = new SortComparator(7);
        }
        // SortComparator decides the order the list and the waveform both show.
        Collections.sort(labels, labelComparator);

        for (int i = 0; i < labels.size(); i++) {
            LabelInfo labelInfo = labels.get(i);
            labelInfo.setClicked(false);
            labelInfo.setPlaying(false);
        }
        labelAdapter.notifyDataSetChanged();
        WaveformView waveformView = clipActivity.mWaveformView;
        if (waveformView != null) {
            waveformView.setLabelList(labels);
        }
        noDataView.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // Repeated taps that come too fast are ignored, so one burst adds at most one label.
        if (MiscUtils3.isFastClick(v)) return;
        if (v.getId() == R.id.label_add_layout) {
            if (clipActivity != null) {
                clipActivity.addLabel();
            }
            selectedIndex = -1;
        }
    }


    public EditDialog labelDialog;

    /**
     * The dialog is built once per view and kept afterwards. Each call resets its text to this
     * label's content and replaces the listener, so saving always applies to the label that opened
     * it.
     */
    public static void showEditDialog(LabelFragment fragment, LabelInfo labelInfo) {
        if(fragment.labelDialog == null) {
            WeakReference<Activity> activityReference = new WeakReference<>((Activity) fragment.mContext);
            EditDialog editDialog = new EditDialog();
            editDialog.title = fragment.getString(R.string.dialog_title_label);
            editDialog.hint = fragment.getString(R.string.dialog_content_label_ex);
            editDialog.initDialog(activityReference.get());
            fragment.labelDialog = editDialog;
        }
        fragment.labelDialog.setInputText(labelInfo.getContent());
        fragment.labelDialog.show();
        fragment.labelDialog.listener = new AudioTaskHolder(fragment, 12, labelInfo, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null) {
            audioBean = (AudioBean) arguments.getSerializable("sound_file");
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("标签.onHiddenChanged=" + hidden);
        if(!hidden) {
            loadLabels();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtil.e("标签.onResume");
        // Flipping the flag after the first load keeps later resumes from querying the store
        // again.
        if(needLoad) {
            loadLabels();
            needLoad = false;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The dialog is released and set to null together with the view, so the next
        // showEditDialog builds a new one for the current activity.
        if(labelDialog != null) {
            labelDialog.release();
            labelDialog = null;
        }
    }
}

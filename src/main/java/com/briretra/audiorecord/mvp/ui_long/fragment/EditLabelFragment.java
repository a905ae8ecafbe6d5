/*
 * Shows the labels stored for one recording, keeps that list matched to the label list of the edit
 * activity's wave layout, and adds a new label at the current play position. onCreate takes the
 * recording from the "sound_file" argument. init wires a RecyclerView and LabelAdapter over the
 * labelInfos list. loadLabels fills that list from storage on the first resume and each time the
 * fragment is shown again. Adding a label inserts it into the mark view by point and into
 * labelInfos, then re-sorts the list and scrolls to the new label. showLabelDialog reuses a single
 * EditDialog for editing a label's content.
 */
package com.briretra.audiorecord.mvp.ui_long.fragment;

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
import com.briretra.audiorecord.mvp.ui.adapter.LabelAdapter;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.AudioMarkView;
import com.briretra.audiorecord.widget.AudioWaveLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CommonUtils3;
import unnamed.EditDialog;
import unnamed.LabelItemChildClickListener;
import unnamed.EditLabelItemClickListener;
import unnamed.MiscUtils3;
import unnamed.MultiTaskCallback;
import unnamed.SortComparator;

/**
 * @名称: 添加标签
 */
public class EditLabelFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Host activity, cast in init. Its waveLayout holds the labels drawn over the waveform, and
     * loadLabels and onClick both update it.
     */
    public AudioEditActivity editActivity;
    /**
     * Recording being edited. Its file path selects which stored labels load, and its time_length
     * decides which of them are kept.
     */
    public AudioBean audioBean;

    /**
     * Backing list handed to LabelAdapter in init. It is cleared and refilled in place, never
     * replaced, so the adapter keeps working on the object it was given.
     */
    public ArrayList<LabelInfo> labelInfos;
    public RecyclerView labelRecyclerView;
    public LabelAdapter labelAdapter;

    /**
     * Built on first use in loadLabels or onClick and reused afterwards.
     */
    public SortComparator labelComparator;

    /**
     * -1 means no row is selected. onClick sets it back to -1 after each press of the add button.
     */
    public int selectedPosition = -1;
    public TextView noDataView;
    public EditDialog labelDialog;

    /**
     * Scratch list used only inside loadLabels to gather labels past the end of the audio. It is
     * empty between calls.
     */
    public ArrayList<LabelInfo> expiredLabels;

    // 首次 onResume 时加载标签
    public boolean firstResume = true;

    /**
     * init and loadLabels read audioBean, so the fragment must be created with the "sound_file"
     * argument set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            audioBean = (AudioBean) getArguments().getSerializable("sound_file");
        }
    }

    @Override
    public final int setContentView() {
        return R.layout.fragment_label;
    }

    /**
     * Nothing loads here. Labels load from onResume and onHiddenChanged instead.
     */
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
     * Reads its views from rootView, so it runs after inflation. It must finish before loadLabels,
     * which uses labelInfos, labelAdapter, expiredLabels and noDataView.
     */
    @Override
    public final void init() {
        View addView = rootView.findViewById(R.id.label_add_layout);
        if (addView != null)
            addView.setOnClickListener(this);
        labelRecyclerView = rootView.findViewById(R.id.label_list);
        noDataView = rootView.findViewById(R.id.label_nodata);
        LinearLayout addLayout = rootView.findViewById(R.id.label_add_layout);
        editActivity = (AudioEditActivity) getActivity();

        expiredLabels = new ArrayList<>();

        // Turning off change animations makes the frequent notifyDataSetChanged calls redraw rows
        // without a cross-fade. The cast needs the list's animator to be a SimpleItemAnimator.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) labelRecyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        labelInfos = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        labelRecyclerView.setLayoutManager(layoutManager);

        // 1 dp and 16 dp are converted to pixels for the current screen density before they are
        // passed to the adapter.
        labelAdapter = new LabelAdapter(labelInfos, DisplayUtil.dip2px(mContext, 1), DisplayUtil.dip2px(mContext, 16));
        labelRecyclerView.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new EditLabelItemClickListener(this));
        labelAdapter.setOnItemChildClickListener(new LabelItemChildClickListener(this));
    }


    /**
     * Builds the label dialog once per fragment and reuses it afterwards. Each call loads the
     * label's current content into the input field and shows the dialog. It then installs a new
     * MultiTaskCallback bound to that label, so the listener refers to the label passed in last.
     * mContext is cast to Activity, so it must be one.
     */
    public static void showLabelDialog(EditLabelFragment fragment, LabelInfo labelInfo) {
        if (fragment.labelDialog == null) {
            Activity activity = (Activity) fragment.mContext;
            Reference<Activity> activityRef = new WeakReference<>(activity);
            EditDialog dialog = new EditDialog();
            dialog.title = fragment.getString(R.string.dialog_title_label);
            dialog.hint = fragment.getString(R.string.dialog_content_label_ex);
            dialog.initDialog(activityRef.get());
            fragment.labelDialog = dialog;
        }

        fragment.labelDialog.setInputText(labelInfo.getContent());
        fragment.labelDialog.show();
        fragment.labelDialog.listener = new MultiTaskCallback(8, fragment, labelInfo);
    }

    /**
     * Clears the clicked and playing flags on every row, then marks only the given row as playing
     * and scrolls to it. -1 scrolls to the top and marks nothing. For example, position 3 in a
     * list of 5 scrolls to row 3 and sets playing on that row alone. Nothing happens while the
     * list is empty or before init. Any other value must be a valid index, because it goes
     * straight to labelInfos.get.
     */
    public final void highlightPosition(int position) {
        if (labelInfos != null && labelInfos.size() > 0 && labelRecyclerView != null) {
            if (position == -1) {
                labelRecyclerView.smoothScrollToPosition(0);
            } else {
                labelRecyclerView.smoothScrollToPosition(position);
            }
            for (LabelInfo labelInfo : labelInfos) {
                labelInfo.setClicked(false);
                labelInfo.setPlaying(false);
            }


            if (position != -1) {
                labelInfos.get(position).setPlaying(true);
            }
            if (labelAdapter != null) {
                labelAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reloads the labels for this recording and removes and deletes those beyond the audio length.
     * It then sorts the rest with labelComparator, resets their flags, and passes labelInfos to
     * both the adapter and the wave layout. For example, with time_length "60000", a label at time
     * 61000 is dropped and deleted, while one at exactly 60000 is kept, because only greater times
     * are removed.
     */
    public final void loadLabels() {
        expiredLabels.clear();
        List<LabelInfo> labelList = LitePalUtils.getInstance().loadLabelBean(audioBean.getFilePath());
        if (labelList != null && labelList.size() > 0) {
            long audioLength = Long.parseLong(audioBean.getTime_length());
            // 删除超出音频时长的标签
            for (LabelInfo label : labelList) {
                if (label.getTime() > audioLength) {
                    expiredLabels.add(label);
                }
            }
            // Removal happens after the loop because removing from labelList inside a for-each
            // over it would throw ConcurrentModificationException.
            labelList.removeAll(expiredLabels);
            for (LabelInfo label : expiredLabels) {
                label.delete();
            }
            // Cleared again so the list is empty between calls.
            expiredLabels.clear();
        }

        // An empty result shows the no-data view and empties labelInfos, the adapter and the wave
        // layout.
        if (labelList != null && labelList.size() > 0 && labelInfos != null && labelAdapter != null && editActivity != null) {
            // Refilled in place so the adapter still holds the same list object.
            labelInfos.clear();
            labelInfos.addAll(labelList);
            if (labelComparator == null) {
                labelComparator = new SortComparator(4);
            }
            Collections.sort(labelInfos, labelComparator);

            // Resetting the flags means no row shows as clicked or playing after a reload.
            for (LabelInfo labelInfo : labelInfos) {
                labelInfo.setClicked(false);
                labelInfo.setPlaying(false);
            }
            labelAdapter.notifyDataSetChanged();

            //实时更新标签
            AudioEditActivity activity = editActivity;
            ArrayList<LabelInfo> list1 = labelInfos;
            AudioWaveLayout waveLayout = activity.waveLayout;
            if (waveLayout != null) {
                // Passes labelInfos itself, so the wave layout and the list share one object.
                waveLayout.setLabelList(list1);
            }

            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            if (labelInfos != null && labelAdapter != null) {
                labelInfos.clear();
                labelAdapter.notifyDataSetChanged();
                if (editActivity != null && editActivity.waveLayout != null) {
                    editActivity.waveLayout.setLabelList(labelInfos);
                }
            }
        }
    }

    /**
     * Reloads from storage every time the fragment becomes visible.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("标签.onHiddenChanged=" + hidden);
        if (!hidden) {
            loadLabels();
        }
    }

    /**
     * firstResume keeps later resumes from reloading. After the first load, reloads come only from
     * onHiddenChanged(false).
     */
    @Override
    public final void onResume() {
        super.onResume();
        LogUtil.e("标签.onResume");
        if (firstResume) {
            loadLabels();
            firstResume = false;
        }
    }

    /**
     * Acts only when MiscUtils3.allowClick returns false and the view is the add button. A new
     * label is rejected if an existing label lies within 2 of the play-line position. Otherwise it
     * gets the next number after the highest one in use and goes into both the mark view and
     * labelInfos, where it is selected and scrolled into view.
     */
    @Override
    public void onClick(View v) {
        if (!MiscUtils3.allowClick(v)) {
            if (v.getId() == R.id.label_add_layout) {
                AudioEditActivity activity = editActivity;
                // break addLabel leaves this whole block, which skips creating the label but still
                // resets selectedPosition below.
                addLabel:
                if (activity != null && activity.waveLayout != null) {
                    long timePoint = activity.waveLayout.getCurrentPlayTime();
                    float point = activity.waveLayout.getPlayLineMoveDis();
                    LogUtil.e("当前移动的时间点：" + timePoint);

                    List<LabelInfo> currentInfo = activity.waveLayout.getLabelList();
                    for (LabelInfo info0 : currentInfo) {
                        float compareX = info0.getPoint();
                        // With the play line at 100.0, a label at 101.5 blocks the new one and a
                        // label at 102.5 does not. Both ends of the range 98.0 to 102.0 count as
                        // too close.
                        if (compareX <= (point + 2.0f) && compareX >= (point - 2.0f)) {
                            ToastUtil.showString(activity.getString(R.string.toast_last_marker_too_close));
                            break addLabel;
                        }
                    }
                    //获取新标签的序号
                    int name_index = 1;
                    // activity.audioList serves as a scratch list of label numbers and is cleared
                    // before each use.
                    if (activity.audioList == null) activity.audioList = new ArrayList<>();
                    activity.audioList.clear();
                    try {
                        for (LabelInfo info0 : currentInfo) {
                            String name_base = info0.getName();
                            // substring(2) drops the two-character prefix 标签 that the names built
                            // below carry, so 标签7 yields 7. If any name fails to parse, the catch
                            // leaves name_index at 1, even when earlier names parsed.
                            String marker = name_base.substring(2);
                            LogUtil.e("转为数字：" + marker);
                            activity.audioList.add(Integer.parseInt(marker));
                        }

                        if (activity.audioList.size() > 0) {
                            // Gaps are not reused. With 标签1 and 标签3 present the new label is 标签4,
                            // and with no labels it is 标签1.
                            name_index = (Integer) Collections.max(activity.audioList) + 1;
                        }
                    } catch (Exception ignored) {
                        // 标签名无法解析为序号时从1开始
                    }

                    String name = CommonUtils3.appendInt("标签", name_index);
                    LabelInfo info1 = new LabelInfo(timePoint, point, name, activity.audioBean.getFilePath());
                    info1.setContent("");
                    //按位置插入到标签视图，并设为当前选中的标签
                    AudioWaveLayout waveLayout = activity.waveLayout;
                    AudioMarkView markView = waveLayout.markView;
                    if (markView != null) {
                        // Inserts before the first label whose point lies past the new one, or at
                        // the end when there is none. An ordered list therefore stays ordered:
                        // points 10, 50, 90 with a new point 60 give insertIndex 2.
                        int insertIndex = markView.labels.size();
                        for (int i = 0; i < markView.labels.size(); i++) {
                            if (((LabelInfo) markView.labels.get(i)).getPoint() > info1.getPoint()) {
                                insertIndex = i;
                                break;
                            }
                        }
                        markView.labels.add(insertIndex, info1);
                        markView.invalidate();
                        // Selecting the new label in the mark view, then invalidating, draws it as
                        // the current one.
                        AudioMarkView selectedView = waveLayout.markView;
                        selectedView.selectedLabel = info1;
                        selectedView.invalidate();
                    }

                    // The list update goes through the activity's labelFragment reference rather
                    // than through this.
                    EditLabelFragment fragment = activity.labelFragment;
                    if (fragment != null) {
                        fragment.labelInfos.add(info1);
                        if (fragment.labelComparator == null) {
                            fragment.labelComparator = new SortComparator(4);
                        }

                        //使用Collections.sort()方法，对集合内的元素进行排序
                        Collections.sort(fragment.labelInfos, fragment.labelComparator);

                        fragment.labelAdapter.notifyDataSetChanged();

                        // Always true at this point, because info1 was just added. The block
                        // clears every flag, marks only the new label as clicked, hides the
                        // no-data view and scrolls to where the sort placed it.
                        if (fragment.labelInfos.size() > 0) {
                            for (LabelInfo info0 : fragment.labelInfos) {
                                info0.setClicked(false);
                                info0.setPlaying(false);
                            }
                            info1.setClicked(true);
                            fragment.noDataView.setVisibility(View.GONE);
                            int index1 = fragment.labelInfos.indexOf(info1);
                            MiscUtils3.logIntMessage("标签.位置：", index1);
                            fragment.labelRecyclerView.smoothScrollToPosition(index1);
                        }
                    }
                }
                // Runs whether or not a label was added.
                selectedPosition = -1;
            }
        }
    }
}

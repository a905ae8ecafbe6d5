/*
 * Bottom popup for one list item. It shows the item's name, duration, size and format, and has
 * back, rename and delete actions. info must be set before the content view is built, or the
 * details are not filled in. host supplies the item as first and the detail activity as second.
 * Every action ends by dismissing the popup, and when host is null an action only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.bean.peddling.PeddlingInfo;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingDetailActivity;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.TimeUtils;

import java.lang.ref.WeakReference;

/**
 * 列表点击弹框
 */
public final class PeddlingPopupWindow extends BasePopWindow implements View.OnClickListener {
    /**
     * Per the casts in onClick, first must be a PeddlingInfo and second a PeddlingDetailActivity.
     */
    public MultiTaskCallback host;
    /**
     * Read only in getContentViewCus; when null, the text views keep their layout defaults.
     */
    public PeddlingInfo info;

    @Override
    public View getContentViewCus(Activity mContext) {
        View view = mContext.getLayoutInflater().inflate(R.layout.popu_peddling_layout, null);
        TextView popuAudioName = view.findViewById(R.id.popu_audio_name);
        TextView popuAudioDuration = view.findViewById(R.id.popu_audio_duration);
        TextView popuAudioSize = view.findViewById(R.id.popu_audio_size);
        TextView popuAudioFormat = view.findViewById(R.id.popu_audio_format);

        TextView tvReName = view.findViewById(R.id.popu_rename);
        TextView tvDel = view.findViewById(R.id.popu_del);
        TextView tvBack = view.findViewById(R.id.popu_back);

        if (info != null) {
            String duration = TimeUtils.toTime(info.getDuration());
            String size = String.valueOf(info.getSize());
            // String.valueOf of a size is digits only unless the size is negative, so 2048 matches
            // and is formatted by getFormatSize, while -1 keeps its raw text.
            if (MiscHelpers.regexMatches("[0-9]*", size)) {
                size = FileUtil.getFormatSize(info.getSize());
            }
            popuAudioName.setText(info.getName());
            popuAudioDuration.setText(mContext.getString(R.string.other_audio_duration, duration));
            popuAudioFormat.setText(mContext.getString(R.string.other_audio_format, info.getFormat().toUpperCase()));
            popuAudioSize.setText(mContext.getString(R.string.other_audio_size, size));
        }

        tvReName.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        tvBack.setOnClickListener(this);

        return view;
    }

    @Override
    public int getAnimStyleCus() {
        return R.style.anim_menu_bottombar;
    }

    @Override
    public float getShowAlphaCus() {
        return 0f;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.popu_back) {
            //取消：恢复状态
            if (null != host) {
                ((PeddlingInfo) host.first).setPick(false);
            }
            dismiss();
        } else if (viewId == R.id.popu_rename) {
            if (null != host) {

                PeddlingDetailActivity activity = (PeddlingDetailActivity) host.second;
                // These two checks dismiss when the list is empty or currentIndex is past its end;
                // for example, a size of 3 with an index of 3 dismisses.
                if (activity.peddlingInfos.size() == 0) {
                    dismiss();
                    return;
                }
                if (activity.peddlingInfos.size() <= activity.currentIndex) {
                    dismiss();
                    return;
                }
                // Rename works on the activity's current item, not on host.first.
                PeddlingInfo peddlingInfo = activity.peddlingInfos.get(activity.currentIndex);

                // The edit dialog is created once and cached on the activity, so later renames
                // reuse it. The weak reference is read while the activity is still strongly held,
                // so initDialog receives the activity itself.
                if (null == activity.helper) {
                    WeakReference<Activity> weakReference = new WeakReference<>(activity);
                    EditDialog helper = new EditDialog();
                    helper.initDialog(weakReference.get());
                    activity.helper = helper;
                }
                activity.helper.setInputText(peddlingInfo.getName());
                activity.helper.show();
                // A new RenameListener replaces the previous one on every rename.
                activity.helper.listener = new RenameListener(activity);
            }

            dismiss();
        } else if (viewId == R.id.popu_del) {
            if (null != host) {
                ((PeddlingInfo) host.first).setPick(true);

                PeddlingDetailActivity isPickCount = ((PeddlingDetailActivity) host.second);
                isPickCount.showDeleteDialog();
            }

            dismiss();
        }
    }
}

/*
 * Binds VoiceInfo entries for a voice-clone picker. An entry whose type equals "1" is drawn as the
 * add tile with the fixed label "开始克隆" and grey text, whatever its choose flag. Every other entry
 * shows its own name and switches background, icon and text color between selected and normal by
 * its choose flag.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.VoiceInfo;

import java.util.List;

import unnamed.CoreUtilsKt;

public final class CloneListAdapter extends BaseQuickAdapter<VoiceInfo, BaseViewHolder> {


    public CloneListAdapter(int layoutResId, @Nullable List<VoiceInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, VoiceInfo item) {
        if (holder == null || item == null)
            return;
        ImageView cloneView = holder.getView(R.id.clone_view);
        TextView clone_name = holder.getView(R.id.clone_name);
        // The add tile never reads isChoose, so it cannot show the selected look.
        if (CoreUtilsKt.equalsNullSafe(item.getType()  , "1")){
            cloneView.setBackgroundResource(R.drawable.bg_shape_clone_item_nor);
            cloneView.setImageResource(R.drawable.icon_clone_add);
            clone_name.setText("开始克隆");
            clone_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_666));
        }else {
            clone_name.setText(item.getName());
            // Background, icon and text color are all set in both branches, so a holder recycled
            // from the other state is fully reset.
            if (item.isChoose()){
                cloneView.setBackgroundResource(R.drawable.bg_shape_clone_item_sel);
                cloneView.setImageResource(R.drawable.icon_clone_audio_sel);
                clone_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_333));
            }else {
                clone_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_666));
                cloneView.setImageResource(R.drawable.icon_clone_audio_nor);
                cloneView.setBackgroundResource(R.drawable.bg_shape_clone_item_nor);

            }
        }
    }
}

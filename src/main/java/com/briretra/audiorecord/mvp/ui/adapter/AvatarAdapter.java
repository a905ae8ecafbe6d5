/*
 * Binds each AvatarInfo to a cell. The image is loaded as a circle from mBaseUrl followed by the
 * item's avatar path, and a check mark is shown only while the item's clicked flag is set.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.user.AvatarInfo;
import com.briretra.audiorecord.utils.MyImageLoader;

import java.util.List;

public final class AvatarAdapter extends BaseQuickAdapter<AvatarInfo, BaseViewHolder> {
    /**
     * This prefix is joined to every avatar path at bind time. It must be set before binding,
     * because a null value would be joined as the text "null".
     */
    public String mBaseUrl;

    /** Name of the avatar chosen on the screen when the list is built. */
    public String selectedName;

    public AvatarAdapter(int layoutResId, @Nullable List<AvatarInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, AvatarInfo item) {
        if(holder == null || item == null)
            return;
        ImageView ivAvatar = holder.getView(R.id.mAvatarView);
        ImageView ivChoose = holder.getView(R.id.mChooseView);
        MyImageLoader.loadCircleImage(mBaseUrl + item.getAvatar(), ivAvatar);
        ivChoose.setVisibility(item.isClicked() ? View.VISIBLE : View.GONE);
    }
}

package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.RecordImageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** A tap on a thumbnail of the image recording screen marks it and shows that image large. */
public final class ThumbItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RecordImageActivity activity;

    public ThumbItemClickListener(RecordImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PageChangeListener.selectImage(activity, position);
        activity.imagePager.setCurrentItem(position);
    }
}

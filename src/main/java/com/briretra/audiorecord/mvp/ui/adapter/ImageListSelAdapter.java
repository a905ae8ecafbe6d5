/*
 * Shows the images picked so far as a row of thumbnails, each with a 1-based order number and a
 * delete button whose clicks go to the adapter's child click listener. The constructor converts
 * the pixel sizes from dp once, using the application instance. convert then writes them into each
 * cell's layout params, so these sizes replace the ones declared in the item layout. The number
 * badge is anchored to the image's bottom-right corner, and the delete button to the cell's
 * top-right corner.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.bean.media.ImageInfo;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.MyImageLoader;

import java.util.List;

public class ImageListSelAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {


    /**
     * Cell edge of 80dp, in pixels. The 60dp image centered in it leaves (80 − 60) / 2 = 10dp on
     * each side, so the 25dp delete button in the top-right corner overlaps the image by 15dp in
     * each direction.
     */
    public final int selRootSize;
    public final int imageSize;
    public final int numMargin;
    public final int delSize;
    public final int numSize;
    public final int delPadding;

    public ImageListSelAdapter(@Nullable List<ImageInfo> data) {
        super(R.layout.item_list_image_sel, data);
        // The sizes are converted with BaseApp's context, so the adapter needs no Context
        // argument.
        selRootSize = DisplayUtil.dip2px(BaseApp.getInstance(), 80);
        imageSize = DisplayUtil.dip2px(BaseApp.getInstance(), 60);
        delSize = DisplayUtil.dip2px(BaseApp.getInstance(), 25);
        numSize = DisplayUtil.dip2px(BaseApp.getInstance(), 15);
        delPadding = DisplayUtil.dip2px(BaseApp.getInstance(), 5);
        numMargin = DisplayUtil.dip2px(BaseApp.getInstance(), 3);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, ImageInfo item) {
        if (helper == null || item == null) {
            return;
        }
        // The badge number is the adapter position plus one, so position 0 shows "1".
        // addOnClickListener sends taps on the delete view to the adapter's child click listener.
        helper.setText(R.id.item_num, String.valueOf(helper.getAdapterPosition() + 1))
                .addOnClickListener(R.id.item_del);
        ConstraintLayout rootLayout = helper.getView(R.id.sel_root_layout);
        ImageView imageView = helper.getView(R.id.item_image);
        ImageView selView = helper.getView(R.id.item_del);
        TextView num = helper.getView(R.id.item_num);
        MyImageLoader.loadMusicImage(item.getPath(), imageView);
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.width = selRootSize;
        layoutParams.height = selRootSize;
        rootLayout.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        params.width = params.height = imageSize;
        // A constraint target of 0 is ConstraintLayout's PARENT_ID, so constraining all four sides
        // to it centers the image in the cell.
        params.topToTop = params.leftToLeft = params.rightToRight = params.bottomToBottom = 0;
        imageView.setLayoutParams(params);

        ConstraintLayout.LayoutParams selParams =
                (ConstraintLayout.LayoutParams) selView.getLayoutParams();
        selParams.width = selParams.height = delSize;


        // Constraining the top and right edges to the parent pins the delete button in the cell's
        // top-right corner. Its 5dp padding draws the icon smaller inside the 25dp touch area.
        selParams.topToTop = selParams.rightToRight = 0;
        selView.setLayoutParams(selParams);
        selView.setPadding(delPadding, delPadding, delPadding, delPadding);

        ConstraintLayout.LayoutParams numParams =
                (ConstraintLayout.LayoutParams) num.getLayoutParams();
        numParams.width = numParams.height = numSize;
        numParams.bottomMargin = numParams.rightMargin = numMargin;
        // The badge is anchored to the image rather than to the parent, and sits numMargin (3dp)
        // inside the image's bottom-right corner.
        numParams.rightToRight = numParams.bottomToBottom = R.id.item_image;
        // setTextSize with a plain number uses scaled-pixel units, so the number is drawn at 10sp.
        num.setTextSize(10);
        num.setLayoutParams(numParams);

    }
}

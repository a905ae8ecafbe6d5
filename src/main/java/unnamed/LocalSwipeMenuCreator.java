/*
 * Supplies right-side swipe actions for rows of a LocalListFragment list: a rename item on a grey
 * background and a delete item, each 90 dp wide and 72 dp high, labelled from string resources. A
 * row gets no items while isDelView is set, when the list is null or too short for the position,
 * or when the row's top tag is "ad". The left menu is never filled.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;

public final class LocalSwipeMenuCreator implements SwipeMenuCreator {
    public final LocalListFragment fragment;

    public LocalSwipeMenuCreator(LocalListFragment localListFragment) {
        this.fragment = localListFragment;
    }

    @Override
    public final void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int i) {
        List<SwipeMenuItem> list = rightMenu.getMenuItems();
        LocalListFragment localListFragment = this.fragment;
        // The size check guards get(i); e.g. with 3 items, position 3 returns before any item is
        // added.
        if (localListFragment.isDelView || localListFragment.mAdapterList == null || localListFragment.mAdapterList.size() == 0 || localListFragment.mAdapterList.size() <= i || localListFragment.mAdapterList.get(i).getTopTag().equals("ad")) {
            return;
        }
        SwipeMenuItem renameItem = new SwipeMenuItem(localListFragment.mContext);
        renameItem.setText(localListFragment.getString(R.string.xml_popu_rename));
        renameItem.setTextColor(ContextCompat.getColor(localListFragment.mContext, R.color.color_white));
        renameItem.setBackground(new ColorDrawable(ContextCompat.getColor(localListFragment.mContext, R.color.color_font_C1C1C1)));
        // dip2px converts the dp sizes to pixels for the device density.
        renameItem.setHeight(DisplayUtil.dip2px(localListFragment.mContext, 72.0f));
        renameItem.setWidth(DisplayUtil.dip2px(localListFragment.mContext, 90.0f));
        list.add(renameItem);
        SwipeMenuItem deleteItem = new SwipeMenuItem(localListFragment.mContext);
        deleteItem.setText(localListFragment.getString(R.string.audio_del));
        deleteItem.setTextColor(ContextCompat.getColor(localListFragment.mContext, R.color.color_white));
        deleteItem.setBackground(new ColorDrawable(ContextCompat.getColor(localListFragment.mContext, R.color.waveform_play_line)));
        deleteItem.setHeight(DisplayUtil.dip2px(localListFragment.mContext, 72.0f));
        deleteItem.setWidth(DisplayUtil.dip2px(localListFragment.mContext, 90.0f));
        list.add(deleteItem);
    }
}

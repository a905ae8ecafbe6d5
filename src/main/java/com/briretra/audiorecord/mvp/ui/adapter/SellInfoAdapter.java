/*
 * Adapter for a two-level sale information list. View type 1 rows show a first-level name and get
 * a click listener built from this adapter, the holder and the bean. View type 2 rows show a title
 * and a nested vertical list, whose strings come from splitting the item's content on "@".
 * SellintroAdapter shows each piece.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.sellinfo.FirstBean;
import com.briretra.audiorecord.bean.sellinfo.SecondBean;

import java.util.Arrays;
import java.util.List;

import unnamed.FirstItemClickListener;

public class SellInfoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public SellInfoAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    public final void convert(@Nullable BaseViewHolder holder, @Nullable MultiItemEntity item) {
        if (holder == null || item == null) {
            return;
        }
        // Any view type other than 1 or 2 matches no case, so that row is left unbound.
        switch (holder.getItemViewType()) {
            case 1:
                final FirstBean firstBean = (FirstBean) item;
                holder.setText(R.id.first_name, firstBean.getName());
                holder.itemView.setOnClickListener(new FirstItemClickListener(this, holder, firstBean));
                break;
            case 2:
                SecondBean secondBean = (SecondBean) item;
                // Example: content "a@b@c" gives three nested rows, and content with no "@" gives
                // one row with the whole text; String.split drops trailing empty pieces, so "a@"
                // gives one row.
                List<String> items = Arrays.asList(secondBean.getContent().split("@"));
                holder.setText(R.id.item_title, secondBean.getTitle());
                RecyclerView recyclerView = holder.getView(R.id.item_content_list);
                // A new layout manager and adapter are attached on every bind, so a recycled
                // holder shows the current item's pieces.
                recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
                recyclerView.setAdapter(new SellintroAdapter(R.layout.item_list_sell_intro, items));
                break;
        }
    }
}

package unnamed;

import android.view.View;

import com.briretra.audiorecord.bean.sellinfo.FirstBean;
import com.briretra.audiorecord.mvp.ui.adapter.SellInfoAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A tap on a header row of the sell info list opens its section (the SecondBean rows below it),
 * or closes it when it is open.
 */
public final class FirstItemClickListener implements View.OnClickListener {
    public final SellInfoAdapter adapter;
    public final BaseViewHolder holder;
    public final FirstBean firstBean;

    public FirstItemClickListener(SellInfoAdapter adapter, BaseViewHolder holder, FirstBean firstBean) {
        this.adapter = adapter;
        this.holder = holder;
        this.firstBean = firstBean;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (firstBean.isExpanded()) {
            adapter.collapse(position);
        } else {
            adapter.expand(position);
        }
    }
}

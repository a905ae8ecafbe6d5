/*
 * Binds question rows, each showing only the question text of its answer item.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.AnswerBean;

import java.util.List;

/**
 * 问题列表 适配器
 */
public final class QuestionAdapter extends BaseQuickAdapter<AnswerBean, BaseViewHolder> {

    public QuestionAdapter(int layoutId, List<AnswerBean> data) {
        super(layoutId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, final AnswerBean item) {
        // A null holder or item leaves the row as it was.
        if (helper == null || item == null) {
            return;
        }
        TextView titleView = helper.getView(R.id.item_question_title);
        titleView.setText(item.getQuestion());
    }

}

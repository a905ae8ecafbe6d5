package com.briretra.audiorecord.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;

import unnamed.MiscUtils3;

/**
 * 会员常见问题
 * Navigation host of the membership questions: the list (QuestionListFragment) opens an answer
 * (AnswerFragment) through res/xml/nav_question.
 */
public final class VipQuestionActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vip_question;
    }

    @Override
    public void initDatas() {
        ImageView backView = findViewById(R.id.top_left_view);
        TextView titleText = findViewById(R.id.top_title_text);
        backView.setVisibility(View.VISIBLE);
        backView.setImageResource(R.drawable.icon_back_black);
        backView.setOnClickListener(this);
        titleText.setText(getString(R.string.vip_question_title));
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.isRepeatClick(v)) return;
        if (v.getId() == R.id.top_left_view) {
            onBackPressed();
        }
    }
}

/*
 * Shows a fixed list of five membership and auto-renewal questions with their answers in a
 * vertical RecyclerView. The entries live in the questions field, which belongs to the fragment
 * rather than the view. initCompleted fills that list only on its first run and builds a new
 * adapter over the same list on every run.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment;
import com.briretra.audiorecord.bean.AnswerBean;
import com.briretra.audiorecord.databinding.FragmentQuestionListBinding;
import com.briretra.audiorecord.mvp.ui.adapter.QuestionAdapter;

import java.util.ArrayList;

import unnamed.CallbackAdapter;
import unnamed.ThrowHelper2;

public final class QuestionListFragment extends MvvmViewBindingBaseFragment {
    public final ArrayList<AnswerBean> questions = new ArrayList<>();
    /**
     * Guards the one-time fill of questions and is set to false at the end of initCompleted.
     */
    public boolean firstLoad = true;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_question_list, container, false);
        int id = R.id.mQuestionList;
        RecyclerView questionList = ViewBindings.findChildViewById(view, id);
        if (questionList != null) {
            id = R.id.mQuestionTitle;
            // mQuestionTitle must exist, but it is not kept in the binding.
            if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                return new FragmentQuestionListBinding((ConstraintLayout) view, questionList);
            }
        }
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initCompleted(Bundle savedInstanceState) {
        // Without this check, a second call of initCompleted on the same fragment instance would
        // append the five entries again, giving ten rows.
        if (firstLoad) {
            questions.add(new AnswerBean("什么是连续包月服务", "尊敬的用户，您好！连续包月服务是在会员到期前自动扣费续费，确保无缝使用体验。\n\n" +
                    "您可随时取消自动续费，如参加特殊活动，请遵循活动规则。祝您使用愉快！"));

            questions.add(new AnswerBean("如何取消自动续费", "您好，您可以按照以下方式取消会员自动续费：\n\n" +
                    "打开支付宝APP->【我的】->右上角【设置】->【支付设置】->【免密支付/自动扣款】->找到对应续费服务->【关闭服务】即可。\n"));

            questions.add(new AnswerBean("开通会员，显示不是会员", "您好，若开通会员后仍显示非会员，请按以下步骤核实：\n\n" + "1.确认账号正确，尝试重新登录查看会员状态。\n\n2.检查支付是否成功，确认收款方为“示例工作室”。\n"));

            questions.add(new AnswerBean("为什么我不能用微信开通自动续费", "您好，目前我司暂未与微信支付平台达成相关服务的合作，很抱歉无法为您提供此服务。"));

            questions.add(new AnswerBean("自动续费是从哪扣除的", "您好，自动续费扣费是通过您开通时绑定的支付账号代扣。支付账号隐私受保护，我们无法查询披露。\n\n录音大师遵守隐私保护政策，确保信息安全。如有疑问，请随时提问。\n"));
        }

        ((FragmentQuestionListBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(getMContext()));
        // Each call creates a new adapter over the shared list, so the adapter shows the entries
        // the list already holds.
        QuestionAdapter adapter = new QuestionAdapter(R.layout.item_question, questions);
        ((FragmentQuestionListBinding) getBinding()).recyclerView.setAdapter(adapter);
        // Item taps are handled by a CallbackAdapter that holds this fragment.
        adapter.setOnItemClickListener(new CallbackAdapter(this, 18));
        firstLoad = false;
    }


}

/*
 * Displays one question and its answer. onCreate reads an AnswerBean from the "type_bean"
 * argument, getViewBinding inflates the layout and checks that both text views exist, and
 * initCompleted then puts the question in the title view and the answer in the content view.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment;
import com.briretra.audiorecord.bean.AnswerBean;
import com.briretra.audiorecord.databinding.FragmentAnswerBinding;

import java.util.Objects;

import unnamed.ThrowHelper2;

public final class AnswerFragment extends MvvmViewBindingBaseFragment {

    public AnswerBean answerBean;

    @Override
    public ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container)
    {
        // Each required child is looked up in turn, and id is updated before each lookup, so when
        // one is missing the error message names the first absent view.
        View view = inflater.inflate(R.layout.fragment_answer, container, false);
        int id = R.id.mAnswerContent;
        TextView answerContent = ViewBindings.findChildViewById(view, id);
        if (answerContent != null) {
            id = R.id.mAnswerTitle;
            TextView answerTitle = ViewBindings.findChildViewById(view, id);
            if (answerTitle != null) {
                return new FragmentAnswerBinding((ConstraintLayout) view, answerContent, answerTitle);
            }
        }
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }


    @Override
    public void initCompleted(Bundle savedInstanceState)
    {

        ((FragmentAnswerBinding)getBinding()).mAnswerTitle.setText(answerBean!=null?answerBean.getQuestion():null);
        ((FragmentAnswerBinding)getBinding()).mAnswerContent.setText(answerBean!=null?answerBean.getAnswer():null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments answerBean stays null; with arguments but no "type_bean" entry,
        // requireNonNull throws here.
        if (bundle!=null) {
            answerBean = (AnswerBean)Objects.requireNonNull(bundle.getSerializable("type_bean"));
        }
    }
}

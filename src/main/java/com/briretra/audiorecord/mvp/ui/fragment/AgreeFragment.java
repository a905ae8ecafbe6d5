/*
 * Shows the agreement bottom sheet. doMyWork finds the privacy text view and wires the close
 * button to an AgreeCloseListener, and setContentView attaches the root view to the dialog at full
 * width and three quarters of the screen height.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.fragment.BaseBottomSheetFrag;
import com.briretra.audiorecord.widget.CBAlignTextView;

import unnamed.AgreeCloseListener;

//同意弹窗
public class AgreeFragment extends BaseBottomSheetFrag {

    public CBAlignTextView privacyText;

    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_agree_layout;
    }

    @Override
    public void initView()
    {

    }

    @Override
    public void doMyWork()
    {
        privacyText = rootView.findViewById(R.id.privacy_content);
        rootView.findViewById(R.id.popu_comment_close).setOnClickListener(new AgreeCloseListener(this));
    }


    @Override
    public void setContentView(Dialog dialog)
    {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Multiplying by 3 and shifting right by two gives three quarters of the height, rounded
        // down; for a 2400-pixel display that is 1800 pixels.
        int i = (outMetrics.heightPixels * 3) >> 2;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, i);
        dialog.setContentView(rootView, layoutParams);
    }

}

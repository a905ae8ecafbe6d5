package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briretra.audiorecord.utils.DisplayUtil;

/**
 * The state shown in place of a list: status 3 is loading (spinner and loading text), status 1
 * is empty (the no-data text, and emptyView, an action under it, when a caller shows it), any
 * other status shows the text alone.
 */
public class LoadStatusLayout extends LinearLayout {
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_LOADING = 3;

    public Context context;
    public TextView emptyView;
    private final ProgressBar progressBar;
    private final TextView tipView;
    private String loadingToast = "加载中...";
    private String noDataToast = "暂无数据";
    private String emptyType = "";

    public LoadStatusLayout(Context context) {
        this(context, null);
    }

    public LoadStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = DisplayUtil.dip2px(context, 24);
        setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(DisplayUtil.dip2px(context, 36), DisplayUtil.dip2px(context, 36)));
        tipView = new TextView(context);
        tipView.setTextColor(Color.GRAY);
        tipView.setGravity(Gravity.CENTER);
        tipView.setPadding(0, pad / 2, 0, 0);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emptyView = new TextView(context);
        emptyView.setText("去录音");
        emptyView.setTextColor(Color.WHITE);
        emptyView.setBackgroundColor(0xFF3ADBBA);
        emptyView.setPadding(pad, pad / 3, pad, pad / 3);
        emptyView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad / 2;
        addView(emptyView, lp);
        int shown = getVisibility();   // a layout that starts it hidden keeps it hidden until its code shows it
        setLayoutStatus(STATUS_LOADING);
        setVisibility(shown);
    }

    public void setLayoutStatus(int status) {
        setVisibility(VISIBLE);
        if (status == STATUS_LOADING) {
            progressBar.setVisibility(VISIBLE);
            tipView.setText(loadingToast);
            emptyView.setVisibility(GONE);
        } else {
            progressBar.setVisibility(GONE);
            tipView.setText(noDataToast);
        }
    }

    public void setNoDataToast(String text) {
        noDataToast = text;
        if (progressBar.getVisibility() != VISIBLE) {
            tipView.setText(text);
        }
    }

    public void setLoadingToast(String text) {
        loadingToast = text;
        if (progressBar.getVisibility() == VISIBLE) {
            tipView.setText(text);
        }
    }

    public void setLoadingBgColor(int color) {
        setBackgroundColor(color);
    }

    /** The kind of list this layout stands in for (the list's audio type). */
    public void setEmptyView(String type) {
        emptyType = type;
    }

    public String getEmptyType() {
        return emptyType;
    }
}

/*
 * Builds a compound control by inflating R.layout.dropdownlist_view into this LinearLayout and
 * keeping references to its text and tag views. The two shorter constructors chain to the
 * three-argument one, so every construction path performs the inflation. dataList starts empty and
 * popupWindow starts as null; both are public, as are textView and tagView, so the click listener
 * handed this control can reach them.
 */
package com.briretra.audiorecord.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briretra.audiorecord.R;

import java.util.ArrayList;

import unnamed.DropDownClickListener;
import unnamed.ItemClickListener;

/**
 * 下拉列表
 */

@SuppressLint("NewApi")
public class XCDropDownListView extends LinearLayout {

    public final ArrayList dataList;
    public final Context context;
    public final TextView textView;

    public final View tagView;

    public PopupWindow popupWindow = null;

    public XCDropDownListView(Context context) {
        this(context, null);

    }

    public XCDropDownListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCDropDownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        dataList = new ArrayList();
        this.context = context;

        // With attachToRoot true the layout is added as children of this control and this control
        // itself is returned, so the findViewById calls search the new children.
        View view = ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dropdownlist_view, this, true);
        textView = view.findViewById(R.id.text);

        ImageView btn = view.findViewById(R.id.btn);

        tagView = view.findViewById(R.id.tag);

        // Because view is this control, clicks anywhere on it reach the DropDownClickListener.
        view.setOnClickListener(new DropDownClickListener(this));

    }




    public void setOnItemClickListener(ItemClickListener listener) {


    }

}

/*
 * Extends RecyclerView with an optional empty-state view and a single AdapterObserver that is
 * moved from the old adapter to each new one. setmEmptyView records the view and, if an adapter is
 * already attached, shows it only when that adapter has no items; changes after that are reported
 * to the observer.
 */
package com.briretra.audiorecord.widget.filepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AdapterObserver;

public class EmptyRecyclerView extends RecyclerView {
    public View emptyView;
    /**
     * One observer per view; it is built with this view so it can reach the view when the adapter
     * reports changes.
     */
    public final AdapterObserver adapterObserver = new AdapterObserver(this);

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static final int NO_FLAG=0;
    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters from the old adapter before the swap, so an old adapter can no longer report
        // into this view.
        Adapter mAdapter = getAdapter();
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);
         if (adapter != null) {
             adapter.registerAdapterDataObserver(adapterObserver);
        }

    }

    public void setmEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Visibility is set only when an adapter is already present, so calling this before
        // setAdapter just stores the view.
        if ((emptyView != null)&&(getAdapter()!=null)) {
            emptyView.setVisibility(getAdapter().getItemCount()>0?GONE:VISIBLE);
        }
    }
}

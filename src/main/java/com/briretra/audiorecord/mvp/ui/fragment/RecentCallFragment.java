/*
 * Shows a list of recent calls that loadCallLog fills through a DispatchTask, first when lazyLoad
 * runs and again each time event type 39 arrives.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.ui.adapter.RecentCallAdapter;
import com.briretra.audiorecord.widget.LoadStatusLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DispatchTask;
import unnamed.RecentCallItemClickListener;
import org.greenrobot.eventbus.Subscribe;

public class RecentCallFragment extends BaseLazyFragment {

    public RecyclerView recyclerView;
    public RecentCallAdapter adapter;
    public LoadStatusLayout loadStatusLayout;
    public ArrayList callList;

    /**
     * This page uses no presenter or view; its loading goes through DispatchTask instead.
     */
    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final BaseView createView() {
        return null;
    }

    @Override
    public final void init() {
        recyclerView = rootView.findViewById(R.id.call_list);
        loadStatusLayout = rootView.findViewById(R.id.recall_load_status_layout);
        // The bus is registered here, before lazyLoad creates the list, so an event 39 can reach
        // loadCallLog first; onDestroy unregisters it.
        registerEventBus(this);

        loadStatusLayout.setLoadingToast(getString(R.string.toast_loading_call_log));
        loadStatusLayout.setNoDataToast(getString(R.string.toast_call_log_empty));


    }

    @Override
    public final int setContentView() {
        return R.layout.fragment_recent_call;
    }

    @Override
    public final void lazyLoad() {
        callList = new ArrayList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is bound to callList itself, so the contents of callList are what the
        // adapter displays.
        adapter = new RecentCallAdapter(R.layout.item_recent_call, callList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecentCallItemClickListener(RecentCallFragment.this));
        loadCallLog();
    }

    public final void loadCallLog() {
        // Creates the list when an event arrives before lazyLoad has run; clearing it means each
        // load starts from an empty list.
        if (callList == null) {
            callList = new ArrayList();
        }
        callList.clear();
        new DispatchTask(this, 7).execute();
    }

    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        switch (event.getEventType()) {
            case 39:
                loadCallLog();
                break;
        }
    }


}

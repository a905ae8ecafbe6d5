package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;

import java.util.HashMap;

import unnamed.ActionDispatcher5;
import unnamed.DiscoverView;
import unnamed.RecordModel;
import unnamed.RetrofitProvider;

/**
 * Holds the context and a fresh RecordModel; requests the Discover tab's banners.
 */
public final class DiscoverPresenter extends BasePresenter {

    public final Context context;
    public final RecordModel model;

    public DiscoverPresenter(Context $context) {
        context = $context;
        model = new RecordModel();
    }

    /**
     * The answer goes to ActionDispatcher5 tag 17, which hands the list (or null on failure) to
     * DiscoverFragment.addBanners. Dropped when no view is attached.
     */
    public final void getBanners(HashMap map) {
        if (getView() == null) return;
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getAppBanner(map), new ActionDispatcher5(this, 17), ((DiscoverView) getView()).bindLifecycle());
    }
}

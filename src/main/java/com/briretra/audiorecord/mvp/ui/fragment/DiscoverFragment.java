package com.briretra.audiorecord.mvp.ui.fragment;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.banner.BannerItem;
import com.briretra.audiorecord.databinding.FragmentDiscoverBinding;
import com.briretra.audiorecord.mvp.presenter.DiscoverPresenter;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.mvp.ui.adapter.DisBannerAdapter;
import com.briretra.audiorecord.utils.ToastUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppVersionHolder;
import unnamed.BannerClickListener;
import unnamed.DiscoverView;

/**
 * 发现
 * The Discover tab: banners from the server (position 2) that open their web page.
 */
public class DiscoverFragment extends BaseLazyFragment implements DiscoverView {
    public FragmentDiscoverBinding binding;
    public DisBannerAdapter bannerAdapter;
    public final ArrayList bannerItems = new ArrayList();

    @Override
    public int setContentView() {
        return R.layout.fragment_discover;
    }

    @Override
    public BasePresenter createPresenter() {
        return new DiscoverPresenter(getContext());
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void init() {
        binding = FragmentDiscoverBinding.bind(rootView);
        bannerAdapter = new DisBannerAdapter(bannerItems);
        binding.discoverBanner.setAdapter(bannerAdapter);
        binding.discoverBanner.setIndicator(new CircleIndicator(mContext), true);
        binding.discoverBanner.setLoopTime(5000L);
        bannerAdapter.setOnBannerListener(new BannerClickListener(this, 17));
        // Hidden until the server answers with at least one banner.
        binding.discoverBanner.setVisibility(View.GONE);
    }

    @Override
    public void lazyLoad() {
        HashMap<String, String> map = new HashMap<>();
        map.put("position", "2");
        map.put("target", "a_lyds");
        map.put("current_version", AppVersionHolder.appVersion);
        ((DiscoverPresenter) getPresenter()).getBanners(map);
    }

    /**
     * A null list (failed request) hides the banner; a list replaces the shown pages.
     */
    public final void addBanners(List list) {
        if (binding == null) return;
        if (list == null || list.isEmpty()) {
            binding.discoverBanner.setVisibility(View.GONE);
            return;
        }
        bannerItems.clear();
        bannerItems.addAll(list);
        bannerAdapter.setDatas(bannerItems);   // the adapter shows its own copy
        binding.discoverBanner.setVisibility(View.VISIBLE);
        binding.discoverBanner.start();
    }

    public static void onBannerClick(DiscoverFragment fragment, int position) {
        if (position < 0 || position >= fragment.bannerItems.size()) return;
        BannerItem item = (BannerItem) fragment.bannerItems.get(position);
        if (item != null && item.getGourl() != null && item.getGourl().length() > 0) {
            WebviewActivity.startWithContent(fragment.mContext, item.getGourl(), item.getName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (binding != null && !bannerItems.isEmpty()) binding.discoverBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (binding != null) binding.discoverBanner.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) binding.discoverBanner.destroy();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showString(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindUntilEvent(FragmentEvent.PAUSE);
    }
}

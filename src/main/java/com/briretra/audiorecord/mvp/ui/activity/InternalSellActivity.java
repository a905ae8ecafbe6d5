/*
 * Product page with a collapsing app bar and fading title, a fixed four-entry expandable list of
 * problems and solutions, and a bottom price bar with a button that opens a Taobao link. initDatas
 * sets up the views and system bars, then subscribes a price request through the presenter's model
 * without a loading dialog, bound to the view's lifecycle. taobaoUrl is not assigned here, and the
 * open button does nothing while it is empty.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.sellinfo.FirstBean;
import com.briretra.audiorecord.bean.sellinfo.SecondBean;
import com.briretra.audiorecord.mvp.presenter.InternalSellPresenter;
import com.briretra.audiorecord.mvp.ui.adapter.SellInfoAdapter;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.ShopAppUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.SellTitleFadeListener;
import unnamed.AppVersionHolder;
import unnamed.InternalSellCallback;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.MiscUtils3;
import unnamed.RetrofitProvider;
import unnamed.SellView;

public class InternalSellActivity extends MvpBaseActivity implements SellView, View.OnClickListener {
    public static final int defaultValue = 0;
    public Toolbar topToolbar;
    public RecyclerView infoList;
    public AppBarLayout appBar;
    public ImageView backButton;
    public TextView titleView, openTaobaoButton, originalPriceView, priceView;
    public YcCardView bottomLayout;
    /**
     * Link passed to ShopAppUtil when the open button is tapped; while it is null or empty that
     * action is skipped.
     */
    public String taobaoUrl;

    //信息列表数据
    public ArrayList infoItems;

    @Override
    public BasePresenter createPresenter() {
        return new InternalSellPresenter(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_internal_sell;
    }

    @Override
    public void initDatas() {
        backButton = findViewById(R.id.sell_back);
        infoList = findViewById(R.id.sell_info_list);
        bottomLayout = findViewById(R.id.sell_bot_layout);
        openTaobaoButton = findViewById(R.id.sell_open_taobao);
        originalPriceView = findViewById(R.id.sell_origin_price);
        priceView = findViewById(R.id.sell_price);
        appBar = findViewById(R.id.int_app_bar);
        titleView = findViewById(R.id.sell_title);
        topToolbar = findViewById(R.id.sell_topbar);
        backButton.setOnClickListener(this);
        openTaobaoButton.setOnClickListener(this);
        isOpenBar = false;
        try {
            // Gives the toolbar a top margin equal to the status bar height, so it is drawn below
            // the bar. A failed cast or lookup is caught and logged, and the toolbar keeps its
            // layout.
            int statusBarHeight = DisplayUtil.getStatusBarHeight(this);

            ViewGroup.MarginLayoutParams toolbarLp = (CollapsingToolbarLayout.LayoutParams) topToolbar.getLayoutParams();
            toolbarLp.setMargins(0, statusBarHeight, 0, 0);
            topToolbar.setLayoutParams(toolbarLp);
        } catch (Exception e) {
            e.printStackTrace();
        }


        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_white);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.fitsSystemWindows(true);
        // A colour int of 0 is fully transparent, so writing 0 to this field makes the navigation
        // bar transparent.
        immersionBar.getBarParams().navigationBarColor = 0;
        immersionBar.init();

        //请求价格数据
        HashMap<String, String> map = new HashMap<>();
        map.put("target", "a_lyds");
        map.put("current_version", AppVersionHolder.appVersion);
        InternalSellPresenter presenter = (InternalSellPresenter) getPresenter();
        BaseModel model = presenter.model;
        Context context = presenter.context;
        // The presenter's model, context and view lifecycle are read directly here and the request
        // is subscribed on the spot; InternalSellCallback is given the presenter.
        LifecycleTransformer lifecycle = ((SellView) presenter.getView()).bindLifecycle();
        InternalSellCallback callback = new InternalSellCallback(presenter);
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getBotPrice(map), callback, lifecycle);

        //初始化list
        infoItems = new ArrayList<>();
        //第一个
        FirstBean one = new FirstBean();
        one.setName(getString(R.string.int_sell_solve_noise));
        SecondBean oneSecond = new SecondBean();
        oneSecond.setTitle(getString(R.string.int_sell_resolvent));
        oneSecond.setContent(getString(R.string.int_sell_solve_noise_resolvent));
        one.addSubItem(oneSecond);
        infoItems.add(one);
        //第二个
        FirstBean second = new FirstBean();
        second.setName(getString(R.string.int_sell_solve_volume));
        SecondBean twoSecond = new SecondBean();
        twoSecond.setTitle(getString(R.string.int_sell_resolvent));
        twoSecond.setContent(getString(R.string.int_sell_solve_volume_resolvent));
        second.addSubItem(twoSecond);
        infoItems.add(second);
        //第三个
        FirstBean third = new FirstBean();
        third.setName(getString(R.string.int_sell_solve_electric));
        SecondBean threeSecond = new SecondBean();
        threeSecond.setTitle(getString(R.string.int_sell_resolvent));
        threeSecond.setContent(getString(R.string.int_sell_solve_electric_resolvent));
        third.addSubItem(threeSecond);
        infoItems.add(third);
        //第四个
        FirstBean fourth = new FirstBean();
        fourth.setName(getString(R.string.int_sell_solve_hear));
        SecondBean fourthSecond = new SecondBean();
        fourthSecond.setTitle(getString(R.string.int_sell_resolvent));
        fourthSecond.setContent(getString(R.string.int_sell_solve_hear_resolvent));
        fourth.addSubItem(fourthSecond);
        infoItems.add(fourth);
        // With nested scrolling disabled, scrolling the list is not passed on to the parent
        // scrolling layout.
        infoList.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        infoList.setLayoutManager(layoutManager);
        SellInfoAdapter adapter = new SellInfoAdapter(infoItems);
        adapter.addItemType(1, R.layout.item_list_sell_first);
        adapter.addItemType(2, R.layout.item_list_sell_second);
        infoList.setAdapter(adapter);

        appBar.addOnOffsetChangedListener(new SellTitleFadeListener(this));
    }

    /**
     * Both loading-dialog callbacks are empty, so this screen shows no loading indicator of its
     * own.
     */
    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoadingDialog(String key) {

    }

    @Override
    public void showToast(String s) {
        // The message text is ignored: any call hides the bottom price bar.
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A click is dropped whenever allowClick returns true.
        if (MiscUtils3.allowClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.sell_back) {
            finish();
            return;
        }
        // The shop app opens only when taobaoUrl is non-empty; otherwise the tap does nothing.
        if (id == R.id.sell_open_taobao && !TextUtil.isEmpty(taobaoUrl)) {
            ShopAppUtil.openTaoBaoApp(this, getString(R.string.int_sell_internal_recording), taobaoUrl);
        }
    }
}

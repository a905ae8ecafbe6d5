/*
 * Builds a user page titled with R.string.main_bot_tag_mine. The page shows the signed-in user's
 * avatar, nickname, VIP state and coin balance, a list of discover entries from the shared server
 * config, and a native feed ad. init binds the views, sets click listeners and asks for the ad
 * once; lazyLoad then fills the user area through refreshUser and builds the list once through
 * loadDiscover. Both read AppConfigHolder.defaultConfig, so each refreshUser call, such as the one
 * onActivityResult makes after RESULT_OK, redraws from whatever that config holds now. Clicks
 * route by view id to login, profile, avatar preview, coins, VIP recharge or settings, and most
 * also send an analytics event.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.peldevo.verify.FlyVerify;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.ImageInfo;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.bean.appinfo.DiscoverNew;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.mvp.ui.activity.ImagePreviewActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.SettingActivity;
import com.briretra.audiorecord.mvp.ui.activity.UserInfoActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.adapter.DiscoverAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ServiceContactDialog;
import unnamed.DiscoverItemClickListener;
import unnamed.PreVerifyCallback;
import unnamed.NetworkUtils;
import unnamed.NativeAdSequence;
import unnamed.AppAdManager;
import unnamed.AppConfigHolder;
import unnamed.CallbackDispatcher;
import unnamed.MiscUtils3;

public class MineFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Holds at most one entry, the avatar; refreshUser rebuilds it, and an avatar tap hands it to
     * ImagePreviewActivity.
     */
    public ArrayList<ImageInfo> imageInfos;

    public RelativeLayout topBarLayout;
    public TextView topTitleText;
    public ImageView topSettingView;


    public LinearLayout contactLayout;
    public RecyclerView discoverList;
    public ArrayList<DiscoverNew> newDiscoverList;
    public NativeAdSequence adController;
    /**
     * Set once the discover adapter is built, so later lazyLoad calls skip rebuilding it; reset to
     * false when the config has no discover data, so the next call tries again.
     */
    public boolean discoverLoaded = false;

    public LinearLayout infoLayout;
    public ImageView avatarView;

    public TextView nicknameText;

    public LinearLayout coinLayout;
    public TextView coinCountText;

    public RelativeLayout vipLayout;
    public ImageView vipBgView;
    public TextView vipToastText, vipPayText;

    public TextView nicknameToastText;
    public ImageView vipLogoView;
    public FrameLayout adContainer;
    /**
     * Guards loadAd so the ad build is posted at most once per fragment instance.
     */
    private boolean adAsked;

    @Override
    public int setContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void init() {
        topBarLayout = rootView.findViewById(R.id.main_top_bar_layout);
        topTitleText = rootView.findViewById(R.id.main_top_title_text);
        topSettingView = rootView.findViewById(R.id.main_top_setting_view);


        contactLayout = rootView.findViewById(R.id.dis_contact_layout);
        discoverList = rootView.findViewById(R.id.dis_item_list);
        infoLayout = rootView.findViewById(R.id.mine_info_layout);
        avatarView = rootView.findViewById(R.id.mine_avatar);
        nicknameText = rootView.findViewById(R.id.mine_nickname);
        coinLayout = rootView.findViewById(R.id.dis_callb_layout);
        coinCountText = rootView.findViewById(R.id.mine_coin_count);
        vipLayout = rootView.findViewById(R.id.mine_vip_layout);
        vipBgView = rootView.findViewById(R.id.mine_vip_bg);

        vipToastText = rootView.findViewById(R.id.mine_vip_toast);
        vipPayText = rootView.findViewById(R.id.mine_vip_pay);
        nicknameToastText = rootView.findViewById(R.id.mine_nickname_toast);
        vipLogoView = rootView.findViewById(R.id.mine_vip_logo_avatar);

        adContainer = rootView.findViewById(R.id.mine_ad_container);
        contactLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        coinLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);

        topSettingView.setOnClickListener(this);

        try {
            // Gives the top bar a 49dp height and a top margin equal to the status bar height, so
            // it starts below the status bar; if anything here throws, the bar keeps the params
            // from the layout file.
            int statusBarHeight = DisplayUtil.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , DisplayUtil.dip2px(mContext, 49));
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            topBarLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }

        // Created before lazyLoad can run refreshUser, which adds the avatar entry to it.
        imageInfos = new ArrayList<>();


        topTitleText.setText(getString(R.string.main_bot_tag_mine));
        // Called last so adContainer is already bound; loadAd does nothing if the container is
        // null.
        loadAd();
    }

    /**
     * The page's feed ad (position 46) when the server turns the Mine page's ads on (CallbackDispatcher's
     * default is initAd), once the page's views and the server's ad order are there; asked once.
     */
    public void loadAd() {
        if (!adAsked && adContainer != null && AppConfigHolder.defaultConfig.isAdEnabled(46)) {
            // Set before posting, so a second call while the post is pending does not queue
            // another build.
            adAsked = true;
            // View.post runs the dispatcher later on the UI thread once the container is attached,
            // rather than inside init.
            adContainer.post(new CallbackDispatcher(this, 30));
        }
    }


    @Override
    public void lazyLoad() {
        refreshUser();
        loadDiscover();
    }

    public void loadDiscover() {
        // Returns early when the list is already built or when init has not yet bound the
        // RecyclerView.
        if (discoverLoaded || discoverList == null) {
            return;
        }
        DiscoverData data = AppConfigHolder.defaultConfig.discoverData;
        if (null != data) {
            List<DiscoverNew> mList = data.getDiscover_new();

            if (null == newDiscoverList) {
                newDiscoverList = new ArrayList<>();
            }
            newDiscoverList.clear();
            // Items with status 0 are gathered into newDiscoverList and then removed from mList
            // with removeAll, by equals, so the adapter shows only non-zero statuses; with
            // statuses 0, 1, 0, 2 the page lists only the 1 and the 2 entries.
            for (DiscoverNew bean : mList) {
                if (bean.getStatus() == 0) {
                    newDiscoverList.add(bean);
                }
            }
            mList.removeAll(newDiscoverList);


            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            discoverList.setLayoutManager(manager);
            // The adapter and the click listener get the same mList instance, so a clicked
            // position indexes the same items the adapter shows.
            BaseQuickAdapter<DiscoverNew, BaseViewHolder> adapter = new DiscoverAdapter(R.layout.item_list_discover, mList);
            adapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
            discoverList.setAdapter(adapter);
            adapter.setOnItemClickListener(new DiscoverItemClickListener(MineFragment.this, mList));
            discoverLoaded = true;
            discoverList.setVisibility(View.VISIBLE);
        } else {
            // With no data yet, the list stays hidden and discoverLoaded stays false, so a later
            // lazyLoad can still build it.
            discoverLoaded = false;
            discoverList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("收到。。。。。");
        // RESULT_OK refreshes the user area for any request code; onClick starts the profile
        // screen with request code 1.
        if (resultCode == Activity.RESULT_OK) {
            LogUtil.e("改变。。。。");
            refreshUser();
        }
    }

    public void refreshUser() {
        AppConfig config = AppConfigHolder.defaultConfig;
        User user = config.getUser();
        // Cleared first so repeated refreshes never hold more than one avatar entry, and a
        // logged-out refresh leaves the list empty.
        if (imageInfos != null) {
            imageInfos.clear();
        }
        // A null avatarView means init has not bound the views yet, so no other view is touched.
        if (null == avatarView) {
            return;
        }
        if (null != user) {
            // An empty avatar URL falls back to the default avatar drawable.
            if (TextUtil.isEmpty(user.getAvatar()))
                MyImageLoader.loadCircleImage(R.drawable.icon_main_avatar, avatarView);
            else
                MyImageLoader.loadCircleImage(user.getAvatar(), avatarView);

            nicknameText.setText(user.getNickname());

            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setBigImageUrl(user.getAvatar());
            imageInfo.setThumbnailUrl(user.getAvatar());
            // The entry is added whether or not the avatar URL is empty.
            imageInfos.add(imageInfo);

            coinCountText.setVisibility(View.VISIBLE);
            nicknameToastText.setText(getString(R.string.fragment_dic_edit_user));
            // Only "1", "2" and "4" set the logo image and VIP texts; any other non-empty status
            // shows the logo with whatever image and texts it had before, and an empty status
            // leaves the logo's visibility as it was.
            String vip = user.getVipStatus();
            if(!TextUtil.isEmpty(vip)) {
                vipLogoView.setVisibility(View.VISIBLE);
                switch (vip) {
                    case "1":
                        vipLogoView.setImageResource(R.drawable.icon_vip_logo_disable);
                        vipToastText.setText(getString(R.string.fragment_dic_vipno));
                        vipPayText.setText(getString(R.string.fragment_dic_vipno_btn));
                        break;
                    case "2":
                        vipLogoView.setImageResource(R.drawable.icon_vip_logo_disable);
                        vipToastText.setText(getString(R.string.fragment_dic_vipover));
                        vipPayText.setText(getString(R.string.fragment_dic_vipover_btn));
                        break;
                    case "4": {
                        vipLogoView.setImageResource(R.drawable.icon_vip_logo_able);
                        // For an end_time of "1234567890" (ten characters), the padding gives
                        // 1234567890000 ms before formatting as yyyy-MM-dd; a value of eleven or
                        // more characters is parsed as milliseconds as it stands.
                        String endTime = user.getVipInfo().getEnd_time();
                        // end time may be given in seconds; pad to milliseconds
                        String day = CommonUtils2.formatTime("yyyy-MM-dd",
                                Long.parseLong(endTime.length() <= 10 ? endTime.concat("000") : endTime));
                        vipToastText.setText(
                                getString(R.string.other_vip_expire, day));
                        vipPayText.setText(getString(R.string.fragment_dic_vipyes_btn));
                        DiscoverData discoverData = config.discoverData;

                        // For a VIP with discover data, the ad settings are reset from that data,
                        // its launch flag is stored under "load_ad" in SPUtils, and the page's ad
                        // container is hidden.
                        if (null != discoverData && config.isVip()) {
                            AppConfig.resetAdsControl(discoverData);
                            SPUtils.put("load_ad", discoverData.getAds_control().getLaunch());
                            adContainer.setVisibility(View.GONE);
                        } break;

                    }
                }
            }
            // Colors the coin number inside the formatted balance text: indexOf finds the first
            // place its digits appear, so for 25 it colors those two characters; if the digits are
            // not found, the text is shown uncolored.
            int coin = config.coinBalance;
            String coinStr = getString(R.string.fragment_dic_yue, coin);
            String currCoinStr = String.valueOf(coin);
            int startIndex = coinStr.indexOf(currCoinStr);
            if (startIndex >= 0) {
                SpannableString spanText = new SpannableString(coinStr);
                spanText.setSpan(new ForegroundColorSpan(ContextCompat.
                                getColor(mContext, R.color.color_font_FF8F1E)),
                        startIndex, startIndex + currCoinStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                coinCountText.setText(spanText);
            } else {
                coinCountText.setText(coinStr);
            }
        } else {
            // In the logged-out state the logo is gone, the balance is INVISIBLE (so it keeps its
            // space), and the avatar, nickname and VIP texts go back to their defaults.
            vipLogoView.setVisibility(View.GONE);
            coinCountText.setVisibility(View.INVISIBLE);
            nicknameToastText.setText(getString(R.string.fragment_dic_user_unlogin));
            MyImageLoader.loadCircleImage(R.drawable.icon_main_avatar, avatarView);
            nicknameText.setText(getString(R.string.fragment_dic_unlogin));
            vipToastText.setText(getString(R.string.fragment_dic_vipno));
            vipPayText.setText(getString(R.string.fragment_dic_vipno_btn));
        }
        // The VIP background is loaded with top rounding 10 on every refresh, in both branches.
        MyImageLoader.loadRoundImageTop(R.drawable.icon_vip_bg, vipBgView, 10);
    }


    @Override
    public void visibleFragment() {

    }

    @Override
    public void onClick(View v) {
        // A click is dropped whenever MiscUtils3.allowClick returns true.
        if (MiscUtils3.allowClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.dis_contact_layout: {
                new ServiceContactDialog(mContext).show();
                NetworkUtils.sendEvent("discover_contact_us");
                NetworkUtils.sendEventWithType(mContext, "2021_main_mine", "联系我们");
            }
            break;
            case R.id.mine_info_layout: {
                AppConfig mCfg = AppConfigHolder.defaultConfig;
                // Logged-out users go through startPreVerify; logged-in users open the profile
                // with request code 1, and its RESULT_OK refreshes this page in onActivityResult.
                if (!AppConfig.isUserLoggedIn()) {
                    startPreVerify();
                } else {
                    startActivityForResult(UserInfoActivity.class, null, 1);
                }
                    // The event is sent only if the user is logged in at this point, with a label
                    // split by VIP state.
                    if (AppConfig.isUserLoggedIn()) {
                        if (mCfg.isVip()){
                            NetworkUtils.sendEventWithType(mContext, "2021_main_mine", "VIP_个人信息");
                        } else {
                            NetworkUtils.sendEventWithType(mContext, "2021_main_mine", "普通用户_个人信息");
                        }
                    }
            }
            break;

            case R.id.mine_avatar: {
                AppConfig mCfg = AppConfigHolder.defaultConfig;
                if (!AppConfig.isUserLoggedIn()) {
                    // A logged-out avatar tap also starts the verify flow; a logged-in tap does
                    // nothing when there is no avatar entry.
                    startPreVerify();
                } else {
                    if (imageInfos != null && imageInfos.size() > 0) {
                        ImageInfo childImageInfo = imageInfos.get(0);

                        // Stores the avatar's size and window position in the entry, so
                        // ImagePreviewActivity receives where the avatar sits on screen.
                        childImageInfo.imageViewWidth = avatarView.getWidth();
                        childImageInfo.imageViewHeight = avatarView.getHeight();
                        int[] points = new int[2];
                        avatarView.getLocationInWindow(points);
                        childImageInfo.imageViewX = points[0];
                        childImageInfo.imageViewY = points[1];


                        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("IMAGE_INFO", imageInfos);
                        b.putInt("CURRENT_ITEM", 0);
                        intent.putExtras(b);
                        startActivity(intent);
                        if (null != getActivity()) {
                            // Passing 0, 0 turns off the default activity transition.
                            getActivity().overridePendingTransition(0, 0);
                        }
                    }
                }
            }
            break;
            case R.id.dis_callb_layout: {
                AppConfig mCfg = AppConfigHolder.defaultConfig;
                // Unlike the info row, the coin row goes straight to LoginActivity without the
                // pre-verify step when logged out.
                if (AppConfig.isUserLoggedIn()) {
                    CallCoinActivity.start(mContext);
                } else {
                    gotoActivity(LoginActivity.class);
                }
                // Each of the three states (VIP, ordinary user, logged out) sends its own event
                // label.
                if (AppConfig.isUserLoggedIn()) {
                    if (mCfg.isVip()){
                        NetworkUtils.sendEventWithType(mContext, "2021_main_mine", "VIP_录音币");
                    } else {
                        NetworkUtils.sendEventWithType(mContext, "2021_main_mine", "普通用户_录音币");
                    }
                } else {
                    NetworkUtils.sendEventWithType(mContext, "2021_main_mine", "未登录_录音币");
                }
            }
            break;
            case R.id.mine_vip_layout: {
                AppConfig mCfg = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    // Opening recharge also sends a "101_recharge" event, besides the per-state
                    // event below.
                    VipRechargeActivity.start(mContext);
                    NetworkUtils.sendEventWithType(mContext, "101_recharge", "VIP-我的-入口");
                } else {
                    gotoActivity(LoginActivity.class);
                }
                if (AppConfig.isUserLoggedIn()) {
                    if (mCfg.isVip()){
                        NetworkUtils.sendEventWithType(mContext, "2021_main_mine", "VIP_会员中心");
                    } else {
                        NetworkUtils.sendEventWithType(mContext, "2021_main_mine", "普通用户_会员中心");
                    }
                } else {
                    NetworkUtils.sendEventWithType(mContext, "2021_main_mine", "未登录_会员中心");
                }
            }
            break;

            case R.id.main_top_setting_view: {
                gotoActivity(SettingActivity.class);
            }
            break;
        }
    }

    public void startPreVerify(){
        long syncTime = AppConfigHolder.defaultConfig.syncTime;
        // If the config's syncTime is less than 300000 ms (five minutes) ago, pre-verify is
        // skipped and LoginActivity opens directly; for a sync 120000 ms ago, 120000 < 300000
        // takes that path. Otherwise FlyVerify.preVerify runs with a PreVerifyCallback holding
        // this fragment.
        if ((System.currentTimeMillis() - syncTime)  < (5 * 60 * 1000)){
            gotoActivity(LoginActivity.class);
            return;
        }
        FlyVerify.setDebugMode(false);
        FlyVerify.preVerify(new PreVerifyCallback(MineFragment.this));
    }

    /**
     * Builds the native ad into adContainer using the child fragment manager. It uses slot 46, the
     * same id loadAd checks with isAdEnabled, and keeps the result in adController.
     */
    public static void initAd(MineFragment fragment) {
        fragment.adController = AppAdManager.buildNativeAdManager(fragment.mContext, fragment.getChildFragmentManager(),
                fragment.adContainer, 46,
                "YOUR_AD_ID_1",
                "YOUR_AD_ID_2", "YOUR_AD_ID_3", "YOUR_AD_ID_4",
                "YOUR_AD_ID_5", "YOUR_AD_ID_6");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adController stays null when the ad was never built, for example when slot 46 is
        // disabled.
        if (adController != null) {
            adController.release();
        }
    }
}

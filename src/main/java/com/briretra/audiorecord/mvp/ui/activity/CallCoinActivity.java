/*
 * Runs the coin recharge screen. initDatas sets up three lists (privileges in 2 columns, amounts
 * in 3 columns, pay types in one column), shows a loading dialog and requests the coin list and
 * the user's balance through the presenter's model. Each request is tied to the view's lifecycle
 * transformer. showPayOption fills productId and payPrice from an option. The submit button then
 * checks login, price and pay type in that order before sending a pay order. Success arrives
 * either as event 38 or as a new intent with "wx_pay_result" 0; both reload the balance and run
 * onPaySuccess. A single handler carries pollRunnable, posted 500 ms after a pause and removed on
 * resume and destroy, as well as the delayed success tasks.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.pay.OptionMemu;
import com.briretra.audiorecord.mvp.presenter.CoinPresenter;
import com.briretra.audiorecord.mvp.ui.adapter.PayMoneyAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.PayTypeAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.PrivilegeAdapter;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.AudioUtil;
import unnamed.CallCoinPayCallback;
import unnamed.CoinHandlerCallback;
import unnamed.CoinInfoCallback;
import unnamed.CoinRechargeClickListener;
import unnamed.DispatchCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.TextBuilderUtil;
import unnamed.MiscUtils;
import unnamed.MiscUtils3;
import unnamed.MultiTaskRunnable;
import unnamed.NetworkUtils;
import unnamed.OptionClickListener;
import unnamed.PollRunnable;
import unnamed.RetrofitProvider;
import unnamed.ViewContract;

public class CallCoinActivity extends MvpBaseActivity implements ViewContract,
                                                                                View.OnClickListener {
  public static final int DEFAULT_TYPE;

  static {
    DEFAULT_TYPE = 0;
  }

  public ImageView topLeftView;
  public TextView titleText;
  public RecyclerView payMoneyRecycler;
  public TextView payInfoText;
  public TextView discountText;
  public RecyclerView payTypeRecycler;
  public RecyclerView privilegeRecycler;
  
  public TextView privilegeText;
  public TextView mineCoinCount;
  public TextView submitPayButton;
  public LinearLayout contentLayout;
  public TextView tipsText;

  public PayMoneyAdapter payMoneyAdapter;
  public ArrayList         payMoneyList;
  public ArrayList payTypeList;
  public PayTypeAdapter payTypeAdapter;
  /**
   * payType starts empty and submit checks it with AudioUtil.isNullOrEmpty before any order is
   * built; productId and payPrice start as "0" until showPayOption overwrites them.
   */
  public String payPrice = "0";
  public String  productId = "0";
  public String payType = "";
  public boolean paySuccess = false;
  
  public PrivilegeAdapter privilegeAdapter;
  public ArrayList        privilegeList;
  
  /**
   * Read from the "home_come_type" extra with a default of 0; 1 adds the realtime statistics
   * events and 2 schedules a delayed runnable after payment succeeds.
   */
  public int comeType = 0;
  
  public static void start(Context cxt) {
    Intent it = new Intent(cxt, CallCoinActivity.class);
    cxt.startActivity(it);
  }
  
  /**
   * The same handler carries pollRunnable and the 1000 ms success tasks, so removeCallbacks on it
   * cancels only what was posted here.
   */
  public final Handler handler = new Handler(new CoinHandlerCallback(this));
  
  @Override
  public final void showToast(String msg) {
    ToastUtil.showString(msg);
  }

  @Override
  public final int getLayoutRes() {
    return R.layout.activity_call_coin;
  }

  @Override
  public final void initDatas() {
    topLeftView = findViewById(R.id.top_left_view);
    titleText = findViewById(R.id.top_title_text);
    payMoneyRecycler = findViewById(R.id.coin_pay_list);
    payInfoText = findViewById(R.id.coin_pay_info);
    discountText = findViewById(R.id.coin_discount);
    payTypeRecycler = findViewById(R.id.coin_pay_type_list);
    privilegeRecycler = findViewById(R.id.privilege_list);
    
    privilegeText = findViewById(R.id.coin_privilege);
    submitPayButton = findViewById(R.id.coin_submit_pay);
    mineCoinCount = findViewById(R.id.mine_coin_count);
    contentLayout = findViewById(R.id.coin_content_layout);
    tipsText = findViewById(R.id.jack_tips);

    topLeftView.setOnClickListener(this);
    submitPayButton.setOnClickListener(this);
    registerEventBus(this);

    comeType = getIntent().getIntExtra("home_come_type", 0);

    titleText.setVisibility(View.VISIBLE);
    topLeftView.setVisibility(View.VISIBLE);
    contentLayout.setVisibility(View.GONE);
    topLeftView.setImageResource(R.drawable.icon_back_black);
    titleText.setText(getString(R.string.coin_title));
    
    privilegeList = new ArrayList();
    GridLayoutManager layoutManager1 = new GridLayoutManager(this, 2);
    privilegeRecycler.setLayoutManager(layoutManager1);
    privilegeAdapter = new PrivilegeAdapter(R.layout.item_privilege, privilegeList);
    privilegeRecycler.setAdapter(privilegeAdapter);
    
    payMoneyList = new ArrayList();
    GridLayoutManager moneyLayoutManager = new GridLayoutManager(this, 3);
    payMoneyRecycler.setLayoutManager(moneyLayoutManager);
    payMoneyAdapter = new PayMoneyAdapter(R.layout.item_pay_money, payMoneyList);
    payMoneyRecycler.setAdapter(payMoneyAdapter);
    payMoneyAdapter.setOnItemClickListener(new OptionClickListener(this));
    payTypeList = new ArrayList();
    LinearLayoutManager typeLayoutManager = new LinearLayoutManager(this);
    payTypeRecycler.setLayoutManager(typeLayoutManager);
    payTypeAdapter = new PayTypeAdapter(payTypeList);
    payTypeRecycler.setAdapter(payTypeAdapter);
    payTypeAdapter.setOnItemClickListener(new CoinRechargeClickListener(this));
    
    getString(R.string.dialog_title_info_load);
    showLoadDialog();
    // Coin list request: target and current_version only. CoinInfoCallback receives the presenter,
    // and the balance request follows straight after.
    HashMap paramMap = new HashMap();
    paramMap.put("target", "a_lyds");
    paramMap.put("current_version", AppVersionHolder.appVersion);
    CoinPresenter presenter = (CoinPresenter) this.getPresenter();
    BaseModel model = presenter.model;
    Context context = presenter.context;
    LifecycleTransformer lifecycle = ((ViewContract) presenter.getView()).bindLifecycle();
    CoinInfoCallback callback = new CoinInfoCallback(presenter);
    model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getCoinList(paramMap), callback, lifecycle);
    loadUserCoin();
  }
  
  @Override
  public void onClick(View view) {
    // Work is done only when allowClick returns false; a true result drops the tap.
    if (!MiscUtils3.allowClick(view)) {
      int id = view.getId();

      if (id == R.id.top_left_view) {
        // Posts event 36 before finishing, matching the hardware back key path in onKeyDown.
        EventBus.getDefault().post(new EventMessage(36));
        finish();
      }else if (id == R.id.coin_submit_pay) {
        String uid = AppConfigHolder.defaultConfig.getUserId();
        // A user id of "-1" counts as not logged in; the checks run in order and the first failing
        // one shows its toast and sends nothing.
        if (uid.equals("-1")) {
          ToastUtil.showString(getString(R.string.coin_unlogin_toast));
        }else if (AudioUtil.isNullOrEmpty(payPrice)) {
          ToastUtil.showString(getString(R.string.coin_money_null));
        }else if (AudioUtil.isNullOrEmpty(payType)) {
          ToastUtil.showString(getString(R.string.coin_pay_way_null));
        }else{
          // Order body: target, current_version, member_id, price from payPrice, currency_num from
          // productId, pay_type and the channel.
          HashMap map = TextBuilderUtil.singletonMap("target", "a_lyds");
          map.put("current_version", AppVersionHolder.appVersion);
          map.put("member_id", uid);
          map.put("price", payPrice);
          map.put("currency_num", productId);
          map.put("pay_type", payType);
          map.put("channel", AppConfig.getChannel(this));
          //提交支付订单
          CoinPresenter presenter = (CoinPresenter) this.getPresenter();
          BaseModel model = presenter.model;
          Context context = presenter.context;
          LifecycleTransformer lifecycle = ((ViewContract) presenter.getView()).bindLifecycle();
          CallCoinPayCallback callback = new CallCoinPayCallback(presenter);
          model.subscribeNoDialog(context, RetrofitProvider.getServiceA().createPayOrder(map), callback, lifecycle);
          this.getString(R.string.dialog_title_pay);
          showLoadDialog();
        }
        // Set on every submit tap, whether the order was sent or a check rejected it.
        finishing = true;
      }
    }
  }

  @Override
  public final void onDestroy() {
    unregisterEventBus(this);
    // Cancels a pollRunnable still waiting from onPause, so it cannot run after the screen is
    // gone; isFirstLaunch goes back to true, the reverse of onResume.
    handler.removeCallbacks(pollRunnable);
    AppConfigHolder.defaultConfig.isFirstLaunch = true;
    super.onDestroy();
  }
  
  // 返回键：发送事件后关闭页面
  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // Posts event 36 and finishes, and the key event is still passed on to super afterwards.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      EventBus.getDefault().post(new EventMessage(36));
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * Does nothing for the "-1" user. Sends user_id and member_id with the same id and subscribes
   * only while the presenter still has a view, using DispatchCallback with 13.
   */
  public final void loadUserCoin() {
    String uid = AppConfigHolder.defaultConfig.getUserId();
    if (!uid.equals("-1")) {
      HashMap map = MiscUtils.newStringMap("user_id", uid,"member_id", uid);
      map.put("target", "a_lyds");
      map.put("current_version", AppVersionHolder.appVersion);
      //提交获取用户录音币余额
      CoinPresenter presenter = (CoinPresenter) this.getPresenter();
      if (presenter.getView() != null) {
        BaseModel model = presenter.model;
        Context context = presenter.context;
        LifecycleTransformer lifecycle = ((ViewContract) presenter.getView()).bindLifecycle();
        DispatchCallback callback = new DispatchCallback(presenter, 13);
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getUserCoin(map), callback, lifecycle);
      }
    }
  }
  
  @Override
  public final void finish() {
    // The flag is raised before super.finish, so it is already true for any code that runs during
    // finishing.
    finishing = true;
    super.finish();
  }
  
  public boolean resumed = true;
  public boolean finishing = false;

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventMessage event) {
    // 38 toasts, sets paySuccess, reloads the balance and runs onPaySuccess; 40 toasts and posts a
    // MultiTaskRunnable with 10 after 1000 ms; 41 shows the event's own message and records a
    // statistic when comeType is 1.
    switch (event.getEventType()) {
    case 38:
      ToastUtil.showString(getString(R.string.toast_coin_pay_suc));
      paySuccess = true;
      this.loadUserCoin();
      this.onPaySuccess();
      break;
    case 40:
      ToastUtil.showString(getString(R.string.toast_coin_pay_suc));
      MultiTaskRunnable coinRunnable = new MultiTaskRunnable(this, 10);
      handler.postDelayed(coinRunnable, 1000);
      break;
    case 41:
      ToastUtil.showString(event.getMsg());
      if (comeType == 1) {
        NetworkUtils.sendEventWithType(CallCoinActivity.this, "2022_realtime_coin_first",
                                       "统计用户从实时录音转文字弹窗，前往充值录音币，点击取消，点击一次，次数+1");
      }
      break;
    }
  }
  
  /**
   * A single instance, so the removeCallbacks calls in onResume and onDestroy cancel exactly the
   * runnable onPause posted.
   */
  public final PollRunnable pollRunnable = new PollRunnable(this, 0);
  
  @Override
  public final void onPause() {
    super.onPause();
    // If the screen resumes within 500 ms, onResume removes this runnable before it ever runs.
    handler.postDelayed(pollRunnable, 500);
  }
  
  @Override
  public final void onResume() {
    // The tips text is hidden on every resume, before super.onResume runs.
    tipsText.setVisibility(View.GONE);
    super.onResume();
    resumed = true;
    handler.removeCallbacks(pollRunnable);
    AppConfigHolder.defaultConfig.isFirstLaunch = false;
  }
  
  @Override
  public final BasePresenter createPresenter() {
    return new CoinPresenter(this);
  }

  @Override
  public final BaseView createView() {
    return this;
  }
  
  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The extra defaults to -1; only 0 counts as success and follows the same steps as event 38,
    // while any other value only records the cancel statistic when comeType is 1.
    int wxResult = intent.getIntExtra("wx_pay_result", -1);
    MiscUtils3.logIntMessage("微信支付结果==",wxResult);
    if (wxResult == 0) {
      ToastUtil.showString(getString(R.string.toast_coin_pay_suc));
      paySuccess = true;
      this.loadUserCoin();
      this.onPaySuccess();
    }else if (comeType == 1) {
      NetworkUtils.sendEventWithType(CallCoinActivity.this, "2022_realtime_coin_first",
                                     "统计用户从实时录音转文字弹窗，前往充值录音币，点击取消，点击一次，次数+1");
    }
  }
  
  
  /**
   * The first statistic embeds productId, so productId "100" is logged as "100币支付成功".
   */
  public final void onPaySuccess() {
    NetworkUtils.sendEventWithType(this, "2021_record_coin", productId + "币支付成功");
    if (comeType == 1) {
      NetworkUtils.sendEventWithType(CallCoinActivity.this, "2022_realtime_coin_second",
                                     "统计用户从实时录音转文字弹窗，前往充值录音币，并充值成功，充值一次，次数+1");
    }
    if (comeType == 2) {
      PollRunnable finishRunnable = new PollRunnable(this, 1);
      handler.postDelayed(finishRunnable, 1000);
    }
  }
  
  /**
   * discount_price is the amount actually charged, and the saving is original minus discount.
   * Original 30 and discount 25 charge 25 and show a saving of 5, while equal prices give 0 and a
   * blank saving text. payPrice is stored from the float, so 25 becomes "25.0".
   */
  public final void showPayOption(OptionMemu option) {
    float price = option.getOriginal_price();
    float reduce = option.getDiscount_price();
    float dis = price - reduce;
    payInfoText.setText(TextUtil.changePrice(reduce));
    if (dis > 0) {
      discountText.setText(
          String.format(getString(R.string.other_coin_jiesheng), TextUtil.changePrice(dis)));
    }else{
      discountText.setText("");
    }
    productId = "" + option.getProductId();
    payPrice = "" + reduce;
  }
}

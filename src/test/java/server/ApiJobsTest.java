package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.ui.activity.CallCoinActivity;
import com.briretra.audiorecord.mvp.ui.activity.CoinExpendDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.utils.encryption.Base64Util;
import com.google.gson.Gson;
import com.briretra.audiorecord.utils.encryption.MD5Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConfigHolder;
import unnamed.RetrofitProvider;

/** The app's backend calls, through its own screens and presenters, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ApiJobsTest {
    final ApiServer server = new ApiServer();

    @Before
    public void start() throws Exception {
        System.setProperty("api.base", "http://localhost:" + server.start(0) + "/api/");
        RetrofitProvider.serviceA = null;
        RetrofitProvider.serviceB = null;
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("api.base");
        RetrofitProvider.serviceA = null;
        RetrofitProvider.serviceB = null;
    }

    /** Account: the SMS code the server keeps, the code check, then the login that creates the account. */
    @Test
    public void smsCodeLoginCreatesTheAccount() {
        DiscoverData config = new DiscoverData();
        config.setSend_way(1);
        AppConfigHolder.defaultConfig.discoverData = config;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneEdit.setText("13800138000");
        login.getCodeButton.performClick();
        String key = MD5Utils.getChuangLanKey("13800138000");
        await(() -> server.sentCode("getMsgCode", key) != null);
        login.codeEdit.setText(server.sentCode("getMsgCode", key));
        login.dealCheckView.performClick();
        login.loginButton.performClick();
        await(login::isFinishing);
        AppConfig app = AppConfigHolder.defaultConfig;
        assertNotNull(app.getUser());
        assertEquals("13800138000", app.getUser().getMobile());
        assertTrue(server.users.containsKey(app.getUser().getId()));
    }

    /** Coins: a coin-charged tool spends coins on the server; a coin purchase stays unpaid and adds none. */
    @Test
    public void toolSpendsCoinsAndAPurchaseGrantsNone() {
        String id = login("13800138001");
        server.grantCoins(id, 10);
        CoinExpendDialogActivity tool = Robolectric.buildActivity(CoinExpendDialogActivity.class).setup().get();
        await(() -> tool.pending);
        assertEquals("2 coins a use", tool.getBinding().tvCostRule.getText().toString());
        tool.getBinding().dialogAskSure.performClick();
        await(tool::isFinishing);
        assertEquals(8, AppConfigHolder.defaultConfig.coinBalance);
        assertEquals(8, server.users.get(id).get("currency"));

        CallCoinActivity shop = Robolectric.buildActivity(CallCoinActivity.class).setup().get();
        await(() -> shop.payTypeList.size() == 2 && shop.payMoneyList.size() == 2);
        shop.payMoneyAdapter.getOnItemClickListener().onItemClick(shop.payMoneyAdapter, null, 1);
        shop.payTypeAdapter.getOnItemClickListener().onItemClick(shop.payTypeAdapter, null, 0);
        shop.submitPayButton.performClick();
        await(() -> !server.orders.isEmpty());
        Map<String, Object> order = server.orders.values().iterator().next();
        assertEquals("45.0", order.get("price"));
        assertEquals(false, order.get("paid"));
        shop.loadUserCoin();
        await(() -> shop.mineCoinCount.getText().toString().contains("8"));
        assertEquals(8, server.users.get(id).get("currency"));
        assertEquals("1", AppConfigHolder.defaultConfig.getUser().getVipStatus());
    }

    /** Logs a phone number in on the server and keeps the reply's user as the app does after a login. */
    String login(String phone) {
        Map<String, String> p = new HashMap<>();
        p.put("key", Base64Util.encodeStr(phone));
        Object reply = ((Map<?, ?>) server.api("Member/login", p, "")).get("data");
        AppConfigHolder.defaultConfig.saveUser(new Gson().fromJson(ApiServer.json(reply), User.class));
        AppConfig.setUserLogin(true);
        return AppConfigHolder.defaultConfig.getUserId();
    }

    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer in time");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

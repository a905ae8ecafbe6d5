/*
 * Runs a queue of ad platform keys, using one key per loadNextAd call. Each call reads the head of
 * platforms and then removes it. When the key is known and its id is non-empty, the call builds
 * the matching ad object, gives it the shared handler and the id, and calls its load with context.
 * When the key is unknown or its id is empty, the call posts message 1002 to handler instead, and
 * the MessageRouter passed as the handler's callback receives that message.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

/**
 * 广告加载器
 * <p>按平台列表依次请求穿山甲、广点通、荣耀、华为等广告平台的广告</p>
 * <p>当前平台未能创建广告时，通过消息切换到下一个平台</p>
 */
public final class AdLoader {

    /**
     * 待请求的广告平台列表
     */
    public final ArrayList platforms = new ArrayList<>();

    /**
     * 广告监听器
     */
    public Object listener;

    /**
     * 上下文对象
     */
    public Context context;

    public AdCallback adCallback;
    /**
     * Told when the sequence ends without a reward ad (onFinished) or when a reward ad ended
     * (1003).
     */
    public LocalAdListener config;

    /**
     * 广点通广告ID
     */
    public String gdtAppId = "";

    /**
     * 穿山甲广告ID
     */
    public String csjAppId = "";

    /**
     * 荣耀及华为广告ID
     */
    public String honorAppId = "";

    /**
     * 广告消息处理Handler
     */
    public final Handler handler = new Handler(new MessageRouter(this, 13));

    /** Starts the sequence with the first platform. */
    public final void load() {
        loadNextAd();
    }

    /**
     * 加载下一个可用的广告
     */
    public final void loadNextAd() {
        // An empty queue ends the sequence quietly: no ad is built and no 1002 message is posted.
        if (platforms.isEmpty()) return;

        PlatformAdLoader ad = null;
        // 未创建广告时请求下一个平台
        boolean noData = true;

        // The head must be a String. Keys are matched exactly and case-sensitively, so a key such
        // as "huawei" falls through to default and triggers the 1002 message.
        switch ((String) platforms.get(0)) {
            case "HUAWEI":
                Log.d("libs_ad", "请求华为广告");
                // "HUAWEI" and "HONOR" both read honorAppId, so one empty id turns both keys into
                // a 1002 message.
                if (honorAppId.length() > 0) {
                    HuaweiRewardAd huaweiAd = new HuaweiRewardAd();
                    ad = huaweiAd;
                    ad.handler = handler;
                    huaweiAd.adId = honorAppId;
                    noData = false;
                }
                break;
            case "HONOR":
                Log.d("libs_ad", "请求荣耀广告");
                if (honorAppId.length() > 0) {
                    HonorRewardAd honorAd = new HonorRewardAd();
                    ad = honorAd;
                    ad.handler = handler;
                    honorAd.adId = honorAppId;
                    noData = false;
                }
                break;
            case "GDT":
                Log.d("libs_ad", "请求广点通广告");
                if (gdtAppId.length() > 0) {
                    RewardAdLoader gdtAd = new RewardAdLoader();
                    ad = gdtAd;
                    ad.handler = handler;
                    gdtAd.adId = gdtAppId;
                    noData = false;
                }
                break;
            case "CSJ":
                Log.d("libs_ad", "请求穿山甲广告");
                if (csjAppId.length() > 0) {
                    RewardVideoAd csjAd = new RewardVideoAd();
                    ad = csjAd;
                    ad.handler = handler;
                    csjAd.adId = csjAppId;
                    noData = false;
                }
                break;
            default:
                break;
        }
        // ad is non-null only when a case built one, and that case has already cleared noData, so
        // load runs exactly when no message will be posted.
        if (ad != null) {
            ad.load(context);
            noData = false;
        }
        // The head is removed whether or not a request started, so each call uses up exactly one
        // key. For example, ["HONOR", "GDT"] with an empty honorAppId leaves ["GDT"] and posts
        // 1002.
        platforms.remove(0);
        if (noData) {
            Message message = Message.obtain();
            message.what = 1002;
            handler.sendMessage(message);
        }
    }
}

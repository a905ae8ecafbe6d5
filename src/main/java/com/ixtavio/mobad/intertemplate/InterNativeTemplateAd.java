/*
 * Loads template ads through the shared AdLoader and turns each returned ad item into a rendered
 * template ad item. loadAd hands the request to the loader and returns at once. The loader
 * callback then either reports a failure or posts a build step to TaskRunner, where buildAds walks
 * the item list and buildAdItem parses the theme and asks TemplateFactory for a view. Each built
 * item gets the ad handler's action handler and the internal listener, so its click, show, close,
 * error and render events come back here and go to the base class's notify methods.
 */
package com.ixtavio.mobad.intertemplate;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.AdContext;
import com.ixtavio.mobad.ad.AdActionListener;
import com.ixtavio.mobad.ad.AdErrorCode;
import com.ixtavio.mobad.ad.nativead.SplashHolder;
import com.ixtavio.mobad.ad.nativead.SplashListener;
import com.ixtavio.mobad.ad.nativead.TemplateAdItem;
import com.ixtavio.mobad.ad.nativead.TemplateAdListener;
import com.ixtavio.mobad.base.BaseTemplateAd;
import com.ixtavio.mobad.cmn.func.AdFuncConfig;
import com.ixtavio.mobad.cmn.func.adhandler.AdHandler;
import com.ixtavio.mobad.cmn.func.adhandler.HandlerConfig;
import com.ixtavio.mobad.cmn.func.stat.StatReporter;
import com.ixtavio.mobad.cmn.report.Reporter;
import com.ixtavio.mobad.intertemplate.item.InterTemplateAdItem;
import com.ixtavio.mobad.model.AdLoader;
import com.ixtavio.mobad.model.data.AdData;
import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.MaterialData;
import com.ixtavio.mobad.model.utils.AdHelper;
import com.ixtavio.mobad.service.TaskRunner;
import com.ixtavio.mobad.template.TemplateAd;
import com.ixtavio.mobad.template.theme.ThemeConfig;
import com.ixtavio.mobad.theme.parser.ThemeConfigParser;
import com.ixtavio.mobad.ui.factory.TemplateFactory;

import java.util.ArrayList;
import java.util.List;

public class InterNativeTemplateAd extends BaseTemplateAd {

    private AdContext context;

    private SplashHolder adConfig;

    private AdHandler adHandler;

    private List<String> keywords;

    private Reporter reporter;

    private String posId;

    /**
     * Reset to 0 at the start of each loadAd, then set from the ad data's error code or from the
     * loader's error code, depending on which path the result takes.
     */
    private int lastErrorCode = 0;

    // forwards the events of the built ad items to this ad
    private TemplateAdListener listener = new TemplateAdListener() {

        @Override
        public void onAdError(SplashListener error, TemplateAdItem ad) {
            InterNativeTemplateAd.this.notifyAdError(error, ad);
        }

        @Override
        public void onAdClick(TemplateAdItem ad) {
            InterNativeTemplateAd.this.notifyAdClick(ad);
        }

        @Override
        public void onAdShow(TemplateAdItem ad) {
            InterNativeTemplateAd.this.notifyAdShow(ad);
        }

        @Override
        public void onAdClose(TemplateAdItem ad) {
            InterNativeTemplateAd.this.notifyAdClose(ad);
        }

        @Override
        public void onRenderSuccess(TemplateAdItem ad) {
            InterNativeTemplateAd.this.notifyRenderSuccess(ad);
        }

        // Load outcomes reach the caller from the callbacks in loadAd through notifyLoaded and
        // notifyLoadFailed, so nothing is forwarded from this method or from onAdSuccess.
        @Override
        public void onAdFailed(int code, String msg) {
        }

        @Override
        public void onAdSuccess(List<TemplateAdItem> ads) {
        }
    };

    /**
     * 构造器
     * @param adParams 参数
     */
    public InterNativeTemplateAd(AdContext context, String posId, SplashHolder adParams, AdFuncConfig adConfig,
            TemplateAdListener listener, Reporter reporter, HandlerConfig handlerConfig) {
        super(listener);
        this.context = context;
        this.adConfig = adParams;
        this.posId = posId;
        this.adHandler = new AdHandler(context,posId, adConfig,handlerConfig);
        // If the caller's listener also implements AdActionListener, it is given to the handler,
        // whose action handler every built item later receives.
        if(listener instanceof AdActionListener){
            this.adHandler.setActionListener((AdActionListener)listener);
        }

        this.reporter = reporter;
    }

    @Override
    public boolean loadAd(String slotId, int num,List<String> keywords) {
        // Each load starts from a code of 0, so the value reflects only this request.
        lastErrorCode = 0;
        this.keywords = keywords;
        // The request uses ad type 4, the same value passed to the recorder and the stat report.
        // The outcome arrives later through the callback, so the true returned below only means
        // the request was handed off.
        AdLoader.getInstance(context.getContext().getApplicationContext()).loadAd(context,posId,4,slotId,num,new AdLoader.LoadCallback() {

            @Override
            public void onResult(int errorCode, AdHelper.AdHelperData adHelperData) {
                // Ad data with status 0 is handled as a failed load: the request is recorded,
                // lastErrorCode takes the ad data's error code and listeners get error -1. A null
                // adHelperData skips this branch and reaches the build step, which then fails with
                // 10301.
                if(adHelperData != null && adHelperData.adData.getStatus() == 0) {
                    context.getRecorder().record(posId,4, adHelperData.statInfo.getAdSource(), adHelperData.statInfo.getRequestId(),
                            adHelperData.responseInfo.getStrategy(), adHelperData.statInfo.getTraceId(), adHelperData.statInfo.getExtraInfo());
                    lastErrorCode = adHelperData.adData.getErrorCode();
                    notifyLoadFailed(-1, AdErrorCode.getMessage(-1));
                    return;
                }
                lastErrorCode = errorCode;

                // Building the template views runs in a task posted to TaskRunner rather than
                // inside the loader callback.
                TaskRunner.post(new Runnable() {

                    @Override
                    public void run() {
                        List<TemplateAdItem> ads = buildAds(adHelperData);
                        // buildAds returns null, never an empty list, when nothing could be built.
                        // The stat report falls back to empty ids and source type 0 when
                        // adHelperData is null.
                        if(ads == null) {
                            StatReporter.report(context, adHelperData == null ? "" : adHelperData.statInfo.getRequestId(),
                                    posId, "4", adHelperData == null ? "" : adHelperData.statInfo.getChannelId(),
                                    adHelperData == null ? "" : adHelperData.statInfo.getTraceId(), adHelperData == null ? 0 : adHelperData.responseInfo.getSourceType(), 10301);
                            notifyLoadFailed(10301, "render ad failed,ad item data is null.");
                            return;
                        }
                        notifyLoaded(ads);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg, AdData adData) {
                if(adData != null) {
                    lastErrorCode = adData.getErrorCode();
                }
                notifyLoadFailed(errorCode, errorMsg);
            }
        },AdLoader.DEFAULT_LOAD_MODE,keywords);
        return true;
    }

    @Override
    public void setBiddingType(int biddingType) {
        super.setBiddingType(biddingType);
    }

    @Override
    public boolean loadBiddingAd(String s) {
        // Bidding loads are not supported by this ad and report false at once.
        return false;
    }

    @Override
    public boolean loadAd(String s, int i) {
        // Delegates with null keywords.
        return loadAd(s, i, null);
    }

    /**
     * Builds one item per ad item data from the first entry of its material list, skipping null
     * items and items without a material list. The list is created only on the first success, so
     * the result is null if no item builds. An exception, such as one from an empty material list,
     * ends the loop and returns the items built so far. For example, three items where the second
     * has an empty material list yield a one-element list.
     */
    private List<TemplateAdItem> buildAds(AdHelper.AdHelperData helperData){
        List<TemplateAdItem> list = null;
        try {
            if(helperData != null) {
                List<AdItemData> items = helperData.adData.getAdItemList();
                if (items != null && items.size() > 0) {
                    for (AdItemData item : items) {
                        if (item != null && item.getMaterialDataList() != null) {
                            TemplateAdItem ad = buildAdItem(item,(MaterialData) item.getMaterialDataList().get(0));
                            if (ad != null) {
                                if (list == null) {
                                    list = new ArrayList<TemplateAdItem>();
                                }
                                list.add(ad);
                            }
                        }
                    }
                }
            }
        }catch(Exception e) {
            LogTool.error("InterNativeTemplateAd", "", e);
        }
        return list;
    }

    /**
     * Parses the item's theme data and asks TemplateFactory for a view by creative type and
     * template id. It then wraps the view with the internal listener and the handler's action
     * handler. A null template or any exception gives null, which buildAds skips.
     */
    private TemplateAdItem buildAdItem(AdItemData adItemData,MaterialData materialData) {
        try {
            ThemeConfig templateThemeConfig = ThemeConfigParser.parse(adItemData.getThemeData());
            TemplateAd templateAd = TemplateFactory.getInstance().create(
                    context.getContext(), materialData.getCreativeType(),
                    materialData.getTemplateId(), templateThemeConfig, null);
            if(templateAd == null) {
                return null;
            }
            return new InterTemplateAdItem(context, adItemData, materialData,
                    posId, adHandler.getActionHandler(), templateAd,
                    listener, reporter, adItemData.getExtraData(),
                    templateThemeConfig);
        } catch(Exception e) {
            LogTool.error("InterNativeTemplateAd", "", e);
        }
        return null;
    }

}

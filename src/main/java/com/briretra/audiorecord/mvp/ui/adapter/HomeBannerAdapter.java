/*
 * Renders home banner slides for the banner library, where each BannerItem is either a native ad
 * or a plain image slide. onCreateHolder inflates one layout that holds both an image view and an
 * ad container, and onBindView toggles which one is visible for each item, so both slide types
 * reuse the same holder. The public context field must be assigned before binding, because ad
 * binding, the tablet check and the orientation lookup all read it, and the tablet check casts it
 * to Activity.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.banner.BannerItem;
import com.briretra.audiorecord.utils.AutoSizeUtil;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.TextUtil;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class HomeBannerAdapter extends BannerAdapter<BannerItem, HomeBannerAdapter.BannerViewHolder> {

    /**
     * Host context, assigned from outside after construction. onBindView reads it for every slide,
     * so it must hold an Activity before the first slide is bound.
     */
    public Context context;

    public HomeBannerAdapter(ArrayList<BannerItem> datas) {
        super(datas);
    }

    @Override
    public final HomeBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false);
        return new BannerViewHolder(inflate);
    }

    @Override
    public final void onBindView(HomeBannerAdapter.BannerViewHolder holder, BannerItem data, int position, int size) {
        Context context = this.context;
        // Ad slides hide the plain image and show the ad root, and other slides do the reverse.
        // Setting both views each time keeps a recycled holder from showing both at once.
        if (data.isAdItem()) {
            holder.bannerImage.setVisibility(View.GONE);
            holder.adRootLayout.setVisibility(View.VISIBLE);
            NativeUnifiedADData adInfo = data.getAdInfo();
            // Registers the ad data with the ad container and passes a one-element list, so
            // clickView is the only view given to the SDK as a click target.
            adInfo.bindAdToView(context, holder.adContainer, null, new ArrayList<View>() {{
                add(holder.clickView);
            }});
            // Every callback in this listener is empty, so exposure, click, error and status
            // events arrive but change nothing here.
            adInfo.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                }

                @Override
                public void onADClicked() {
                }

                @Override
                public void onADError(AdError error) {
                }

                @Override
                public void onADStatusChanged() {

                }
            });
            // The ad's image URL is loaded into adImage separately from the SDK binding above.
            MyImageLoader.loadImageNormal(adInfo.getImgUrl(),holder.adImage);
        } else {

            holder.bannerImage.setVisibility(View.VISIBLE);
            holder.adRootLayout.setVisibility(View.GONE);
            // On a tablet in landscape, the bundled landscape drawable is shown and the method
            // returns early, so the item's URL is not loaded in that case. Phones and portrait
            // tablets fall through to the URL check below.
            if (AutoSizeUtil.isTablet((Activity) context)) {
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    holder.bannerImage.setImageResource(R.drawable.icon_home_banner_land);
                    return;
                }
            }
            // An empty URL falls back to the bundled default banner drawable. Otherwise the image
            // is loaded from the URL.
            if (TextUtil.isEmpty(data.getUrl())){
                holder.bannerImage.setImageResource(R.drawable.icon_home_banner);
            }else {
                MyImageLoader.loadImageNormal(data.getUrl(),holder.bannerImage);
            }
        }
    }

    /**
     * Holds the image-slide view and the ad views of item_home_banner, each looked up once when
     * the holder is created.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bannerImage;
        public final NativeAdContainer adContainer;
        public final ImageView adImage;
        public final View clickView;
        public final RelativeLayout adRootLayout;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            bannerImage = view.findViewById(R.id.banner_ser_view);
            adContainer = view.findViewById(R.id.banner_ad_layout);
            adImage = view.findViewById(R.id.banner_ad_view);
            clickView = view.findViewById(R.id.banner_click_view);
            adRootLayout = view.findViewById(R.id.banner_ad_root_layout);
        }
    }
}

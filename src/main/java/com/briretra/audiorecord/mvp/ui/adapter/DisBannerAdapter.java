/*
 * Feeds BannerItem pages to a banner. onCreateHolder inflates list_item_dis_banner and wraps it in
 * a BannerViewHolder, which looks up its ImageView once. onBindView then loads each item's URL
 * into that image through MyImageLoader. The data list reaches the banner base class untyped.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.banner.BannerItem;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.Objects;

public final class DisBannerAdapter extends BannerAdapter<BannerItem, DisBannerAdapter.BannerViewHolder> {
   // Creates the holder for one banner page
   @Override
   public final DisBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dis_banner, parent, false);
      // requireNonNull makes a null inflation fail here with a NullPointerException rather than
      // later inside the holder.
      return new BannerViewHolder(Objects.requireNonNull(view));
   }

   // Loads the banner item's image into the holder
   @Override
   public final void onBindView(DisBannerAdapter.BannerViewHolder holder, BannerItem data, int position, int size) {
      MyImageLoader.loadImage(data.getUrl(), holder.imageView);
   }

   public DisBannerAdapter(ArrayList data) {
      super(data);
   }

   public static final class BannerViewHolder extends RecyclerView.ViewHolder {
      public final ImageView imageView;

      public BannerViewHolder(View view) {
         super(view);
         // The found view is cast to ImageView, so banner_view in the layout must be an ImageView
         // or building the holder throws ClassCastException.
         View imageView = view.findViewById(R.id.banner_view);
         this.imageView = (ImageView)imageView;
      }
   }
}

/*
 * Binds online music entries to rows that show name, singer, cover, elapsed and total time and a
 * seek bar, along with either collect and download controls or a "use" button, and it expands a
 * waveform area for the open entry. Each MusicInfo holds its play, open, download and collect
 * state, so the screen changes that state and refreshes rows to redraw them. Seek and download
 * events go to listeners built with this adapter and the row's item, while collect and use clicks
 * go to the child-click listener. release cancels pending handler work and the current playTask.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.MusicItem;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.utils.AutoSizeUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.widget.CircleBarView;
import com.briretra.audiorecord.widget.LoadingWaveView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import unnamed.AppConfigHolder;
import unnamed.DownloadRequest;
import unnamed.DownloadRunnable;
import unnamed.MessageDispatcher;
import unnamed.MusicDownloadClickListener;
import unnamed.MusicSeekListener;
import unnamed.MusicListAdapterCallback;

/**
 * 音乐列表数据
 */
public class MusicListAdapter extends BaseQuickAdapter<MusicInfo, BaseViewHolder> {
    public boolean stopped = false;
    public String musicUrl;
    /**
     * When true, rows show only the use button and hide the collect and download controls.
     */
    public boolean useMode = false;
    /**
     * Only type 13 changes the use button's label and style in updateUseButton.
     */
    public int type = 0;  /*列表类型*/
    public RelativeLayout downloadLayout;
    public CircleBarView circleBarView;
    public TextView progressText;
    public TextView statusText;

    public MusicListAdapter(int type, boolean useMode, ArrayList<MusicInfo> items) {
        super(R.layout.item_music_list, items);
        this.useMode = useMode;
        this.type = type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final MusicInfo item) {
        helper.setText(R.id.item_music_name, item.getName())
                .setText(R.id.item_total_time, formatTime(item.getTime_length()))
                .setText(R.id.item_current_time, formatTime(item.getPlayProgress()))
                .addOnClickListener(R.id.item_collection)
                .addOnClickListener(R.id.item_use);

        LinearLayout item_play_layout = helper.getView(R.id.item_play_layout);
        LoadingWaveView item_wave_view = helper.getView(R.id.item_wave_view);
        TextView item_singer = helper.getView(R.id.item_singer);
        ImageView item_icon = helper.getView(R.id.item_icon);
        ImageView item_collection = helper.getView(R.id.item_collection);//收藏
        ImageView item_download_view = helper.getView(R.id.item_download_view);
        TextView item_use = helper.getView(R.id.item_use);
        SeekBar seekBar = helper.getView(R.id.item_progress_bg);
        View item_space = helper.getView(R.id.item_space);
        View item_stop_line = helper.getView(R.id.item_stop_line);


        seekBar.setMax(item.getMaxProgress());
        seekBar.setProgress(item.getPlayProgress());
        // The spacer shows only above the first row.
        if (helper.getLayoutPosition() == 0) {
            item_space.setVisibility(View.VISIBLE);
        } else {
            item_space.setVisibility(View.GONE);
        }

        if (TextUtil.isEmpty(item.getSinger())) {
            item_singer.setVisibility(View.GONE);
        } else {
            item_singer.setVisibility(View.VISIBLE);
            item_singer.setText(item.getSinger());
        }

        MyImageLoader.loadAudioImage(item.getIconUrl(), item_icon);
        if (useMode) {
            item_collection.setVisibility(View.GONE);
            item_download_view.setVisibility(View.GONE);
            item_use.setVisibility(View.VISIBLE);
            updateUseButton(item_use, item);
        } else {
            item_collection.setVisibility(View.VISIBLE);
            if (item.isCollect()) {
                item_collection.setImageResource(R.drawable.icon_music_collect_sel);
            } else {
                item_collection.setImageResource(R.drawable.icon_music_collect_nor);
            }
            // A downloaded entry swaps the download icon for the use button.
            if (item.isDownload()) {
                item_download_view.setVisibility(View.GONE);
                item_use.setVisibility(View.VISIBLE);
                updateUseButton(item_use, item);
            } else {
                item_use.setVisibility(View.GONE);
                // While an entry is downloading, neither the download icon nor the use button is
                // shown.
                if (item.isDownloading()) {
                    item_download_view.setVisibility(View.GONE);
                } else {
                    item_download_view.setVisibility(View.VISIBLE);
                }
            }
        }

        if (item.isOpen()) {
            item_play_layout.setVisibility(View.VISIBLE);
            if (item.isPlaying()) {
                List<Integer> wave_datas = item.getWaveDatas();
                LogUtil.e("数量：" + wave_datas.size());
                int tempSize = 130;
                // The cast requires mContext to be an Activity; tablets get 450 bars instead of
                // 130.
                if (AutoSizeUtil.isTablet((Activity) mContext)) tempSize = 450;
                // An empty list is filled once with random heights from 5 to 154 and stored on the
                // item, so later binds reuse the same waveform.
                if (wave_datas.size() == 0) {
                    for (int i = 0; i < tempSize; i++) {
                        wave_datas.add(new Random().nextInt(150) + 5);
                    }
                    item.setWaveDatas(wave_datas);
                }
                // Bars are reloaded only when the view is not already drawing, so rebinding a
                // playing row does not restart its waveform.
                if (!item_wave_view.drawing) {
                    item_wave_view.waveDatas.clear();
                    for (int data : wave_datas) {
                        item_wave_view.addWaveData((short) data);
                    }
                }
                item_wave_view.drawing = true;
                item_stop_line.setVisibility(View.GONE);
            } else {
                // When paused, the bars are cleared and the view is redrawn empty, and the stop
                // line shows instead.
                item_wave_view.drawing = false;
                item_wave_view.waveDatas.clear();
                item_wave_view.invalidate();
                item_stop_line.setVisibility(View.VISIBLE);
            }
        } else {
            // Closed rows also clear the wave view, since a recycled view may have drawn another
            // entry.
            item_play_layout.setVisibility(View.GONE);
            item_wave_view.drawing = false;
            item_wave_view.waveDatas.clear();
            item_wave_view.invalidate();
        }
        // Both listeners are replaced on each bind so that they carry the item this row now shows.
        seekBar.setOnSeekBarChangeListener(new MusicSeekListener(this,item));
        item_download_view.setOnClickListener(new MusicDownloadClickListener(this, item, helper));
    }

    public void updateUseButton(TextView item_use, MusicInfo item) {
        // For any other type, the button keeps whatever text and style it already has.
        if (type == 13) {
            List<MusicItem> musicItems = AppConfigHolder.defaultConfig.getFavoriteAudios();
            if (musicItems != null && musicItems.size() > 0) {
                for (MusicItem musicItem : musicItems) {
                    // The first favorite whose path equals this entry's music URL marks it as
                    // selected and returns, skipping the default styling below.
                    if (item.getMusic_url().equals(musicItem.getPath())) {
                        item_use.setText(mContext.getString(R.string.xml_selected));
                        item_use.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_e6e6e6));
                        item_use.setBackgroundResource(R.drawable.bg_shape_use_music_sel);
                        return;
                    }
                }
            }
            // With no match or no favorites, the normal use label is shown in the accent colour.
            item_use.setText(mContext.getString(R.string.xml_item_use));
            item_use.setTextColor(ContextCompat.getColor(mContext, R.color.color_bg_3ADBBA));
            item_use.setBackgroundResource(R.drawable.bg_shape_use_music_nor);
        }
    }


    public MusicInfo playingInfo;
    public DownloadRequest downloadHandler;

    /**
     * 格式化时间（输入毫秒）
     */
    public static String formatTime(long time) {
        SimpleDateFormat sdf;
        // Worked example: 3723000 ms minus 28800000 gives -25077000, which reads 01:02:03 in
        // UTC+8.
        if (time > 3600000) {
            sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // 28,800,000 ms is 8 hours. The value is formatted as an instant in UTC+8, which adds
            // those 8 hours back.
            time = time - 28800000;
        } else {
            // Shorter times use the default time zone; in a zone whose offset is whole hours,
            // 125000 ms reads 02:05.
            sdf = new SimpleDateFormat("mm:ss");
        }
        return sdf.format(time);
    }

    public MusicListAdapterCallback playCallback;
    public DownloadRunnable playTask;


    public void release() {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        if (playTask != null) {
            // Marks the task cancelled so that it can see the flag, then drops this adapter's
            // reference to it.
            playTask.cancelled = true;
            playTask = null;
        }
    }

    /**
     * Messages posted here are dispatched by a MessageDispatcher bound to this adapter, on the
     * looper of the thread that creates the adapter.
     */
    public final Handler handler = new Handler(new MessageDispatcher(this, 17));


}

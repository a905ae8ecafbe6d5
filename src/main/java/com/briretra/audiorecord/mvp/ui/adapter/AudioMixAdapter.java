/*
 * Binds each WaveMixInfo in a mix list to a row with a name, a play toggle, a volume seek bar and
 * a range seek bar that picks the clip's start and end, plus text for both times. convert rebuilds
 * the range from the item's total time and clears the item's init flag. It fills an unset end time
 * from the total, then attaches a VolumeSeekListener and a MixRangeListener. Both listeners get
 * the adapter, the item and the holder so they can update the row while the user drags.
 * formatDuration turns milliseconds into the clock strings shown.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.WaveMixInfo;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.widget.MarqueeTextView;
import com.jaygoo.widget.RangeSeekBar;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import unnamed.MixRangeListener;
import unnamed.CallbackDispatcher4;
import unnamed.VolumeSeekListener;

@SuppressLint("SetTextI18n")
public class AudioMixAdapter extends BaseQuickAdapter<WaveMixInfo, BaseViewHolder> {
    //回调监听
    public CallbackDispatcher4 mixController;

    public AudioMixAdapter(int layoutResId, @Nullable List<WaveMixInfo> data) {
        super(layoutResId, data);
    }

    // Gives the item listeners access to the adapter's context
    public static Context getAdapterContext(AudioMixAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public final void convert(BaseViewHolder helper, WaveMixInfo item) {
        // The play button's click is registered with the base adapter, so taps reach its
        // item-child click listener rather than being handled here.
        helper.setText(R.id.audio_name, item.getName())
                .setText(R.id.audio_voice, String.format(mContext.getString(R.string.audio_mix_voice), item.getVolume()))
                .addOnClickListener(R.id.audio_play);

        MarqueeTextView audioName = helper.getView(R.id.audio_name);
        ImageView audioPlay = helper.getView(R.id.audio_play);
        // Both branches set the marquee and the icon, so a recycled row never keeps the other
        // item's playing look.
        if (item.isPlaying()) {
            audioName.startMarquee();
            audioPlay.setImageResource(R.drawable.icon_mix_play_sel);
        } else {
            audioName.stopMarquee();
            audioPlay.setImageResource(R.drawable.icon_mix_play);
        }

        TextView audioStartTime = helper.getView(R.id.audio_start_time);
        TextView audioEndTime = helper.getView(R.id.audio_total_time);
        SeekBar audioSeekbar = helper.getView(R.id.audio_voice_bar);
        RangeSeekBar audioContrast = helper.getView(R.id.item_audio_qujian);
        audioSeekbar.setProgress(item.getVolume());
        // Only below API 23 are the seek bar's layout params replaced, with 4 dp negative side
        // margins and a 5 dp bottom margin. On newer platforms the inflated params stay as they
        // are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(-DisplayUtil.dip2px(mContext, 4), 0, -DisplayUtil.dip2px(mContext, 4), DisplayUtil.dip2px(mContext, 5));
            audioSeekbar.setLayoutParams(layoutParams);
        }
        // The total time must be a numeric string. A zero or negative total falls back to 1010,
        // which is at least 1000 and so takes the 1000 minimum-interval branch below.
        float totalTime = Float.parseFloat(item.getTotalTime());
        if (totalTime <= 0f){
            totalTime = 1010F;
        }

        try {
            // setRange's third argument is the minimum gap between the two thumbs. On init the
            // range is first set with a gap of total−1. It is then set again with 1000 for totals
            // of at least 1000, or else with the gap just stored. So total 800 gives 799 and total
            // 1500 gives 1000. The non-init branch reaches the same gaps but leaves the progress
            // drawable alone.
            if (item.isInit()) {
                //重置范围范围
                audioContrast.setRange( 0, totalTime, totalTime-1f);
                if (totalTime>=1000){
                    audioContrast.setRange(0, totalTime, 1000);

                } else {
                    audioContrast.setRange(0, totalTime, audioContrast.getMinInterval());

                }
                audioContrast.setProgressDrawableId(R.drawable.icon_mix_progress);
            } else {
                if (totalTime >= 1000){
                    audioContrast.setRange(0, totalTime, 1000);
                } else {
                    audioContrast.setRange(0, totalTime, totalTime - 1f);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing init after the first bind makes later rebinds of the same item take the
        // non-init path.
        item.setInit(false);
        // A start time of 0 shows a fixed "00:00". Other values are truncated to long milliseconds
        // and formatted.
        if (item.getStartTime() == 0f) {
            audioStartTime.setText("00:00");
        } else {
            audioStartTime.setText(formatDuration((long) item.getStartTime()));
        }
        // An end time of 0 counts as unset and is filled from the total. A fractional total such
        // as "1500.5" is truncated for display.
        if (item.getEndTime() == 0f) {
            item.setEndTime(Float.parseFloat(item.getTotalTime()));
            audioEndTime.setText(formatDuration((long) item.getEndTime()));
        } else {
            audioEndTime.setText(formatDuration((long) item.getEndTime()));
        }

        // 为"声音调节"设置监听
        audioSeekbar.setOnSeekBarChangeListener(new VolumeSeekListener(this, item, helper));
        // 为"范围选择"设置监听
        audioContrast.setOnRangeChangedListener(new MixRangeListener(this, item, audioStartTime, audioEndTime, helper));

    }

    //格式化时间
    public static String formatDuration(long duration) {
        SimpleDateFormat dateFormat;
        if (duration > 3600000) {
            duration -= 28800000;
            dateFormat = new SimpleDateFormat("HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        } else {
            dateFormat = new SimpleDateFormat("mm:ss");
        }
        return dateFormat.format(duration);
    }
}

/*
 * Binds local audio files to list rows that show the name without its extension, the duration, the
 * format and the play progress, plus a check mark for selection and keyword highlighting in the
 * name. Clicks on the play button, the info area and the choose area go to the adapter's
 * child-click listener. The screen handles playing and selecting, and each Music item carries the
 * progress and clicked state that its row redraws from. searchKeyword is read on every bind, so
 * the list must be refreshed after it changes for the highlighting to update.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.utils.KeyWordUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;

import java.util.ArrayList;

import unnamed.AudioUtil;
import unnamed.AudioPathUtils;

public class LocalAudioAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {

    public String searchKeyword = "";

    public LocalAudioAdapter(ArrayList<Music> items) {
        super(R.layout.item_local_audio, items);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Music item) {
        String tempName = item.getName();
        String audioExtension = AudioPathUtils.getAudioExtension(tempName);
        if (!TextUtil.isEmpty(audioExtension)) {
            // Only a matching suffix is cut off, so a name that does not end with the extension is
            // shown unchanged.
            if (tempName.endsWith(audioExtension)) tempName = tempName.substring(0, tempName.length() - audioExtension.length());
        }
        helper.setText(R.id.item_audio_name, tempName)
                .setText(R.id.item_audio_duration, mContext.getString(R.string.other_audio_duration, TimeUtils.toTime(item.getDuration())))
                .setText(R.id.item_audio_format, mContext.getString(R.string.other_audio_format,
                        getExtension(item.getPath()).toUpperCase()))
                .addOnClickListener(R.id.item_audio_play)
                .addOnClickListener(R.id.item_audio_info_layout)
                .addOnClickListener(R.id.item_choose_layout);

        ProgressBar progressBar = helper.getView(R.id.item_progress_bg);
        ImageView item_audio_play = helper.getView(R.id.item_audio_play);
        TextView nameTv = helper.getView(R.id.item_audio_name);

        progressBar.setMax(item.getMaxProgress());
        progressBar.setProgress(item.getPlayProgress());
        // Any progress above zero shows the active play icon, so a track that has started but not
        // finished keeps it.
        if (item.getPlayProgress() > 0) {
            item_audio_play.setImageResource(R.drawable.icon_mix_play_sel);
        }else {
            item_audio_play.setImageResource(R.drawable.icon_mix_play);
        }
        if (item.isClicked()) {
            helper.setImageResource(R.id.item_audio_sel, R.drawable.icon_pay_sel);
        } else {
            helper.setImageResource(R.id.item_audio_sel, R.drawable.icon_pay_nor);
        }
        // Replaces the plain name set above with a highlighted one, built from the stripped name
        // so the extension is never highlighted.
        if (null != item.getName() && tempName.length() > 0 && !AudioUtil.isNullOrEmpty(searchKeyword))
            nameTv.setText(KeyWordUtil.matcherSearchTitle(ContextCompat.getColor(mContext, R.color.color_bg_3ADBBA),
                    tempName, searchKeyword));
    }

    // last dot-separated part of the path, "mp3" when that part is empty
    private static String getExtension(String path) {
        // split drops trailing empty strings, so "/a/song.wav" gives "wav" (shown as "WAV"), while
        // an empty path gives one empty part and falls back to the default.
        String[] parts = path.split("\\.");
        String extension = parts[parts.length - 1];
        return TextUtil.isEmpty(extension) ? "mp3" : extension;
    }

    /**
     * Makes one pass over mData and counts the items marked clicked; with three rows of which two
     * are selected it returns 2.
     */
    public int countChecked() {
        int count = 0;
        for (Music data : mData) {
            if (data.isClicked()) {
                count++;
            }
        }
        return count;
    }
}

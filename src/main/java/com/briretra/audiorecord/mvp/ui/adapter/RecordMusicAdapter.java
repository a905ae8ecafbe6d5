/*
 * Binds the list of background music for recording. A music type of 0 marks an add entry, which
 * shows only the add image. Other items show a disc image, with a play button when idle and a
 * pause button, progress ring and animated playing icon while playing. The animation thread is
 * stored on the AudioPlayingIcon view and created at most once per view. After that this adapter
 * only sets the view's running flag.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.MusicItem;
import com.briretra.audiorecord.widget.AudioPlayingIcon;
import com.briretra.audiorecord.widget.CircleBarView;

import java.util.ArrayList;

import unnamed.MultiTaskRunnable;

/**
 * 录音配乐 适配器
 */
public class RecordMusicAdapter extends BaseQuickAdapter<MusicItem, BaseViewHolder> {

    /**
     * The row layout is fixed, so callers pass only the data list.
     */
    public RecordMusicAdapter(ArrayList<MusicItem> data) {
        super(R.layout.item_list_record_music, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, MusicItem item) {
        helper.setText(R.id.item_music_name, item.getName());
        ImageView image = helper.getView(R.id.item_music_view);
        AudioPlayingIcon imageViewIcon = helper.getView(R.id.item_music_icon);
        CircleBarView bar = helper.getView(R.id.item_music_bar);
        ImageView play = helper.getView(R.id.item_music_play);
        ImageView pause = helper.getView(R.id.item_music_pause);

        // The add entry hides every playback view and clears running. The early return skips the
        // playing logic, which does not apply to it.
        if (item.getMusicType() == 0) {
            image.setImageResource(R.drawable.icon_music_list_add);
            play.setVisibility(View.GONE);
            pause.setVisibility(View.GONE);
            bar.setVisibility(View.GONE);
            imageViewIcon.setVisibility(View.GONE);
            // running is set to false and the view is redrawn at once, so a recycled row that was
            // animating does not keep its playing look.
            imageViewIcon.running = false;
            imageViewIcon.invalidate();
            return;
        }
        image.setImageResource(R.drawable.icon_music_cd);
        // A playing item shows the ring with its progress, the animated icon and the pause button
        // in place of play.
        if (item.isPlaying()) {
            bar.setVisibility(View.VISIBLE);
            imageViewIcon.setVisibility(View.VISIBLE);
            pause.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            bar.setProgress(item.getProgress());
            // 启动动画线程（只创建一次）
            if (!imageViewIcon.running) {
                // The thread is kept on the view and never cleared here. A recycled view that
                // already has a thread only has running set back to true, with no second thread
                // created.
                if (imageViewIcon.animThread == null) {
                    imageViewIcon.animThread = new Thread(new MultiTaskRunnable(imageViewIcon, 4));
                    imageViewIcon.animThread.start();
                }
                imageViewIcon.running = true;
            }
        } else {
            // An item that is not playing shows only the play button, sets running to false and
            // redraws the icon.
            bar.setVisibility(View.GONE);
            imageViewIcon.setVisibility(View.GONE);
            pause.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            imageViewIcon.running = false;
            imageViewIcon.invalidate();
        }
    }


}

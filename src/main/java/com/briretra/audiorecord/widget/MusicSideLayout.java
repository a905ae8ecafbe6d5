/*
 * Builds a side panel holding a horizontal list of accompaniment items, a vertical volume bar and
 * an open/close control, and tracks which list item is playing through a MediaPlayerWrapper. The
 * constructor inflates the layout and wires the child views. The listener objects
 * (OpenCloseClickListener, SlideChangeListener, MusicItemClickListener) and MusicSideHandler each
 * receive a reference to this view. The public fields playPosition and playing, together with each
 * MusicItem's playing flag, form the shared playback state. playMusic flags the item at
 * playPosition, so setPlayPosition comes first; resetPlayingItem and pausePlaying clear that state
 * before the picker activity opens.
 */
package com.briretra.audiorecord.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.MusicItem;
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.adapter.RecordMusicAdapter;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

import java.util.ArrayList;

import unnamed.AudioUtil;
import unnamed.ControlClickListener;
import unnamed.MusicSideHandler;
import unnamed.MediaPlayerWrapper;
import unnamed.MusicItemClickListener;
import unnamed.OpenCloseClickListener;
import unnamed.SlideChangeListener;

public class MusicSideLayout extends LinearLayout {

    public final Context context;
    public final ImageView controlView;
    public final RecyclerView musicList;
    public final ArrayList<MusicItem> musicItems;
    public final RecordMusicAdapter musicAdapter;
    public int volume;
    public final MediaPlayerWrapper musicPlayer;
    /**
     * True only between a successful playMusic call and the next pausePlaying; pausePlaying does
     * nothing while this is false.
     */
    public boolean playing = false;
    public boolean autoPlay = true;
    /**
     * -1 means no item is selected, and resetPlayingItem skips its work in that case.
     */
    public int playPosition = -1;
    public long duration; // 当前伴奏的时长
    public boolean isOpen = false;
    public ControlClickListener controlClickListener;
    public final Handler handler = new Handler(new MusicSideHandler(this));

    public MusicSideLayout(Context context) {
        this(context, null);
    }

    public MusicSideLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicSideLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View.inflate(context, R.layout.music_side_layout, this);
        this.controlView = findViewById(R.id.record_open_close);
        LinearLayout controlLayout = findViewById(R.id.record_open_close_layout);
        this.musicList = findViewById(R.id.record_music_list);
        VerticalSeekBar seekBar = findViewById(R.id.record_volume_bar);
        // The bar's starting progress of 30 is set alongside the player's starting volume of 0.3f
        // below, so change both together.
        seekBar.setProgress(30);
        controlLayout.setOnClickListener(new OpenCloseClickListener(this));
        seekBar.setOnSlideChangeListener(new SlideChangeListener(this, 27));

        // The player gets this view's handler, so anything it posts is handled by MusicSideHandler
        // on the thread that built this view.
        musicPlayer = new MediaPlayerWrapper(context, handler);
        musicPlayer.setVolume(0.3f);

        musicItems = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        musicList.setLayoutManager(manager);
        musicAdapter = new RecordMusicAdapter(musicItems);
        musicList.setAdapter(musicAdapter);
        // The adapter and this view share the same musicItems list, so flags set on items here
        // show up after the adapter is notified.
        musicAdapter.setOnItemClickListener(new MusicItemClickListener(this));
    }

    public ImageView getControlView() {
        return controlView;
    }

    /**
     * With storage permission, clears the current item and pauses playback, then starts
     * MusicTypeActivity for a result with request code 1002 and act_type 13. The result comes back
     * to the hosting Activity, so context must be an Activity; a failed cast or launch is caught
     * and only printed. Without permission it opens PermissionDialogActivity instead.
     */
    public final void openMusicPicker() {
        if (PermissionHelper.isHasStoragePer(context)) {
            try {
                resetPlayingItem();
                pausePlaying();
                Intent intent = new Intent(context, MusicTypeActivity.class);
                intent.putExtra("act_type", 13);
                ((Activity) context).startActivityForResult(intent, 1002);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PermissionDialogActivity.startWithSubCount(context, context.getString(R.string.per_add_music), context.getString(R.string.per_title_storage_toast),context.getString(R.string.per_add_music_content), 3);
        }
    }

    /**
     * A null or empty path only shows a toast and leaves all state unchanged. Otherwise
     * preparation starts asynchronously, while duration is read separately from the file by
     * probeDuration. The size check keeps a playPosition past the end of the list from indexing
     * out of range.
     */
    public final void playMusic(String path) {
        if (AudioUtil.isNullOrEmpty(path)) {
            ToastUtil.s(context.getString(R.string.toast_content_split_nopath));
            return;
        }
        musicPlayer.prepareAsyncPlayback(path);
        duration = MediaPlayerWrapper.probeDuration(path);
        if (musicItems.size() > playPosition) {
            musicItems.get(playPosition).setPlaying(true);
        }
        playing = true;
    }

    /**
     * Zeroes the item's progress, clears its playing flag and redraws that row, but does not touch
     * the player; pausePlaying is what stops the sound.
     */
    public final void resetPlayingItem() {
        if (playPosition != -1 && musicItems.size() > playPosition) {
            musicItems.get(playPosition).setProgress(0);
            musicItems.get(playPosition).setPlaying(false);
            musicAdapter.notifyItemChanged(playPosition);
        }
    }

    /**
     * Pauses the player and clears the item's flag without notifying the adapter, so a caller that
     * needs the row redrawn must notify it, as resetPlayingItem does.
     */
    public final void pausePlaying() {
        if (musicPlayer != null && playing && musicItems.size() > playPosition) {
            musicItems.get(playPosition).setPlaying(false);
            musicPlayer.pause();
            playing = false;
            LogUtil.e("播放音乐暂停。。。。。。。。。。。。。");
        }
    }

    public void setOnControlClickListener(ControlClickListener controlClickListener) {
        this.controlClickListener = controlClickListener;
    }

    /**
     * Only stores the index; playback starts when playMusic is called.
     */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}

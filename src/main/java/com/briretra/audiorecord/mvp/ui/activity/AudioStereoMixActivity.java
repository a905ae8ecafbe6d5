/*
 * Shows the audio tracks passed in the "audio_bean" intent extra as channel rows for a stereo mix,
 * where the user can preview playback, swap the two channels and start the mix. initDatas turns
 * each Music into a WaveMixInfo in mixInfoList, which the adapter displays. Row clicks and player
 * messages are routed to StereoMixItemClickListener and MixMessageHandler, both built with this
 * activity. Every button action resets playback first, and an event-bus message of type 111 opens
 * a reusable EditDialog. onDestroy releases the player, the audio service and the ffmpeg runner.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.bean.audio.WaveMixInfo;
import com.briretra.audiorecord.mvp.ui.adapter.AudioStereoMixAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.FfmpegCommandRunner;
import unnamed.MixMessageHandler;
import unnamed.StereoMixItemClickListener;
import unnamed.SaveSuccessDialog;
import unnamed.MixNameCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.EditDialog;
import unnamed.AudioTools;
import unnamed.MediaPlayerWrapper;
import unnamed.MiscUtils3;
import unnamed.StereoMixTaskHolder;
import unnamed.StereoMixTask;

public class AudioStereoMixActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleText, changeText, stereoMixButton;
    public ImageView closeButton;
    public RecyclerView audioListView;
    public AudioStereoMixAdapter adapter;
    public List musicList = new ArrayList<Music>();
    public MediaPlayerWrapper player;
    /**
     * A value of -1 means no row is marked as playing; otherwise it indexes mixInfoList, whose row
     * resetPlayback un-marks.
     */
    public int playingPosition = -1;
    public boolean isPlaying = false;
    public String defaultTitle = "";
    public SaveSuccessDialog mixTask;
    public EditDialog dialog;

    /**
     * Backing list of the adapter, so any change to it must be followed by an adapter notification
     * for the rows to update.
     */
    public final ArrayList mixInfoList = new ArrayList();
    public static final int DEFAULT_INDEX = 0;
    /**
     * The same handler is given to the player in initDatas, so player messages reach
     * MixMessageHandler on this activity.
     */
    public final Handler handler = new Handler(new MixMessageHandler(this));

    /**
     * Pauses only when a player exists and isPlaying is set, so calling it again after a pause
     * does nothing.
     */
    public final void pausePlayback() {
        if (this.player != null && this.isPlaying) {
            this.player.pause();
            this.isPlaying = false;
            LogUtil.e("播放音乐暂停。。。。。。。。。。。。。");
        }

    }

    /**
     * playingPosition is left unchanged here, so a later call clears and refreshes the same row
     * again.
     */
    public final void resetPlayback() {
        this.pausePlayback();
        if (this.playingPosition != -1) {
            ((WaveMixInfo)this.mixInfoList.get(this.playingPosition)).setPlaying(false);
            this.adapter.notifyItemChanged( (this.playingPosition) );
        }

        this.isPlaying = false;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.aduio_stereo_mix_layout;
    }

    @Override
    public final void initDatas() {
        this.titleText = this.findViewById(R.id.top_title_text);
        this.closeButton = this.findViewById(R.id.top_left_close);
        this.changeText = this.findViewById(R.id.top_right_change);
        this.audioListView = this.findViewById(R.id.stereo_mix_audio_list);
        this.stereoMixButton = this.findViewById(R.id.stereo_mix);
        this.closeButton.setOnClickListener( this);
        this.stereoMixButton.setOnClickListener( this);
        this.changeText.setOnClickListener( this);
        this.registerEventBus( this);
        // Replaces the initial empty list, and the loop below reads its size, so the extra must be
        // present.
        this.musicList = (List)this.getIntent().getSerializableExtra("audio_bean");

        this.player = new MediaPlayerWrapper(this, handler);
        String defaultText = this.getString(R.string.dialog_title_input_default);
        this.defaultTitle = defaultText;
        this.changeText.setVisibility( View.VISIBLE);
        this.closeButton.setVisibility( View.VISIBLE);
        this.closeButton.setImageResource(R.drawable.icon_back_black);
        this.titleText.setText(this.getString(R.string.xml_audio_stereo_mix));
        LinearLayoutManager layoutManager = new LinearLayoutManager( this);
        this.audioListView.setLayoutManager(layoutManager);
        this.adapter = new AudioStereoMixAdapter(R.layout.stereo_mix_adapter, this.mixInfoList);
        this.adapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
        this.audioListView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        this.adapter.setOnItemChildClickListener(new StereoMixItemClickListener(this));
        // Cleared right before filling, so re-running initDatas does not duplicate rows.
        this.mixInfoList.clear();

        // Index 1 gets the right-channel label and every other index the left; with three tracks
        // the labels are left, right, left.
        for(int i = 0; i < this.musicList.size(); ++i) {
            String channel = this.getString(R.string.xml_left_channel);
            if (i == 1) {
                channel = this.getString(R.string.xml_right_channel);
            }

            String duration = String.valueOf(((Music)musicList.get(i)).getDuration());
            // Each row starts not playing from this code's view, with 100 as its last constructor
            // argument and the duration stored as text.
            this.mixInfoList.add(new WaveMixInfo( ((Music)musicList.get(i)).getName(),  ((Music)this.musicList.get(i)).getPath(), duration, channel, 100));
        }

    }

    @Override
    public void onClick(View view) {
        // Handling continues only when allowClick returns false.
        if (!MiscUtils3.allowClick( view)) {
            int id;
            id = view.getId();
            if (id == R.id.top_left_close) {
                this.finish();
            } else if (id == R.id.stereo_mix) {
                // Stops any preview before leaving for the next screen, so audio does not keep
                // playing behind it.
                this.resetPlayback();
                Intent intent = new Intent(this, CoinExpendDialogActivity.class);
                intent.putExtra("act_type",2);
                startActivity(intent);
            } else if (id == R.id.top_right_change) {
                this.resetPlayback();

                // Swapping happens only with exactly two rows: [A left, B right] becomes [B left,
                // A right]. With any other count the list is unchanged, yet the toast and refresh
                // still run.
                if (this.mixInfoList.size()==2) {
                    WaveMixInfo firstMixInfo = (WaveMixInfo)this.mixInfoList.get(0);
                    WaveMixInfo secondMixInfo = (WaveMixInfo)this.mixInfoList.get(1);

                    this.mixInfoList.clear();
                    firstMixInfo.setType(getString(R.string.xml_right_channel));
                    secondMixInfo.setType(getString(R.string.xml_left_channel));
                    this.mixInfoList.add(secondMixInfo);
                    this.mixInfoList.add(firstMixInfo);
                }

                ToastUtil.s(getString(R.string.toast_chancel_change));
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onDestroy() {
        this.unregisterEventBus( this);
        if (this.player != null) {
            this.player.release();
        }
        AudioTools.stopAudioService();
        // The task is read before FfmpegCommandRunner.release(), and its info is cleared afterwards.
        StereoMixTask task = StereoMixTaskHolder.DEFAULT;
        FfmpegCommandRunner.release();
        task.info = null;
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        switch (message.getEventType()) {
            case 111:
                // The dialog is built once and reused on later events; the weak reference is read
                // at once, so it still holds this activity.
                if (this.dialog == null) {
                    WeakReference activityRef = new WeakReference<>(this);
                    EditDialog tmp = new EditDialog();
                    tmp.initDialog((Activity) activityRef.get());
                    this.dialog = tmp;
                }
                this.dialog.show();
                // The name callback is reassigned after every show, so each event leaves a fresh
                // MixNameCallback bound to this activity.
                this.dialog.listener = new MixNameCallback(this);
                break;
            default:
        }
    }
}

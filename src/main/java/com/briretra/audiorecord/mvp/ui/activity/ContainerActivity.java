/*
 * Hosts one screen chosen by the integer extra "home_come_type": recording (6), call recording
 * (7), the audio list (8) or text-to-audio (9). initDatas binds the shared views, registers for
 * EventBus and adds the matching fragment in one transaction; the other fragment fields stay null,
 * and every later method checks them for null before use. The bottom play bar, seek bar and
 * input-length views serve only the text-to-audio fragment, and EventBus events 29 and 30 show and
 * hide them. Back presses, exit confirmation while music plays, and the music-list result from
 * request 1002 are handled here. onDestroy stops each player and releases the keyboard's SoundPool
 * before unregistering.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.MusicItem;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.AudioListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CallRecordFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TextToAudioFragment;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.CallKeyBoradView;
import com.briretra.audiorecord.widget.MusicSideLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCallbackHandler;
import unnamed.AppAdManagerHolder;
import unnamed.AppAdManager;
import unnamed.AppConfigHolder;
import unnamed.CallbackHandler;
import unnamed.AskDialog;
import unnamed.OnKybListener;
import unnamed.MiscUtils3;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TranslatePlaybackController;
import unnamed.TtsSeekBarListener;

/**
 * Handles clicks for the play button only, which initDatas registers with this activity as its
 * listener.
 */
public class ContainerActivity extends BaseActivity implements View.OnClickListener {
    public CallKeyBoradView callKeyboardView;
    public RelativeLayout playLayout;
    public ImageView playButton;
    public TextView inputLengthText;
    public SeekBar audioProgressBar;
    public TextView timeText;
    public ImageView loadingIcon;
    public View inputLine;
    /**
     * Read from the intent in initDatas, defaulting to 6 (recording) when the extra is missing;
     * onKeyDown and event 65 branch on it.
     */
    public int homeComeType;
    /**
     * Stays -1 when the intent lacks "home_come_edit_type"; case 8 forwards it unchanged to the
     * list fragment's arguments.
     */
    public int editType = -1;

    public RecordFragment recordFragment;
    public CallRecordFragment callRecordFragment;
    public TextToAudioFragment textToAudioFragment;
    public AudioListFragment audioListFragment;
    /**
     * Built lazily on the first exit attempt while music plays, then reused on later attempts.
     */
    public AskDialog leaveDialog;
    /**
     * Event 102 dials this text only when it is non-empty and the call fragment exists, then
     * resets it to "".
     */
    public String pendingCallText = "";
    /**
     * Created on the thread that builds the activity; onDestroy removes all of its queued
     * callbacks and messages.
     */
    public final Handler handler = new Handler();

    /**
     * A type outside 6–9 matches no case in initDatas, so an empty transaction is committed and
     * the container stays blank.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("home_come_type", type);
        context.startActivity(intent);
    }

    /**
     * Only the recording screen can block exit: if its music side layout reports playing, a
     * confirm dialog is shown instead of finishing. In every other case (no record fragment, no
     * layout, not playing) the activity finishes at once. exitFlag is handed to the dialog's
     * listener.
     */
    public final void confirmExit(boolean exitFlag) {
        RecordFragment recordFragment = this.recordFragment;
        if (recordFragment != null) {
            MusicSideLayout musicSideLayout = recordFragment.musicLayout;
            if (musicSideLayout != null && musicSideLayout.playing) {
                AskDialog askDialog = this.leaveDialog;
                if (askDialog == null) {
                    Reference reference = new WeakReference(this);
                    AskDialog newDialog = new AskDialog();
                    newDialog.title = getString(R.string.dialog_title_toast);
                    newDialog.message = getString(R.string.dialog_content_music_play);
                    newDialog.cancelText = getString(R.string.dialog_btn_insist_on_leaving);
                    newDialog.sureText = getString(R.string.dialog_btn_continue);
                    // The weak reference is read right away, while this activity is still strongly
                    // held, so get() cannot be null here.
                    newDialog.initDialog((Activity) reference.get());
                    this.leaveDialog = newDialog;
                }
                this.leaveDialog.show();
                // The listener is replaced on every call, so the reused dialog always carries the
                // latest exitFlag.
                this.leaveDialog.listener = new AdCallbackHandler(this, exitFlag);
                return;
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * Dark status-bar icons are requested, with 0.2 as the fallback alpha where dark icons are
     * unsupported. A navigation bar colour of 0 is fully transparent ARGB.
     */
    public final void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_app_root);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.fitsSystemWindows(true);
        immersionBar.getBarParams().navigationBarColor = 0;
        immersionBar.init();
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_container;
    }

    @Override
    public final void initDatas() {
        FrameLayout container = findViewById(R.id.container_layout);
        this.callKeyboardView = findViewById(R.id.contacts_call_kby);
        this.playLayout = findViewById(R.id.container_play_layout);
        this.playButton = findViewById(R.id.container_audio_play);
        this.inputLengthText = findViewById(R.id.main_t2a_input_length);
        this.audioProgressBar = findViewById(R.id.container_audio_progress);
        this.timeText = findViewById(R.id.container_audio_time);
        this.loadingIcon = findViewById(R.id.container_audio_loading);
        this.inputLine = findViewById(R.id.main_t2a_line);
        this.playButton.setOnClickListener(this);
        registerEventBus(this);
        this.homeComeType = getIntent().getIntExtra("home_come_type", 6);
        this.editType = getIntent().getIntExtra("home_come_edit_type", -1);
        // The keyboard listener must stay a CallbackHandler, because onKeyDown casts it back to
        // that type.
        this.callKeyboardView.setKybListener(new CallbackHandler(this, 13));
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        switch (this.homeComeType) {
            // Cases 6, 8 and 9 clear isOpenBar before styling the bars themselves; case 7 does
            // neither.
            case 6:
                this.isOpenBar = false;
                initImmersionBar();
                RecordFragment recordFragment = new RecordFragment();
                this.recordFragment = recordFragment;
                beginTransaction.add(R.id.container_layout, recordFragment);
                beginTransaction.show(this.recordFragment);
                break;
            case 7:
                CallRecordFragment callRecordFragment = new CallRecordFragment();
                this.callRecordFragment = callRecordFragment;
                beginTransaction.add(R.id.container_layout, callRecordFragment);
                beginTransaction.show(this.callRecordFragment);
                break;
            case 8:
                // Clears the shared ad manager's three cached record-ad slots before the list
                // opens.
                AppAdManager adManager = AppAdManagerHolder.adLoader;
                adManager.callRecordAds = null;
                adManager.localRecordAds = null;
                adManager.cloudRecordAds = null;
                this.isOpenBar = false;
                initImmersionBar();
                int comeEditType = this.editType;
                AudioListFragment listFragment = new AudioListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("home_come_edit_type", comeEditType);
                // The list fragment always receives 1 as its own come type, whatever the
                // activity's type is.
                bundle.putInt("home_come_type", 1);
                listFragment.setArguments(bundle);
                this.audioListFragment = listFragment;
                beginTransaction.add(R.id.container_layout, listFragment);
                beginTransaction.show(this.audioListFragment);
                break;
            case 9:
                this.isOpenBar = false;
                initImmersionBar();
                TextToAudioFragment textFragment = new TextToAudioFragment();
                textFragment.setArguments(new Bundle());
                this.textToAudioFragment = textFragment;
                beginTransaction.add(R.id.container_layout, textFragment);
                beginTransaction.show(this.textToAudioFragment);
                // Without storage permission, the permission prompt activity is opened on top of
                // this screen, with 3 as its last argument.
                if (!PermissionHelper.isHasStoragePer(this)) {
                    PermissionDialogActivity.start(this, getString(R.string.per_title_audio), getString(R.string.per_title_audio_toast), 3);
                }
                // Below API 23 the seek bar gets -4dp side margins and a 5dp bottom margin. For
                // example, at density 2 that is -8px, 0, -8px, 10px.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(-DisplayUtil.dip2px(this, 4.0f), 0, -DisplayUtil.dip2px(this, 4.0f), DisplayUtil.dip2px(this, 5.0f));
                    this.audioProgressBar.setLayoutParams(layoutParams);
                }
                // Playback state from the fragment and seek-bar drags are both routed through
                // helpers bound to this activity.
                this.textToAudioFragment.playCallback = new TranslatePlaybackController(this);
                this.audioProgressBar.setOnSeekBarChangeListener(new TtsSeekBarListener(this));
                break;
        }
        // Committed once, after the switch, so a single transaction adds at most one fragment.
        beginTransaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        RecordFragment recordFragment;
        if (this.recordFragment != null && requestCode == 1002 && intent != null && (recordFragment = this.recordFragment) != null && recordFragment.musicItems != null) {
            List<MusicItem> selectedList = AppConfigHolder.defaultConfig.getFavoriteAudios();
            this.recordFragment.musicItems.clear();
            if (selectedList == null || selectedList.size() <= 0) {
                this.recordFragment.musicCopyView.setImageResource(R.drawable.icon_music_list_add);
                this.recordFragment.musicPlayCopy.setVisibility(View.GONE);
                this.recordFragment.musicCopyName.setText(this.recordFragment.getString(R.string.other_bean_music_add));
            } else {
                this.recordFragment.musicItems.addAll(selectedList);
                // The first favourite is read before the "add" placeholder is inserted at index 0.
                // Only music type 1 updates the preview; other types leave it unchanged.
                MusicItem musicItem = (MusicItem) this.recordFragment.musicItems.get(0);
                switch (musicItem.getMusicType()) {
                    case 1:
                        this.recordFragment.musicCopyView.setImageResource(R.drawable.icon_music_cd);
                        this.recordFragment.musicPlayCopy.setVisibility(View.VISIBLE);
                        this.recordFragment.musicCopyName.setText(musicItem.getName());
                        break;
                }
            }
            // The placeholder is added in both branches, so the list always holds at least one
            // entry.
            this.recordFragment.musicItems.add(0, new MusicItem(this.recordFragment.getString(R.string.other_bean_music_add), "", 0));
            MusicSideLayout musicSideLayout = this.recordFragment.musicLayout;
            if (musicSideLayout != null) {
                ArrayList musicItems = this.recordFragment.musicItems;
                // The side layout's copy is refreshed only when both its adapter and its list
                // exist; otherwise it keeps its old items.
                if (musicSideLayout.musicAdapter != null) {
                    ArrayList items = musicSideLayout.musicItems;
                    if (items != null) {
                        items.clear();
                        musicSideLayout.musicItems.addAll(musicItems);
                        musicSideLayout.musicAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The click is acted on only when MiscUtils3.allowClick returns false.
        if (!MiscUtils3.allowClick(view)) {
            int id = view.getId();
            if (id == R.id.container_audio_play) {
                TextToAudioFragment textFragment = this.textToAudioFragment;
                if (textFragment == null) {
                    return;
                }
                // The one button works as a toggle, calling stopPlay while playing and togglePlay
                // otherwise.
                if (textFragment.playing) {
                    textFragment.stopPlay();
                } else {
                    textFragment.togglePlay();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        Handler activityHandler = this.handler;
        if (activityHandler != null) {
            activityHandler.removeCallbacksAndMessages(null);
        }
        AudioListFragment listFragment = this.audioListFragment;
        if (listFragment != null) {
            LocalListFragment fragment = listFragment.localFragment;
            if (fragment != null) {
                fragment.stopPlay();
            }
            ServerListFragment serverListFragment = listFragment.serverFragment;
            if (serverListFragment != null) {
                AudioAdapter audioAdapter = serverListFragment.adapter;
                if (audioAdapter != null) {
                    audioAdapter.stopSharedPlayer();
                }
            }
        }
        CallKeyBoradView callKeyBoradView = this.callKeyboardView;
        if (callKeyBoradView != null) {
            SoundPool soundPool = callKeyBoradView.soundPool;
            if (soundPool != null) {
                soundPool.autoPause();
                // The pool is nulled after release so later null checks treat it as gone.
                this.callKeyboardView.soundPool.release();
                this.callKeyboardView.soundPool = null;
            }
        }
        TextToAudioFragment textFragment = this.textToAudioFragment;
        if (textFragment != null) {
            textFragment.stopPlay();
        }
        unregisterEventBus(this);
        AppConfigHolder.defaultConfig.musicCallback = null;
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // A visible call keyboard is hidden and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Assumes initDatas has already bound callKeyboardView; it is dereferenced without a
            // null check.
            if (this.callKeyboardView.getVisibility() == View.VISIBLE) {
                OnKybListener kybListener = this.callKeyboardView.kybListener;
                if (kybListener != null) {
                    ((CallbackHandler) kybListener).hideAndResetFabs();
                }
                return true;
            } else if (this.homeComeType == 6) {
                confirmExit(false);
                return true;
            } else {
                AudioListFragment listFragment = this.audioListFragment;
                // Types 7 and 9 never create the list fragment, so they finish here. After finish,
                // the key still passes to the superclass handler.
                if (listFragment == null || !listFragment.editing) {
                    finish();
                } else {
                    listFragment.closeEditMode();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        switch (eventMessage.getEventType()) {
            case 16:
            case 17:
                return;
            case 29:
                this.playLayout.setVisibility(View.VISIBLE);
                this.inputLengthText.setVisibility(View.VISIBLE);
                this.inputLine.setVisibility(View.VISIBLE);
                return;
            case 30:
                this.playLayout.setVisibility(View.GONE);
                this.inputLengthText.setVisibility(View.GONE);
                this.inputLine.setVisibility(View.GONE);
                return;
            case 65:
                // Event 65 closes only the audio-list screen.
                if (this.homeComeType == 8) {
                    finish();
                    return;
                }
                return;
            case 102:
                CallRecordFragment callFragment = this.callRecordFragment;
                if (!(callFragment == null || TextUtil.isEmpty(this.pendingCallText))) {
                    callFragment.dialPhone(this.pendingCallText);
                }
                // Cleared even when nothing was dialled, so a later 102 event cannot redial an old
                // number.
                this.pendingCallText = "";
                return;
        }
    }
}

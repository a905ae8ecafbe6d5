/*
 * Shows the audio tracks passed in the intent as a list for mixing, lets the user preview them,
 * and drives the mix through EventBus messages. initDatas builds one WaveMixInfo per Music from
 * the "audio_bean" extra and shares that list with AudioMixAdapter. An EventMessage of type 111
 * stops playback, checks the volumes of the first two tracks and opens a name dialog.
 * onReceiveAudioMsg counts conversion results and, after two, changes the progress dialog text; a
 * finished mix with a non-empty file is saved as a recording and a success dialog is shown.
 * onDestroy releases the player, the handler messages and the shared mix state.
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
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.AudioMsg;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.bean.audio.WaveMixInfo;
import com.briretra.audiorecord.mvp.ui.adapter.AudioMixAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AudioMixHandler;
import unnamed.AudioMixParams;
import unnamed.FfmpegCommandRunner;
import unnamed.ActionDispatcher5;
import unnamed.AppConfigHolder;
import unnamed.AudioTools;
import unnamed.AudioUtil;
import unnamed.ConfirmClickListener;
import unnamed.CallbackDispatcher4;
import unnamed.DefaultSettings;
import unnamed.EditDialog;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ItemChildClickListener;
import unnamed.MediaPlayerWrapper;
import org.greenrobot.eventbus.EventBus;
import unnamed.MiscHelpers;
import unnamed.MiscUtils3;
import unnamed.NetworkUtils;
import unnamed.RecordUtils;
import unnamed.SaveSuccessDialog;

public class AudioMixActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_MODE = 0;
    public AudioMixAdapter adapter;
    public RecyclerView fileList;
    /**
     * Backing list shared with the adapter, so an index here is also an adapter position;
     * stopPlayback and the volume check both rely on that.
     */
    public ArrayList<WaveMixInfo> mixItems;
    public ImageView backButton;
    public TextView createButton;
    public TextView titleText;
    public List audioList;
    public MediaPlayerWrapper player;
    public EditDialog nameDialog;
    public SaveSuccessDialog resultDialog;
    /**
     * Volumes of items 0 and 1, read again on each mix request; both must be non-zero for the name
     * dialog to open.
     */
    public int firstVolume = 0;
    public int secondVolume = 0;
    /**
     * Set by preparePlayer once the player is prepared and seeked, and cleared by stopPlayback.
     */
    public boolean playPending = false;
    /**
     * Adapter position of the row marked as playing, or -1 when no row is marked.
     */
    public int playingIndex = -1;
    /**
     * Counts successful conversion messages for the current request; it is reset to 0 on each
     * request and compared with 2.
     */
    public int convertCount = 0;
    public String defaultTitle = "";
    /**
     * Player messages go to AudioMixHandler, which holds this activity; onDestroy removes any that
     * are still pending.
     */
    public final Handler handler = new Handler(new AudioMixHandler(this));

    /**
     * Loads path into the shared player synchronously, seeks to position and marks playback as
     * pending. When isNullOrEmpty reports the path as empty, only a toast is shown and the player
     * state is left unchanged.
     */
    public static void preparePlayer(
            AudioMixActivity audioMixActivity,
            String path,
            int position
    ) {
        if (AudioUtil.isNullOrEmpty(path)) {
            ToastUtil.s(audioMixActivity.getString(R.string.toast_content_split_nopath));
            return;
        }
        audioMixActivity.player.prepareSync(path);
        audioMixActivity.player.seekTo(position);
        audioMixActivity.playPending = true;
    }

    /**
     * Divides BigDecimals built from the floats' decimal strings and rounds half-up to one decimal
     * place. For example, 1.0 / 3.0 gives 0.3 and 2.0 / 3.0 gives 0.7; a zero divisor makes divide
     * throw ArithmeticException.
     */
    public static float divideFloat(float dividendValue, float divisorValue) {
        BigDecimal dividend = new BigDecimal(Float.toString(dividendValue));
        BigDecimal divisor = new BigDecimal(Float.toString(divisorValue));
        return dividend.divide(divisor, 1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_audio_mix;
    }

    @Override
    public final void initDatas() {
        backButton = findViewById(R.id.top_left_view);
        titleText = findViewById(R.id.top_title_text);
        createButton = findViewById(R.id.audio_create);
        fileList = findViewById(R.id.audio_file_list);
        backButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        // Registration here is paired with unregisterEventBus in onDestroy; without it neither
        // subscriber method below receives messages.
        registerEventBus(this);
        audioList = (List) getIntent().getSerializableExtra("audio_bean");
        player = new MediaPlayerWrapper(this, this.handler);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.icon_back_black);
        titleText.setText(getString(R.string.audio_mix_title));
        defaultTitle = getString(R.string.dialog_title_input_default);
        fileList.setNestedScrollingEnabled(true);
        mixItems = new ArrayList<>();
        ((SimpleItemAnimator) fileList.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        fileList.setLayoutManager(manager);
        adapter = new AudioMixAdapter(R.layout.item_audio_mix, mixItems);
        adapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
        fileList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new ItemChildClickListener(this));
        adapter.mixController = new CallbackDispatcher4(this, 5);
        List localList = audioList;
        // Without the extra the list stays empty and the adapter shows no rows.
        if (localList != null) {
            for (Music music : (List<Music>) localList) {
                // Splits "name.ext" into the display name and the extension
                String[] splitArray = music.getName().split("\\.");
                // Each item starts at volume 100, and the duration is stored as text. For
                // "song.mp3" this gives name "song" and extension "mp3"; a name with no dot or
                // with several dots keeps only the part before the first dot and gets an empty
                // extension.
                mixItems.add(new WaveMixInfo(splitArray.length == 2 ? splitArray[0] : splitArray[0], music.getPath(), "" + music.getDuration(), splitArray.length == 2 ? splitArray[1] : "", 100));
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // When allowClick returns true, the click is dropped.
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id == R.id.audio_create) {
            // The create button does not mix here; it opens CoinExpendDialogActivity with act_type
            // 1.
            Intent intent = new Intent(this, CoinExpendDialogActivity.class);
            intent.putExtra("act_type", 1);
            startActivity(intent);
        }
    }

    /**
     * Pauses the player only if it is playing and clears the playing flag on the row at
     * playingIndex. playingIndex itself keeps its value.
     */
    public final void stopPlayback() {
        if (player.isPlaying()) {
            player.pauseAndStopTimers();
        }
        if (playingIndex != -1) {
            mixItems.get(playingIndex).setPlaying(false);
            adapter.notifyItemChanged(playingIndex);
        }
        playPending = false;
    }

    @Override
    public final void onDestroy() {
        // EventBus delivery stops first, so no message arrives after the player is released. Then
        // the handler queue, the FFmpeg runner, the shared default params' track and the audio
        // service are cleared before the superclass call.
        unregisterEventBus(this);
        if (player != null) {
            player.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AudioMixParams params = DefaultSettings.DEFAULTS;
        FfmpegCommandRunner.release();
        params.track = null;
        AudioTools.stopAudioService();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // Only type 111 is handled. Reading indices 0 and 1 requires mixItems to hold at least two
        // items, or get throws IndexOutOfBoundsException.
        if (message.getEventType() == 111) {
            stopPlayback();
            convertCount = 0;
            firstVolume = mixItems.get(0).getVolume();
            secondVolume = mixItems.get(1).getVolume();
            // Both tracks need a non-zero volume before mixing
            if (firstVolume != 0 && secondVolume != 0) {
                // The name dialog is built once and reused; its confirm listener is replaced on
                // every request.
                if (nameDialog == null) {
                    WeakReference weakRef = new WeakReference(this);
                    nameDialog = new EditDialog();
                    nameDialog.initDialog((Activity) weakRef.get());
                }
                nameDialog.show();
                nameDialog.listener = new ConfirmClickListener(this);
            } else {
                ToastUtil.s(getString(R.string.toast_alume_more_zero));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAudioMsg(AudioMsg message) {
        switch (message.type) {
            case "audio_action_mix":
                dismissProgressDialog();
                File file = new File(message.path);
                // A missing or empty output file (length 0) skips saving and the success dialog,
                // though the progress dialog is already dismissed.
                if (file.length() > 0) {
                    // Registers the mixed file as a recording titled from defaultTitle and stores
                    // the resulting title as the last-used title.
                    String title = RecordUtils.createRecordAudioBeanWithTitle(message.path, file, true, defaultTitle, "0", "").getTitle();
                    AppConfigHolder.defaultConfig.setLastTitle(title);
                    // EventMessage type 1 is posted so that other subscribers see the new
                    // recording.
                    EventBus.getDefault().post(new EventMessage(1));
                    NetworkUtils.sendEvent("record_complete");
                    if (resultDialog == null) {
                        WeakReference weak = new WeakReference(this);
                        resultDialog = new SaveSuccessDialog();
                        resultDialog.initDialog((Activity) weak.get());
                    }
                    resultDialog.listener = new ActionDispatcher5(this, 5);
                    resultDialog.show();
                }
                break;
            case "audio_action_cover":
                // Only messages containing this success text count toward the two conversions.
                if (message.msg.contains("转码成功")) {
                    convertCount++;
                    StringBuilder builder = new StringBuilder("成功次数===");
                    MiscHelpers.logBuilder(convertCount, builder);
                    // Both tracks have been converted, mixing starts next
                    if (convertCount == 2) {
                        changeDialogTips(getString(R.string.dialog_title_audio_mix));
                    }
                }
                break;
        }
    }


}

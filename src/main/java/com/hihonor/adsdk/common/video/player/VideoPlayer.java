/*
 * Plays one video URL at a time through an AVPlayer, renders it into a TextureView, and turns
 * player callbacks into the notify calls inherited from ChannelUtil. startUri sets a cached
 * AVLocalSource and calls prepare. The prepared callback applies the mute volume and starts
 * playback, and the started callback begins a once-per-second progress poll on a main-thread
 * Handler. Completion and error callbacks report back through the same notify calls. The
 * SurfaceTexture from the first available TextureView is kept and reattached to later views, so
 * the player's Surface survives the view being recreated.
 */
package com.hihonor.adsdk.common.video.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.video.ChannelUtil;
import com.hihonor.mcs.media.datasource.AVLocalSource;
import com.hihonor.mcs.media.player.AVPlayer;

import java.io.File;

import unnamed.ClickReenableTask;
import unnamed.CommonUtils2;
import unnamed.CommonUtils3;
import unnamed.MiscHelpers;
import unnamed.MiscUtils;
import unnamed.TextBuilderUtil;

public class VideoPlayer extends ChannelUtil implements AVPlayer.OnPlaybackStateChangedListener,
        AVPlayer.OnVolumeChangedListener, AVPlayer.OnErrorListener, AVPlayer.OnInfoListener,
        TextureView.SurfaceTextureListener, AVPlayer.OnVideoSizeChangedListener {
    public static final String CACHE_DIR_NAME = "HONOR_AVPLAYER";
    public static final float CACHE_SIZE_RATIO = 0.25f;
    private static final String TAG = "HonorAvPlayer";
    /**
     * 获取播放进度
     */
    private final Runnable progressRunnable = new ClickReenableTask(this, 29);
    /**
     * Empty until the constructor resolves the cache folder; startUri passes it to every
     * AVLocalSource.
     */
    private String cachePath = "";

    /**
     * currentPosition and duration are snapshots taken by updateProgress, so the getters return
     * the last polled values, and 0 before the first poll.
     */
    private long currentPosition;
    private long duration;
    private long bufferedPosition;
    /**
     * In elapsedRealtime milliseconds. startTime is set by startUri after prepare returns.
     * prepareTime is the gap from there to the start call in the prepared callback.
     */
    private long startTime;
    private long prepareTime;

    private Handler mainHandler;
    private AVPlayer mediaPlayer;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private TextureView textureView;

    public VideoPlayer(Context context) {
        super(context);
        // Bound to the main looper so progress polls run on the UI thread whichever thread built
        // this object.
        mainHandler = new Handler(Looper.getMainLooper());
        // Failures here are only logged, not rethrown, so the constructor still goes on to create
        // the TextureView.
        try {
            this.mediaPlayer = new AVPlayer(context);
            cachePath = this.context.getCacheDir().getCanonicalPath() + File.separator + "HONOR_AVPLAYER";
            File file = new File(cachePath);
            if (!file.exists()) {
                boolean mkdirs = file.mkdirs();
                Logger.info(getTag(), "create cache file:" + mkdirs);
            }
            this.mediaPlayer.setOnPlaybackStateChangedListener(this);
            this.mediaPlayer.setOnVideoSizeChanged(this);
            this.mediaPlayer.setOnVolumeChangedListener(this);
            this.mediaPlayer.setOnErrorListener(this);
            this.mediaPlayer.setOnInfoListener(this);
        } catch (Exception e) {
            Logger.error(getTag(), MiscUtils.appendErrorMessage(e, new StringBuilder("AdMediaPlayer, init media player error msg is ")));
        }
        this.textureView = new TextureView(context);
        this.textureView.setSurfaceTextureListener(this);
    }

    /**
     * Appends the hash code so log lines from several players can be told apart.
     */
    private String getTag() {
        return TAG + hashCode();
    }

    private int getPlayerState() {
        return this.mediaPlayer.getState();
    }

    /**
     * 轮询获取进度
     */
    private void updateProgress() {
        // 0 is View.VISIBLE. For a hidden or gone view no new post is made, so the polling chain
        // stops here.
        if (this.textureView.getVisibility() != 0) {
            Logger.debug(getTag(), "updateProgress#player view is invisible");
            return;
        }
        try {
            // The next poll is queued only while playing, so the chain ends by itself on pause or
            // completion, and resume restarts it. Duration uses integer division by 1000, so 30500
            // is stored as 30, while the position is stored as returned.
            if (isPlaying()) {
                long currentPosition = this.mediaPlayer.getCurrentPosition();
                long duration = this.mediaPlayer.getDuration() / 1000;
                this.mainHandler.postDelayed(progressRunnable, 1000);
                this.duration = duration;
                this.currentPosition = currentPosition;
                notifyProgress(currentPosition, this.bufferedPosition, duration);
            }
        } catch (Exception e2) {
            Logger.debug(getTag(), MiscUtils.appendErrorMessage(e2, new StringBuilder("updateProgress error msg is ")));
        }
    }

    /**
     * Static hook that runs one progress poll on the given player.
     */
    public static void pollProgress(VideoPlayer videoPlayer) {
        videoPlayer.updateProgress();
    }


    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        return (long) this.mediaPlayer.getDownloadProgress();
    }

    @Override
    public long getCurrentPosition() {
        return this.currentPosition;
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public View getPlayerView() {
        // A view whose surface is not available, because it is not attached yet or was destroyed,
        // is replaced by a new view with this listener. onSurfaceTextureAvailable then moves the
        // kept SurfaceTexture onto it.
        if (!this.textureView.isAvailable() && this.context != null) {
            TextureView textureView = new TextureView(this.context);
            this.textureView = textureView;
            textureView.setSurfaceTextureListener(this);
        }
        return this.textureView;
    }

    @Override
    public int getState() {
        // A raw code with no mapping, such as 9, comes back as -1.
        return PlayerStateMapper.getStateCode(getPlayerState());
    }


    @Override
    public boolean isPlaying() {
        // Any exception from the player counts as not playing, which also keeps updateProgress
        // from scheduling another poll.
        try {
            return this.mediaPlayer.isPlaying();
        } catch (Exception e) {
            Logger.error(getTag(), MiscUtils.appendErrorMessage(e, new StringBuilder("isPlaying, isPlaying error: ")));
            return false;
        }
    }

    @Override
    public void onError(int what, String extra) {
        // The flag is 1 once the raw state is 4 or above (started, paused, stopped, completed or
        // seek-completed in PlayerStateMapper's names), otherwise 0. It goes to notifyError as the
        // last argument.
        boolean z = this.mediaPlayer.getState() >= 4;
        String concatIntStrings = MiscHelpers.concatIntStrings(what, "onError.what=", ", extra=", extra);
        Logger.error(getTag(), concatIntStrings);
        notifyError(what, concatIntStrings, z ? 1 : 0);
    }

    @Override
    public void onInfo(int what, String extra) {
        try {
            Logger.info(getTag(), "onInfo.what=%s, extra=%s", what, extra);
            // Code 3 is logged under the rendering-start name; no info code triggers any other
            // action.
            if (what == 3) {
                Logger.info(getTag(), "AV_EVENT_VIDEO_RENDERING_START" + extra);
            }
        } catch (Exception e) {
            Logger.error(getTag(), MiscUtils.appendErrorMessage(e, new StringBuilder("mediaPlayer onInfo error msg is ")));
        }
    }

    public void onCompletion() {
        Logger.info(getTag(), "onCompletion.");
        Logger.error("RewardActivityTAG", "onCompletion.");
        // Set before notifying so listeners already see the finished flag; startUri clears it.
        this.completed = true;
        notifyCompletion();
    }

    @Override
    public void onPlaybackStateChanged(int i2) {
        Logger.error(getTag(), CommonUtils3.newStringBuilderWithInt(i2, "onPlaybackStateChanged ——> state：", "/").append(getPlayerState()).toString());
        // State 3 is prepared. Volume is set from muted before start, so playback begins at the
        // right level. If start throws, notifyPrepared still runs, carrying the earlier
        // prepareTime.
        if (i2 == 3) {
            try {
                if (this.muted) {
                    mediaPlayer.setVolume(0.0f);
                } else {
                    mediaPlayer.setVolume(1.0f);
                }
                mediaPlayer.start();
                this.prepareTime = SystemClock.elapsedRealtime() - this.startTime;
            } catch (Exception e) {
                Logger.debug(getTag(), "onPrepared#player start exception msg is %s", e.getMessage());
            }
            notifyPrepared(this.prepareTime, SystemClock.elapsedRealtime() - this.startTime, 0);
        } else if (i2 == 4) {
            // State 4 is started: report it, then begin the one-second progress poll.
            notifyStarted();
            updateProgress();
        } else if (i2 == 5) {
            notifyPaused();
        } else if (i2 == 7 || i2 == 8) {
            // States 7 and 8 both end here, so a seek-completed state also reports the video as
            // finished.
            onCompletion();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        Logger.info(getTag(), TextBuilderUtil.concatIntPair(width, height, "onSurfaceTextureAvailable,width: ",
                "height: "));
        try {
            // The first call keeps this texture and builds a Surface for the player once. Later
            // calls, from a recreated TextureView, put the kept texture back on that view instead
            // of adopting the new one, so the player's Surface stays valid.
            SurfaceTexture savedTexture = this.surfaceTexture;
            if (savedTexture == null) {
                this.surfaceTexture = surfaceTexture;
                if (this.surface == null) {
                    Surface surface = new Surface(this.surfaceTexture);
                    this.surface = surface;
                }
                mediaPlayer.setAndroidSurfaceDirect(this.surface);
            } else if (this.textureView != null && this.textureView.getSurfaceTexture() != savedTexture) {
                this.textureView.setSurfaceTexture(savedTexture);
            }
        } catch (Exception e) {
            Logger.debug(getTag(), MiscUtils.appendErrorMessage(e, new StringBuilder("onSurfaceTextureAvailable#set Surface " +
                    "Texture exception! msg is %s")));
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        Logger.info(getTag(), "onSurfaceTextureDestroyed");
        // Returning false while a texture is kept tells TextureView not to release it, so it can
        // be reattached later; release frees it instead.
        return this.surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        Logger.info(getTag(), TextBuilderUtil.concatIntPair(width, height, "onSurfaceTextureSizeChanged,width: ",
                ",height: "));
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Logger.info(getTag(), TextBuilderUtil.concatIntPair(width, height,
                "onVideoSizeChanged ——> width：", "， height：")
        );
    }

    @Override
    public void onVolumeChanged(float f2) {
        Logger.info(getTag(), "onVolumeChanged ——>" + f2);
    }

    @Override
    public void pause() {
        Logger.debug(getTag(), "------pause status:" + getPlayerState());
        this.mediaPlayer.pause();
        // Removing the poll keeps a paused player from posting further progress.
        this.mainHandler.removeCallbacks(progressRunnable);
    }

    @Override
    public void release() {
        Logger.debug(getTag(), "------release:" + getPlayerState());
        // Player, texture and surface are torn down in separate try blocks, so a failure in one
        // step does not skip the others. Listeners are cleared and the poll removed so callbacks
        // no longer reach this object.
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
                this.mediaPlayer.releaseAsync();
                this.mediaPlayer.setOnPlaybackStateChangedListener(null);
                this.mediaPlayer.setOnVideoSizeChanged(null);
                this.mediaPlayer.setOnVolumeChangedListener(null);
                this.mediaPlayer.setOnErrorListener(null);
                this.mediaPlayer.setOnInfoListener(null);
                this.mainHandler.removeCallbacks(this.progressRunnable);
            }
        } catch (Exception e) {
            Logger.debug(getTag(), MiscUtils.appendErrorMessage(e, new StringBuilder("release error, current " +
                    "player not init.mes is ")));
        }
        try {
            if (this.surfaceTexture != null) {
                this.surfaceTexture.release();
            }
        } catch (Exception e3) {
            Logger.debug(getTag(), MiscUtils.appendErrorMessage(e3, new StringBuilder("release error, current " +
                    "mSurfaceTexture not init.mes is ")));
        }
        try {
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
        } catch (Exception e4) {
            Logger.debug(getTag(), MiscUtils.appendErrorMessage(e4, new StringBuilder("release error, current " +
                    "mSurface not init.mes is ")));
        }
    }

    @Override
    public void replay() {
        Logger.debug(getTag(), "------replay:" + getPlayerState());
        try {
            // Acts only from raw state 7 or above. startUri then stops the player and prepares the
            // same URL from the beginning.
            if (getPlayerState() >= 7) {
                startUri(this.videoUrl);
            }
        } catch (Exception e) {
            Logger.info(getTag(), "resume#player resume exception msg is %s", e.getMessage());
        }
    }

    @Override
    public void resume() {
        Logger.debug(getTag(), "------resume#player:" + getPlayerState());
        // Only paused (5) or stopped (6) players restart. Removing the poll before posting it
        // keeps a single chain rather than two running in parallel.
        if (getPlayerState() == 5 || getPlayerState() == 6) {
            this.mediaPlayer.start();
            this.mainHandler.removeCallbacks(this.progressRunnable);
            this.mainHandler.post(this.progressRunnable);
        }
    }

    @Override
    public void seekTo(long position) {
        Logger.debug(getTag(), CommonUtils2.appendLong("------seekTo:", position));
        this.mediaPlayer.seekTo(position, 2);
    }

    /**
     * Does nothing; startUri always reads through the cache folder.
     */
    @Override
    public void setCacheEnable(boolean z) {
    }


    @Override
    public void setMuted(boolean muted) {
        // The volume changes at once here, and the prepared callback applies muted again on the
        // next start. notifyMuteChanged fires only while playing.
        super.setMuted(muted);
        Logger.debug(getTag(), TextBuilderUtil.concatBoolean("setMuted:", muted));
        AVPlayer player = this.mediaPlayer;
        try {
            if (muted) {
                player.setVolume(0.0f);
            } else {
                player.setVolume(1.0f);
            }
            if (this.mediaPlayer.isPlaying()) {
                notifyMuteChanged(muted);
            }
        } catch (Exception e) {
            Logger.error(getTag(), MiscUtils.appendErrorMessage(e, new StringBuilder("setMuted call " +
                    "mediaPlayer set Volume error msg is ")));
        }
    }

    @Override
    public void startUri(String url) {
        // TextUtils.isEmpty also rejects a null URL.
        if (TextUtils.isEmpty(url)) {
            Logger.info(getTag(), "handleVideoUrl path is null");
            return;
        }
        int playerState = getPlayerState();
        Logger.debug(getTag(), CommonUtils3.appendInt("------start uri:", playerState));
        this.completed = false;
        // Any state other than idle (1) is stopped before a new source is set.
        if (getPlayerState() != 1) {
            this.mediaPlayer.stop();
        }
        this.videoUrl = url;
        try {
            // Uses the same folder name and 0.25 ratio as AvPlayerCache's tasks.
            AVLocalSource aVLocalSource = new AVLocalSource(
                    this.context, url, this.cachePath, CACHE_SIZE_RATIO);
            this.mediaPlayer.setDataSource(aVLocalSource, this.context);
            this.mediaPlayer.prepare();
            Logger.error(getTag(), "has prepare: " + getPlayerState());
            // Taken after prepare returns, so prepareTime counts only from here to the prepared
            // callback.
            this.startTime = SystemClock.elapsedRealtime();
            notifyPreparing();
        } catch (Exception e) {
            Logger.debug(getTag(), MiscUtils.appendErrorMessage(e, new StringBuilder("start path ex. msg = ")));
            // Any failure while setting the source or preparing is reported as code 30054 with
            // flag 0, and the player is not started.
            notifyError(30054, "set data source error.", 0);
        }
    }
}

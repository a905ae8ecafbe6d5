// Replacement for the NiceVideoPlayer library's minified classes (not served): a video player on MediaPlayer (through ijkplayer's IMediaPlayer), with the members the library's own pieces in the tree use.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import unnamed.BufferingUpdateListener;
import unnamed.NiceVideoPlayerCompletionListener;
import unnamed.PreparedListener;
import unnamed.VideoSizeListener;

/**
 * Plays the video at url in a texture view. currentState: 0 idle, 1 preparing, 2 prepared, 3 playing,
 * 4 paused, 7 completed; currentMode: 10 normal, 11 full screen, 12 tiny window.
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int STATE_COMPLETED = 7;
    /** The player type: 222 is the system MediaPlayer. */
    public static int playerType = 222;

    public int currentState;
    public int currentMode = 10;
    public final Context context;
    public AudioManager audioManager;
    public IMediaPlayer mediaPlayer;
    public final FrameLayout container;
    public NiceTextureView textureView;
    public NiceVideoPlayerController controller;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public String url;
    /** Buffered percent. */
    public int bufferPercentage;
    /** Resume at the position saved for this url. */
    public boolean continueFromLastPosition;

    public NiceVideoPlayer(Context context) {
        super(context);
        this.context = context;
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url) {
        this.url = url;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        controller.niceVideoPlayer = this;
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Opens the video: the texture view is added and the player prepares once it has a surface. */
    public void start() {
        if (currentState != 0) {
            return;
        }
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new AndroidMediaPlayer();
        textureView = new NiceTextureView(context);
        textureView.setSurfaceTextureListener(this);
        container.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Leaves full screen. */
    public void exitFullScreen() {
        currentMode = 10;
    }

    /** Leaves the tiny window. */
    public void exitTinyWindow() {
        currentMode = 10;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (this.surfaceTexture != null) {
            textureView.setSurfaceTexture(this.surfaceTexture);
            return;
        }
        this.surfaceTexture = surfaceTexture;
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnCompletionListener(new NiceVideoPlayerCompletionListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        try {
            mediaPlayer.setDataSource(url);
            surface = new Surface(this.surfaceTexture);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            currentState = 1;
            if (controller != null) {
                controller.onPlayStateChanged(1);
            }
            container.setKeepScreenOn(true);
        } catch (IOException ex) {
            currentState = -1;
            if (controller != null) {
                controller.onPlayStateChanged(-1);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

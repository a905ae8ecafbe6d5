// Replacement for the NiceVideoPlayer library's minified classes (not served): a video player on MediaPlayer (through ijkplayer's IMediaPlayer), with the member names the library's own pieces in the tree use.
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
 * Plays the video at url m in a texture view. State c: 0 idle, 1 preparing, 2 prepared, 3 playing,
 * 4 paused, 7 completed; mode d: 10 normal, 11 full screen, 12 tiny window.
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int STATE_COMPLETED = 7;
    /** The player type: 222 is the system MediaPlayer. */
    public static int v = 222;

    public int c;
    public int d = 10;
    public final Context e;
    public AudioManager f;
    public IMediaPlayer g;
    public final FrameLayout h;
    public NiceTextureView i;
    public NiceVideoPlayerController j;
    public SurfaceTexture k;
    public Surface l;
    public String m;
    /** Buffered percent. */
    public int n;
    /** Resume at the position saved for this url. */
    public boolean o;

    public NiceVideoPlayer(Context context) {
        super(context);
        e = context;
        h = new FrameLayout(context);
        addView(h, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url) {
        m = url;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (j != null) {
            h.removeView(j);
        }
        j = controller;
        controller.a = this;
        h.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Opens the video: the texture view is added and the player prepares once it has a surface. */
    public void start() {
        if (c != 0) {
            return;
        }
        f = (AudioManager) e.getSystemService(Context.AUDIO_SERVICE);
        g = new AndroidMediaPlayer();
        i = new NiceTextureView(e);
        i.setSurfaceTextureListener(this);
        h.addView(i, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public long getCurrentPosition() {
        return g != null ? g.getCurrentPosition() : 0;
    }

    /** Leaves full screen. */
    public void a() {
        d = 10;
    }

    /** Leaves the tiny window. */
    public void b() {
        d = 10;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (k != null) {
            i.setSurfaceTexture(k);
            return;
        }
        k = surfaceTexture;
        g.setOnPreparedListener(new PreparedListener(this));
        g.setOnCompletionListener(new NiceVideoPlayerCompletionListener(this));
        g.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
        g.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        try {
            g.setDataSource(m);
            l = new Surface(k);
            g.setSurface(l);
            g.prepareAsync();
            c = 1;
            if (j != null) {
                j.f(1);
            }
            h.setKeepScreenOn(true);
        } catch (IOException ex) {
            c = -1;
            if (j != null) {
                j.f(-1);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return k == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

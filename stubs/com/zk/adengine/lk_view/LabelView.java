// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a video element: a MediaPlayer drawing on this view's surface, placed and shown by expressions.
package com.zk.adengine.lk_view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.ExpressionListener;
import com.zk.adengine.lk_sdk.AdContext;

import unnamed.TaskHandler;
import valtetra.opensdk.VideoEventListener;

public class LabelView extends TextureView implements TextureView.SurfaceTextureListener, ExpressionListener {
    public AdContext adContext;
    public String name, source, scaleType, scene, tag, text;
    public Expression xExpression, yExpression, widthExpression, heightExpression, visibilityExpression;
    public boolean autoPlay, looping, living, prepared, playing, completed, reportEnabled, requestAudioFocus;
    public boolean musicWasActive, tagEnabled, muted;
    public float volume;
    public int sceneType = -1, mode, playCount;
    public AudioManager audioManager;
    public TaskHandler taskHandler;
    public VideoListener videoListener;
    public VideoEventListener eventListener;
    public MediaPlayer mediaPlayer;
    public Surface surface;

    public LabelView(Context context) {
        super(context);
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Prepares the video at path on the view's surface; it plays once prepared if autoPlay is set. */
    public void load(String path) {
        source = path;
        stop();
        if (surface == null) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(looping);
            mediaPlayer.setOnPreparedListener(videoListener);
            mediaPlayer.setOnCompletionListener(videoListener);
            mediaPlayer.setDataSource(path);
            setSound(volume);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPlay() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            playing = true;
        }
    }

    public void stop() {
        playing = false;
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setSound(float value) {
        volume = value;
        if (mediaPlayer != null) {
            float level = muted ? 0 : value;
            mediaPlayer.setVolume(level, level);
        }
    }

    public void setVideoMute(boolean mute) {
        muted = mute;
        setSound(volume);
    }

    public String getName() {
        return name;
    }

    public MediaPlayer getmMediaPlayer() {
        return mediaPlayer;
    }

    /** The played part of the video, 0 to 1. */
    public float getCurProcess() {
        return mediaPlayer == null || mediaPlayer.getDuration() <= 0 ? 0 : (float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
    }

    public int getCurPlayCount() {
        return playCount;
    }

    public float getWidthValue() {
        return widthExpression.value;
    }

    public float getHeightValue() {
        return heightExpression.value;
    }

    public float getXValue() {
        return xExpression.value;
    }

    public float getYValue() {
        return yExpression.value;
    }

    @Override
    public void onChanged(String propName, float value) {
        if ("x".equals(propName)) {
            ((android.view.View) getParent()).setTranslationX(value);
        } else if ("y".equals(propName)) {
            ((android.view.View) getParent()).setTranslationY(value);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (source != null && !source.isEmpty()) {
            load(source);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        stop();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}

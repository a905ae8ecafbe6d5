/*
 * Wraps a LabelView player in a view group that takes the player's size, lays it out over its
 * whole area and, while the player is not playing, draws a still image from a file path on top.
 * Size, position, progress and sound calls are forwarded to the player, which lets InteractiveView
 * read a PictureView's bounds. applyToggle shows or hides the player through its visibility
 * expression, starting playback on show when autoPlay and prepared are set, and pausing a playing
 * media player on hide.
 */
package com.zk.adengine.lk_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.AdContext;
import com.zk.adengine.lk_sdk.interfaces.ActionTarget;

public class PictureView extends ViewGroup implements ActionTarget {
    public AdContext host;
    public LabelView player;
    public Bitmap bitmap;
    public String path;

    public PictureView(Context con) {
        super(con);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The image at path is drawn over the player while its playing flag is unset
        if (!this.player.playing && this.path != null) {
            // The file is decoded once and cached; if decoding returns null, it is tried again on
            // the next draw.
            if (this.bitmap == null) {
                this.bitmap = BitmapFactory.decodeFile(this.path);
            }
            if (this.bitmap != null) {
                // A null source rect draws the whole bitmap, scaled to the view's measured size.
                canvas.drawBitmap(this.bitmap, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), null);
            }
        }
    }

    @Override
    public final void setLabel(String value) {
    }

    @Override
    public final void setCaption(String value) {
    }

    @Override
    public String getName() {
        return player.getName();
    }

    // Accepts "true", "false" or "toggle" to show or hide the player
    @Override
    public final void applyToggle(String value) {
        if (value.equals("true")) {
            Expression visibility = player.visibilityExpression;
            // Acts only when the value is exactly 0, so showing an already visible player does not
            // restart playback.
            if (visibility.value == 0.0F) {
                visibility.setValue(1.0F);
                player.setVisibility(VISIBLE);
                if (player.autoPlay && player.prepared) {
                    player.startPlay();
                }
            }
        } else if (value.equals("false")) {
            Expression visibility = player.visibilityExpression;
            if (visibility.value == 1.0F) {
                visibility.setValue(0.0F);
                player.setVisibility(INVISIBLE);
                MediaPlayer mediaPlayer = player.mediaPlayer;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    player.mediaPlayer.pause();
                }
            }
        } else if (value.equals("toggle")) {
            Expression visibility = player.visibilityExpression;
            // Any value other than exactly 1 is treated as hidden, so the toggle then shows the
            // player.
            if (visibility.value == 1.0F) {
                visibility.setValue(0.0F);
                player.setVisibility(INVISIBLE);
                MediaPlayer mediaPlayer = player.mediaPlayer;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    player.mediaPlayer.pause();
                }
            } else {
                visibility.setValue(1.0F);
                player.setVisibility(VISIBLE);
                if (player.autoPlay && player.prepared) {
                    player.startPlay();
                }
            }
        }
    }

    public float getCurProcess() {
        return player.getCurProcess();
    }

    public int getCurPlayCount() {
        return player.getCurPlayCount();
    }

    public float getWidthValue() {
        return player.getWidthValue();
    }

    public float getHeightValue() {
        return player.getHeightValue();
    }

    /**
     * Position comes from the player's own values, not from this group's layout position.
     */
    public float getXValue() {
        return player.getXValue();
    }

    public float getYValue() {
        return player.getYValue();
    }

    public void setVideoMute(boolean mu) {
        this.player.setVideoMute(mu);
    }

    public void setSound(float value) {
        this.player.setSound(value);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs pass straight to the player, and this group reports exactly
        // the player's measured size.
        this.player.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(this.player.getMeasuredWidth(), this.player.getMeasuredHeight());
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // The player sits at the group's origin and covers its whole measured area, the same area
        // the overlay image fills.
        this.player.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public MediaPlayer getCurMediaplay() {
        return this.player.getmMediaPlayer();
    }
}

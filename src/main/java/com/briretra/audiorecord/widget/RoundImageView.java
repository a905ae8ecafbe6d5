/*
 * Draws an ImageView with its four corners cut along elliptical arcs. On each draw, the normal
 * ImageView output is rendered into an off-screen bitmap. The areas between each corner and its
 * quarter-arc are then erased with a DST_OUT paint, and the bitmap is copied onto the real canvas.
 * setRound sets the radii, clamps them to half the smaller side and triggers a redraw.
 */
package com.briretra.audiorecord.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角ImageView
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    /**
     * DST_OUT removes destination alpha wherever this paint covers, so only its alpha matters and
     * the painted corner shapes become transparent.
     */
    public final Paint clearPaint = new Paint();
    public final Paint bitmapPaint;
    /**
     * Both radii start at 0, which turns every corner path into a point, so nothing is erased
     * until setRound is called.
     */
    public int cornerRadiusX = 0;
    public int cornerRadiusY = 0;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clearPaint.setColor(0xFFFFFFFF);//这里颜色随意
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // 绘制Bitmap的画笔
        bitmapPaint = new Paint();
        // With no transfer mode, the finished bitmap is composited normally over whatever is
        // already on the canvas.
        bitmapPaint.setXfermode(null);
    }

    @Override
    public final void draw(Canvas canvas) {
        // 尺寸为0时无法创建Bitmap，直接按原样绘制
        if (getWidth() <= 0 || getHeight() <= 0) {
            // A zero-sized view cannot back a bitmap, so it is drawn directly without rounding.
            super.draw(canvas);
            return;
        }
        // 生成一个ImageView显示范围的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // 使用Bitmap构造Canvas，则绘制内容会被绘制在bitmap上，顺便说句，不使用bitmap构造Canvas，使用普通的Canvas会直接将内容绘制在屏幕上
        Canvas bitmapCanvas = new Canvas(bitmap);
        // 将原ImageView内容绘制在使用bitmap构造的上
        super.draw(bitmapCanvas);

        //绘制左侧两个圆角

        //画左上角
        Path lpPath = new Path();
        // Each corner path goes from one edge point to the corner, then to the other edge point,
        // and arcs back; with a radius of 10, it runs (0,10), (0,0), (10,0), then along the oval
        // (0,0,20,20) from 270° to 180°, enclosing the area outside the arc.
        lpPath.moveTo(0, cornerRadiusY);
        lpPath.lineTo(0, 0);
        lpPath.lineTo(cornerRadiusX, 0);
        lpPath.arcTo(new RectF(0, 0, 2 * cornerRadiusX, 2 * cornerRadiusY), -90, -90);
        lpPath.close();
        bitmapCanvas.drawPath(lpPath, clearPaint);

        //画左下角
        Path lpbPath = new Path();
        lpbPath.moveTo(0, getHeight() - cornerRadiusY);
        lpbPath.lineTo(0, getHeight());
        lpbPath.lineTo(cornerRadiusX, getHeight());
        // Sweeps 90° from the bottom of the oval to its left side, closing the bottom-left region
        // the same way.
        lpbPath.arcTo(new RectF(0, getHeight() - 2 * cornerRadiusY, 2 * cornerRadiusX, getHeight()), 90, 90);
        lpbPath.close();
        bitmapCanvas.drawPath(lpbPath, clearPaint);
        //绘制右侧两个圆角
        //画右上角
        Path lPath = new Path();
        lPath.moveTo(getWidth(), cornerRadiusY);
        lPath.lineTo(getWidth(), 0);
        lPath.lineTo(getWidth() - cornerRadiusX, 0);
        lPath.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), cornerRadiusY * 2), -90, 90);
        lPath.close();
        bitmapCanvas.drawPath(lPath, clearPaint);

        //画右下角
        Path lbPath = new Path();
        lbPath.moveTo(getWidth() - cornerRadiusX, getHeight());
        lbPath.lineTo(getWidth(), getHeight());
        lbPath.lineTo(getWidth(), getHeight() - cornerRadiusY);
        lbPath.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);
        lbPath.close();
        bitmapCanvas.drawPath(lbPath, clearPaint);

        // 最后将画好重新的内容取出，绘制在原画布上
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // A new bitmap is allocated on every draw and released once it has been copied.
        bitmap.recycle();
    }

    /**
     * 设置圆角的大小
     */
    public void setRound(int cornerRadius) {
        // Radii larger than half of either side are cut to half of the smaller side; for a 100×60
        // view, a radius of 40 becomes 30. Before layout, both sides are 0, so any positive radius
        // becomes 0.
        if (cornerRadius > getWidth() / 2 || cornerRadius > getHeight() / 2) {
            if (getWidth() > getHeight()) {
                cornerRadius = getHeight() / 2;
            } else {
                cornerRadius = getWidth() / 2;
            }
        }
        this.cornerRadiusX = this.cornerRadiusY = cornerRadius;
        invalidate();
    }
}

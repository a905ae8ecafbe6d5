/*
 * A horizontal slider view that draws a rounded track, a filled progress segment and a circular
 * thumb. In center mode, progress is measured outward from the middle, so values run from minus
 * max to plus max. onDraw recomputes the bar width from the view width and places thumbX from
 * progress, and onTouchEvent maps the touch x back to progress through progressAt. thumbX is
 * shared state: onDraw writes it and touch-down reads it to decide whether a press grabs the
 * thumb. The thumb radius animates between its normal and pressed sizes through animators built in
 * createThumbAnimator, which write via setMThumbRadius. On release with a viewHolder set, progress
 * becomes a dB label on the VolumeLayout and may start a volume change in the host VolumeActivity.
 */
package com.briretra.audiorecord.widget.seekbar;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.VolumeActivity;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.widget.VolumeLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.ActionDispatcher;
import unnamed.CancellableProgressDialog;
import unnamed.AnimationCallback;
import unnamed.AppRuntime;
import unnamed.ActionDispatcher3;
import unnamed.CommonUtils3;
import unnamed.MultiTypeHandler;
import unnamed.CallbackHandler;
import unnamed.AudioPathUtils;
import unnamed.ViewCallback;
import unnamed.AnimUpdateListener;
import unnamed.TempFileTask;
import unnamed.QiniuUploadCallback;

public class CenterSeekBar extends View{

	/**
	 * Kept for the dip-to-pixel conversions done on every draw.
	 */
	public final Context context;

	/**最大进度，默认100*/
	public int maxProgress = 100;

	/**最小进度，默认0*/
	public int minProgress=0;

	/**进度条宽度*/
	public float barWidth = 800;

	/**
	 * When true, progress is signed around the bar's center; both progressAt and onDraw branch on
	 * this flag.
	 */
	public boolean centerState;
	/**进度条背景颜色*/
	public int backColor=Color.BLACK;

	/**进度条背景高度*/
	public float backHeight=10;

	/**进度条背景边框颜色*/
	public int backFrameColor=Color.WHITE;

	/**进度条背景边框大小*/
	public float backFrameSize=3;

	/**画笔*/
	public final Paint backPaint;

	/**进度条进度颜色*/
	public int progressColor = Color.GREEN;

	/**进度条进度高度*/
	public float progressHeight = 20;

	/**当前进度*/
	public int progress = 50;

	/**
	 * Set only in onSizeChanged; used as the horizontal grab distance around the thumb on press,
	 * with a floor of 60 px.
	 */
	public int viewHeight;

	/**进度条可触摸区域是否合理，用于在按下滑块时，判断可不可以滑动滑块*/
	public boolean touchLegal;

	/**
	 * Pixel x of the thumb center, written by onDraw; before the first draw it is 0, so an early
	 * press is tested against the left edge.
	 */
	public float thumbX;

	/**进度条中间滑块普通状态的半径*/
	public float thumbNormalRadius = 14;
	/**进度条中间滑块按下状态的半径*/
	public float thumbPressRadius = 24;
	/**进度条文字背景半径*/
	public float textBackRadius = 10;

	/**
	 * Current animated radius; the animators start from this value, so an interrupted grow or
	 * shrink continues from where it stopped.
	 */
	public float thumbRadius = thumbNormalRadius;

    /**
     * Replaced on every press and release; the old one is cancelled first so two animators never
     * both write thumbRadius.
     */
    public ObjectAnimator thumbAnimator;

	public CenterSeekBar(Context context) {
		this(context, null);
	}

	public CenterSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public final RectF backRect;
	public final RectF progressRect;
	private final RectF boundRect = new RectF();

	/**
	 * Attribute defaults match the field initializers, so a view without attributes starts the
	 * same as one with none set.
	 */
	public CenterSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		backPaint = new Paint();
		backPaint.setAntiAlias(true);
		centerPaint = new Paint();
		centerPaint.setAntiAlias(true);
		if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.CenterSeekBar, 0, 0);
            maxProgress = a.getInteger(R.styleable.CenterSeekBar_maxProgress, 100);
			minProgress = a.getInteger(R.styleable.CenterSeekBar_minProgress,0);
			barWidth = a.getDimension(R.styleable.CenterSeekBar_width, 800);
			centerState = a.getBoolean(R.styleable.CenterSeekBar_centerState, false);
			backColor = a.getColor(R.styleable.CenterSeekBar_backColor, Color.BLACK);
			backHeight = a.getDimension(R.styleable.CenterSeekBar_backHeight,10);
			backFrameColor = a.getColor(R.styleable.CenterSeekBar_backFrameColor, Color.WHITE);
			backFrameSize = a.getDimension(R.styleable.CenterSeekBar_backFrameSize, 3);
			progressColor = a.getColor(R.styleable.CenterSeekBar_progressColor, Color.GREEN);
			// Defaults to the backHeight read just above, so that read must come first.
			progressHeight = a.getDimension(R.styleable.CenterSeekBar_progressHeight, backHeight);
			int progressMinusColor = a.getColor(R.styleable.CenterSeekBar_progressMinusColor, Color.RED);
			progress = a.getInteger(R.styleable.CenterSeekBar_progress, 50);
			float thumbNormalRadius = a.getDimension(R.styleable.CenterSeekBar_thumbNormalRadius, 14);
			float thumbPressRadius = a.getDimension(R.styleable.CenterSeekBar_thumbPressRadius, 24);
			int thumbColor = a.getColor(R.styleable.CenterSeekBar_thumbColor, Color.BLUE);
			progressColor = a.getColor(R.styleable.CenterSeekBar_progressColor, Color.BLUE);
			int textLocation = a.getInteger(R.styleable.CenterSeekBar_textLocation, 1);
			int textColor = a.getColor(R.styleable.CenterSeekBar_textColor, Color.WHITE);
			float textSize = a.getDimension(R.styleable.CenterSeekBar_textSize, 40);
			int textBackColor = a.getColor(R.styleable.CenterSeekBar_textBackColor, 0x7dd2d3d4);
			float textBackRadius = a.getDimension(R.styleable.CenterSeekBar_textBackRadius, 10);

			// Seeds the current radius with the styled normal size so the first animator starts
			// from it.
			this.thumbRadius = thumbNormalRadius;
			this.thumbNormalRadius = thumbNormalRadius;
			this.thumbPressRadius = thumbPressRadius;
			this.textBackRadius = textBackRadius;
			this.thumbColor = thumbColor;
			a.recycle();
		}
		// Built but not started, so thumbAnimator is never null when the touch handlers cancel it.
		thumbAnimator = createThumbAnimator(false);

		backRect = new RectF();
		progressRect = new RectF();
		centerRect = new RectF();
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Non-center example: width 1000 and barWidth 800 give a bar from 100 to 900, so x=500 gives
	 * 0+100*400/800=50. Center example with min 0: x=700 gives 100*200/400=50, x=300 gives -50,
	 * and x at or past either end clamps to ±max.
	 */
	public final float progressAt(int x) {
		float progress;
		if(centerState){
			int centerX = getWidth()/2;
			float centerLeftX= centerX-barWidth/2;
			float centerRightX =centerX+barWidth/2;
			if(x>centerX){
				if(x>=centerRightX){
					progress = this.maxProgress;
				}else{
					// The int cast truncates toward zero, so positions just off center read as 0
					// on either side.
					progress =(int)((maxProgress-minProgress)*(x-centerX)/(barWidth/2));
				}
			}else if(x<centerX){
				if(x<=centerLeftX){
					progress = -this.maxProgress;
				}else{
					progress = (int)((maxProgress-minProgress)*(x-centerX)/(barWidth/2));
				}
			}else{
				// A touch exactly on the center pixel returns minProgress, not 0.
				progress = minProgress;
			}
		}else{
			float centerX = getWidth()/2;
			float leftX  = centerX - barWidth/2;
			float rightX = centerX +barWidth/2;
			if(x>=rightX){
				progress = maxProgress;
			}else if(x <=leftX){
				progress = minProgress;
			}else{
				// Left fractional here; callers cast the result to int.
				progress = minProgress + ((maxProgress-minProgress)*(x-leftX)/barWidth);
			}
		}
		return progress;
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only the height is kept; width is read from getWidth in draw and progressAt.
		viewHeight = h;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//背景区--------------------Start
		int leftX = DisplayUtil.dip2px(context, 10);
		// barWidth is overwritten on every draw to the view width minus a 10dp margin per side, so
		// the styled width is lost after the first draw and progressAt uses this drawn value.
		barWidth = getWidth() - 2*leftX;
		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;
		float barLeftX = centerX - barWidth / 2;

		backPaint.setColor(backColor);
		backPaint.setStrokeWidth(backHeight);
		backPaint.setStyle(Paint.Style.FILL);
		backRect.left = barLeftX;
		backRect.top = centerY-backHeight/2;
		backRect.right = barLeftX+barWidth;
		backRect.bottom = centerY+backHeight/2;
		// Track corners reuse textBackRadius; the same paint fills, then strokes the frame, then
		// is reset to FILL for the later shapes.
		canvas.drawRoundRect(backRect, textBackRadius, textBackRadius, backPaint);
		backPaint.setColor(backFrameColor);
		backPaint.setStrokeWidth(backFrameSize);
		backPaint.setStyle(Paint.Style.STROKE);
		canvas.drawRoundRect(backRect, textBackRadius, textBackRadius, backPaint);
		backPaint.setStyle(Paint.Style.FILL);
		//背景区--------------------End

		//进度区--------------------Start
		backPaint.setColor(progressColor);
		backPaint.setStrokeWidth(progressHeight);
		backPaint.setColor(progressColor);

		if(centerState){
			// Example: barWidth 800, progress 50, range 0..100 gives 400*50/100=200, so the thumb
			// sits 200 px right of center; the fill anchor moves to the center.
			float thumbInterval = barWidth/2*progress/(maxProgress-minProgress);
			thumbX = centerX+(int)thumbInterval;
			barLeftX = centerX;
		}else{
			// Example: barWidth 800, progress 25, range 0..100 gives 200 px from the bar's left
			// edge.
			float thumbInterval = (progress-minProgress)*barWidth/(maxProgress-minProgress);
			thumbX = barLeftX+thumbInterval;
		}
		progressRect.top = centerY-backHeight/2;
		progressRect.bottom = centerY+backHeight/2;
		// For zero or negative progress the edges swap so the rect is not inverted; in center mode
		// a negative value fills from the thumb to the center.
		if(progress>0){
			progressRect.left = barLeftX;
			progressRect.right = thumbX;
		}else{
			progressRect.left = thumbX;
			progressRect.right = barLeftX;
		}
		canvas.drawRoundRect(progressRect, textBackRadius, textBackRadius, backPaint);
		// Center marker: a white pill 8dp wide and 12dp tall, then an inner progressColor pill 4dp
		// wide and 8dp tall.
		if(centerState){
			int centerWidth = DisplayUtil.dip2px(context, 2);
			int centerLength = DisplayUtil.dip2px(context, 4);
			int centerRadius = DisplayUtil.dip2px(context, 6);
                // leftX is reused here as the horizontal center, not the margin.
                leftX = getWidth() / 2;
                centerY = getHeight() / 2;
			centerPaint.setColor(Color.WHITE);
			centerPaint.setStrokeWidth(backHeight);
			centerPaint.setStyle(Paint.Style.FILL);
			centerRect.left = leftX-centerLength;
			centerRect.top = centerY-centerRadius;
			centerRect.right = leftX+centerLength;
			centerRect.bottom = centerY+centerRadius;
			canvas.drawRoundRect(centerRect, centerRadius, centerRadius, centerPaint);
			centerPaint.setColor(progressColor);
			centerRect.left = leftX-centerWidth;
			centerRect.top = centerY-centerLength;
			centerRect.right = leftX+centerWidth;
			centerRect.bottom = centerY+centerLength;
			canvas.drawRoundRect(centerRect, centerWidth, centerWidth, centerPaint);
		}
		//进度区--------------------End

		//滑块--------------------Start
		int thumbFrameSize = DisplayUtil.dip2px(context, 1.5f);
		backPaint.setColor(Color.WHITE);
		// The white disc 1.5dp larger than the thumb gives it a rim; both circles sit backHeight/4
		// above the track's center line.
		canvas.drawCircle(thumbX, centerY-backHeight/4, thumbRadius+thumbFrameSize, backPaint);
		backPaint.setColor(thumbColor);
		canvas.drawCircle(thumbX, centerY-backHeight/4, thumbRadius, backPaint);
		//滑块--------------------End
	}

	public final RectF centerRect;

	public final Paint centerPaint;

	public int thumbColor = Color.GRAY;
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// A disabled view returns false and so consumes no events.
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			//判断可不可以滑动滑块
			final int halfHeight = Math.max(60, viewHeight);

			final float centerX = thumbX;

			// Example: viewHeight 40 gives a grab zone of ±60 px around thumbX; only then does the
			// thumb grow and dragging move it.
			touchLegal = event.getX() > (centerX - halfHeight)
					&& event.getX() < (centerX + halfHeight);

			LogUtil.e("slack", "isTouchLegal " + touchLegal + " " +  event.getRawX() + " "+event.getRawY()+" "+thumbX);

			if (touchLegal) {
                thumbAnimator.cancel();
                thumbAnimator = createThumbAnimator(true);
                thumbAnimator.start();
			}
			// Stops a scrolling parent from taking over the gesture; progress jumps to the touch
			// point on press even when the grab is outside the zone.
			getParent().requestDisallowInterceptTouchEvent(true);
			progress = (int) progressAt((int) event.getX());
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (touchLegal) {
				progress = (int) progressAt((int) event.getX());
				if (viewHolder != null) {
					// Same conversion as on release, so the label during the drag matches the
					// value sent when the finger lifts.
					final String newVolume = CommonUtils3.concatIntString((int) (Arith.div(progress, 100.0, 2) * 30.0), "dB");
					((VolumeLayout) viewHolder.target).volumeText.setText(newVolume);
				}
	            invalidate();
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
            // Shrinks the thumb only if the press had grown it.
            if (touchLegal) {
                thumbAnimator.cancel();
                thumbAnimator = createThumbAnimator(false);
                thumbAnimator.start();
            }
            // Without a viewHolder, release only redraws.
            if (viewHolder != null) {
                double progressF = Arith.div(progress, 100.0, 2);
                int newlv = (int) (progressF * 30.0);
                final String newVolume = CommonUtils3.concatIntString(newlv, "dB");
                VolumeLayout volumeLayout = (VolumeLayout) viewHolder.target;
                volumeLayout.volumeText.setText(newVolume);
                ViewCallback listener = volumeLayout.callback;
                if(listener!=null){
                    MultiTypeHandler handler = (MultiTypeHandler) listener;
                    VolumeActivity activity = (VolumeActivity) handler.target;
                    // The dialog is built once and cached on the activity, then reused on later
                    // releases.
                    if (activity.volumeDialog == null) {
                        Reference<Activity> reference = new WeakReference<>(activity);
                        CancellableProgressDialog dialog = new CancellableProgressDialog();
                        dialog.title = activity.getString(R.string.dialog_title_volume);
                        dialog.initDialog(reference.get());
                        activity.volumeDialog = dialog;
                    }
                    activity.volumeDialog.setOutsideCancelable(false);
                    CancellableProgressDialog dialog = activity.volumeDialog;
                    dialog.clickListener = new QiniuUploadCallback();
                    dialog.show(activity.getResources().getDimensionPixelSize(R.dimen.dp_250));
                    String volume = newlv + "dB";
                    // Output name is the app files directory, the current milliseconds and the
                    // lower-cased audio type as extension; it is stored on the activity for later
                    // use.
                    String outputPath = AudioPathUtils.getAppFilesDir() + System.currentTimeMillis() + "." + activity.audioItem.getType().toLowerCase();
                    activity.outputPath = outputPath;
                    String sourcePath = activity.sourcePath;
                    // The dispatcher is placed on the shared callbackHandler before the change
                    // starts so the result is routed back through this handler.
                    ActionDispatcher dispatcher = new ActionDispatcher(handler, 17);
                    CallbackHandler callbackHandler = AppRuntime.callbackHandler;
                    callbackHandler.callback = dispatcher;
                    // Paths passing isValidFatFilename go straight to changeVolume; any other path
                    // goes through TempFileTask with the same arguments.
                    if (FileUtil.isValidFatFilename(sourcePath)) {
                        callbackHandler.changeVolume(sourcePath, outputPath, volume);
                    } else {
                        new TempFileTask(sourcePath, outputPath, volume, 1).execute();
                    }
                }
                // Called whether or not the layout has a callback.
                volumeLayout.onSeekFinished();
            }

            invalidate();
            break;
		}
		}
		return true;
	}

    /**
     * Starts from the current thumbRadius, not a fixed size; ObjectAnimator resolves the
     * "mThumbRadius" property to setMThumbRadius by name.
     */
    public final ObjectAnimator createThumbAnimator(boolean to) {
        float end;
        if (to)
            end = thumbPressRadius;
        else
            end = thumbNormalRadius;
        ObjectAnimator thumbAnimator = ObjectAnimator.ofFloat(this, "mThumbRadius", thumbRadius, end);
        thumbAnimator.addUpdateListener(new AnimUpdateListener(this, 3));
        thumbAnimator.addListener(new AnimationCallback(thumbAnimator, 3));
        thumbAnimator.setInterpolator(new AccelerateInterpolator());
        return thumbAnimator;
    }

    /**
     * Found by reflection from the animator's property name, so it must stay public with this
     * exact name.
     */
    public void setMThumbRadius(float mThumbRadius) {
        this.thumbRadius = mThumbRadius;
    }

    /**
     * When non-null its target is cast to VolumeLayout on move and release.
     */
    public ActionDispatcher3 viewHolder;
}

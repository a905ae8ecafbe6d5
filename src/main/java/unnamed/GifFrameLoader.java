package unnamed;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.ArrayList;

/**
 * Decodes GIF frames one at a time and hands each finished frame to the registered drawables
 * through a main-looper handler.
 */
public final class GifFrameLoader {
  /** The Gif decoder. */
  public final GifDecoder   gifDecoder;
  /** The Handler. */
  public final Handler      handler;
  /** The Is running. */
  public boolean            isRunning;
  /** The Is loading. */
  public boolean            isLoadingFrame;

  /** The Callbacks. */
  public final ArrayList    callbacks;
  /** The Bitmap pool. */
  public final BitmapPool   bitmapPool;
  /** The Pending frame. */
  public SonicMessage       pendingFrame;
  /** The Is cleared. */
  public boolean            isCleared;
  /** The Current frame. */
  public SonicMessage       currentFrame;
  /** The First frame. */
  public Bitmap             firstFrame;
  /** The Next frame. */
  public SonicMessage       nextFrame;
  /** The Request builder. */
  public FrameRequestBuilder requestBuilder;

  /** The Frame width. */
  public int                frameWidth;
  /** The Frame height. */
  public int                frameHeight;

  /**
   * The Byte size.
   */
  public int byteSize;

  /**
   * The Request manager.
   */
  public final ListenerHolder requestManager;

  /**
   * Instantiates a new Frame loader.
   *
   * @param glide the glide
   * @param gifDecoder the gif decoder
   * @param width the width
   * @param height the height
   * @param firstFrame the first frame
   */
  public GifFrameLoader(Glide glide, GifDecoder gifDecoder, int width, int height, Bitmap firstFrame) {
    BitmapPool pool = glide.b;
    ContextWrapper context = glide.d;
    ListenerHolder listenerHolder = Glide.with(context.getBaseContext());
    FrameRequestBuilder requestBuilder = Glide.with(context.getBaseContext()).asBitmap().apply(((DefaultBase)((DefaultBase)((DefaultBase)(new DefaultBase()).diskCacheStrategy(CacheStrategy.FRAME_STRATEGY)).applyFrameDefaults()).applyCacheDefaults()).override(width, height));
    callbacks = new ArrayList();
    requestManager = listenerHolder;

    // Messages run on the main thread, where the drawables are invalidated.
    Handler handler = new Handler(Looper.getMainLooper(), new MessageDispatcher(this, 11));
    bitmapPool = pool;
    this.handler = handler;
    this.requestBuilder = requestBuilder;
    this.gifDecoder = gifDecoder;
    setFrameTransformation(NoOpTransformation.INSTANCE, firstFrame);
  }

  // -------------------------------------------- 实现方法  --------------------------------------------
  /**
   * Load next frame.
   */
  public final void loadNextFrame() {
    // At most one frame is in flight, and nothing loads while the loader is stopped.
    if (!isRunning || isLoadingFrame) {
      return;
    }

    // A frame that finished while the loader was stopped is shown first, instead of decoding a new
    // one.
    if (pendingFrame != null) {
      SonicMessage temp = pendingFrame;
      pendingFrame = null;
      onFrameReady(temp);
      return;
    }

    isLoadingFrame = true;
    GifDecoder decoder = gifDecoder;
    ItemBuffer header = decoder.header;
    int frameCount = header.frameCount;
    int framePointer;
    int delay;
    // A pointer below zero (nothing shown yet) gives no delay. A pointer past the frame list gives
    // -1.
    if (frameCount > 0 && (framePointer = decoder.framePointer) >= 0) {
      delay = framePointer >= 0 && framePointer < frameCount ? ((GifFrame) header.frames.get(framePointer)).delay : -1;
    } else {
      delay = 0;
    }

    // Read the delay of the current frame before advancing the frame pointer.
    long targetTime = SystemClock.uptimeMillis() + delay;
    // Wraps around: with 10 frames, pointer 9 advances to 0.
    int frameIndex = decoder.framePointer = (decoder.framePointer + 1) % decoder.header.frameCount;
    nextFrame = new SonicMessage(frameIndex, targetTime, handler);
    FrameRequestBuilder builder = requestBuilder;
    // A random signature gives every request its own cache key, so a previously cached frame is
    // never reused.
    KeyValue signature = new KeyValue(Math.random());
    FrameRequestBuilder request = builder.apply((DefaultBase) (new DefaultBase()).signature(signature)).load(decoder);
    request.into(nextFrame, null, request, DensityUtil.defaultExecutor);
  }

  /**
   * On frame ready.
   *
   * @param frame the frame
   */
  public final void onFrameReady(SonicMessage frame) {
    isLoadingFrame = false;
    // Once cleared, the frame is sent straight back as message 2 and not displayed.
    if (isCleared) {
      handler.obtainMessage(2, frame).sendToTarget();
      return;
    }

    // While stopped, the frame is parked and delivered by the next loadNextFrame.
    if (!isRunning) { // 停止运行标志位
      pendingFrame = frame;
      return;
    }

    if (frame.resource != null) {

      // The placeholder first frame goes back to the bitmap pool as soon as a real frame arrives.
      if (firstFrame != null) {
        bitmapPool.put(firstFrame);
        firstFrame = null;
      }

      SonicMessage previous = currentFrame;
      currentFrame = frame; // 赋值保存当前帧

      for (int index = callbacks.size() - 1; index >= 0; index--) {
        GifDrawable drawable = (GifDrawable) callbacks.get(index);
        Drawable.Callback callback;
        // 找到最外层的回调
        for (callback = drawable.getCallback(); callback instanceof Drawable; callback = ((Drawable) callback).getCallback()) {
        }

        // With no outermost callback the drawable is not attached to anything, so it stops.
        if (callback == null) {
          drawable.stop();
          drawable.invalidateSelf();
        } else {
          drawable.invalidateSelf();
          GifFrameLoader loader = drawable.b.a;
          SonicMessage current = loader.currentFrame;
          int currentIndex;
          if (current != null) {
            currentIndex = current.index;
          } else {
            currentIndex = -1;
          }

          // The drawable's counter rises when the frame shown is the last one. Unless the limit is
          // -1, reaching it fires onAnimationEnd on each registered callback and stops the
          // drawable.
          if (currentIndex == loader.gifDecoder.header.frameCount - 1) {
            ++drawable.g;
          }

          int loopCount = drawable.h;
          if (loopCount != -1 && drawable.g >= loopCount) {
            ArrayList animationCallbacks = drawable.l;
            if (animationCallbacks != null) {
              int size = animationCallbacks.size();

              for (int i = 0; i < size; ++i) {
                ((Animatable2Compat.AnimationCallback) drawable.l.get(i)).onAnimationEnd(drawable);
              }
            }

            drawable.stop();
          }
        }
      }

      // The previous frame is handed back only after every drawable has moved to the new one.
      if (previous != null) {
        handler.obtainMessage(2, previous).sendToTarget();
      }
    }

    // The next load is chained even when this frame had no resource.
    loadNextFrame();
  }

  /**
   * Sets frame transformation.
   *
   * @param transformation the transformation
   * @param firstFrame the first frame
   */
  public final void setFrameTransformation(ResourceTransformation transformation, Bitmap firstFrame) {
    // Both arguments are required. The byte size and dimensions come from the first frame.
    CodecUtils.requireNonNull(transformation, "Argument must not be null");
    CodecUtils.requireNonNull(firstFrame, "Argument must not be null");
    this.firstFrame = firstFrame;
    requestBuilder = requestBuilder.apply((new DefaultBase()).transform(transformation, true));
    byteSize = BitmapSizes.getByteSize(firstFrame);
    frameWidth = firstFrame.getWidth();
    frameHeight = firstFrame.getHeight();
  }


  // Kind 11 of MessageDispatcher (moved out of it): the frame messages of this loader.
  public final boolean handleMessage(android.os.Message msg) {
      int what4 = msg.what;
      // what 1 is consumed by returning true; what 2 still falls through to the Handler.
      if (what4 == 1) {
          onFrameReady((SonicMessage) msg.obj);
          return true;
      } else if (what4 != 2) {
          return false;
      } else {
          requestManager.clear((SonicMessage) msg.obj);
          return false;
      }
  }

  // Kind 24 of MessageDispatcher (moved out of it): reads the frame callbacks of this loader.
  public final boolean handleCallbacksMessage(android.os.Message msg, Object target) {
                ArrayList callbacks = ((ListHolderWrapper) target).callbacks;
                if (msg.what == 0) {
                    callbacks.size();
                }
                return false;
  }
}

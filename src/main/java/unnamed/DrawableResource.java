/*
 * Wraps a Drawable as a Resource, with behaviour chosen by type. Type 0 treats the drawable as a
 * GifDrawable and reaches into its frame loader and decoder to size, prepare and recycle it. Any
 * other type treats it as a plain drawable. get() hands out a fresh copy from the drawable's
 * constant state when there is one.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableResource implements Resource, Initializable {
    public final Drawable drawable;
    /**
     * 0 selects the GifDrawable handling; any other value selects the plain drawable path.
     */
    public final int type;

    public DrawableResource(Drawable drawable, int type) {
        this.type = type;
        // The null check runs before the field is assigned, so a null drawable fails construction.
        CodecUtils.requireNonNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void doNothing() {
    }

    @Override
    public final Class getResourceClass() {
        switch (type) {
            case 0: {
                return GifDrawable.class;
            }
            default: {
                return this.drawable.getClass();
            }
        }
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        // Drawables without a constant state cannot be cloned, so callers then share this single
        // instance.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }

    @Override
    public final int getSize() {
        int intrinsicWidth;
        int type = this.type;
        Drawable drawable = this.drawable;
        switch (type) {
            case 0: {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                GifFrameLoader gifFrameLoader = gifDrawable.state.frameLoader;
                GifFrameDecoder gifDecoder = gifFrameLoader.gifDecoder;
                // GIF size counts the decoder's raw data (limit) plus its pixel buffer, and the
                // next line adds four bytes per scratch pixel and the loader's byteSize. For
                // example, 1000 + 400 + 100*4 + 2000 = 3800.
                int byteSize = gifDecoder.rawData.limit() + gifDecoder.pixelBuffer.length;
                return (gifDecoder.scratchPixels.length * 4) + byteSize + gifFrameLoader.byteSize;
            }
            default:
                intrinsicWidth = drawable.getIntrinsicWidth();
                // Estimated as four bytes per pixel, with a floor of 1. For example, 100x50 gives
                // 20000. A missing intrinsic size (-1) gives a negative product, so the result
                // falls to 1.
                return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
        }
    }

    @Override
    public void initialize() {
        int i = this.type;
        Drawable drawable = this.drawable;
        switch (i) {
            case 0: {
                ((GifDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
                return;
            }
            default:
                // For other types, only bitmap-backed and GIF drawables are prepared; anything
                // else is left alone.
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                } else if (drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void recycle() {
        switch (this.type) {
            case 0: {
                GifDrawable gifDrawable = (GifDrawable) this.drawable;
                // The animation is stopped and marked recycled before its buffers are released
                // below.
                gifDrawable.stop();
                gifDrawable.isRecycled = true;
                GifFrameLoader gifFrameLoader = gifDrawable.state.frameLoader;
                ListenerHolder listenerHolder = gifFrameLoader.requestManager;
                gifFrameLoader.callbacks.clear();
                // The first frame goes back to the bitmap pool and the reference is cleared, so it
                // cannot be pooled twice.
                Bitmap bitmap = gifFrameLoader.firstFrame;
                if (bitmap != null) {
                    gifFrameLoader.bitmapPool.put(bitmap);
                    gifFrameLoader.firstFrame = null;
                }
                gifFrameLoader.isRunning = false;
                SonicMessage currentFrame = gifFrameLoader.currentFrame;
                // Each frame slot (current, next and pending) is cleared through the request
                // manager and then nulled.
                if (currentFrame != null) {
                    listenerHolder.clear(currentFrame);
                    gifFrameLoader.currentFrame = null;
                }
                SonicMessage nextFrame = gifFrameLoader.nextFrame;
                if (nextFrame != null) {
                    listenerHolder.clear(nextFrame);
                    gifFrameLoader.nextFrame = null;
                }
                SonicMessage pendingFrame = gifFrameLoader.pendingFrame;
                if (pendingFrame != null) {
                    listenerHolder.clear(pendingFrame);
                    gifFrameLoader.pendingFrame = null;
                }
                GifFrameDecoder gifDecoder = gifFrameLoader.gifDecoder;
                PoolHolder poolHolder = gifDecoder.pools;
                gifDecoder.header = null;
                byte[] pixels = gifDecoder.pixelBuffer;
                if (pixels != null) {
                    // Decoder byte and int buffers are returned to the primary ArrayPool only when
                    // one is set; otherwise they are just dropped.
                    ArrayPool arrayPool = (ArrayPool) poolHolder.primary;
                    if (arrayPool != null) {
                        arrayPool.put(pixels);
                    }
                }
                int[] scratch = gifDecoder.scratchPixels;
                if (scratch != null) {
                    ArrayPool arrayPool = (ArrayPool) poolHolder.primary;
                    if (arrayPool != null) {
                        arrayPool.put(scratch);
                    }
                }
                Bitmap previousImage = gifDecoder.previousImage;
                if (previousImage != null) {
                    ((BitmapPool) poolHolder.secondary).put(previousImage);
                }
                gifDecoder.previousImage = null;
                gifDecoder.rawData = null;
                gifDecoder.firstFrameTransparent = null;
                byte[] blockBytes = gifDecoder.block;
                if (blockBytes != null) {
                    ArrayPool arrayPool = (ArrayPool) poolHolder.primary;
                    if (arrayPool != null) {
                        arrayPool.put(blockBytes);
                    }
                }
                // Marks the loader cleared after all its frames and buffers have been released.
                gifFrameLoader.isCleared = true;
                return;
            }
            // Non-GIF drawables hold nothing to release here.
            default:
                return;
        }
    }
}

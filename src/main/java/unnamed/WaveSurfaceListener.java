/*
 * Surface listener for an AudioWaveTextureView. When the texture becomes available, it wraps the
 * texture in a Surface stored on the view and asks the view to draw. When the texture is
 * destroyed, it releases and clears that Surface under the view's lock, then releases the texture.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.shuyu.waveview.AudioWaveTextureView;

public final class WaveSurfaceListener implements TextureView.SurfaceTextureListener {
    public final AudioWaveTextureView waveView;

    public WaveSurfaceListener(AudioWaveTextureView textureView) {
        this.waveView = textureView;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The surface is stored before waveView.drawToSurface() is called.
        this.waveView.surface = new Surface(surfaceTexture);
        this.waveView.drawToSurface();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Cleared under the lock on waveView.lock.
        synchronized (this.waveView.lock) {
            // The null check covers destruction when no Surface was ever stored.
            if (this.waveView.surface != null) {
                this.waveView.surface.release();
            }
            this.waveView.surface = null;
        }
        surfaceTexture.release();
        // Returning false tells TextureView not to release the texture itself, so the release call
        // just above is what frees it.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}

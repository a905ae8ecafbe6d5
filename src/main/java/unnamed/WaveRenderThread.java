/*
 * A one-shot thread that draws a static waveform frame on a SurfaceView. It fills the background,
 * then draws a playhead at x = 0 with a dot at the top and the bottom, and a horizontal centre
 * line. Colours and markerSize come from the WaveSurfaceView, and the surface gives the size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.WaveSurfaceView;

public final class WaveRenderThread extends Thread {

   public final SurfaceView surface;
   public final WaveSurfaceView waveView;


   public WaveRenderThread(WaveSurfaceView waveView, SurfaceView surface) {
      this.surface = surface;
      this.waveView = waveView;
   }

   @Override
   public final void run() {
      SurfaceView surfaceView = this.surface;
      // lockCanvas returns null when the surface is not ready, and nothing is drawn then.
      Canvas canvas = surfaceView.getHolder().lockCanvas(new Rect(0, 0, surfaceView.getWidth(), surfaceView.getHeight()));
      if(canvas != null) {
         WaveSurfaceView wave = this.waveView;
         canvas.drawColor(wave.getResources().getColor(R.color.color_app_root));
         // Example: a height of 400 and a markerSize of 40 give 360. The dots have radius 10 at y
         // 10 and y 390, and the centre line is at y 360 * 0.5 + 20 = 200.
         float waveHeight = (float)(surfaceView.getHeight() - wave.markerSize);
         Paint fillPaint = new Paint();
         Paint linePaint = new Paint();
         Paint markerPaint = new Paint();
         markerPaint.setColor(wave.getResources().getColor(R.color.waveform_play_line));
         markerPaint.setAntiAlias(true);
         // markerSize / 4 uses integer division before it is converted to float.
         canvas.drawCircle(0.0F, (float)(wave.markerSize / 4), (float)(wave.markerSize / 4), markerPaint);
         canvas.drawCircle(0.0F, (float)(surfaceView.getHeight() - wave.markerSize / 4), (float)(wave.markerSize / 4), markerPaint);
         canvas.drawLine(0.0F, 0.0F, 0.0F, (float)surfaceView.getHeight(), markerPaint);
         fillPaint.setColor(wave.getResources().getColor(R.color.color_bg_3ADBBA));
         linePaint.setColor(wave.getResources().getColor(R.color.color_font_e6e6e6));
         canvas.drawLine(0.0F, waveHeight * 0.5F + (float)(wave.markerSize / 2), (float)surfaceView.getWidth(), waveHeight * 0.5F + (float)(wave.markerSize / 2), linePaint);
         // Posting releases the lock and shows the frame; without it the surface stays locked.
         surfaceView.getHolder().unlockCanvasAndPost(canvas);
      }
   }
}

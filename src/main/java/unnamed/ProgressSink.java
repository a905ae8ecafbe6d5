package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * The sink a RequestBodyWrapper writes its body through: counts the bytes written and reports the
 * count against the body's length on the main thread (DispatchRunnable6 kind 7). A cancelled
 * tracker stops the write.
 */
public final class ProgressSink extends ForwardingSink {
   private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

   public final RequestBodyWrapper requestBody;
   public long bytesWritten;

   public ProgressSink(RequestBodyWrapper requestBody, Sink sink) {
      super(sink);
      this.requestBody = requestBody;
   }

   @Override
   public void write(Buffer source, long byteCount) throws IOException {
      Cancellable tracker = requestBody.progressTracker;
      if (tracker != null && tracker.isCancelled()) {
         throw new IOException("cancelled");
      }
      super.write(source, byteCount);
      bytesWritten += byteCount;
      if (requestBody.listener != null) {
         MAIN_HANDLER.post(new DispatchRunnable6(this, 7));
      }
   }
}

/*
 * Wraps an OkHttp RequestBody so that its bytes pass through a ProgressSink while being written,
 * keeping the wrapped body's length and media type.
 */
package unnamed;

import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RequestBodyWrapper extends RequestBody {

   public final RequestBody body;
   public final UploadProgressListener listener;
   public final long length;
   public final Cancellable progressTracker;

   public RequestBodyWrapper(RequestBody body, UploadProgressListener listener, long length,
      Cancellable progressTracker) {
      this.body = body;
      this.listener = listener;
      this.length = length;
      this.progressTracker = progressTracker;
   }

   public final long contentLength() throws IOException {
      return this.body.contentLength();
   }

   public final MediaType contentType() {
      return this.body.contentType();
   }

   public final void writeTo(BufferedSink sink) throws IOException {
      // ProgressSink is given this wrapper and the real sink, and the body writes into an Okio
      // buffer layered over it.
      BufferedSink bufferedSink = Okio.buffer(new ProgressSink(this, sink));
      this.body.writeTo(bufferedSink);
      // Flushing pushes bytes still held in the local buffer through ProgressSink to the real sink
      // before writeTo returns.
      bufferedSink.flush();
   }
}

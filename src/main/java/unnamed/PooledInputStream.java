/*
 * Lets a Glide RecyclableBufferedInputStream be read through a reusable InputStream whose
 * instances go back to a static pool. Reads and skip pass through to the wrapped stream, and each
 * one stores any IOException in ioError before rethrowing it, so the holder can check afterwards
 * whether the stream failed. Other methods forward without recording errors.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Wraps a RecyclableBufferedInputStream so instances can be reused through the shared pool. Every method forwards
 * to stream, so after release any call throws NullPointerException until a new stream is set.
 */
public final class PooledInputStream extends InputStream {
   /**
    * Guarded by its own monitor in release. ArrayDeque is not synchronized, so any other access to
    * the pool needs the same lock.
    */
   public static final ArrayDeque pool;
   public RecyclableBufferedInputStream stream = null;
   /**
    * Holds the last IOException from a read or skip. It is null after release and stays null until
    * a read fails.
    */
   public IOException ioError = null;

   static {
      char[] chars = BitmapSizes.HEX_CHAR_ARRAY;
      pool = new ArrayDeque<>(0);
   }

   public int available() throws IOException {
      return this.stream.available();
   }

   public void close() throws IOException {
      this.stream.close();
   }

   public void mark(int limit) {
      this.stream.mark(limit);
   }

   public boolean markSupported() {
      this.stream.getClass();
      // Always reports true. The getClass call only makes this throw NullPointerException when no
      // stream is set.
      return true;
   }

   public int read() throws IOException {
      RecyclableBufferedInputStream delegate = this.stream;

      try {
         return delegate.read();
      } catch (IOException e) {
         this.ioError = e;
         throw e;
      }
   }

   public int read(byte[] buf) throws IOException {
      RecyclableBufferedInputStream delegate = this.stream;

      try {
         return delegate.read(buf);
      } catch (IOException e) {
         this.ioError = e;
         throw e;
      }
   }

   public int read(byte[] buf, int offset, int length) throws IOException {
      RecyclableBufferedInputStream delegate = this.stream;

      try {
         return delegate.read(buf, offset, length);
      } catch (IOException e) {
         this.ioError = e;
         throw e;
      }
   }

   public synchronized void reset() throws IOException {
      this.stream.reset();
   }

   // Clears this stream and returns it to the shared pool.
   public final void release() {
      // Both fields are cleared before the instance enters the pool, so a reused instance carries
      // no old stream or old error.
      this.stream = null;
      this.ioError = null;
      synchronized (pool) {
         pool.offer(this);
      }
   }

   public long skip(long n) throws IOException {
      RecyclableBufferedInputStream delegate = this.stream;

      try {
         return delegate.skip(n);
      } catch (IOException e) {
         this.ioError = e;
         throw e;
      }
   }
}

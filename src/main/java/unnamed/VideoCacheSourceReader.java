package unnamed;


/**
 * Moved out of DispatchRunnable6: its kind 16 (copySonicStream), the video cache library's
 * (com.danikula.videocache) own source reader: copies the source into the cache from the cache's
 * current length, with progress and error counts. Nothing in the app creates kind 16; left out of the build.
 */
final class VideoCacheSourceReader {
   public Object target;

   private final void copySonicStream() {
      CacheWriter2 writer = (CacheWriter2) this.target;
      long totalLength = -1L;
      long offset = 0L;
      try {
         // The copy resumes at the sink's current position: the source is moved to the same
         // offset, so bytes already written are not copied twice.
         offset = writer.sink.position();
         writer.source.seek(offset);
         totalLength = writer.source.length();
         byte[] buffer = new byte[8192];
         while (true) {
            int read = writer.source.read(buffer);
            if (read == -1) {
               writer.finish();
               // Progress is forced to 100 only at end of stream. An interrupted or failed copy
               // keeps its last reported value.
               writer.progress = 100;
               writer.reportProgress(writer.progress);
               break;
            }
            Object lock = writer.lock;
            // The cancel check and the write share the lock. Once cancelled is set under the same
            // lock, no further chunk is written.
            synchronized (lock) {
               // stop copying once the thread is interrupted or the writer was cancelled
               if (Thread.currentThread().isInterrupted() || writer.cancelled) {
                  break;
               }
               writer.sink.write(buffer, read);
            }
            offset += (long) read;
            writer.notifyProgress(offset, totalLength);
         }
      } catch (Throwable e) {
         // A failure counts in writeCount and is logged, not rethrown. totalLength stays -1 if the
         // failure comes before the source length is read.
         writer.writeCount.incrementAndGet();
         CacheWriter2.logError(e);
      } finally {
         writer.close();
         writer.notifyProgress(offset, totalLength);
      }
   }

   public void run() {
      switch (16) {
      case 16:
         this.copySonicStream();
         break;
      }
   }
}

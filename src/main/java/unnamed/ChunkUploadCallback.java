/*
 * Handles the server's reply for one block of a ConcurrentBlockUploader, identified by its offset,
 * length and local CRC32. A good reply stores the returned context in the uploader's shared
 * per-block arrays while holding the uploader's lock. When every block has answered, it asks for
 * the remote file to be created; otherwise it starts the next pending block on a new thread. A
 * failure is either retried or reported once through the uploader's callback. A retry
 * re-initialises the upload and resends the same block, and is allowed only while the uploader's
 * request count is below 3.
 */
package unnamed;

import org.json.JSONObject;

public final class ChunkUploadCallback implements JsonHandler {
   public final ConcurrentBlockUploader uploader;
   public final long offset;
   public final int length;
   public final long crc32;

   public ChunkUploadCallback(ConcurrentBlockUploader uploader, long offset, int length, long crc32) {
      this.uploader = uploader;
      this.offset = offset;
      this.length = length;
      this.crc32 = crc32;
   }

   @Override
   public final void handle(ResponseInfo info, JSONObject response) {
      // On a network error with no connection, the network monitor is refreshed and the connection
      // checked once more; if still offline, the failure is reported with no retry.
      if (info.isNetworkError() && !CipherHelper.isNetworkConnected()) {
         ((SonicConfig) this.uploader.uploadOptions.networkMonitor).getClass();
         SonicConfig.refresh();
         if (!CipherHelper.isNetworkConnected()) {
            this.uploader.callback.handleResponse(this.uploader.key, info, response);
            return;
         }
      }

      int statusCode = info.statusCode;
      boolean stopped;
      // Status -2 ends handling at once and is reported as it is, with no retry.
      if (statusCode == -2) {
         stopped = true;
      } else {
         stopped = false;
      }

      if (stopped) {
         this.uploader.callback.handleResponse(this.uploader.key, info, response);
         return;
      }

      // leaving this block falls through to the retry checks below
      successCheck: {
         if (statusCode == 200 && info.error == null) {
            // Without a request id, a null body or one lacking ctx or crc32 leaves this block and
            // falls to the retry checks below.
            if (!info.hasReqId()) {
               try {
                  response.getString("ctx");
                  response.getLong("crc32");
               } catch (Exception e) {
                  break successCheck;
               }
            }

            // A 200 reply with no body is resent while fewer than 3 requests have been made.
            if (response == null && this.uploader.requestCount.get() < 3) {
               ConcurrentBlockUploader.initUpload(this.uploader);
               ConcurrentBlockUploader.uploadBlock(this.uploader, this.offset, this.length, this.uploader.uploadId.get().toString());
               return;
            }

            Exception error = null;
            String context = null;
            long remoteCrc32;
            try {
               context = response.getString("ctx");
               remoteCrc32 = response.getLong("crc32");
            } catch (Exception e) {
               error = e;
               error.printStackTrace();
               remoteCrc32 = 0L;
            }

            // The block is accepted when ctx is present and the CRCs match. After 3 requests the
            // block is not resent: a missing ctx or a CRC mismatch is reported as an error
            // instead.
            if (context != null && remoteCrc32 == this.crc32 || this.uploader.requestCount.get() >= 3) {
               if (context == null) {
                  ResponseInfo failed = ResponseInfo.error(info, 0,
                        error != null ? MiscUtils.appendErrorMessage(error, new StringBuilder("get context failed.\n"))
                        : "get context failed.");
                  this.uploader.callback.handleResponse(this.uploader.key, failed, response);
                  return;
               }

               if (remoteCrc32 != this.crc32) {
                  // Code -406 reports the checksum mismatch, and the message carries both the
                  // local and the remote value.
                  ResponseInfo failed = ResponseInfo.error(info, -406,
                        CommonUtils.appendLong(remoteCrc32, ", remote: ",
                        new StringBuilder("block's crc32 is not match. local: ").append(this.crc32)));
                  this.uploader.callback.handleResponse(this.uploader.key, failed, response);
                  return;
               }

               synchronized (this.uploader) {
                  ConcurrentBlockUploader current = this.uploader;
                  String[] contexts = current.blockContexts;
                  long offset = this.offset;
                  // Slots are indexed by offset divided by 4194304 (4 MiB), so offset 8388608 goes
                  // to slot 2.
                  contexts[(int) (offset / 4194304L)] = context;
                  current.blockSizes[(int) (offset / 4194304L)] = offset;
                  this.uploader.config.getClass();
                  ConcurrentBlockUploader counted = this.uploader;
                  // activeThreads is counted under the lock, so exactly one callback sees it reach
                  // blockCount. That last callback starts creating the remote file and starts no
                  // further block.
                  if (++counted.activeThreads == counted.blockCount.get()) {
                     ConcurrentBlockUploader owner = this.uploader;
                     String uploadId = owner.uploadId.get().toString();
                     ConcurrentBlockUploader target = this.uploader;
                     ConcurrentBlockUploader.createRemoteFile(owner, uploadId, new ActionDispatcher2(target, 13), (Cancellable) target.uploadOptions.cancellable);
                     return;
                  }
               }

               // Otherwise the next queued range is started on its own thread; a range whose start
               // or size is 0 is not started.
               if (this.uploader.pendingBlocks.size() > 0) {
                  ChunkRange next = this.uploader.nextBlockTask();
                  if (next.start != 0L && next.size != 0) {
                     new BlockUploadThread(this.uploader, next.start, next.size, this.uploader.uploadId.get().toString()).start();
                  }
               }
               return;
            }

            // A CRC mismatch or missing ctx before the third request resends this same block.
            ConcurrentBlockUploader.initUpload(this.uploader);
            ConcurrentBlockUploader.uploadBlock(this.uploader, this.offset, this.length, this.uploader.uploadId.get().toString());
            return;
         }
      }

      // Status 701 is resent while the request count is below 3.
      if (info.statusCode == 701 && this.uploader.requestCount.get() < 3) {
         ConcurrentBlockUploader.initUpload(this.uploader);
         ConcurrentBlockUploader.uploadBlock(this.uploader, this.offset, this.length, this.uploader.uploadId.get().toString());
         return;
      }

      if (this.uploader.uploadId != null) {
         int code = info.statusCode;
         // a response with a usable body is retried only when the response asks for it
         retryCheck: {
            // For a status from 200 to 499 with no request id, a body missing ctx or crc32 skips
            // the shouldRetry test and goes straight to the count-limited resend.
            if (code < 500 && code >= 200 && !info.hasReqId()) {
               try {
                  response.getString("ctx");
                  response.getLong("crc32");
               } catch (Exception e) {
                  break retryCheck;
               }
            }

            // Any other response that doesn't ask for a retry is reported as final.
            if (!info.shouldRetry()) {
               this.uploader.callback.handleResponse(this.uploader.key, info, response);
               return;
            }
         }

         if (this.uploader.requestCount.get() < 3) {
            ConcurrentBlockUploader.initUpload(this.uploader);
            ConcurrentBlockUploader.uploadBlock(this.uploader, this.offset, this.length, this.uploader.uploadId.get().toString());
            return;
         }
      }

      // Every path that can't resend ends here, handing the original info and body to the
      // callback.
      this.uploader.callback.handleResponse(this.uploader.key, info, response);
   }
}

/*
 * Decides what happens after one block-upload request returns: report the response to the task's
 * callback, retry the same offset, or record the block context and move on. task must be a
 * BlockUploader, whose uploadBlock is called again for every retry or continuation. Retries stop
 * once retryCount reaches three.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 上传分块后执行的回调对象
 */
public final class RetryCallback implements JsonHandler {

	public String path;
	public int retryCount;
	public long offset;
	public int blockSize;
	public Object task;

	/**
	 * 上传分块之后
	 */
	@Override
	public void handle(ResponseInfo res, JSONObject response) {
		String lastContext = this.path;
		long lastOffset = this.offset;
		int retried = this.retryCount;
		BlockUploader self = (BlockUploader) this.task;
		DownloadRequest2 tokenInfo = self.auth;
		String key = self.fileKey;
		TaskDispatcher up = self.callback;
		AudioTaskHolder config = self.config;
		boolean networkError = res.isNetworkError();
		int statusCode = res.statusCode;
		// On a network error with no connection, SonicConfig.refresh runs once, and the response
		// goes to the callback only if the connection is still down.
		if (networkError && !CipherHelper.isConnected()) {
			((SonicConfig) self.params.sonicConfig).getClass();
			SonicConfig.refresh();
			if (!CipherHelper.isConnected()) {
				up.onResponse(key, res, response);
				return;
			}
		}
		// Status -2 goes straight to the callback with no retry.
		if (statusCode == -2) {
			up.onResponse(key, res, response);
			return;
		}
		checkBody:
		{
			if (statusCode == 200 && res.exception == null) {
				// Without a request id, a 200 counts as success only if the body has ctx and
				// crc32; otherwise control leaves checkBody and falls to the retry logic below.
				if (!res.hasReqId()) {
					try {
						response.getString("ctx");
						response.getLong("crc32");
					} catch (Exception e) {
						break checkBody;
					}
				}
				if (response == null) {
					config.getClass();
					if (retried < 3) {
						String nextContext = ((SessionResolver) config.holder).decodeWithSession(tokenInfo.token, lastContext);
						retried += 1;
						self.uploadBlock(retried, lastOffset, nextContext);
						return;
					}
				}
				Exception contextError = null;
				String newContext = null;
				long crc;
				try {
					newContext = response.getString("ctx");
					crc = response.getLong("crc32");
				} catch (Exception e) {
					contextError = e;
					contextError.printStackTrace();
					crc = 0L;
				}
				// A missing ctx or a crc32 that differs from the local value retries the same
				// offset until three retries are used, then reports an error.
				if (newContext == null || crc != self.crcValue) {
					config.getClass();
					if (retried < 3) {
						String nextContext = ((SessionResolver) config.holder).decodeWithSession(tokenInfo.token, lastContext);
						retried += 1;
						self.uploadBlock(retried, lastOffset, nextContext);
						return;
					}
				}
				if (newContext == null) {
					up.onResponse(key, ResponseInfo.copyWithError(res, 0,
							contextError != null ? MiscUtils.appendErrorMessage(contextError, new StringBuilder("get context failed.\n")) : "get context failed."),
							response);
					return;
				}
				if (crc != self.crcValue) {
					up.onResponse(key, ResponseInfo.copyWithError(res, -406,
							CommonUtils.appendLong(crc, ", remote: ", new StringBuilder("block's crc32 is not match. local: ").append(self.crcValue))),
							response);
					return;
				}
				/**
				 * 成功之后，记录当前块的ctx并上传下一段
				 */
				self.contexts[(int) (lastOffset / 4194304L)] = newContext;
				config.getClass();
				// Contexts are stored per 4 MiB block, so offset 8388608 fills slot 2; the offset
				// then advances by blockSize.
				self.uploadBlock(retried, lastOffset + this.blockSize, lastContext);
				return;
			}
		}
		String resToken = ((SessionResolver) config.holder).decodeWithSession(tokenInfo.token, lastContext);
		if (statusCode == 701) {
			config.getClass();
			if (retried < 3) {
				// Status 701 restarts from the start of the 4 MiB block that holds the offset, so
				// 5000000 aligns down to 4194304.
				long alignedOffset = lastOffset / 4194304L * 4194304L;
				retried += 1;
				self.uploadBlock(retried, alignedOffset, lastContext);
				return;
			}
		}
		if (resToken != null) {
			checkRetry:
			{
				// For statuses 200 to 499 without a request id, a body that lacks ctx or crc32
				// skips the shouldRetry check and goes straight to retry.
				if (statusCode < 500 && statusCode >= 200 && !res.hasReqId()) {
					try {
						response.getString("ctx");
						response.getLong("crc32");
					} catch (Exception e) {
						break checkRetry;
					}
				}
				if (!res.shouldRetry()) {
					up.onResponse(key, res, response);
					return;
				}
			}
			config.getClass();
			if (retried < 3) {
				retried += 1;
				self.uploadBlock(retried, lastOffset, resToken);
				return;
			}
		}
		// Reached when no session token was resolved or all three retries are used.
		up.onResponse(key, res, response);
	}
}

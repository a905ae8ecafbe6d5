/*
 * Uploads a local file one step at a time, reading each step's bytes from a RandomAccessFile into
 * a single reused 2 MB buffer. run opens the file, resolves the upload host through the session
 * resolver and starts uploadBlock at offset 0. Each uploadBlock call sends one request, and its
 * completion objects receive this uploader and the offset. A chunk at a 4 MB boundary opens a
 * block with mkblk and any other chunk appends with bput. Once the offset reaches the file size, a
 * mkfile request posts the comma-joined block contexts, while cancellation, read errors and open
 * failures go to the TaskDispatcher callback.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

/**
 * Uploads a file in 4 MB blocks sent as 2 MB chunks, then creates the file from the block contexts.
 */
public final class BlockUploader implements Runnable {

	public final AudioTaskHolder config;
	public final CallbackDispatcher2 uploader;
	public final File file;
	public final long fileSize;
	public final String fileKey;
	public final RequestHeaders headers;
	public final TaskDispatcher callback;
	public final DownloadRequest2 auth;
	public final CacheConfig params;
	/**
	 * Holds one context per 4 MB block, indexed by offset / 4194304, and mkfile joins them in
	 * index order. A block's bput chunks read its slot, so the slot has to hold that block's
	 * context before its second chunk is sent.
	 */
	public final String[] blockContexts;
	/**
	 * Every chunk is read into this same buffer, which overwrites the previous chunk, so a request
	 * body stays valid only until the next uploadBlock call reads.
	 */
	public final byte[] buffer;
	/**
	 * Opened read-only by run; uploadBlock seeks and reads it, so run has to be called first.
	 */
	public RandomAccessFile raf = null;

	/**
	 * Holds the CRC32 of the chunk most recently read into buffer and is overwritten on every
	 * non-final step.
	 */
	public long crcValue;

	public BlockUploader(final CallbackDispatcher2 uploader, final AudioTaskHolder config, final File file,
			final String localFileKey, final DownloadRequest2 token, final LruMemoryCache recorder,
			final CacheConfig params, final String mime) {
		this.uploader = uploader;
		this.config = config;
		this.file = file;
		this.fileSize = this.file.length();
		this.fileKey = localFileKey;
		// Every request carries an Authorization header made of "UpToken " followed by the token.
		this.headers = new RequestHeaders(1);
		String encodedToken = "UpToken " + token.token;
		this.headers.map.put("Authorization", encodedToken);
		this.callback = new TaskDispatcher(15, this, recorder);
		this.params = params == null ? new CacheConfig((ValueListener) null, (Cancellable) null) : params;
		this.buffer = new byte[2097152];
		// Ceiling division by 4 MB: a 10485760-byte file gives (10485760 + 4194303) / 4194304 = 3
		// blocks, and an empty file gives 0, which sends run straight to the mkfile branch.
		this.blockContexts = new String[(int) ((this.fileSize + 4194304L - 1) / 4194304L)];
		this.file.lastModified();
		this.auth = token;
	}

	/**
	 * Example for a 5242880-byte file: offset 0 sends mkblk/4194304 with 2097152 bytes, then
	 * offset 2097152 sends bput at position 2097152 in block 0. Offset 4194304 then sends
	 * mkblk/1048576 with the last 1048576 bytes, and offset 5242880 sends mkfile/5242880.
	 * blockIndex is only handed to the completion objects.
	 */
	public final void uploadBlock(final int blockIndex, final long offset, final String hostUrl) {
		// Cancellation is checked before every step, so it takes effect at the next chunk boundary
		// and is reported as status -2 without sending anything.
		if (((Cancellable) this.params.cancellable).isCancelled()) {
			this.callback.onResponse(this.fileKey,
					ResponseInfo.create(null, -2, "", "", "", "", "", "", 80, -1L, -1L,
							"cancelled by user", this.auth, 0L),
					null);
			return;
		}
		String[] blockContextsLocal = this.blockContexts;
		// Runs once every byte has been sent; the path becomes
		// /mkfile/<size>/mimeType/<enc>/fname/<enc>, followed by /key/<enc> only when fileKey is
		// not null and then any extra parameters.
		if (offset == this.fileSize) {
			final JsonResultCallback complete = new JsonResultCallback(this, blockIndex, hostUrl, offset);
			final Cancellable cancellable = (Cancellable) this.params.cancellable;
			// 这里需要后缀+mimeType
			Locale locale = Locale.ENGLISH;
			String mimeTypeEncoded = IdentityHelper
				.encode((String) this.params.mimeType);
			String fileNameEncoded = IdentityHelper.encode(this.file.getName());
			String statement = CommonUtils3.concatFourStrings("/mimeType/", mimeTypeEncoded, "/fname/", fileNameEncoded);
			String postParameterTemplate = statement;
			String mergedMetadata = "";
			if (this.fileKey != null) {
				mergedMetadata = MiscHelpers.concatTwo("/key/", IdentityHelper.encode(this.fileKey));
			}
			postParameterTemplate += mergedMetadata;
			HashMap params2 = (HashMap) this.params.extraParams;
			String headerPrefix = "";
			// Each extra parameter becomes key/encodedValue with the key left unencoded, and the
			// pairs are joined by slashes behind one leading slash; an empty map adds nothing.
			if (params2.size() != 0) {
				String[] customHeaders = new String[params2.size()];
				int iterator = 0;
				for (Map.Entry entry : (Set<Map.Entry>) params2.entrySet()) {
					String headerKey = (String) entry.getKey();
					String headerOrigValue = (String) entry.getValue();
					String headerEncodedValue = IdentityHelper.encode(headerOrigValue);
					String headerFormatted = String.format(Locale.ENGLISH, "%s/%s", headerKey,
							headerEncodedValue);
					customHeaders[iterator] = headerFormatted;
					iterator++;
				}
				headerPrefix = "/" + AudioUtil.join("/", customHeaders);
			}
			postParameterTemplate += headerPrefix;
			Locale locale2 = Locale.ENGLISH;
			Long fileSize = this.fileSize;
			String postParams = "/mkfile/" + fileSize.longValue() + postParameterTemplate;
			String body = AudioUtil.join(",", blockContextsLocal);
			byte[] postBody = body.getBytes();
			String url = MiscUtils3.concat2(hostUrl, postParams);
			int length = postBody.length;
			final DownloadRequest2 uploadRecord = this.auth;
			final long size = this.fileSize;
			this.uploader.sendRequest(url, postBody, length, this.headers, uploadRecord, size,
					null, complete, cancellable);
			return;
		}
		final long remainingBytes = this.fileSize - offset;
		// A chunk is shorter than 2 MB only when fewer than 2097152 bytes remain.
		long chunkSize = (remainingBytes < 2097152L) ? remainingBytes : 2097152L;
		final int chunkBytes = (int) chunkSize;
		// The completion objects get this uploader, the host, the offset and the chunk size, which
		// are the values a later uploadBlock call takes.
		final TaskBatchBuilder complete2 = new TaskBatchBuilder();
		complete2.owner = this;
		complete2.offset = offset;
		RetryCallback completionHandler = new RetryCallback();
		completionHandler.task = this;
		completionHandler.path = hostUrl;
		completionHandler.retryCount = blockIndex;
		completionHandler.offset = offset;
		completionHandler.blockSize = chunkBytes;
		// offset within the current block
		long headerSize = (offset % 4194304L);
		// mkblk declares the whole block size, not the chunk size: with 4 MB or more remaining it
		// announces 4194304 while sending only 2097152 bytes.
		if (headerSize == 0) { // need to make new block
			int localBlockSize = (int) (remainingBytes >= 4194304L ? 4194304L : remainingBytes);
			final Cancellable cancellable = (Cancellable) this.params.cancellable;
			Locale locale = Locale.ENGLISH;
			String urlPath = "/mkblk/" + localBlockSize;
			try {
				this.raf.seek(offset);
				this.raf.read(this.buffer, 0, chunkBytes);
			} catch (IOException e) {
				this.callback.onResponse(this.fileKey,
						ResponseInfo.fromException(e, this.auth), null);
				return;
			}
			CRC32 crc32 = new CRC32();
			crc32.update(this.buffer, 0, chunkBytes);
			this.crcValue = crc32.getValue();
			final byte[] body = this.buffer;
			String fullUrl = MiscUtils3.concat2(hostUrl, urlPath);
			final DownloadRequest2 authorization = this.auth;
			final long volOffset = this.fileSize;
			this.uploader.sendRequest(fullUrl, body, chunkBytes, this.headers, authorization,
					volOffset, complete2, completionHandler, cancellable);
		} else { // add to end of block
			// bput names the block by its context and the byte position inside it: offset 6291456
			// uses blockContexts[1] and position 2097152.
			String blockContext = blockContextsLocal[(int) (offset / 4194304L)];
			final Cancellable cancellable = (Cancellable) this.params.cancellable;
			Locale locale = Locale.ENGLISH;
			String urlPath = TextBuilderUtil.concatWithSuffixInt((int) headerSize, "/bput/", blockContext, "/");
			try {
				this.raf.seek(offset);
				this.raf.read(this.buffer, 0, chunkBytes);
			} catch (IOException e) {
				this.callback.onResponse(this.fileKey,
						ResponseInfo.fromException(e, this.auth), null);
				return;
			}
			CRC32 crc32 = new CRC32();
			crc32.update(this.buffer, 0, chunkBytes);
			this.crcValue = crc32.getValue();
			byte[] body = this.buffer;
			String fullUrl = MiscUtils3.concat2(hostUrl, urlPath);
			final DownloadRequest2 authorization = this.auth;
			final long volOffset = this.fileSize;
			this.uploader.sendRequest(fullUrl, body, chunkBytes, this.headers, authorization,
					volOffset, complete2, completionHandler, cancellable);
		}
	}

	@Override
	public final void run() {
		final DownloadRequest2 recorder = this.auth;
		final AudioTaskHolder config = this.config;
		// If the file cannot be opened, the failure is reported and nothing is uploaded.
		try {
			this.raf = new RandomAccessFile(this.file, "r");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			this.callback.onResponse(this.fileKey,
					ResponseInfo.fromException(e, this.auth), null);
			return;
		}
		// The host path is derived from the token by the config's session resolver before the
		// first step.
		final String path = ((SessionResolver) config.holder).decodeWithSession(recorder.token, null);
		this.uploadBlock(0, 0L, path);
	}

}

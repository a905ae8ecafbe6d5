/*
 * Retries an OkHttp request from inside an interceptor, deciding after each attempt whether to try
 * again and how long to wait. intercept runs the chain in a loop, and shouldRetry maps a status
 * code or exception class to a RetryMode. As a side effect, shouldRetry sets retryMode,
 * retryAfterHeader and remainingRetries, which the loop bound and computeDelay then read.
 * Successful responses with a plain or gzip body also go through shouldRetryBody, which examines a
 * buffered copy and leaves the original unread. All of this state lives on the instance, so every
 * call through one RetryStrategy shares it.
 */
package com.hihonor.hm.networkkit.strategies;

import android.content.Context;
import android.os.SystemClock;

import com.google.auto.service.AutoService;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import unnamed.AbstractInterceptor;
import unnamed.AudioUtil;
import unnamed.CommonUtils3;
import unnamed.ConcurrentStore;
import unnamed.HostErrorException;
import unnamed.NetworkKitPlugin;
import unnamed.MultiTypeCallback;
import unnamed.RetryConfig;
import unnamed.RetryMode;
import unnamed.RetryParams;
import unnamed.SourceResponseBody;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@AutoService(NetworkKitPlugin.class)
public class RetryStrategy extends AbstractInterceptor {
    public final Context context;
    public final int forceRetryAttempt = -1;
    public final boolean retryEnabled = true;
    /**
     * Maps a response code to its retry mode; a code with no entry is never retried.
     */
    public final HashMap statusCodeModes;
    public int maxRetries;
    /**
     * Keyed by exact exception class, so subclasses do not inherit a parent's entry: a
     * FileNotFoundException finds no mapping and is not retried, even though IOException is
     * listed.
     */
    public final HashMap exceptionModes;
    public RetryMode retryMode;
    public long initialDelayMs;
    public long linearStepMs;
    /**
     * Bound for the loop in intercept, re-read on every pass; shouldRetry resets it to 1 for IMM
     * and to maxRetries for any other mode.
     */
    public int remainingRetries;
    public int lastAttempt;
    /**
     * Retry-After value of the last response judged retryable; it becomes null after a retryable
     * exception.
     */
    public String retryAfterHeader;

    public RetryStrategy(Context context) {
        this(context, null);
    }

    public RetryStrategy(Context context, RetryConfig config) {
        // Some of these defaults are replaced below: the retry count and the initial delay always
        // come from config, which is a fresh RetryConfig when none is given.
        RetryMode defaultMode = RetryMode.EXP;
        this.retryMode = defaultMode;
        this.initialDelayMs = 100L;
        this.linearStepMs = 50L;
        this.maxRetries = 3;
        this.remainingRetries = 3;
        this.statusCodeModes = new HashMap();
        this.exceptionModes = new HashMap();
        this.lastAttempt = 0;
        this.context = context;
        if (config == null) {
            config = new RetryConfig();
        }

        this.exceptionModes.put(IOException.class, defaultMode);
        this.exceptionModes.put(TimeoutException.class, defaultMode);
        this.exceptionModes.put(SocketTimeoutException.class, defaultMode);
        this.exceptionModes.put(SQLException.class, defaultMode);
        this.exceptionModes.put(NoRouteToHostException.class, RetryMode.FIXED);
        this.exceptionModes.put(NullPointerException.class, RetryMode.IGNORE);
        this.exceptionModes.put(SSLException.class, RetryMode.IGNORE);
        this.exceptionModes.put(ConnectException.class, RetryMode.IGNORE);
        this.exceptionModes.put(InterruptedIOException.class, RetryMode.IGNORE);
        this.exceptionModes.put(UnknownHostException.class, RetryMode.IGNORE);
        // Keys mix HTTP statuses with larger integer codes, all compared against response.code().
        this.statusCodeModes.put(500, defaultMode);
        this.statusCodeModes.put(504, defaultMode);
        this.statusCodeModes.put(408, defaultMode);
        this.statusCodeModes.put(502, RetryMode.INC);
        this.statusCodeModes.put(429, RetryMode.LIMITING);
        this.statusCodeModes.put(503, RetryMode.LIMITING);
        this.statusCodeModes.put(10001001, defaultMode);
        this.statusCodeModes.put(10002004, defaultMode);
        this.statusCodeModes.put(10002005, defaultMode);
        this.statusCodeModes.put(10002006, defaultMode);
        this.statusCodeModes.put(10004001, defaultMode);
        this.statusCodeModes.put(10004002, defaultMode);
        this.statusCodeModes.put(10004003, defaultMode);
        this.statusCodeModes.put(10005001, defaultMode);
        this.statusCodeModes.put(10000000, RetryMode.IGNORE);
        this.statusCodeModes.put(10001003, RetryMode.IGNORE);
        this.statusCodeModes.put(10001004, RetryMode.IGNORE);
        this.statusCodeModes.put(10003001, RetryMode.IGNORE);
        this.statusCodeModes.put(10003002, RetryMode.IGNORE);
        this.statusCodeModes.put(10003003, RetryMode.IGNORE);
        this.statusCodeModes.put(10005599, RetryMode.IGNORE);
        this.statusCodeModes.put(10009001, RetryMode.IMM);
        this.remainingRetries = config.retryCount;
        this.maxRetries = this.remainingRetries;
        this.initialDelayMs = config.initialDelay;
        this.linearStepMs = 50L;
        // Registers a RetryParams built from this instance with the shared ConcurrentStore.
        ConcurrentStore.getInstance().register(new RetryParams(this));
    }

    /**
     * Returns the first response that needs no retry, the last response once retries run out, or
     * throws the last exception when the final attempt failed.
     */
    @Override
    public final Response intercept(Interceptor.Chain chain, Request request) {
        try {
            IOException lastException = null;
            Response response = null;
            int statusCode = 0;
            boolean modeSwitched = false;
            int attempt = 0;

            // Allows up to remainingRetries + 1 calls, but the bound is re-read each pass because
            // shouldRetry can change it. With a retry count of 3 there are 4 calls, and a count of
            // 0 gives a single call.
            while (attempt < this.remainingRetries + 1) {
                try {
                    if (attempt > 0) {
                        this.lastAttempt = attempt;
                    }

                    try {
                        // The previous attempt's response is closed before proceeding again, so a
                        // discarded attempt does not keep its body open.
                        if (response != null && response.body() != null) {
                            response.close();
                        }
                    } catch (Exception closeException) {
                    }

                    response = chain.proceed(request);
                    statusCode = response.code();
                    if (response.isSuccessful()) {
                        if (HttpHeaders.hasBody(response)) {
                            String contentEncoding = response.header("Content-Encoding");
                            // A successful body is inspected only for no, identity or gzip
                            // encoding; another encoding, such as br, or a negative body check
                            // ends the loop with this response.
                            if (!(contentEncoding == null || contentEncoding.equalsIgnoreCase("identity")
                                    || contentEncoding.equalsIgnoreCase("gzip")) || !this.shouldRetryBody(response)) {
                                break;
                            }
                        } else {
                            break;
                        }
                    } else if (!this.shouldRetry((Exception) null, response)) {
                        break;
                    }
                } catch (Exception exception) {
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                response.close();
                            }
                        } catch (Exception closeException) {
                        }
                    }

                    // Wrapping keeps the final throw an IOException; only the message of a non-IO
                    // exception is carried over, not the exception itself as cause.
                    lastException = exception instanceof IOException
                            ? (IOException) exception : new IOException(exception.getMessage());
                    exception.getClass().toString();
                    // A non-retryable exception is rethrown at once with its original type,
                    // through the outer sneakyThrow.
                    if (!this.shouldRetry(exception, (Response) null)) {
                        exception.toString();
                        throw exception;
                    }

                    // Clearing the response marks this attempt as failed, so that after the loop a
                    // null response means the last attempt threw.
                    response = null;
                }

                if (attempt != 0) {
                    String url = request.url().toString();

                    try {
                        ConcurrentHashMap info = ConcurrentStore.getInstance().createEventData(this.context);
                        info.put("server_url", url);
                        info.put("retry_mode", this.retryMode.name());
                        info.put("retry_times", attempt);
                        info.put("retry_delay_time", this.computeDelay(attempt));
                        info.put("status_code", statusCode);
                        ConcurrentStore.getInstance().getClass();
                        throw null;
                    } catch (Exception reportException) {
                        reportException.toString();
                    }
                }

                // The Retry-After date mode can give a negative value. A date in the past
                // means no sleep.
                long delay = this.computeDelay(attempt);
                delay = Math.max(0L, delay);
                Objects.toString(this.retryMode);
                // The sleep also runs after attempt 0, before the first retry. In the doubling
                // mode with an initial delay of 100 ms, the waits are 100, 200 and 400 ms. It
                // blocks the calling thread.
                SystemClock.sleep(delay);
                ++attempt;
                // An immediate retry is used once, then the strategy falls back to exponential backoff
                if (this.retryMode == RetryMode.IMM && attempt > 0 && !modeSwitched) {
                    this.retryMode = RetryMode.EXP;
                    // Restoring remainingRetries widens the loop bound again after IMM had cut it
                    // to 1.
                    this.remainingRetries = this.maxRetries;
                    modeSwitched = true;
                }
            }

            // If the loop never ran, because the retry count was negative, there is neither a
            // response nor an exception, and the fixed-message IOException is thrown.
            if (response == null) {
                if (lastException != null) {
                    throw lastException;
                } else {
                    throw new IOException("重试失败, 无法执行请求");
                }
            } else {
                return response;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The result depends only on retryMode, initialDelayMs, linearStepMs and retryAfterHeader as
     * left by the last shouldRetry call.
     */
    public final long computeDelay(int attempt) {
        long initialDelay = this.initialDelayMs;
        // Cases follow the RetryMode ordinals. With an initial delay of 100 and attempt 3, ordinal
        // 0 gives 100, ordinal 1 gives 50*3+100=250, ordinal 2 gives 2^3*100=800, and ordinal 3
        // gives 0.
        switch (this.retryMode.ordinal()) {
            case 0:
                return initialDelay;
            case 1:
                return this.linearStepMs * attempt + initialDelay;
            case 2:
                return (long) Math.pow(2.0, attempt) * initialDelay;
            case 3:
                return 0L;
            case 4:
                // Adds the value of CommonUtils3.randomInt(2000) to the initial delay, so
                // concurrent clients do not retry in step.
                return initialDelay + CommonUtils3.randomInt(2000);
            case 6:
                // Retry-After is an HTTP date, an ISO-8601 date or a number of seconds
                try {
                    String dateStr = this.retryAfterHeader;
                    Date date = null;

                    try {
                        date = AudioUtil.createDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).parse(dateStr);
                    } catch (Exception parseException) {
                    }

                    if (date == null) {
                        try {
                            date = AudioUtil.createDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).parse(this.retryAfterHeader);
                        } catch (Exception parseException) {
                        }

                        if (date == null) {
                            // A plain number is read as seconds: "120" gives 120000 ms.
                            return Long.parseLong(this.retryAfterHeader) * 1000L;
                        }
                    }

                    long currentTimeMillis = System.currentTimeMillis();
                    return date.getTime() - currentTimeMillis;
                } catch (NumberFormatException e) {
                    // A value that is neither date form nor a number falls back to the initial
                    // delay.
                    return initialDelay;
                }
            default:
                // Ordinal 5 and any other mode end up here.
                MultiTypeCallback.throwIllegalArgument(this.retryMode, "Invalid retry mode: ");
                return 0L;
        }
    }

    /**
     * Decides whether a successful response should be retried based on its body, using only copies
     * made through okio peeking, so the caller can still read the original body.
     */
    public final boolean shouldRetryBody(Response response) {
        try {
            ResponseBody body = response.body();
            if (body != null) {
                List STREAMING_CONTENT_TYPES = Arrays.asList("application/octet-stream", "application/json-stream",
                        "text/event-stream", "application/x-ndjson");
                // Chunked bodies are skipped, as are the streaming content types listed above,
                // because buffering them could block or grow without bound.
                if (!"chunked".equalsIgnoreCase(response.header("Transfer-Encoding", (String) null))) {
                    String contentType = response.header("Content-Type", (String) null);
                    // Streaming bodies are never buffered
                    if (contentType != null) {
                        Iterator iterator = STREAMING_CONTENT_TYPES.iterator();
                        while (iterator.hasNext()) {
                            String streamingType = (String) iterator.next();
                            if (contentType.toLowerCase().contains(streamingType)) {
                                return false;
                            }
                        }
                    }

                    // Only bodies of known length are buffered; a length of -1 returns false.
                    if (body == null || body.contentLength() != -1L) {
                        BufferedSource source = body.source();
                        long peekSize = 64L;
                        // Loads up to 64 bytes into the source's buffer; copyTo then reads from
                        // that buffer without consuming it.
                        source.request(64L);
                        Buffer prefetchBuffer = source.getBuffer();
                        // Binary-looking bodies are not inspected
                        try {
                            Buffer peekCopy = new Buffer();
                            prefetchBuffer.copyTo(peekCopy, 0L,
                                    prefetchBuffer.size() < 64L ? prefetchBuffer.size() : peekSize);
                            // Checks at most 16 code points of the prefix. Any control character
                            // other than whitespace marks the body as binary, and a truncated read
                            // also returns false.
                            for (int checkedChars = 0; checkedChars < 16 && !peekCopy.exhausted(); checkedChars++) {
                                int nextChar = peekCopy.readUtf8CodePoint();
                                if (Character.isISOControl(nextChar) && !Character.isWhitespace(nextChar)) {
                                    return false;
                                }
                            }
                        } catch (EOFException e) {
                            return false;
                        }

                        // peek() reads ahead without consuming, so the full body is copied into
                        // reuseBuffer while the original stays intact for the caller.
                        BufferedSource reuseSource = body.source().peek();
                        Buffer reuseBuffer = new Buffer();
                        reuseSource.request(Long.MAX_VALUE);
                        reuseBuffer.write(reuseSource, Math.min(Long.MAX_VALUE, reuseSource.getBuffer().size()));
                        MediaType mediaType = body.contentType();
                        long size = reuseBuffer.size();
                        SourceResponseBody copiedBody = new SourceResponseBody(mediaType, size, reuseBuffer);
                        Response.Builder builder = response.newBuilder();
                        builder.body(copiedBody);
                        Response copiedResponse = builder.build();
                        // The copy has the same code and headers as the original, so the decision
                        // goes through the same status-code lookup in shouldRetry.
                        boolean retry = this.shouldRetry((Exception) null, copiedResponse);
                        // Only the copy is closed; the original response stays open.
                        copiedResponse.close();
                        return retry;
                    }
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The mode comes from the response code when there is a response and no exception, from a
     * HostErrorException's code, or otherwise from the exception's exact class.
     */
    public final boolean shouldRetry(Exception ex, Response response) {
        RetryMode mode = null;
        if (response != null && ex == null) {
            mode = (RetryMode) this.statusCodeModes.get(response.code());
        } else if (ex instanceof HostErrorException) {
            String key;
            // Code 0 maps to key 10006011 and every other code to 10006010; each key is looked up
            // in statusCodeModes like a response code.
            switch (((HostErrorException) ex).code) {
                case 0:
                    key = "10006011";
                    break;
                default:
                    key = "10006010";
            }

            mode = (RetryMode) this.statusCodeModes.get(Integer.parseInt(key));
        } else {
            mode = (RetryMode) this.exceptionModes.get(ex.getClass());
        }

        // A missing mode and IGNORE both return false, leaving the instance state untouched.
        if (mode != null && RetryMode.IGNORE != mode) {
            String retryAfter = null;
            if (response != null) {
                retryAfter = response.header("Retry-After", (String) null);
            }

            this.retryMode = mode;
            this.retryAfterHeader = retryAfter;
            // IMM allows one more attempt; intercept then switches to EXP and restores the full
            // count.
            if (mode == RetryMode.IMM) {
                this.remainingRetries = 1;
            } else {
                this.remainingRetries = this.maxRetries;
            }
            Objects.toString(mode);
            return true;
        } else {
            return false;
        }
    }

    // Rebuilds an https request as a plain http request on port 80
    public static Request forceHttpScheme(Request request) {
        HttpUrl oldUrl = request.url();
        // When oldUrl is not https, the same request object is returned unchanged.
        if (oldUrl.isHttps()) {
            HttpUrl.Builder urlBuilder = oldUrl.newBuilder();
            urlBuilder.scheme("http");
            urlBuilder.port(80);
            HttpUrl newUrl = urlBuilder.build();
            Request.Builder builder = new Request.Builder();
            builder.url(newUrl);
            builder.headers(request.headers());
            // Only URL, headers, method and body are carried over, so other request properties get
            // builder defaults. A port of 8443, for example, becomes 80, while the path and query
            // are kept.
            builder.method(request.method(), request.body());
            request = builder.build();
            String url = request.url().toString();
        }

        return request;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write throw sneakyThrow(...), so the statement ends in a throw as Java's flow
        // rules require, while the original checked exception propagates unchanged.
        throw (T) thrown;
    }
}

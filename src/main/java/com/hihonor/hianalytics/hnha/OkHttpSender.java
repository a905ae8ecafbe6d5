/*
 * Sends JSON byte payloads over HTTP through an OkHttp client that is built once per instance with
 * 30-second timeouts, a system-CA compatible SSL socket factory and a strict hostname verifier.
 * Construction throws ClientConfigException if that SSL setup fails. send checks the URI, builds
 * the request through buildRequest and executes it synchronously, then turns the result into an
 * HttpResponse carrying the status code, body text and headers. Failures never escape send: each
 * exception type becomes a fixed negative code, and post is simply send with POST.
 */
package com.hihonor.hianalytics.hnha;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hianalytics.util.SystemUtils;
import com.hihonor.secure.android.common.ssl.SSFCompatiableSystemCA;
import com.hihonor.secure.android.common.ssl.hostname.StrictHostnameVerifier;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import com.hihonor.hianalytics.http.Logger2;
import okhttp3.Request;
import okhttp3.MediaType;
import unnamed.MiscUtils;
import okhttp3.Headers;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 基于OkHttp的HttpSender实现类
 */
public class OkHttpSender implements HttpSender {

    /**
     * Parsed once in the static block. If parsing throws IllegalArgumentException this stays null,
     * and null is then passed as the content type to RequestBody.create.
     */
    private static final MediaType JSON_MEDIA_TYPE;
    /**
     * Created in the constructor and reused by every request on this sender, so the timeouts and
     * SSL settings are shared.
     */
    private final OkHttpClient client;

    static {
        MediaType type;
        try {
            type = MediaType.parse("application/json; charset=UTF-8");
        } catch (IllegalArgumentException e) {
            type = null;
        }
        JSON_MEDIA_TYPE = type;
    }

    public OkHttpSender() throws ClientConfigException {
        client = createClient();
    }

    /**
     * The method is normalised first: null or empty becomes POST, and anything else is
     * upper-cased, so "patch" becomes "PATCH". Every verb, including unrecognised ones, gets the
     * JSON body attached. OkHttp rejects a body on methods such as GET with
     * IllegalArgumentException, which send's generic catch turns into code -99.
     */
    private Request buildRequest(String uri, byte[] jsonBytes, String method, Map<String, String> headers) {
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, jsonBytes);
        Request.Builder builder = new Request.Builder();
        builder.url(uri);
        method = navigatingMethod(method);
        switch (method) {
            case "POST":
                builder.post(body);
                break;
            case "PUT":
                builder.method("PUT", body);
                break;
            case "DELETE":
                builder.method("DELETE", body);
                break;
            case "PATCH":
                builder.method("PATCH", body);
                break;
            default:
                builder.method(method, body);
                break;
        }

        // header() replaces any earlier value, and the caller's headers are applied after these
        // defaults. A caller-supplied Content-Type or Connection therefore overrides the values
        // set here.
        builder.header("Content-Type", "application/json; charset=UTF-8");
        builder.header("Content-Length", String.valueOf(jsonBytes.length));
        builder.header("App-Ver", "1.0.6.301");
        // keep-alive is requested only when NetworkUtils reports an available network; otherwise
        // the connection is asked to close.
        builder.header("Connection", NetworkUtils.isNetworkAvailable() ? "keep-alive" : "close");

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                // Null or empty header names are skipped. Values are passed through unchanged.
                if (key != null && !TextUtils.isEmpty(key)) {
                    builder.header(key, entry.getValue());
                }
            }
        }

        return builder.build();
    }

    @Override
    public HttpResponse post(String url, byte[] jsonBytes, Map<String, String> headers) {
        return send(url, jsonBytes, "POST", headers);
    }

    public HttpResponse send(String uri, byte[] jsonBytes, String method, Map<String, String> headers) {
        // 1. 检查 uri 是否为空
        if (TextUtils.isEmpty(uri)) {
            // -100 marks an empty URI; no request is built and nothing is logged.
            return new HttpResponse(-100, "");
        }

        HttpResponse response;
        Map<String, List<String>> responseHeaders = null;
        // Starts at -99, so a non-I/O exception thrown before resp.code() runs, for example while
        // building the request, reports -99. One thrown after that keeps the real server code.
        int responseCode = -99;

        try {
            Request request = buildRequest(uri, jsonBytes, method, headers);

            // Blocks the calling thread until a response arrives or one of the 30-second timeouts
            // expires.
            Response resp = client.newCall(request).execute();

            responseCode = resp.code();
            responseHeaders = parseHeaders(resp.headers());
            // The body is read to a string before the response is closed. readBody returns "" on
            // any read failure, so a real status code can arrive with empty data.
            String data = readBody(resp);
            closeResponse(resp);

            response = new HttpResponse(responseCode, data, responseHeaders);

        } catch (SecurityException e) {
            Logger2.error("HttpClient", "SecurityException with HttpClient. Please check INTERNET permission.");
            // Each failure maps to a fixed code: -101 security, -106 certificate, -104 unknown
            // host, -102 timeout, -108 malformed URL, -103 other I/O. Headers are normally still
            // null at this point.
            response = new HttpResponse(-101, "", responseHeaders);
        } catch (SSLPeerUnverifiedException | SSLHandshakeException unused) {
            Logger2.error("HttpClient", "Certificate has not been verified or chain validation failed");
            response = new HttpResponse(-106, "", responseHeaders);
        } catch (UnknownHostException unused) {
            Logger2.error("HttpClient", "No address associated with hostname");
            response = new HttpResponse(-104, "", responseHeaders);
        } catch (SocketTimeoutException unused) {
            Logger2.error("HttpClient", "failed to connect to this address,pls check url: time out");
            response = new HttpResponse(-102, "", responseHeaders);
        } catch (MalformedURLException unused) {
            Logger2.error("HttpClient", "Unknown protocol,pls check url");
            response = new HttpResponse(-108, "", responseHeaders);
        } catch (IOException e) {
            Logger2.error("HttpClient", "Connection error: " + SystemUtils.getDesensitizedException(e));
            response = new HttpResponse(-103, "", responseHeaders);
        } catch (Exception e) {
            // The catch-all keeps whatever responseCode reached, which is -99 unless a response
            // code had already been read.
            response = new HttpResponse(responseCode, "", responseHeaders);
            Logger2.error("HttpClient", "events PostRequest(byte[]): Exception=" + SystemUtils.getDesensitizedException(e));
        }

        // 3. 返回响应对象
        return response;
    }

    /**
     * Returns "" when there is no body or reading fails, logging the status code in the second
     * case. body.string() consumes the stream, so it can be read only once per response.
     */
    private String readBody(Response resp) {
        ResponseBody body = resp.body();
        if (body == null) {
            return "";
        }

        try {
            return body.string();
        } catch (Exception e) {
            final int code = resp.code();
            Logger2.error("HttpClient",
                    "When Response Content From Connection inputStream operation exception!", code);
        }

        return "";
    }

    /**
     * Stores every value for each header name, so a header that repeats keeps all its entries as a
     * list. Null input yields an empty map, never null.
     */
    private Map<String, List<String>> parseHeaders(Headers headers) {
        Map<String, List<String>> responseHeaders = new HashMap<>();
        if (headers != null) {
            Set<String> nameSet = headers.names();
            for (String name : nameSet) {
                responseHeaders.put(name, headers.values(name));
            }
        }

        return responseHeaders;
    }

    /**
     * Errors while closing are ignored, because the body has already been read and the result no
     * longer depends on the stream.
     */
    private void closeResponse(Response resp) {
        if (resp != null) {
            try {
                if (resp.body() != null) {
                    resp.body().close();
                }
            } catch (Exception e) {
                // Ignored
            }
        }
    }

    /**
     * Prefers the sslSocketFactory overload that takes an explicit trust manager. If fetching the
     * trust manager or calling that overload throws any Throwable, it falls back to the
     * single-argument overload. Any Exception from context lookup or SSL setup is rewrapped as
     * ClientConfigException with the message prefixed "Failed to configure SSL: ".
     */
    private OkHttpClient createClient() throws ClientConfigException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);

        try {
            Context context = SystemUtils.getContext();
            SSFCompatiableSystemCA compatiableSsl = SSFCompatiableSystemCA.getInstance(context);

            try {
                X509TrustManager x509TrustManager = compatiableSsl.getX509TrustManager();
                builder.sslSocketFactory(compatiableSsl, x509TrustManager);
            } catch (Throwable e) {
                Logger2.warn("HttpClient", "okhttp ,no such method,e="
                        + SystemUtils.getDesensitizedException(e));
                builder.sslSocketFactory(compatiableSsl);
            }

            HostnameVerifier strictHostnameVerifier = new StrictHostnameVerifier();
            builder.hostnameVerifier(strictHostnameVerifier);
        } catch (Exception e) {
            Logger2.info("HttpClient", "getSocketFactory(): Exception occurred - "
                    + SystemUtils.getDesensitizedException(e));
            throw new ClientConfigException(
                    MiscUtils.appendErrorMessage(e, new StringBuilder("Failed to configure SSL: ")));
        }

        return builder.build();
    }

    /**
     * Examples: null or "" becomes "POST", and "delete" becomes "DELETE". Other strings are only
     * upper-cased, not validated.
     */
    private static String navigatingMethod(String method) {
        if (TextUtils.isEmpty(method)) {
            method = "POST";
        }

        return method.toUpperCase();
    }
}

package com.hihonor.hianalytics.http;

import com.hihonor.hianalytics.hnha.OkHttpSender;
import com.hihonor.hianalytics.hnha.HttpSender;
import com.hihonor.hianalytics.util.SystemUtils;

/**
 *  HTTP 请求客户端工厂类，在 OkHttp 客户端和默认 HTTP 客户端之间选择
 */
public abstract class HttpClientFactory {

    private static HttpSender client = null;

    /**
     *  获取HTTP客户端。
     * <p>客户端不存在时创建新实例：
     * <li>如果OkHttp可用且未强制使用默认HTTP，则使用OkHttp客户端，创建失败时使用默认HttpClient。
     * <li>否则使用默认HttpClient。
     * <p>客户端已存在时：
     * <li>如果是OkHttp客户端且已强制使用默认HTTP，则重新创建客户端。
     * <li>否则直接返回已有客户端。
     *
     * @return 返回Httpsender客户端实例
     */
    public static synchronized HttpSender getClient() {
        // Switching happens only from OkHttpSender to the default client. Once replaced, it never
        // goes back, even if the forced flag is later cleared.
        if (client != null) {
            if ((client instanceof OkHttpSender) && SdkState.isDefaultHttpForced()) {
                client = createClient();
            }
            return client;
        }
        client = createClient();
        return client;
    }

    private static HttpSender createClient() {
        HttpSender httpSender;
        if (OkHttpChecker.isAvailable() && !SdkState.isDefaultHttpForced()) {
            Logger2.info("HttpClientFactory", "use okhttp");
            try {
                // Any Throwable from constructing OkHttpSender, errors included, falls back to the
                // default client, so a client is always returned.
                httpSender = new OkHttpSender();
            } catch (Throwable th) {
                Logger2.warn("HttpClientFactory",
                    "fail to init okhttp, use default_http,e=" + SystemUtils.getDesensitizedException(th));
                httpSender = new DefaultHttpClient();
            }
        } else {
            Logger2.info("HttpClientFactory", "use default_http");
            httpSender = new DefaultHttpClient();
        }
        return httpSender;
    }
}

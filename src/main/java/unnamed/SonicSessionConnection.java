/*
 * Fetches one page over HTTP(S) for a SonicSession and turns the response into html, a template
 * and a data JSON. The constructor builds the URLConnection from srcUrl, optionally swapping the
 * host for a DNS-prefetch address, sets request headers from Intent extras and keeps the
 * connection in a TtsSynthesisListener holder. readServerResponse fills responseBuffer and sets
 * htmlData at end of stream; getHtml, openStream and getJsonData build on it.
 * separateTemplateAndData derives templateHtml and responseJson and fills missing tag headers, and
 * onClose decides whether a delayed cache message goes to the session handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.briretra.audiorecord.interfaces.SonicRuntimeImpl;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class SonicSessionConnection implements SonicConnection {

    /**
     * Lowercased response header names mapped to value lists; null until getHeaders builds it,
     * after which setHeader adds to it.
     */
    public ConcurrentHashMap headers;
    /**
     * Decoded body, set only after the stream reached its end; once non-empty, readServerResponse
     * reads nothing more and onClose skips decoding.
     */
    public String htmlData;
    // 去掉数据片段后的模板
    public String templateHtml;
    /**
     * Null until separateTemplateAndData builds it with data, html-sha1 and template-tag keys.
     */
    public String responseJson;

    public int state;

    public final SonicSession session;
    /**
     * Holds the session as handler, the Intent as preferences and the connection as output, which
     * is null when creating it failed; headers and the response stream come through it.
     */
    public final TtsSynthesisListener connectionHolder;

    /**
     * Keeps every byte read across calls, so a later read continues appending after a cancelled
     * one; openStream passes it to SonicStreamWrapper.
     */
    public final ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();
    public final Intent intent;


    // 构造函数
    public SonicSessionConnection(SonicSession sonicSession, Intent intent2) {
        this.session = sonicSession;
        this.intent = intent2;

        // config.getClass() keeps no value and only throws if config is null; the same call recurs
        // further down.
        sonicSession.config.getClass();
        TtsSynthesisListener connectionHolder2 = new TtsSynthesisListener();
        connectionHolder2.handler = sonicSession;
        connectionHolder2.preferences = intent2;

        URL url;
        String str = sonicSession.srcUrl;
        String host = null;
        // 通过url 建立connection
        URLConnection connection = null;
        // An empty srcUrl, or any failure while building, leaves connection null, so no request
        // headers are set.
        if (!TextUtils.isEmpty(str)) {
            try {
                url = new URL(str);

                // 判断是否有 dns 预取地址
                String dns = intent2.getStringExtra("dns-prefetch-address");
                // 有就用它替换 host,并且记录替换前后的信息
                if (!TextUtils.isEmpty(dns)) {
                    host = url.getHost();
                    str = str.replace(host, dns);
                    url = new URL(str);

                    SonicLogger.log(Log.INFO, "SonicSdk_SonicSessionConnection", "create UrlConnection with DNS-Prefetch(" + host + " -> " + dns + ").");
                }

                // 建立 connect 在java的网络中  HttpUrlConnection 的使用
                URLConnection openedConnection = url.openConnection();

                if (openedConnection != null) {
                    // Redirects are not followed automatically, so a 3xx response is returned to
                    // the caller as is.
                    if (openedConnection instanceof HttpURLConnection) {
                        ((HttpURLConnection) openedConnection).setInstanceFollowRedirects(false);
                    }

                    // 使用 dns 预取时设置 Host 头,https 连接另设证书与主机名校验
                    if (!TextUtils.isEmpty(host)) {
                        // The request still names the original host while connecting to the
                        // prefetch address, and sonic-dns-prefetch carries that address.
                        openedConnection.setRequestProperty("Host", host);
                        openedConnection.setRequestProperty("sonic-dns-prefetch", url.getHost());
                        if (openedConnection instanceof HttpsURLConnection) {
                            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) openedConnection;
                            // The socket factory and hostname verifier get the original host
                            // because the URL now names the prefetch address.
                            httpsURLConnection.setSSLSocketFactory(new SonicSslSocketFactory(((SonicRuntimeImpl) SonicEngine.getInstance().runtime).context, host));
                            httpsURLConnection.setHostnameVerifier(new SonicHostnameVerifier(url, host));
                        }
                    }
                }
                connection = openedConnection;
            } catch (Throwable th) {
                SonicLogger.log(Log.ERROR, "SonicSdk_SonicSessionConnection", "create UrlConnection fail, error:" + th.getMessage() + ".");
            }
        }

        // 网络连接包装类
        connectionHolder2.output = connection;

        // 这里设置 网络连接的请求参数
        Intent preferences = (Intent) connectionHolder2.preferences;
        if (connection != null) {
            ((SonicSession) connectionHolder2.handler).config.getClass();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);

            connection.setRequestProperty("accept-diff", Boolean.TRUE.toString());

            String stringExtra = preferences.getStringExtra("eTag");
            // A missing eTag extra is sent as an empty If-None-Match rather than left out;
            // template-tag below is treated the same way.
            if (stringExtra == null) {
                stringExtra = "";
            }
            connection.setRequestProperty("If-None-Match", stringExtra);

            stringExtra = preferences.getStringExtra("template-tag");
            if (stringExtra == null) {
                stringExtra = "";
            }
            connection.setRequestProperty("template-tag", stringExtra);

            // This is a header literally named method; the HTTP method itself stays at
            // HttpURLConnection's default, GET.
            connection.setRequestProperty("method", "GET");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            connection.setRequestProperty("Accept-Language", "zh-CN,zh;");
            connection.setRequestProperty("sonic-sdk-version", "Sonic/2.0.0");

            String cookie = preferences.getStringExtra("Cookie");
            if (!TextUtils.isEmpty(cookie)) {
                connection.setRequestProperty("Cookie", cookie);
            } else {
                SonicLogger.log(Log.ERROR, "SonicSdk_SonicSessionConnection", "create UrlConnection cookie is empty");
            }
            connection.setRequestProperty("User-Agent", preferences.getStringExtra("User-Agent"));
        }

        this.connectionHolder = connectionHolder2;
    }

    /*  create connection end  */

    /**
     * 关闭 connect
     */
    @Override
    public final void onClose(boolean z, ByteArrayOutputStream byteArrayOutputStream) {
        long currentTimeMillis;

        // The flag says reading finished; then, if html is still empty, the given buffer is
        // decoded with the session charset and closed, and a failure is only logged.
        if (TextUtils.isEmpty(this.htmlData) && z && byteArrayOutputStream != null) {
            try {
                this.htmlData = byteArrayOutputStream.toString(this.session.getCharset());
                byteArrayOutputStream.close();
            } catch (Throwable th) {
                StringBuilder sb = new StringBuilder("session(");
                sb.append(this.session.sessionId);
                sb.append("), onClose error:");
                sb.append(th.getMessage());
                CommonUtils2.appendAndLog(sb, ".", "SonicSdk_SonicServer", Log.ERROR);
            }
        }

        final SonicSession sonicSession = this.session;
        if (!sonicSession.isDestroyed()) {
            if (sonicSession.server != null) {
                sonicSession.server = null;
            }

            // savingCache is true while the cache decision runs; the posting path returns before
            // the reset below, so it stays true there.
            sonicSession.savingCache.set(true);
            currentTimeMillis = System.currentTimeMillis();
            if (z) {
                String headerValue = getHeaderValue("cache-offline");

                sonicSession.config.getClass();

                // When needCacheToFile accepts the cache-offline value and the headers, message 1
                // with this connection as obj reaches the session handler 1500 ms later.
                if (SonicLogger.needCacheToFile(headerValue, getHeaders())) {
                    SonicLogger.log(Log.INFO, "SonicSdk_SonicSession", "session(" + sonicSession.sessionId + ") onClose:offline->" + headerValue + " , post separateAndSaveCache task.");

                    Message obtain = Message.obtain();
                    obtain.what = 1;
                    obtain.obj = this;
                    sonicSession.handler.sendMessageDelayed(obtain, 1500L);
                    return;
                } else {
                    StringBuilder sb2 = new StringBuilder("session(");
                    sb2.append(sonicSession.sessionId);
                    sb2.append(") onClose:offline->");
                    sb2.append(headerValue);
                    CommonUtils2.appendAndLog(sb2, " , so do not need cache to file.", "SonicSdk_SonicSession", Log.INFO);
                }
            } else {
                SonicLogger.log(Log.ERROR, "SonicSdk_SonicSession", MiscHelpers.appendLong(sonicSession.sessionId, ") onClose error:readComplete = false!", new StringBuilder("session(")));
            }

            // Paths that do not post reset savingCache, then postForceDestroyIfNeed runs, its true
            // result only being logged.
            sonicSession.savingCache.set(false);
            if (sonicSession.postForceDestroyIfNeed()) {
                SonicLogger.log(Log.INFO, "SonicSdk_SonicSession", MiscHelpers.appendLong(sonicSession.sessionId, ") onClose: postForceDestroyIfNeed send destroy message in chromium_io thread.", new StringBuilder("session(")));
            }
            SonicLogger.shouldLog();
            StringBuilder sb3 = new StringBuilder("session(");
            sb3.append(sonicSession.sessionId);
            sb3.append(") onClose cost ");
            SonicLogger.log(Log.ERROR, "SonicSdk_SonicSession", MiscHelpers.appendLong(System.currentTimeMillis() - currentTimeMillis, " ms.", sb3));
        }
    }

    /**
     * Replaces the whole value list for the lowercased name, e.g. setHeader("eTag", "a", "b")
     * stores [a, b] under etag, which getHeaderValue returns as "a,b"; the header map is built
     * first if needed.
     */
    public final void setHeader(String str, String... strArr) {
        List arrayList = new ArrayList(strArr.length);
        Collections.addAll(arrayList, strArr);
        Map headers = getHeaders();
        String toLowerCase = str.toLowerCase();
        ((ConcurrentHashMap) headers).put(toLowerCase, arrayList);
    }

    /**
     * 获取 html,必要时先读取服务器响应
     */
    public final synchronized String getHtml(boolean readHtml) {
        // Reads the response first, with no cancel flag, only when asked and html is still empty;
        // the result can still be null or empty if reading failed.
        if (readHtml && TextUtils.isEmpty(this.htmlData)) {
            readServerResponse(null);
        }
        return this.htmlData;
    }

    public final String getHeaderValue(String str) {
        Map headers = getHeaders();
        // Returns null for an empty map, an unknown name or an empty list; several values join
        // with commas and no spaces, e.g. [gzip, br] gives "gzip,br".
        if (headers == null || ((ConcurrentHashMap) headers).size() == 0) {
            return null;
        }
        List<String> list = (List) ((ConcurrentHashMap) headers).get(str.toLowerCase());
        if (list == null || list.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(list.get(0));
        int size = list.size();
        for (int i = 1; i < size; i++) {
            sb.append(',');
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    // 把头部字段 保存到map中
    public final Map getHeaders() {
        // Built once from the holder's headers; entries with a null or empty name are dropped, and
        // names equal after lowercasing keep the later value.
        if (this.headers == null) {
            this.headers = new ConcurrentHashMap();
            this.session.config.getClass();
            Map headers = this.connectionHolder.getHeaders();
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    String str = (String) entry.getKey();
                    if (!TextUtils.isEmpty(str)) {
                        this.headers.put(str.toLowerCase(), entry.getValue());
                    }
                }
            }
        }
        return this.headers;
    }

    /**
     * 包装了网络流
     */
    public final synchronized SonicStreamWrapper openStream(AtomicBoolean sonicSession) {
        BufferedInputStream stream = null;
        // On a successful read, a fully read body leaves stream null so the wrapper serves only
        // the buffer; otherwise the wrapper gets the buffered bytes plus the unread stream. A
        // failed read gives null.
        if (readServerResponse(sonicSession)) {
            if (TextUtils.isEmpty(this.htmlData)) {
                stream = connectionHolder.getStream();
            }
            return new SonicStreamWrapper(this, responseBuffer, stream);
        }
        return null;
    }

    // 获取从 html 中分离出的数据 json
    public final synchronized String getJsonData() {
        // Splits lazily, only when html exists and no JSON yet; the result stays null if html is
        // empty or building the JSON failed.
        if (TextUtils.isEmpty(this.responseJson) && !TextUtils.isEmpty(this.htmlData)) {
            separateTemplateAndData();
        }
        return this.responseJson;
    }


    /**
     * 读取服务器的响应内容
     */
    public boolean readServerResponse(AtomicBoolean atomicBoolean) {
        int read;

        // Returns true if html already exists or the loop ended without an exception, at end of
        // stream or on cancel; false if the holder has no stream or a read throws.
        if (TextUtils.isEmpty(this.htmlData)) {
            InputStream inputStream = connectionHolder.getStream();

            SonicSession sonicSession = this.session;
            if (inputStream == null) {
                StringBuilder sb = new StringBuilder("session(");
                SonicLogger.log(Log.ERROR, "SonicSdk_SonicServer", MiscHelpers.appendLong(sonicSession.sessionId, ") readServerResponse error: bufferedInputStream is null!", sb));
                return false;
            }
            ByteArrayOutputStream byteArrayOutputStream = this.responseBuffer;
            try {
                sonicSession.config.getClass();
                byte[] bArr = new byte[10240];

                // 读取网络流
                read = 0;
                while (true) {
                    // The cancel flag is checked before each read; e.g. a flag already true reads
                    // nothing, leaves read at 0 and htmlData unset, yet returns true.
                    if (atomicBoolean != null && atomicBoolean.get()) {
                        break;
                    }
                    read = inputStream.read(bArr);
                    if (-1 == read) {
                        break;
                    }
                    byteArrayOutputStream.write(bArr, 0, read);
                }
                // Only end of stream (-1) decodes the buffer into htmlData with the session
                // charset.
                if (read == -1) {
                    this.htmlData = byteArrayOutputStream.toString(sonicSession.getCharset());
                }
                return true;
            } catch (Exception e) {
                StringBuilder sb2 = new StringBuilder("session(");
                sb2.append(sonicSession.sessionId);
                sb2.append(") readServerResponse error:");
                sb2.append(e.getMessage());
                CommonUtils2.appendAndLog(sb2, ".", "SonicSdk_SonicServer", Log.ERROR);
                return false;
            }
        }
        return true;
    }


    /**
     * Does nothing if html is empty; otherwise builds templateHtml and responseJson and fills
     * missing eTag, template-tag and sonic-html-sha1 headers.
     */
    public void separateTemplateAndData() {

        if (!TextUtils.isEmpty(this.htmlData)) {
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            SonicSession sonicSession = this.session;
            String str = sonicSession.idString;
            String str2 = this.htmlData;
            String str3 = SonicLogger.TAG;
            long currentTimeMillis = System.currentTimeMillis();
            SonicLogger.log(Log.INFO, "SonicSdk_SonicUtils", MiscUtils3.newBuilder3("separateTemplateAndData:sessionId(", str, ") start, htmlString = ").append(str2.length() > 128 ? str2.substring(0, 128) : str2).toString());

            String str4 = null;
            int i = 0;
            JSONObject jSONObject = new JSONObject();
            try {
                // Each block runs from <!--sonicdiff-KEY--> to the first later
                // <!--sonicdiff-KEY-end-->, the start and end keys need not match, and the whole
                // block, markers included, becomes the JSON value under its {KEY} placeholder in
                // the template.
                Matcher matcher = Pattern.compile("<!--sonicdiff-?(\\w*)-->([\\s\\S]+?)<!--sonicdiff-?(\\w*)-end-->", Pattern.MULTILINE).matcher(str2);
                while (matcher.find()) {
                    String group = matcher.group();
                    int indexOf = group.indexOf("<!--sonicdiff-");
                    int indexOf2 = group.indexOf("-->");
                    // The key lies between the 14-character "<!--sonicdiff-" and the first "-->",
                    // e.g. <!--sonicdiff-list--> gives {list} while <!--sonicdiff--> gives null
                    // and so {null}. A repeated key keeps only the last block in the JSON.
                    String substring = (indexOf == -1 || indexOf + 14 >= indexOf2) ? null : group.substring(indexOf + 14, indexOf2);
                    StringBuilder sb3 = new StringBuilder("{");
                    sb3.append(substring);
                    sb3.append("}");
                    String sb4 = sb3.toString();
                    SonicLogger.shouldLog();
                    SonicLogger.log(Log.DEBUG, "SonicSdk_SonicUtils", "separateTemplateAndData:sessionId(" + str + "), key = " + sb4);
                    if (!TextUtils.isEmpty(sb4) && !TextUtils.isEmpty(group)) {
                        jSONObject.put(sb4, group);
                        sb.append(str2.substring(i, matcher.start()));
                        sb.append(sb4);
                        i = matcher.end();
                    }
                }
                // The tail is appended only if some block matched; with none, sb stays empty, no
                // title is moved, and templateHtml falls back to the whole html below.
                if (i < str2.length() && sb.length() > 0) {
                    sb.append(str2.substring(i, str2.length()));
                }
                int indexOf3 = sb.indexOf("<title>");
                // The title span ends 8 past "</title>", searched after "<title>"; e.g.
                // "<title>Hi</title>" at 0 spans 0 to 17 and is stored whole as {title}.
                int indexOf4 = sb.indexOf("</title>", 7 + indexOf3) + 8;
                if (!(indexOf3 == -1 || indexOf3 >= indexOf4)) {
                    jSONObject.put("{title}", sb.substring(indexOf3, indexOf4));
                    sb.replace(indexOf3, indexOf4, "{title}");
                }
                sb2.append(jSONObject.toString());
                SonicLogger.log(Log.INFO, "SonicSdk_SonicUtils", MiscUtils3.newBuilder3("separateTemplateAndData:sessionId(", str, ") end, cost ").append(System.currentTimeMillis() - currentTimeMillis).append("ms.").toString());
                this.templateHtml = sb.toString();
                str4 = sb2.toString();
            } catch (Exception e) {
                SonicLogger.log(Log.ERROR, "SonicSdk_SonicUtils", MiscUtils3.newBuilder3("separateTemplateAndData:sessionId(", str, ") error:").append(e.getMessage()).toString());
            }

            String eTag = getHeaderValue("eTag");
            String templateTag = getHeaderValue("template-tag");
            String htmlSha1;
            // A server eTag is kept; otherwise getSha1 of the whole html becomes both eTag and
            // sonic-html-sha1.
            if (TextUtils.isEmpty(eTag)) {
                htmlSha1 = SonicLogger.getSha1(this.htmlData);
                setHeader("eTag", htmlSha1);
                setHeader("sonic-html-sha1", htmlSha1);
                eTag = htmlSha1;
            } else {
                htmlSha1 = null;
            }
            // Without a template the whole html serves as one and template-tag is set to eTag,
            // overriding any server value; otherwise a missing template-tag gets getSha1 of the
            // template.
            if (TextUtils.isEmpty(this.templateHtml)) {
                this.templateHtml = this.htmlData;
                setHeader("template-tag", eTag);
            } else if (TextUtils.isEmpty(templateTag)) {
                setHeader("template-tag", SonicLogger.getSha1(this.templateHtml));
            }
            if (!TextUtils.isEmpty(str4)) {

                try {
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("data", new JSONObject(str4));
                    // sonic-html-sha1 is computed here whenever the eTag came from the server,
                    // since it was not set above.
                    if (TextUtils.isEmpty(htmlSha1)) {
                        setHeader("sonic-html-sha1", SonicLogger.getSha1(this.htmlData));
                    }

                    jSONObject2.put("html-sha1", getHeaderValue("sonic-html-sha1"));
                    jSONObject2.put("template-tag", getHeaderValue("template-tag"));
                    // Form:
                    // {"data":{"{list}":"<!--sonicdiff-list-->…"},"html-sha1":H,"template-tag":T}.
                    this.responseJson = jSONObject2.toString();
                } catch (Exception e2) {
                    StringBuilder sb5 = new StringBuilder("session(");
                    sb5.append(sonicSession.sessionId);
                    sb5.append(") parse server response data error:");
                    sb5.append(e2.getMessage());
                    CommonUtils2.appendAndLog(sb5, ".", "SonicSdk_SonicServer", Log.ERROR);
                }
            }

        }

    }


}

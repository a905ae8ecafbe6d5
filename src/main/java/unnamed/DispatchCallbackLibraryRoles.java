package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.internal.HostnamesKt;
import okhttp3.internal.Internal;
import okhttp3.internal.Util;
import okhttp3.internal.platform.Platform;

/**
 * Moved out of DispatchCallback: OkHttp's cookie jar on java.net.CookieManager (loadForRequest,
 * saveCookies: its HttpUrl, Cookie and Platform internals), Glide's video-thumbnail query
 * (queryThumbnail) and a Glide model-loader factory (build). Nothing in the app creates
 * DispatchCallback with a CookieManager, a ContentResolver or the no-argument upload target;
 * OkHttp and Glide run their own. Left out of the build.
 */
final class DispatchCallbackLibraryRoles {
    public final int kind = 0;
    public Object target;
    public static final String[] projection = new String[]{"_data"};

    @Override
    public List loadForRequest(JsonDataSource httpUrl) {
        Map<String, List<String>> map;
        List<SimpleCookie> emptyList = EmptyList.INSTANCE;
        httpUrl.getClass();
        try {
            map = ((CookieManager) this.target).get(httpUrl.toUri(), NoHeaders.INSTANCE);
        } catch (IOException e) {
            Platform platform = Platform.Companion_2.get();
            // The logged URL is cut down to "/..." so the path and query of the request stay out
            // of the log.
            JsonDataSource redactedUrl = httpUrl.resolve("/...");
            platform.log("Loading cookies failed for " + redactedUrl, 5, e);
            return emptyList;
        }
        map.getClass();
        List<SimpleCookie> list = null;
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            // Header names match without regard to case. Any other header in the map is ignored.
            if ("Cookie".equalsIgnoreCase(key) || "Cookie2".equalsIgnoreCase(key)) {
                value.getClass();
                if (!((Collection) value).isEmpty()) {
                    for (String header : value) {
                        // The list is created only when a cookie header has entries, so a map with
                        // no such values falls through to the shared empty list at the end.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        ArrayList arrayList = new ArrayList();
                        header.getClass();
                        int length = header.length();
                        int i = 0;
                        // Splits one header on ';' or ',' into name=value pairs. For example "a=1;
                        // b=\"2\"; flag" gives a=1, b=2 and flag with an empty value.
                        while (i < length) {
                            // When neither delimiter occurs, the limit comes back, so the last
                            // pair runs to the end of the header.
                            int delimiterOffset = Util.delimiterOffset(header, ";,", i, length);
                            int equalsOffset = Util.delimiterOffset(header, '=', i, delimiterOffset);
                            String cookieName = Util.trimSubstring(header, i, equalsOffset);
                            // Names that start with "$" are attributes, not cookies, and are
                            // skipped. Their text is still stepped over.
                            if (!StringsUtil.startsWith(cookieName, "$", false)) {
                                // A pair without '=' keeps its name and gets an empty value.
                                String cookieValue = equalsOffset < delimiterOffset ? Util.trimSubstring(header, equalsOffset + 1, delimiterOffset) : "";
                                // strip surrounding quotes from the value
                                if (StringsUtil.startsWith(cookieValue, "\"", false) && StringsUtil.endsWith(cookieValue, "\"", false)) {
                                    cookieValue = CommonUtils2.substringDropEnd(1, 1, cookieValue);
                                }
                                // Both parts were already trimmed by trimSubstring. A mismatch
                                // here stops the whole parse instead of dropping one pair.
                                if (!CoreUtilsKt.equalsNullSafe(StringsKt.trim(cookieName).toString(), cookieName)) {
                                    ThrowHelper3.throwIllegalArgument("name is not trimmed");
                                    return null;
                                } else if (!CoreUtilsKt.equalsNullSafe(StringsKt.trim(cookieValue).toString(), cookieValue)) {
                                    ThrowHelper3.throwIllegalArgument("value is not trimmed");
                                    return null;
                                } else {
                                    String domain = httpUrl.host;
                                    domain.getClass();
                                    // The cookie domain is the canonical form of the request host.
                                    // A host that cannot be canonicalized ends the parse.
                                    String canonicalHost = HostnamesKt.toCanonicalHost(domain);
                                    if (canonicalHost == null) {
                                        ThrowHelper3.throwIllegalArgument("unexpected domain: ".concat(domain));
                                        return null;
                                    } else {
                                        // Each parsed cookie gets path "/", the request's host,
                                        // and a far-future expiry, so it does not expire inside
                                        // the client.
                                        arrayList.add(new SimpleCookie(cookieName, cookieValue, 253402300799999L, canonicalHost, "/", false, false, false, false));
                                    }
                                }
                            }
                            // Steps past the delimiter, so an empty pair such as ";;" yields an
                            // empty name, not an endless loop.
                            i = delimiterOffset + 1;
                        }
                        // A header's cookies are added only after the whole header has parsed.
                        list.addAll(arrayList);
                    }
                }
            }
        }
        if (list != null) {
            // Callers get a read-only view and cannot change the collected list.
            List<SimpleCookie> unmodifiableList = Collections.unmodifiableList(list);
            unmodifiableList.getClass();
            return unmodifiableList;
        }
        return emptyList;
    }

    @Override
    public void saveCookies(JsonDataSource httpUrl, List list) {
        List<SimpleCookie> cookies = list;
        ArrayList arrayList = new ArrayList();
        Iterator<SimpleCookie> it = cookies.iterator();
        while (it.hasNext()) {
            arrayList.add(Internal.cookieToString(it.next(), true));
        }
        Map singletonMap = Collections.singletonMap("Set-Cookie", arrayList);
        singletonMap.getClass();
        try {
            ((CookieManager) this.target).put(httpUrl.toUri(), singletonMap);
        } catch (IOException e) {
            Platform platform = Platform.Companion_2.get();
            JsonDataSource redactedUrl = httpUrl.resolve("/...");
            platform.log("Saving cookies failed for " + redactedUrl, 5, e);
        }
    }

    @Override
    public Cursor queryThumbnail(Uri uri) {
        ContentResolver contentResolver = (ContentResolver) this.target;
        String[] columns = projection;
        String[] selectionArgs = {uri.getLastPathSegment()};
        return contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, columns, "kind = 1 AND video_id = ?", selectionArgs, null);
    }

    @Override
    public ModelLoader build(LoaderFactory factory) {
        return new StreamLoaderFactory((QiniuUploadCallback) this.target, 1);
    }

}

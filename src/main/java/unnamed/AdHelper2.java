/*
 * Gathers many small callback implementations into one class, alongside static helpers for URL
 * encoding. canonicalize and decodeComponent percent-encode or decode a range of a string, and
 * they return a plain substring when no character needs changing. parseQuery splits a query into a
 * flat name/value list, and writeQuery joins such a list back together. The Context constructor
 * opens the database of the shared DnsCache.INSTANCE at most once; lookup and storeHosts read and
 * write records through that same object, and lookup returns null while its database is absent or
 * closed. The remaining overrides map fragment lifecycle events, read points from JSON, show a
 * download confirmation dialog and log ad SDK init results.
 */
package unnamed;

import kotlin.ranges.IntProgression;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.PointF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.parser.moshi.JsonReader;

import com.trello.rxlifecycle3.OutsideLifecycleException;
import com.trello.rxlifecycle3.android.FragmentEvent;

import com.hihonor.hm.httpdns.db.SQLiteHelper;
import com.briretra.advert.R;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.internal.Util;

import okio.Buffer;

/**
 * One class for many callbacks. Instances differ only by type: 0 from the Context constructor,
 * plus ONE, TWO and any value passed in. toString branches on it.
 */
public final class AdHelper2 implements HostStore, Cancellable, ValueParser, TaskListener, RunnableTask, DownloadConfirmListener, VInitCallback, AdCallback, MapperFunction, MediaInitializer, Predicate2 {
    /**
     * Shared instances with type 1 and 2, so callers can use this class as a callback without
     * constructing it.
     */
    public static final AdHelper2 ONE = new AdHelper2(1);
    public static final AdHelper2 TWO = new AdHelper2(2);
    /**
     * Being volatile, a write to this field by one thread is seen by reads on other threads.
     */
    public static volatile AdHelper2 instance;
    public final int type;

    @Override
    public Boolean test(Object value) {
        // A null value passes as well as any String, so only non-null values of other types yield
        // false.
        return Boolean.valueOf((value instanceof String) || value == null);
    }

    public AdHelper2(Context context) {
        this.type = 0;
        DnsCache dnsCache = DnsCache.INSTANCE;
        // Locking DnsCache.INSTANCE and using compareAndSet means only the first Context-built
        // instance tries to open the database; later ones skip straight past. If opening throws
        // SQLiteCantOpenDatabaseException, the database stays unset and lookup falls back to
        // returning null.
        synchronized (dnsCache) {
            if (dnsCache.initialized.compareAndSet(false, true)) {
                // The application context is used instead of the given context, so the helper does
                // not hold on to an Activity.
                SQLiteOpenHelper helper = new SQLiteHelper(context.getApplicationContext());
                SQLiteDatabase database = dnsCache.database;
                if (database == null || !database.isOpen()) {
                    try {
                        dnsCache.database = helper.getWritableDatabase();
                    } catch (SQLiteCantOpenDatabaseException unused) {
                    }
                }
            }
        }
    }

    public AdHelper2(int i) {
        this.type = i;
    }

    // Bits of mask: 1 = start at 0, 2 = run to the end, 8/16/32/64 clear
    // alreadyEncoded, strict, plusIsSpace and unicodeAllowed.
    public static String canonicalize(int pos, int limit, int mask, String input, String encodeSet) {
        // Any Throwable from the encoding steps is rethrown unchanged by sneakyThrow, without
        // being wrapped.
        try {
            if ((mask & 1) != 0) {
                pos = 0;
            }
            if ((mask & 2) != 0) {
                limit = input.length();
            }
            boolean alreadyEncoded = (mask & 8) == 0;
            boolean strict = (mask & 16) == 0;
            boolean plusIsSpace = (mask & 32) == 0;
            boolean unicodeAllowed = (mask & 64) == 0;
            Buffer buffer = null;

            // Fast path: scan until the first code point that must change. If none does, the
            // substring from pos to limit is returned and no Buffer is allocated.
            int index = pos;
            while (index < limit) {
                int codePointAt = input.codePointAt(index);
                // A code point stays as is when all of these hold: it is not a control character
                // or DEL; it is ASCII or unicodeAllowed is set; it is not in encodeSet; it is not
                // '%', unless alreadyEncoded is set and either strict is off or a valid escape
                // follows; and it is not '+' while plusIsSpace is set.
                if (codePointAt >= 32 && codePointAt != 127 && (codePointAt < 128 || unicodeAllowed) && !StringsKt.contains(encodeSet, (char) codePointAt, false) && (codePointAt != 37 || alreadyEncoded && (!strict || isPercentEncoded(index, limit, input))) && (codePointAt != 43 || !plusIsSpace)) {
                    index += Character.charCount(codePointAt);
                } else {
                    // Slow path: copy the untouched prefix, then re-walk the rest from the first
                    // offending code point. For example, "a b" with encodeSet " " copies "a",
                    // writes "%20" for the space, then copies "b".
                    Buffer encodedBuffer = new Buffer();
                    encodedBuffer.writeUtf8(input, pos, index);
                    while (index < limit) {
                        int codePoint = input.codePointAt(index);
                        // When alreadyEncoded is set, tab, LF, FF and CR are dropped from the
                        // output entirely rather than escaped.
                        if (!alreadyEncoded || (codePoint != 9 && codePoint != 10 && codePoint != 12 && codePoint != 13)) {
                            if (codePoint == 43 && plusIsSpace) {
                                // A '+' under plusIsSpace stays "+" for already-encoded input, but
                                // becomes "%2B" otherwise, so that it is not later read back as a
                                // space.
                                encodedBuffer.writeUtf8(alreadyEncoded ? "+" : "%2B");
                            } else if (codePoint < 32 || codePoint == 127 || ((codePoint >= 128 && !unicodeAllowed) || StringsKt.contains(encodeSet, (char) codePoint, false) || (codePoint == 37 && (!alreadyEncoded || (strict && !isPercentEncoded(index, limit, input)))))) {
                                // The scratch buffer is created lazily and reused for every
                                // escaped code point, because the loop below drains it each time.
                                if (buffer == null) {
                                    buffer = new Buffer();
                                }
                                // Each UTF-8 byte of the code point becomes its own %XX escape, so
                                // a code point outside ASCII yields two to four escapes.
                                buffer.writeUtf8CodePoint(codePoint);
                                while (!buffer.exhausted()) {
                                    byte readByte = buffer.readByte();
                                    encodedBuffer.writeByte(37);
                                    char[] digits = HexDigits.DIGITS;

                                    // The byte is masked to 0..255 before shifting, so the high
                                    // nibble is never sign-extended; the high digit is written
                                    // before the low digit.
                                    encodedBuffer.writeByte(digits[((readByte & 0xff) >> 4) & 15]);
                                    encodedBuffer.writeByte(digits[readByte & 15]);
                                }
                            } else {
                                encodedBuffer.writeUtf8CodePoint(codePoint);
                            }
                        }
                        index += Character.charCount(codePoint);
                    }
                    return encodedBuffer.readUtf8();
                }
            }
            // Reached only when the fast path found nothing to change.
            return input.substring(pos, limit);
        } catch (Throwable th) {
            // sneakyThrow always throws; the throw statement only lets this branch end without
            // returning a value.
            throw sneakyThrow(th);
        }
    }

    /**
     * True only if a '%' and two hex digits all lie before limit: "%41" qualifies, while "%4" at the
     * end does not.
     */
    public static boolean isPercentEncoded(int pos, int limit, String input) {
        // Reading charAt(pos) first assumes pos is already inside the string; canonicalize calls
        // this only at a '%' it has found.
        int secondDigitIndex = pos + 2;
        return secondDigitIndex < limit && input.charAt(pos) == '%' && Util.parseHexDigit(input.charAt(pos + 1)) != -1 && Util.parseHexDigit(input.charAt(secondDigitIndex)) != -1;
    }

    // Bits of mask: 1 = start at 0, 2 = run to the end, 4 = keep '+' as is.
    public static String decodeComponent(int pos, int limit, int mask, String encoded) {
        // As in canonicalize, bit 1 overrides pos and bit 2 overrides limit, so callers can pass
        // placeholders for them.
        if ((mask & 1) != 0) {
            pos = 0;
        }
        if ((mask & 2) != 0) {
            limit = encoded.length();
        }
        boolean plusIsSpace = (mask & 4) == 0;

        int index = pos;
        // Fast path: if no '%' appears, and no '+' while plusIsSpace is set, the range is returned
        // as a substring.
        while (index < limit) {
            char charAt = encoded.charAt(index);

            if (charAt == '%' || (charAt == '+' && plusIsSpace)) {
                Buffer buffer = new Buffer();
                buffer.writeUtf8(encoded, pos, index);

                while (index < limit) {
                    int codePointAt = encoded.codePointAt(index);

                    // A valid escape needs two hex digits before limit. For example, "a%20b+c"
                    // decodes to "a b c" with plusIsSpace set, while "%zz" or a '%' near the end
                    // is copied literally.
                    if (codePointAt == 37 && index + 2 < limit) {
                        int highDigit = Util.parseHexDigit(encoded.charAt(index + 1));
                        int lowDigit = Util.parseHexDigit(encoded.charAt(index + 2));

                        if (highDigit != -1 && lowDigit != -1) {
                            // Decoded bytes are collected raw and read back as UTF-8 at the end,
                            // so multi-byte sequences such as "%C3%A9" rejoin into a single
                            // character.
                            buffer.writeByte((highDigit << 4) + lowDigit);
                            // Skips the '%' and both hex digits, three chars in all.
                            index = Character.charCount(codePointAt) + index + 2;
                            continue;
                        }
                    } else if (codePointAt == 43 && plusIsSpace) {
                        buffer.writeByte(32);
                        index++;
                        continue;
                    }
                    buffer.writeUtf8CodePoint(codePointAt);
                    index += Character.charCount(codePointAt);
                }
                return buffer.readUtf8();
            }
            index++;
        }
        return encoded.substring(pos, limit);
    }

    /**
     * Returns a flat list that alternates name and value, with null for a pair that has no '='.
     * For example, "a=1&b" gives ["a", "1", "b", null]. Names and values stay encoded.
     */
    public static ArrayList parseQuery(String encodedQuery) {
        ArrayList arrayList = new ArrayList();

        int i = 0;
        // The loop runs while i equals the length too, so an empty query gives ["", null] and a
        // trailing '&' adds an empty name with a null value.
        while (i <= encodedQuery.length()) {
            int pairEnd = StringsKt.indexOf(encodedQuery, '&', i, false);

            if (pairEnd == -1) {
                pairEnd = encodedQuery.length();
            }
            int separator = StringsKt.indexOf(encodedQuery, '=', i, false);
            // An '=' found past pairEnd belongs to a later pair, so the current pair has no value.
            if (separator == -1 || separator > pairEnd) {
                arrayList.add(encodedQuery.substring(i, pairEnd));
                arrayList.add(null);
            } else {
                arrayList.add(encodedQuery.substring(i, separator));
                arrayList.add(encodedQuery.substring(separator + 1, pairEnd));
            }

            i = pairEnd + 1;
        }
        return arrayList;
    }

    /**
     * Inverse of parseQuery. The progression is stepped by 2, so each name is read at index and
     * its value at index + 1; for example, ["a", "1", "b", null] becomes "a=1&b".
     */
    public static void writeQuery(StringBuilder sb, List encodedQueryNamesAndValues) {
        IntProgression range = ToastHolder.withStep(ToastHolder.untilRange(0, encodedQueryNamesAndValues.size()), 2);
        int index = range.getFirst();
        int last = range.getLast();
        int step = range.getStep();
        // For an empty list the progression is empty and nothing is appended.
        if (step > 0 && index <= last || step < 0 && last <= index) {
            while (true) {
                String name = (String) encodedQueryNamesAndValues.get(index);
                String value = (String) encodedQueryNamesAndValues.get(index + 1);
                if (index > 0) {
                    sb.append('&');
                }
                sb.append(name);
                if (value != null) {
                    sb.append('=');
                    sb.append(value);
                }
                if (index == last) {
                    return;
                }
                index += step;
            }
        }
    }

    /**
     * Queries the dns_data table for this one host. It returns the first matching row as a
     * DnsResult marked fromCache, or null when there is no open database, no row, or the query
     * fails.
     */
    @Override
    public DnsResult lookup(String hostname) {
        List<String> list = Collections.singletonList(hostname);
        DnsCache dnsCache = DnsCache.INSTANCE;
        String[] hosts = list.toArray(new String[0]);
        SQLiteDatabase database = dnsCache.database;
        List records;
        if (database != null && database.isOpen()) {
            int length = hosts.length;
            String[] placeholders = new String[length];
            // One "?" per host builds the "host in(?, ...)" clause, so each host name is passed as
            // a bound argument rather than joined into the SQL.
            Arrays.fill(placeholders, "?");
            try {
                SQLiteDatabase queryDatabase = dnsCache.database;
                String[] columns = {"host", "ips", "dns_type", "ttl", "dns_server_ip", "modify_time"};
                StringBuilder joined = new StringBuilder();
                if (length > 0) {
                    joined.append(placeholders[0]);
                    for (int i = 1; i < length; i++) {
                        joined.append(",");
                        joined.append(placeholders[i]);
                    }
                }
                try (Cursor cursor = queryDatabase.query("dns_data", columns, "host in(" + joined + ")", hosts, null, null, null)) {
                    if (cursor == null) {
                        records = Collections.EMPTY_LIST;
                    } else {
                        ArrayList<DnsResult> results = new ArrayList<>();
                        records = results;
                        while (cursor.moveToNext()) {
                            // Columns are looked up by name, so the order of the columns array
                            // does not matter.
                            DnsRecordBuilder builder = new DnsRecordBuilder(cursor.getString(cursor.getColumnIndex("host")));
                            String ips = cursor.getString(cursor.getColumnIndex("ips"));
                            if (ips != null && !ips.isEmpty()) {
                                // The ips column holds the addresses joined by ';'. A null or
                                // empty value leaves the builder's ips as they were.
                                builder.ips = Arrays.asList(ips.split(";"));
                            }
                            builder.dnsType = cursor.getInt(cursor.getColumnIndex("dns_type"));
                            builder.setTtl(cursor.getInt(cursor.getColumnIndex("ttl")));
                            builder.dnsServerIp = cursor.getString(cursor.getColumnIndex("dns_server_ip"));
                            builder.modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"));
                            builder.fromCache = true;
                            results.add(new DnsResult(builder));
                        }
                    }
                }
            } catch (Exception e) {
                e.getMessage();
                records = Collections.EMPTY_LIST;
            }
        } else {
            records = Collections.EMPTY_LIST;
        }
        if (records.size() > 0) {
            return (DnsResult) records.get(0);
        }
        return null;
    }

    @Override
    public synchronized void storeHosts(List list) {
        if (list != null) {
            if (list.size() > 0) {
                for (DnsResult dnsResult : (List<DnsResult>) list) {
                    DnsCache.INSTANCE.saveDnsRecord(dnsResult);
                }
            }
        }
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    // Maps a fragment lifecycle event to the event that ends it.
    @Override
    public Object apply(Object event) {
        // The mapping pairs each event with its counterpart; for example, the events at ordinals 3
        // and 5 both map to STOP.
        FragmentEvent lifecycleEvent = (FragmentEvent) event;
        // Relies on the declaration order of FragmentEvent; reordering its constants changes
        // every mapping. Ordinal 9 throws LifecycleException, and anything past it is unsupported.
        switch (lifecycleEvent.ordinal()) {
            case 0:
            case 8:
                return FragmentEvent.DETACH;
            case 1:
            case 7:
                return FragmentEvent.DESTROY;
            case 2:
            case 6:
                return FragmentEvent.DESTROY_VIEW;
            case 3:
            case 5:
                return FragmentEvent.STOP;
            case 4:
                return FragmentEvent.PAUSE;
            case 9:
                throw new OutsideLifecycleException("Cannot bind to Fragment lifecycle when outside of it.");
            default:
                throw new UnsupportedOperationException("Binding to " + lifecycleEvent + " not yet implemented");
        }
    }

    @Override
    public void initialize(MediaMetadataRetriever mediaMetadataRetriever, Object data) {
        // data must be a ParcelFileDescriptor.
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) data).getFileDescriptor());
    }

    @Override
    public void onStart(LifecycleListener sj) {
        // Forwards only the start event; onStop below ignores the listener.
        sj.onStart();
    }

    @Override
    public void onStop(LifecycleListener sj) {}

    @Override
    public Object interpolate(JsonReader jsonReader, float f) throws IOException {
        // The peeked token's ordinal is shifted by one. Tokens 1 and 3 delegate to
        // JsonParseUtils.readPoint, and token 7 reads two numbers directly.
        int token = jsonReader.peek().ordinal() + 1;
        if (token == 1) {
            return JsonParseUtils.readPoint(jsonReader, f);
        }
        if (token == 3) {
            return JsonParseUtils.readPoint(jsonReader, f);
        }
        if (token == 7) {
            // Both coordinates are scaled by f. Any further values in the enclosing container are
            // skipped, so a third number is ignored.
            PointF pointF = new PointF(((float) jsonReader.nextDouble()) * f, ((float) jsonReader.nextDouble()) * f);
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            return pointF;
        }
        // For any other token an IllegalArgumentException is expected here; the null return only
        // ends the method.
        ThrowHelper3.throwIllegalArgument("Cannot convert json to point. Next token is ".concat(CommonUtils3.tokenTypeName(token)));
        return null;
    }

    @Override
    public void onDownloadConfirm(Activity activity, int scenes, String info, DownloadConfirmCallBack callBack) {
        Log.d("DownloadConfirmHelper", "scenes:" + scenes + " info url:" + info);
        if (System.currentTimeMillis() - DownloadConfirmTimer.lastAccess < 1000L) {
            return;
        }
        DownloadConfirmDialog dialog = new DownloadConfirmDialog(activity, R.style.DownloadConfirmDialogFullScreen);
        dialog.autoDownload = false;
        dialog.activity = activity;
        dialog.callBack = callBack;
        dialog.url = info;
        // The configuration values 1 and 2 are portrait and landscape; any other value leaves the
        // root background unchanged.
        dialog.orientation = activity.getResources().getConfiguration().orientation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.download_confirm_dialog);
        View backgroundView = dialog.findViewById(R.id.download_confirm_root);
        if (dialog.orientation == 1) {
            backgroundView.setBackgroundResource(R.drawable.download_confirm_background_portrait);
        } else if (dialog.orientation == 2) {
            backgroundView.setBackgroundResource(R.drawable.download_confirm_background_landscape);
        }
        dialog.closeButton = (ImageView) dialog.findViewById(R.id.download_confirm_close);
        // The dialog itself handles clicks on the close, reload and confirm buttons.
        dialog.closeButton.setOnClickListener(dialog);
        dialog.reloadButton = (Button) dialog.findViewById(R.id.download_confirm_reload_button);
        dialog.reloadButton.setOnClickListener(dialog);
        dialog.confirmButton = (Button) dialog.findViewById(R.id.download_confirm_confirm);
        dialog.confirmButton.setOnClickListener(dialog);
        dialog.progressBar = (ProgressBar) dialog.findViewById(R.id.download_confirm_progress_bar2);
        dialog.contentHolder = (ViewGroup) dialog.findViewById(R.id.download_confirm_content);

        NestedScrollView scrollView = (NestedScrollView) dialog.findViewById(R.id.download_scroll_view);
        // The scroll view is hidden and the holder shown, so the content appears in the WebView
        // added below.
        scrollView.setVisibility(View.GONE);
        FrameLayout webHolder = (FrameLayout) dialog.findViewById(R.id.download_confirm_holder);
        webHolder.setVisibility(View.VISIBLE);
        dialog.webView = new WebView(activity);
        dialog.webView.getSettings().setJavaScriptEnabled(true);
        dialog.webView.setWebViewClient(new DownloadConfirmWebClient(dialog));
        webHolder.addView(dialog.webView);
        // Bit 256 of scenes switches the confirm button to an install label. The log masks that
        // bit out with -257 to show the remaining scene value.
        if ((scenes & 256) != 0) {
            dialog.confirmButton.setText("立即安装");
            Log.d("DownloadConfirmHelper", "real scenes:" + (scenes & -257));
        }
        dialog.show();
        DownloadConfirmTimer.lastAccess = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        // Only type 8 has its own name; every other type, including ONE and TWO, falls back to
        // Object's default.
        switch (this.type) {
            case 8:
                return "EmptyAction";
            default:
                return super.toString();
        }
    }

    @Override
    public void run() {
    }

    /**
     * Init success and failure are only logged; nothing else changes.
     */
    @Override
    public void suceess() {
        Log.e("libs_ad", "VIVO init success");
    }

    @Override
    public void failed(VivoAdError galbeTecError) {
        // Both fields are read null-safely, so a null error logs "code=null  msg=null".
        Integer valueOf = galbeTecError != null ? Integer.valueOf(galbeTecError.getCode()) : null;
        String msg = galbeTecError != null ? galbeTecError.getMsg() : null;
        Log.e("libs_ad", "VIVO init failed,code=" + valueOf + "  msg=" + msg);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

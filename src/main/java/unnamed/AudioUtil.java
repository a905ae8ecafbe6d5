/*
 * Groups unrelated static helpers: hex encoding, a three-second click debounce, permission checks,
 * string checks and joining, Base64 and token decoding, date-format creation with a fallback
 * locale, media-URI detection, and routing an AudioBean to one of two editor activities by length.
 * The only mutable state is lastClickTime, guarded by the class lock, and the audioBean written to
 * AppConfigHolder.defaultConfig after an editor is launched.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public abstract class AudioUtil {
    /**
     * Holds the elapsedRealtime of the last click that isFastClick accepted.
     */
    public static long lastClickTime = -1L;
    public static ActionHandler lastJson;
    public static final Symbol CONDITION_FALSE = new Symbol("CONDITION_FALSE");

    /**
     * Each byte becomes two uppercase hex digits, high nibble first, and the mask after the shift
     * drops sign extension, so byte -1 gives "FF". A null array gives an empty string.
     */
    public static String toHex(byte data[]) {
        if (data == null)
            return "";
        StringBuffer strBuf = new StringBuffer(data.length * 2);
        String HEX = "0123456789ABCDEF";
        for (int i = 0; i < data.length; ++i) {
            strBuf.append(HEX.charAt((data[i] >> 4) & 0x0f));
            strBuf.append(HEX.charAt(data[i] & 0x0f));
        }
        return strBuf.toString();
    }

    /**
     * Returns true for a call within 3000 ms of the last accepted one. Only calls that return
     * false update lastClickTime, so repeated rapid taps do not extend the window, and the class
     * lock keeps concurrent callers on one timestamp.
     */
    public static boolean isFastClick() {
        synchronized (AudioUtil.class) {
            long now = SystemClock.elapsedRealtime();

            if (now - lastClickTime < 3000)
                return true;
            lastClickTime = now;

            return false;
        }
    }

    /**
     * Any exception from the package manager is logged and treated as not granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            PackageManager pm = context.getPackageManager();
            int permissionState = pm.checkPermission(permission, context.getPackageName());

            return permissionState == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable ccc) {
            Log.e("MID", "checkPermission error", ccc);

            return false;
        }
    }

    /**
     * Whitespace-only text counts as blank, and null also counts as blank.
     */
    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() != 0;
    }

    /**
     * After standard Base64 decoding, the bytes go through com.tencent.wxop.stat.common.f.b before
     * being read as UTF-8, and then tabs, newlines and carriage returns are removed. On any
     * failure the input is returned unchanged, so a failed decode looks like the original text.
     */
    public static String decodeBase64(String encoded) {
        if (encoded == null)
            return null;

        try {
            byte[] data = Base64.decode(encoded.getBytes("UTF-8"), Base64.DEFAULT);
            data = com.tencent.wxop.stat.common.f.b(data);

            return new String(data, "UTF-8").trim().replace("\t", "").replace("\n", "").replace("\r", "");
        } catch (Throwable ccc) {
            Log.e("MID", "decode error", ccc);

            return encoded;
        }
    }

    /**
     * Expects at least three colon-separated parts; the third is URL-safe Base64 JSON. The text of
     * its "scope" value before the first colon is appended to the first part, so "h:x:body" whose
     * scope is "k:read" gives "hk". Fewer than three parts throws outside the try, while decode or
     * JSON errors are printed and yield null.
     */
    public static String parseScope(String resultForToken)
    {
        String[] strings = resultForToken.split(":");
        String header = strings[0];
        String body = strings[2];
        try
        {
            String json = new String(Base64.decode(body, Base64.URL_SAFE | Base64.NO_WRAP), "utf-8");
            JSONObject jsonObject = new JSONObject(json);
            String scope = jsonObject.getString("scope");
            String[] split = scope.split(":");
            String userkey = split[0];
            return header+userkey;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Falls back to Locale.US only when construction with the given locale throws; a pattern that
     * is itself invalid throws again from the fallback.
     */
    public static SimpleDateFormat createDateFormat(String fmt, Locale locale) {
        try {
            return new SimpleDateFormat(fmt, locale);
        } catch (Exception ccc) {
            Objects.toString(locale);
            ccc.getMessage();

            return new SimpleDateFormat(fmt, Locale.US);
        }
    }

    /**
     * True only for content-scheme URIs whose authority is exactly the MediaStore authority, and
     * false for null.
     */
    public static boolean isMediaUri(Uri uri) {
        return uri != null
                && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * Unlike isNotBlank, whitespace-only text is not treated as empty.
     */
    public static boolean isNullOrEmpty(String text) {
        return text == null || "".equals(text);
    }

    /**
     * A null array returns null. Null elements add nothing, but their delimiters still appear, so
     * {"a", null, "b"} joined with "," gives "a,,b".
     */
    public static String join(String delimiter, String[] array) {
        String result = null;

        if (array == null) {
            return result;
        }

        int len = array.length;
        int delimiterLength = delimiter.equals("") ? 0 : delimiter.length();

        // compute length
        int bufSize = (len == 0 ? 0 : ((array[0] == null ? 16 : array[0].length()) + delimiterLength) * len);
        StringBuilder buf = new StringBuilder(bufSize);

        for (int i = 0; i < len; i++) {
            if (i > 0) {
                buf.append(delimiter);
            }
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }

        return buf.toString();
    }

    /**
     * 启动音频编辑页：时长不少于 30 分钟用 AudioEditActivity，否则用 AudioClipActivity
     */
    public static void startAudioEditor(Context context, AudioBean audioBean, int position, int type) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(audioBean);

        // The time length is parsed as milliseconds, so 1800000 goes to AudioEditActivity and
        // 1799999 to AudioClipActivity, and non-numeric text throws NumberFormatException.
        if (Long.parseLong(audioBean.getTime_length()) >= 1000 * 60 * 30) {
            openLongAudioEdit(context, audioBean, position, type);
        } else {
            openAudioClip(context, audioBean, position, type);
        }
        // The bean is stored globally after the intent is sent, whichever editor was chosen.
        AppConfigHolder.defaultConfig.audioBean = audioBean;
    }

    /**
     * Sends the same extras as openAudioClip. Only the target activity differs.
     */
    private static void openLongAudioEdit(Context context, AudioBean audioBean, int position, int type) {
        int stateDefault = AudioEditActivity.STATE_DEFAULT;
        Intent intent = new Intent(context, AudioEditActivity.class);
        intent.putExtra("audio_bean", audioBean);
        intent.putExtra("audio_state", 1);
        intent.putExtra("home_come_edit_type", type);
        intent.putExtra("audio_isedit", false);
        intent.putExtra("is_need_anim", true);
        intent.putExtra("list_position", position);
        context.startActivity(intent);
    }

    private static void openAudioClip(Context context, AudioBean audioBean, int position, int type) {
        int stateDefault = AudioClipActivity.NO_FLAG;
        Intent intent = new Intent(context, AudioClipActivity.class);
        intent.putExtra("audio_bean", audioBean);
        intent.putExtra("audio_state", 1);
        intent.putExtra("home_come_edit_type", type);
        intent.putExtra("audio_isedit", false);
        intent.putExtra("is_need_anim", true);
        intent.putExtra("list_position", position);
        context.startActivity(intent);
    }

    /**
     * 只保留 0x20~0x7e 之间的可打印 ASCII 字符
     */
    public static String stripControlChars(String text) {
        // Tab, newline and all non-ASCII characters are dropped too, so "é\tA" becomes "A", and
        // null text throws.
        StringBuilder sb = new StringBuilder();

        for (int i = 0, l = text.length(); i < l; ++i) {
            char ch = text.charAt(i);

            if (ch <= 0x1f || ch >= 0x7f)
                continue;

            sb.append(ch);
        }

        return sb.toString();
    }
}

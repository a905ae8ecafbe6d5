/*
 * Serves several callback interfaces from one class, with the kind passed at construction choosing
 * the branch in dismissDialog and hnadsa, and groups static helpers that always throw a prebuilt
 * exception. buildCacheKey prefers the DataSpec's own key and falls back to its URI text; onCancel
 * ignores kind and always cancels the export.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.gson.JsonIOException;
import com.hihonor.adsdk.base.action.ActionAdView;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.ProgressDialogFragment;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.base.fragment.BaseDialogFragment;

import java.io.EOFException;

import org.apache.poi.hssf.record.RecordFormatException;

public final class MultiTypeCallback implements com.hihonor.adsdk.common.f.g, ArgsProvider, ProgressDialogFragment.a_2, UploadCancelListener, CacheKeyFactory {

    /**
     * Fixed selector: 10 picks the activity exit in dismissDialog, 1 picks the first branch in
     * hnadsa, and every other value takes the default branches.
     */
    public final int kind;

    public MultiTypeCallback(int kind) {
        this.kind = kind;
    }

    public static void throwEof() throws EOFException {
        throw new EOFException();
    }

    /**
     * The message is prefix, then value, then detail, with no separators; prefix "len=", value 4
     * and detail "!" give "len=4!".
     */
    public static void throwRecordFormat(int value, Object detail, String prefix) {
        throw new RecordFormatException(new StringBuilder(prefix).append(value).append(detail).toString());
    }

    public static void throwNewlineNotFound(long limit, Object content) throws EOFException {
        // The escaped backslash makes the message start with a literal backslash and n, then the
        // limit, the content and a trailing ellipsis; limit 8 and content "ab" give \n not found:
        // limit=8 content=ab…
        throw new EOFException("\\n not found: limit=" + limit + " content=" + content + '…');
    }

    public static void throwAlreadyAttached(Fragment fragment, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
    }

    public static void throwAssertion(Object detailMessage) {
        throw new AssertionError(detailMessage);
    }

    public static void throwIllegalChar(String prefix, int value) {
        // The int is cast to char before appending, so value 65 adds the letter A rather than the
        // digits 65.
        throw new IllegalArgumentException(new StringBuilder(prefix).append((char) value).toString());
    }

    public static void throwNumberFormat(String prefix, Object value) {
        throw new NumberFormatException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgumentForKey(String message, Object value, Object key) {
        // The text is message, then value, then " for key " and the key in double quotes.
        throw new IllegalArgumentException(new StringBuilder(message).append(value).append(" for key \"").append(key).append('\"').toString());
    }

    public static void throwIllegalState(StringBuffer stringBuffer) {
        throw new IllegalStateException(stringBuffer.toString());
    }

    public static void throwRecordFormat(int value, String prefix) {
        throw new RecordFormatException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgument(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwInvalidArgument(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString().toString());
    }

    public static void throwJsonIO(Object value, String prefix) {
        throw new JsonIOException(new StringBuilder(prefix).append(value.toString()).toString());
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        String key = dataSpec.key;
        // A null key falls back to the URI's string form, so two specs with the same URI and no
        // key share one cache key.
        return key != null ? key : dataSpec.uri.toString();
    }

    @Override
    public void dismissDialog() {
        switch (this.kind) {
            case 10:
                BaseActivity.exitFFmpeg();
                break;
            default:
                BaseDialogFragment.exitFFmpeg();
                break;
        }
    }

    @Override
    public void hnadsa(Object obj) {
        switch (this.kind) {
            case 1:
                // The object is cast to the type the chosen branch expects, so a mismatch with
                // kind throws ClassCastException.
                ActionAdView.a((com.hihonor.adsdk.common.f.d0) obj);
                break;
            default:
                ActionAdView.d((com.hihonor.adsdk.base.action.c) obj);
                break;
        }
    }

    @Override
    public void onCancel() {
        AudioExportActivity.cancelExport();
    }
}

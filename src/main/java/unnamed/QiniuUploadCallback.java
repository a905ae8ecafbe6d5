package unnamed;

import android.util.Base64;
import android.util.Log;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.utils.SPUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Stateless, so each interface method acts only on its arguments and shared globals. (Glide's
 * data-URL model-loader factory role is left out: QiniuUploadCallbackLibraryRoles.)
 */
public final class QiniuUploadCallback implements ContextKey, UploadCancelListener, FileCodec, Action, com.briretra.audiorecord.widget.SwitchButton.OnCheckedChangeListener, DigestUpdater, ImageSizeProbe, ValueListener, CancelListener, Predicate2 {
    /**
     * PRIMARY and SECONDARY are separate instances with identical behaviour.
     */
    public static final QiniuUploadCallback PRIMARY = new QiniuUploadCallback();
    public static final QiniuUploadCallback SECONDARY = new QiniuUploadCallback();

    /**
     * Expects "data:image…;base64," followed by Base64 text and returns the decoded bytes as a
     * stream.
     */
    public static ByteArrayInputStream decodeDataUrl(String str) {
        String errorMessage = "Not a base64 image data URL.";
        if (str.startsWith("data:image")) {
            // 44 is the comma that separates the header from the data.
            int indexOf = str.indexOf(44);
            if (indexOf != -1) {
                // A header without ";base64" is rejected as not Base64.
                if (str.substring(0, indexOf).endsWith(";base64")) {
                    byte[] decode = Base64.decode(str.substring(indexOf + 1), Base64.DEFAULT);
                    return new ByteArrayInputStream(decode);
                }
            } else {
                errorMessage = "Missing comma in data URL.";
            }
            ThrowHelper3.throwIllegalArgument(errorMessage);
            return null;
        }
        ThrowHelper3.throwIllegalArgument("Not a valid image data URL.");
        return null;
    }

    /**
     * Accepts null as well as any String.
     */
    @Override
    public Boolean test(Object obj) {
        return Boolean.valueOf(obj instanceof String || obj == null);
    }

    /**
     * Requests Long.MAX_VALUE items, the largest count that can be asked for.
     */
    @Override
    public void accept(Object obj) {
        ((RequestHandle) obj).request(Long.MAX_VALUE);
    }

    /**
     * Cancels the conversion and clears the callback on the main scheduler.
     */
    @Override
    public void onCancelClick() {
        AudioResampler resampler = DenoiseResamplerHolder.mainScheduler;
        FfmpegCommandRunner.cancel();
        resampler.callback = null;
    }

    /**
     * Adds nothing to the digest.
     */
    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
    }

    @Override
    public Object load(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public void onValue(double d) {
        Log.d("Qiniu.UploadProgress", "" + d);
    }

    /**
     * Closes the stream opened by load.
     */
    @Override
    public void save(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public void onCancel() {
        FfmpegCommandRunner.cancel();
    }

    /**
     * Saves the checkbox state under "float_skip".
     */
    @Override
    public void onCheckedChanged(boolean z) {
        AppConfig config = AppConfigHolder.defaultConfig;
        SPUtils.put("float_skip", z);
    }

    @Override
    public Class getType() {
        return InputStream.class;
    }
}

/*
 * Implements many small callback interfaces at once, so PRIMARY or SECONDARY can be passed
 * wherever any one of them is expected; the two instances behave identically. A stream opened by
 * load is meant to be closed by save, and getType reports InputStream for that stream.
 */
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
    public static final QiniuUploadCallback PRIMARY = new QiniuUploadCallback();
    public static final QiniuUploadCallback SECONDARY = new QiniuUploadCallback();

    /**
     * Example: "data:image/png;base64,<payload>" decodes only the text after the first comma. A
     * header without ";base64" fails with "Not a base64 image data URL.", a missing comma fails
     * with "Missing comma in data URL.", and a string not starting with "data:image" fails with
     * the last message. All failures go through ThrowHelper3.throwIllegalArgument.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        String errorMessage = "Not a base64 image data URL.";
        if (dataUrl.startsWith("data:image")) {
            int indexOf = dataUrl.indexOf(44);
            if (indexOf != -1) {
                if (dataUrl.substring(0, indexOf).endsWith(";base64")) {
                    byte[] decode = Base64.decode(dataUrl.substring(indexOf + 1), Base64.DEFAULT);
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
     * Accepts strings and null and rejects every other value.
     */
    @Override
    public Boolean test(Object value) {
        return Boolean.valueOf(value instanceof String || value == null);
    }

    /**
     * Requests Long.MAX_VALUE items, which places no limit on demand.
     */
    @Override
    public void accept(Object requestHandle) {
        ((RequestHandle) requestHandle).request(Long.MAX_VALUE);
    }

    /**
     * Cancels the FFmpeg run, then detaches the callback of the shared resampler held by
     * DenoiseResamplerHolder.
     */
    @Override
    public void onCancelClick() {
        AudioResampler resampler = DenoiseResamplerHolder.mainScheduler;
        FfmpegCommandRunner.cancel();
        resampler.callback = null;
    }

    /**
     * Leaves the digest unchanged.
     */
    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }

    /**
     * The caller owns the returned stream until it is passed to save, which closes it.
     */
    @Override
    public Object load(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public void onValue(double progress) {
        Log.d("Qiniu.UploadProgress", "" + progress);
    }

    @Override
    public void save(Object stream) throws IOException {
        ((InputStream) stream).close();
    }

    @Override
    public void onCancel() {
        FfmpegCommandRunner.cancel();
    }

    /**
     * Persists the switch state in SPUtils under "float_skip".
     */
    @Override
    public void onCheckedChanged(boolean isChecked) {
        AppConfig config = AppConfigHolder.defaultConfig;
        SPUtils.put("float_skip", isChecked);
    }

    @Override
    public Class getType() {
        return InputStream.class;
    }
}

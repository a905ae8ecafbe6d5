package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.briretra.audiorecord.widget.SwitchButton;

/**
 * One shared no-state object that the code hands out in several roles: the web-page cache's
 * configuration (CacheConfig.init), the record screen's teleprompter switch listener (the choice
 * is kept in AppConfig.isNetworkReady, which decides whether the teleprompter shows), the vivo
 * device id provider, Glide's identity transcoder, and the uploads' wait for the network. A
 * tagged instance names a log source.
 */
public final class SonicConfig implements SwitchButton.OnCheckedChangeListener, ContextLabelProvider, ResourceTranscoder {
    public static final SonicConfig identity = new SonicConfig();
    public static SonicConfig instance;
    public static Object dispatcher;

    public final String tag;

    public SonicConfig() {
        this(null);
    }

    public SonicConfig(String tag) {
        this.tag = tag;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        AppConfigHolder.defaultConfig.isNetworkReady = isChecked;
    }

    /** The OAID of a vivo phone from the system id provider; null when it has none. */
    @Override
    public String getLabel(Context context) {
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                int column = cursor.getColumnIndex("value");
                return column < 0 ? null : cursor.getString(column);
            }
        } catch (RuntimeException e) {
            // no provider on this device
        }
        return null;
    }

    @Override
    public Resource apply(Resource resource, Options options) {
        return resource;
    }

    /** Before an upload is retried after a network error: waits for the network. */
    public static void refresh() {
        waitForNetwork();
    }

    /** Waits up to three seconds for a connected network. */
    public static void waitForNetwork() {
        for (int i = 0; i < 6 && !CipherHelper.isNetworkReady(); i++) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}

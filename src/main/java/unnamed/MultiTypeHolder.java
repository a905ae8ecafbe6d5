/*
 * A general holder of up to three untyped payloads, with kind recording what they hold. Kind 4
 * holds currentTime, localIp and akScope parsed from JSON. Kind 11 holds a URL, headers and body.
 * Kind 7 holds an ArrayPool, a parser list and a file-descriptor rewinder for Glide. As a switch
 * listener, payloads C, D and E must hold the record bean, view holder and settings adapter of one
 * list row. toString renders only kinds 4 and 11.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.util.Preconditions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.PrivateRecordBean;
import com.briretra.audiorecord.mvp.ui.activity.PrivateRecordActivity;
import com.briretra.audiorecord.mvp.ui.adapter.PrivateSettingAdapter;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.widget.SwitchButton;

import java.io.BufferedInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTypeHolder implements ImageSizeProbe, com.briretra.audiorecord.widget.SwitchButton.OnCheckedChangeListener {
    public static final Object LOCK = new Object();
    /**
     * Set once by every constructor and never changed; toString branches on it.
     */
    public final int kind;
    public Object payloadC;
    public Object payloadD;
    public Object payloadE;
    private void resetFirst() {
    }

    private void resetSecond() {
    }

    public MultiTypeHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Every key must be present: getString throws JSONException on a missing one, which is printed
     * and yields null, so callers must check for null. For example,
     * {"currentTime":"t","localIp":"i","akScope":"s"} gives kind 4 with C="t", D="i", E="s".
     */
    public static MultiTypeHolder fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String currentTime = object.getString("currentTime");
            String localIp = object.getString("localIp");
            String akScope = object.getString("akScope");
            MultiTypeHolder holder = new MultiTypeHolder(4);
            holder.payloadC = currentTime;
            holder.payloadD = localIp;
            holder.payloadE = akScope;
            return holder;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parameter order is E, C, D, not field order.
     */
    public MultiTypeHolder(int kind, Object payloadE, Object payloadC, Object payloadD) {
        this.kind = kind;
        this.payloadE = payloadE;
        this.payloadC = payloadC;
        this.payloadD = payloadD;
    }

    public MultiTypeHolder(Object payloadC, Object payloadD, Object payloadE, int kind, boolean flag) {
        this.kind = kind;
        this.payloadC = payloadC;
        this.payloadD = payloadD;
        this.payloadE = payloadE;
    }

    /**
     * Body goes to D and headers to E; toString for kind 11 prints the URL and headers only.
     */
    public MultiTypeHolder(String url, Map headers, byte[] body) {
        this.kind = 11;
        this.payloadC = url;
        this.payloadD = body;
        this.payloadE = headers;
    }

    /**
     * Pool is checked before parsers, so a null pool throws first and nothing is assigned.
     */
    public MultiTypeHolder(ParcelFileDescriptor descriptor, ArrayList parsers, ArrayPool arrayPool) {
        this.kind = 7;
        Preconditions.checkNotNull(arrayPool, "Argument must not be null");
        this.payloadC = arrayPool;
        Preconditions.checkNotNull(parsers, "Argument must not be null");
        this.payloadD = parsers;
        this.payloadE = new ParcelFileDescriptorRewinder(descriptor);
    }

    /**
     * The casts throw ClassCastException unless the payloads are the bean, view holder and
     * adapter. With no listener on the adapter, only the bean and stored preference below are
     * updated.
     */
    @Override
    public void onCheckedChanged(boolean isChecked) {
        PrivateRecordBean bean = (PrivateRecordBean)this.payloadC;
        int delayedAction = 0;
        ActionDispatcher listener = ((PrivateSettingAdapter)this.payloadE).changeListener;
        if (listener != null) {
            int type = bean.getType();
            int position = ((BaseViewHolder)this.payloadD).getAdapterPosition();
            PrivateRecordActivity activity = (PrivateRecordActivity)listener.target;
            Handler handler = activity.mainHandler;
            // Both values are saved on the activity before branching; actionType is read back
            // below to decide on the delayed task.
            activity.selectedIndex = position;
            activity.actionType = type;
            // Turning any row on also turns the main switch on if it is off.
            if (isChecked) {
                SwitchButton mainSwitch = activity.mainSwitch;
                if (mainSwitch != null && !mainSwitch.checked) {
                    mainSwitch.setChecked(true);
                }
            }

            // A non-VIP turning a row on only triggers the VIP check, with no delayed task. The
            // bean and preference are still updated below.
            if (isChecked && !AppConfigHolder.defaultConfig.isVip()) {
                PrivateRecordActivity.checkVipStatus(activity);
            } else {
                if (isChecked) {
                    int actionType = activity.actionType;
                    // For example, a VIP checking type 4 posts SwitchTaskRunnable(listener, 17)
                    // after 800 ms; types 2 and 5 post nothing.
                    if (actionType == 3 || actionType == 4 || actionType == 6 || actionType == 7) {
                        delayedAction = 1;
                    }

                    if (delayedAction != 0) {
                        handler.postDelayed(new SwitchTaskRunnable(listener, 17), 800L);
                    }
                }

                // Reached for any user when unchecking; every type but 2 and 5 posts
                // StartupTask(3) after 800 ms.
                if (!isChecked && type != 2 && type != 5) {
                    handler.postDelayed(new StartupTask(3), 800L);
                }
            }
        }

        // Runs on every path, so the bean always matches the switch.
        bean.setOpen(isChecked);
        // Types 2 to 7 each map to one preference key; any other type only updates the bean.
        switch(bean.getType()) {
        case 2:
            AppConfig config = AppConfigHolder.defaultConfig;
            SPUtils.put("private_record_start_shake", isChecked);
            break;
        case 3:
            config = AppConfigHolder.defaultConfig;
            SPUtils.put("private_record_start_add", isChecked);
            break;
        case 4:
            config = AppConfigHolder.defaultConfig;
            SPUtils.put("private_record_start_reduce", isChecked);
            break;
        case 5:
            config = AppConfigHolder.defaultConfig;
            SPUtils.put("private_record_stop_shake", isChecked);
            break;
        case 6:
            config = AppConfigHolder.defaultConfig;
            SPUtils.put("private_record_stop_add", isChecked);
            break;
        case 7:
            config = AppConfigHolder.defaultConfig;
            SPUtils.put("private_record_stop_reduce", isChecked);
        }

    }

    /**
     * Kind 4 gives, for example, {"currentTime":"t", "localIp":"i", "akScope":"s"}; values are
     * inserted as they are, without escaping.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 4:
                return "{\"currentTime\":\""
                    + payloadC
                    + "\", \"localIp\":\""
                    + payloadD
                    + "\", \"akScope\":\""
                    + payloadE
                    + "\"}";
            case 11:
                return String.format("<UrlConnectionConfigure url=%s headers=%s>", payloadC, payloadE);
            default:
                return super.toString();
        }
    }
}

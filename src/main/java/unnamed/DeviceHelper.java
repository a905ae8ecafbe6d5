package unnamed;

import kotlin.Function;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.czt.mp3recorder.IRecorder;
import com.briretra.audiorecord.mvp.ui.activity.CoinExpendDialogActivity;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class DeviceHelper {
    public static int cachedSdkLevel = -1;
    public static final AudioTaskHolder stateCache = new AudioTaskHolder(9, false);
    public static final String[] memInfoKeys = {"MemTotal:", "MemFree:", "Buffers:", "Cached:", "Active:", "Inactive:", "Dirty:"};




    public static void throwClassCast(Object obj, String str) {
        ClassCastException classCastException = new ClassCastException((obj == null ? "null" : obj.getClass().getName()) + " cannot be cast to " + str);
        CoreUtilsKt.trimStackTrace(classCastException, DeviceHelper.class.getName());
        throw classCastException;
    }

    public static Bitmap decodeSampledBitmap(Resources resources, int i, int i2, int i3) {
        int i4;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, i, options);
        if (i2 != 0 && i3 != 0) {
            int i5 = options.outHeight;
            int i6 = options.outWidth;
            Log.d("ImageResizer", "origin, w= " + i6 + " h=" + i5);
            if (i5 > i3 || i6 > i2) {
                int i7 = i5 / 2;
                int i8 = i6 / 2;
                i4 = 1;
                while (i7 / i4 >= i3 && i8 / i4 >= i2) {
                    i4 *= 2;
                }
            } else {
                i4 = 1;
            }
            Log.d("ImageResizer", "sampleSize:" + i4);
        } else {
            i4 = 1;
        }
        options.inSampleSize = i4;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, i, options);
    }

    public static IRecorder createRecorder(int i, boolean z) {
        if (z) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return new LameRecorder();
                    }
                    return new RecordSink(0);
                }
                return new RecordSink(1);
            }
            return new LameBackupRecorder();
        }
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return new LameRecorder();
                }
                return new AudioRecorder();
            }
            WavFileRecorder recorder = new WavFileRecorder();
            recorder.gain = 0.0f;
            return recorder;
        }
        return new LameRecorder();
    }

    public static void startCoinExpendDialog(Context context, int i) {
        Intent intent = new Intent(context, CoinExpendDialogActivity.class);
        intent.putExtra("act_type", i);
        context.startActivity(intent);
    }


    public static boolean isFunctionOfArity(int i, Object obj) {
        return (obj instanceof Function) && (obj instanceof ArityFunction ? ((ArityFunction) obj).getArity() : obj instanceof ResultSupplier ? 0 : obj instanceof Invokable ? 1 : obj instanceof BinaryInvoker ? 2 : obj instanceof TriFunction ? 3 : obj instanceof QuadFunction ? 4 : -1) == i;
    }

    public static void checkFunctionArity(int i, Object obj) {
        if (obj == null || isFunctionOfArity(i, obj)) {
            return;
        }
        throwClassCast(obj, "kotlin.jvm.functions.Function" + i);
        throw null;
    }
}

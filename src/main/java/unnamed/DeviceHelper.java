/*
 * Static helpers. They build a ClassCastException with a Kotlin-style message, decode a resource
 * bitmap downsampled to a requested size, pick a recorder from a format code and a mic flag,
 * launch the coin-expense dialog activity, and check a function object's arity against the Kotlin
 * Function interfaces. The methods read none of the static fields, and checkFunctionArity relies
 * on throwClassCast to throw.
 */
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




    public static void throwClassCast(Object value, String className) {
        // The message reads like "java.lang.String cannot be cast to
        // kotlin.jvm.functions.Function2", and the stack trace is trimmed through CoreUtilsKt
        // before throwing.
        ClassCastException classCastException = new ClassCastException((value == null ? "null" : value.getClass().getName()) + " cannot be cast to " + className);
        CoreUtilsKt.trimStackTrace(classCastException, DeviceHelper.class.getName());
        throw classCastException;
    }

    public static Bitmap decodeSampledBitmap(Resources resources, int resId, int reqWidth, int reqHeight) {
        int inSampleSize;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        // A zero requested width or height skips sizing and decodes at full size.
        if (reqWidth != 0 && reqHeight != 0) {
            int height = options.outHeight;
            int width = options.outWidth;
            Log.d("ImageResizer", "origin, w= " + width + " h=" + height);
            if (height > reqHeight || width > reqWidth) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                inSampleSize = 1;
                // Doubles the sample size while the halved image still covers the request. A
                // 4000x3000 image asked for 1000x750 has halves of 2000x1500, which pass at 1 and
                // 2 and stop at 4, so it decodes at 1000x750.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2;
                }
            } else {
                inSampleSize = 1;
            }
            Log.d("ImageResizer", "sampleSize:" + inSampleSize);
        } else {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        // The second pass decodes the pixels with the computed sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    public static IRecorder createRecorder(int recordFormat, boolean isMic) {
        // With mic input, 1 gives LameBackupRecorder, 2 gives RecordSink(1), 3 gives
        // RecordSink(0), and any other code gives LameRecorder.
        if (isMic) {
            if (recordFormat != 1) {
                if (recordFormat != 2) {
                    if (recordFormat != 3) {
                        return new LameRecorder();
                    }
                    return new RecordSink(0);
                }
                return new RecordSink(1);
            }
            return new LameBackupRecorder();
        }
        // Without mic input, 2 gives a WavFileRecorder with gain 0, 3 gives an AudioRecorder, and
        // 1 or any other code gives a LameRecorder.
        if (recordFormat != 1) {
            if (recordFormat != 2) {
                if (recordFormat != 3) {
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


    public static boolean isFunctionOfArity(int arity, Object function) {
        // The arity comes from ArityFunction first, otherwise from whichever of the fixed
        // interfaces for 0 to 4 matches first in this order. Anything else counts as -1, so it
        // matches no non-negative arity, and a non-Function object always yields false.
        return (function instanceof Function) && (function instanceof ArityFunction ? ((ArityFunction) function).getArity() : function instanceof ResultSupplier ? 0 : function instanceof Invokable ? 1 : function instanceof BinaryInvoker ? 2 : function instanceof TriFunction ? 3 : function instanceof QuadFunction ? 4 : -1) == arity;
    }

    public static void checkFunctionArity(int arity, Object function) {
        // Null passes the check, as does any function of the required arity.
        if (function == null || isFunctionOfArity(arity, function)) {
            return;
        }
        throwClassCast(function, "kotlin.jvm.functions.Function" + arity);
        // throwClassCast always throws, so this statement is never reached.
        throw null;
    }
}

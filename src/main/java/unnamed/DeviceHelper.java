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
    public static String brand;
    public static String romVersion = "";
    public static final AudioTaskHolder stateCache = new AudioTaskHolder(9, false);
    public static final String[] memInfoKeys = {"MemTotal:", "MemFree:", "Buffers:", "Cached:", "Active:", "Inactive:", "Dirty:"};

    // Package name padded with zeros and cut to 24 characters.
    public static String getPaddedPackageName() {
        String packageName;
        try {
            packageName = AppContextHolder.application.getApplicationContext().getPackageName();
        } catch (Throwable th) {
            CrashLogger.log(th);
            packageName = "";
        }
        return (packageName + "0000000000000000000000000000").substring(0, 24);
    }

    public static final String aesEncrypt(Context context, String str, String str2) {
        if (ApkVersionHelper.getVersionCode(context) >= 40100) {
            try {
                IvParameterSpec ivParameterSpec = new IvParameterSpec(Base64.decode(str, 0), 0, 12);
                byte[] bytes = str.getBytes();
                byte[] bytes2 = str2.getBytes();
                SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
                return AudioUtil.toHex(cipher.doFinal(bytes2));
            } catch (Throwable th) {
                AppHelper.logThrowable("AESEncoder", "AES encrypt fail", th);
                return null;
            }
        }
        try {
            byte[] bytes3 = str.getBytes();
            byte[] bytes4 = str2.getBytes();
            SecretKeySpec secretKeySpec2 = new SecretKeySpec(bytes3, "AES");
            Cipher cipher2 = Cipher.getInstance("AES");
            cipher2.init(Cipher.ENCRYPT_MODE, secretKeySpec2);
            byte[] doFinal = cipher2.doFinal(bytes4);
            return AudioUtil.toHex(doFinal);
        } catch (Throwable th2) {
            AppHelper.logThrowable("AESEncoder", "AES encrypt fail", th2);
            return null;
        }
    }

    public static final String getBrand() {
        String str;
        if (!TextUtils.isEmpty(brand)) {
            return brand;
        }
        String str2 = Build.BRAND;
        if (BrandConstants.mainBrand.equalsIgnoreCase(str2)) {
            try {
                Class systemProperties = Class.forName("android.os.SystemProperties");
                str = (String) systemProperties.getMethod("get", String.class, String.class)
                        .invoke(systemProperties, "ro.product.brand.sub", "");
            } catch (Exception unused) {
                str = "";
            }
            if (!BrandConstants.subBrand.equalsIgnoreCase(str)) {
                str = str2;
            }
        } else if (BrandConstants.subBrand.equalsIgnoreCase(str2) || BrandConstants.otherBrand.equalsIgnoreCase(str2)) {
            str = str2;
        } else {
            try {
                str = (Build.VERSION.SDK_INT >= 24
                        && NetworkUtils.appContext.getPackageManager().hasSystemFeature("com." + BrandConstants.vendorName + ".mobilephone"))
                        ? BrandConstants.otherBrand : null;
            } catch (Throwable unused2) {
                str = null;
            }
        }
        if (!TextUtils.isEmpty(str)) {
            str2 = str;
        }
        brand = str2;
        return str2;
    }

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

    public static final String getRomVersion() {
        if (BrandConstants.mainBrand.equalsIgnoreCase(TextUtils.isEmpty(brand) ? getBrand() : brand) || BrandConstants.subBrand.equalsIgnoreCase(TextUtils.isEmpty(brand) ? getBrand() : brand)) {
            if (TextUtils.isEmpty(romVersion)) {
                try {
                    Class systemProperties = Class.forName("android.os.SystemProperties");
                    romVersion = (String) systemProperties.getMethod("get", String.class, String.class)
                            .invoke(systemProperties, "ro.build.version." + BrandConstants.romKey + "rom", "0");
                } catch (Exception unused) {
                }
            }
            return romVersion;
        }
        if (BrandConstants.otherBrand.equalsIgnoreCase(TextUtils.isEmpty(brand) ? getBrand() : brand)) {
            return ToastHolder.getRomVersion();
        }
        return "UNKNOWN";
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

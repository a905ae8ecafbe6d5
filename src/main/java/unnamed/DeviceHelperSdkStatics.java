package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.lang.reflect.Method;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Moved out of DeviceHelper and NetworkUtils: the OPPO SDKs' own device helpers (padded package
 * name, AES encoder, phone brand and ROM version from system properties, region lookup), whose
 * brand and vendor names sit in a constants class that hides its strings. Nothing in the app calls
 * them. Left out of the build.
 */
final class DeviceHelperSdkStatics {
    public static String brand;
    public static String romVersion = "";
    public static String region;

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

    /**
     * The result is cached only when non-null. appContext must be set before the overseas or "oc"
     * branches run.
     */
    public static String getRegion() {
        if (region == null) {
            String brand = getBrand();
            boolean empty = TextUtils.isEmpty(brand);
            Object obj = null;
            if (!empty && brand.trim().equalsIgnoreCase(RegionKeys.brandName)) {
                // Reads the region from system properties via reflection
                Class loadClass = null;
                try {
                    loadClass = Class.forName("android.os.SystemProperties");
                } catch (Throwable unused) {
                }
                Class[] clsArr = {String.class, String.class};
                Object[] objArr = {"persist.sys.oem.region", "CN"};
                if (loadClass != null && !TextUtils.isEmpty("get")) {
                    try {
                        Method findMethod = KitHelper.findMethod(loadClass, "get", clsArr);
                        if (findMethod != null) {
                            findMethod.setAccessible(true);
                            obj = findMethod.invoke(null, objArr);
                        }
                    } catch (Throwable unused2) {
                    }
                }
                // If reflection fails, obj stays null. region then stays null and the lookup is
                // retried on the next call.
                region = (String) obj;
                if ("OverSeas".equalsIgnoreCase(region)) {
                    String country = NetworkUtils.appContext.getResources().getConfiguration().locale.getCountry();
                    // Overseas with a CN locale is reported as "OC"; otherwise the locale country
                    // is used.
                    region = "CN".equalsIgnoreCase(country) ? "OC" : country;
                }
            } else {
                StringBuilder builder = new StringBuilder("persist.sys.");
                String vendor = RegionKeys.vendorName;
                String key = CommonUtils3.appendStringsToBuilder(builder, vendor, ".region");
                Class loadClass2 = null;
                try {
                    loadClass2 = Class.forName("android.os.SystemProperties");
                } catch (Throwable unused3) {
                }
                Class[] clsArr2 = {String.class, String.class};
                Object[] objArr2 = {key, "CN"};
                if (loadClass2 != null && !TextUtils.isEmpty("get")) {
                    try {
                        Method findMethod2 = KitHelper.findMethod(loadClass2, "get", clsArr2);
                        if (findMethod2 != null) {
                            findMethod2.setAccessible(true);
                            obj = findMethod2.invoke(null, objArr2);
                        }
                    } catch (Throwable unused4) {
                    }
                }
                region = (String) obj;
                // "oc" is downgraded to "CN" unless the vendor's ".version.exp" system feature is
                // present.
                if ("oc".equalsIgnoreCase(region) && !NetworkUtils.appContext.getPackageManager()
                        .hasSystemFeature(vendor + ".version.exp")) {
                    region = "CN";
                }
            }
        }
        return region;
    }
}

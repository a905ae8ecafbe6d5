package com.briretra.audiorecord.utils.recordfile;

import android.os.Build;

/** Which phone maker's system this is, from the build's brand and manufacturer. */
public class RomUtils {
    private static final String[] HUAWEI = {"huawei", "honor"};
    private static final String[] XIAOMI = {"xiaomi", "redmi"};
    private static final String[] MEIZU = {"meizu"};
    private static final String[] OPPO = {"oppo", "realme", "oneplus"};
    private static final String[] VIVO = {"vivo"};
    private static final String[] SAMSUNG = {"samsung"};

    public static class RomInfo {
        private final String name;

        RomInfo(String name) {
            this.name = name;
        }

        public static String getName(RomInfo info) {
            return info.name;
        }
    }

    private static boolean is(String[] names) {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String name : names) {
            if (name.equals(brand) || name.equals(maker)) {
                return true;
            }
        }
        return false;
    }

    /** The maker's name: huawei, xiaomi, meizu, oppo, vivo, samsung, or the brand in lower case. */
    public static RomInfo getRomInfo() {
        if (isHuawei()) return new RomInfo(HUAWEI[0]);
        if (isXiaomi()) return new RomInfo(XIAOMI[0]);
        if (isMeizu()) return new RomInfo(MEIZU[0]);
        if (isOppo()) return new RomInfo(OPPO[0]);
        if (isVivo()) return new RomInfo(VIVO[0]);
        if (isSamsung()) return new RomInfo(SAMSUNG[0]);
        return new RomInfo(Build.BRAND == null ? "" : Build.BRAND.toLowerCase());
    }

    public static boolean isHuawei() {
        return is(HUAWEI);
    }

    public static boolean isXiaomi() {
        return is(XIAOMI);
    }

    public static boolean isMeizu() {
        return is(MEIZU);
    }

    public static boolean isOppo() {
        return is(OPPO);
    }

    public static boolean isVivo() {
        return is(VIVO);
    }

    public static boolean isSamsung() {
        return is(SAMSUNG);
    }
}

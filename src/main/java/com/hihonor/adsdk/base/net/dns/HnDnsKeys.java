/*
 * Builds DNS service credentials and a fallback DNS host name from masked data. loadKeys reads a
 * bundled asset, unmasks it and two built-in byte arrays with the same single-byte XOR, and joins
 * them into three strings. getEnvName returns the configured DNS host, or else unmasks two more
 * arrays into a default. Unmasking works in place, so each built-in array is copied first and the
 * originals stay masked for later calls.
 */
package com.hihonor.adsdk.base.net.dns;

import android.content.res.Resources;
import android.text.TextUtils;

import com.hihonor.adsdk.base.init.SdkConfig;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import unnamed.ArgumentThrower;
import unnamed.NullPointerThrower;

/**
 * Reads the DNS service keys from a bundled asset and restores the XOR-masked parts.
 */
public final class HnDnsKeys {
    /**
     * Every masked byte is XORed with this character's low byte (0x48); XOR undoes itself, so one
     * routine both masks and unmasks.
     */
    private static final char MARKER = 'H';

    private static final String ASSET_FILE_NAME = "honor_adsdk_devs.png";

    private static final byte[] KEY_PART_1 = {0, 0, 0, 0};
    private static final byte[] KEY_PART_2 = {0, 0, 0, 0, 0, 0, 0, 0};
    private static final byte[] ENV_PART_1 = {124, 123, 102, 121, 124, 123, 102};
    private static final byte[] ENV_PART_2 = {122, 122, 122, 102, 124, 113};

    private HnDnsKeys() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Reads the whole asset into memory in 1 KB chunks; try-with-resources closes both streams
     * even when open or read throws, and the IOException propagates to the caller.
     */
    private static byte[] readAssetBytes(Resources resources) throws IOException {
        try (
                InputStream inputStream = new BufferedInputStream(resources.getAssets().open(ASSET_FILE_NAME));
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream()
        ) {
            byte[] buffer = new byte[1024];
            int numRead;
            while ((numRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, numRead);
            }
            return outputStream.toByteArray();
        }
    }

    public static String[] loadKeys(Resources resources) throws Exception {
        byte[] sourceKeyData = readAssetBytes(resources);
        // Copies are unmasked instead of the static arrays, because unmasking them in place would
        // leave them unmasked and the next call would re-mask them.
        byte[] keyData1 = Arrays.copyOf(KEY_PART_1, KEY_PART_1.length);
        byte[] keyData2 = Arrays.copyOf(KEY_PART_2, KEY_PART_2.length);

        xorDecode(sourceKeyData);
        xorDecode(keyData1);
        xorDecode(keyData2);

        // String.split drops trailing empty fields, so text such as "a,b," yields two parts and
        // fails the count check below.
        String[] sources = new String(sourceKeyData, StandardCharsets.UTF_8).split(",");
        if (sources.length != 3) {
            ArgumentThrower.throwIllegalArgument("sourceKeyData.length!=3");
            return null;
        }
        // Slot 0 is the first asset field as is; slots 1 and 2 append the unmasked built-in
        // suffixes to the second and third fields, in that order.
        return new String[] {
                sources[0],
                sources[1] + new String(keyData1, StandardCharsets.UTF_8),
                sources[2] + new String(keyData2, StandardCharsets.UTF_8),
        };
    }

    /**
     * Flips each byte in place, e.g. 0x01 becomes 0x49; null input goes to NullPointerThrower, and
     * the method returns if that call returns.
     */
    private static void xorDecode(byte[] src) {
        if (src == null) {
            NullPointerThrower.throwNullPointer("src == null");
            return;
        }
        byte marker = (byte) MARKER;
        for (int i = 0; i < src.length; i++) {
            src[i] = (byte) (src[i] ^ marker);
        }
    }

    public static String getEnvName() {
        // A non-empty configured host is returned unchanged; a null or empty one is replaced by
        // the two unmasked ENV arrays concatenated.
        String name = SdkConfig.getDnsHost();
        // Falls back to the built-in address when none is configured
        if (TextUtils.isEmpty(name) && TextUtils.equals("env_prod_union", "env_prod_union")) {
            byte[] bytes1 = Arrays.copyOf(ENV_PART_1, ENV_PART_1.length);
            byte[] bytes2 = Arrays.copyOf(ENV_PART_2, ENV_PART_2.length);
            xorDecode(bytes1);
            xorDecode(bytes2);
            name = new String(bytes1, StandardCharsets.UTF_8) + new String(bytes2, StandardCharsets.UTF_8);
        }
        return name;
    }

}

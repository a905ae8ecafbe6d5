/*
 * Builds request signatures from string parameter maps in two ways. createRequestSig joins sorted
 * key=value& pairs plus the SIG_KEY entry, Base64-encodes them, appends the timestamp, hashes, and
 * keeps an upper-case slice picked by the timestamp's last digit. generateNormalizedString and
 * generateSignature instead give the full lower-case MD5 of unseparated sorted pairs plus
 * SECRETKEY_FILE.
 */
package com.briretra.audiorecord.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.briretra.audiorecord.utils.encryption.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MD5Test {
    /**
     * 秘钥
     */
    private static final String SIG_KEY = "YOUR_SIG_KEY";
    private static final String SECRETKEY = "YOUR_SECRET_KEY";
    private static final String SECRETKEY_FILE = "YOUR_SECRET_KEY_FILE";


    private static void call() {
        Map<String, String> map = new HashMap<>();
        map.put("v", "1.5.3");
        map.put("mobileNo", "10000000001");
        //测试必加字段
        map.put("src", "0");
        map.put("userID", "4333780");
        map.put("app_id", "YOUR_APP_ID");
        map.put("vCalleeNbr", "10000000002");
        String normalizedString = generateNormalizedString(map);
        System.out.println("normalizedString：" + normalizedString);
        //生成签名
        String sign = generateSignature(normalizedString);
        System.out.println("加密后：" + sign);
    }

    private static void callList() {
        Map<String, String> map = new HashMap<>();
        map.put("v", "1.5.3");
        map.put("mobileNo", "10000000002");
        //测试必加字段
        map.put("src", "0");
        map.put("corpcode", "examplecorp");
        String normalizedString = generateNormalizedString(map);
        System.out.println("normalizedString：" + normalizedString);
        //生成签名
        String sign = generateSignature(normalizedString);
        System.out.println("加密后：" + sign);
    }

    /**
     * Precondition: timeStamp must end in a digit, or parseInt throws. With {b=2, a=1} the text
     * before encoding is a=1&b=2&key= followed by SIG_KEY; an empty map leaves only the key entry.
     */
    public static String createRequestSig(Map<String, String> map, String timeStamp) {

        ArrayList mapKeys = new ArrayList(map.keySet());
        Collections.sort(mapKeys);

        StringBuilder byteBuilder = new StringBuilder();

        for (Object key : mapKeys) {
            byteBuilder.append(key).append('=').append(map.get(key)).append('&');
        }

        System.out.println("step1：" + byteBuilder.toString());

        byteBuilder.append("key=").append(SIG_KEY);

        System.out.println("step2：" + byteBuilder.toString());

        String encodedString = Base64.encode(byteBuilder.toString().getBytes());

        System.out.println("step3：" + encodedString);

        //base64+时间戳
        encodedString += timeStamp;

        System.out.println("step4：" + encodedString);

        String md5 = MD5Test.md5(encodedString);

        System.out.println("step5：" + md5);

        //获取时间戳的最后一位
        int count = Integer.parseInt(timeStamp.substring(timeStamp.length() - 1));
        System.out.println("时间戳最后一位：" + count);
        // The 32-character hex digest is cut from index count up to 22, so a timestamp ending in 7
        // keeps characters 7 to 21, which is 15 characters, and one ending in 0 keeps 22.
        md5 = md5.substring(count, 22);

        System.out.println("step6：" + md5 + ",长度：" + md5.length());

        md5 = md5.toUpperCase();
        System.out.println("step7：" + md5);


        return md5;
    }

    /**
     * Keys sort in natural string order and pairs are joined with no separator, so {b=2, a=1}
     * becomes a=1b=2 before SECRETKEY_FILE is appended; a null value is written as the text null.
     */
    public static final String generateNormalizedString(Map<String, String> paramsMaps) {
        ArrayList mapKeys = new ArrayList(paramsMaps.keySet());
        Collections.sort(mapKeys);
        StringBuilder byteBuilder = new StringBuilder();

        for (Object key : mapKeys) {
            byteBuilder.append(key).append('=').append(paramsMaps.get(key));
        }

        byteBuilder.append(SECRETKEY_FILE);

        return byteBuilder.toString();
    }

    public static final String generateSignature(String text) {
        String md5 = md5(text);
        return md5.toLowerCase();
    }


    public static void main(String[] args) {
        callList();
    }


    @NonNull
    public static String md5(String text) {
        // TextUtils.isEmpty is true for null as well as "", so both give an empty string instead
        // of a hash.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            byte[] digestMD5 = digest.digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte digestMD5_b : digestMD5) {
                // Masking with 0xFF maps the signed byte to 0..255, so -1 gives ff rather than
                // ffffffff; a single digit such as a is padded to 0a, keeping every byte two
                // characters and the result 32 long.
                String HexString = Integer.toHexString(digestMD5_b & 0xFF);
                if (HexString.length() == 1) {
                    HexString = '0' + HexString;
                }
                sb.append(HexString);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";

    }

}

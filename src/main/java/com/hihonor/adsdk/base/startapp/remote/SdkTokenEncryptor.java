/*
 * Generates an SDK token. generateToken builds a JSON payload holding the current time in
 * milliseconds and the process uid, both as strings. It encrypts the payload with AES/GCM under a
 * key rebuilt by XOR of two byte arrays, then returns the 12-byte IV followed by the ciphertext
 * and tag, Base64-encoded. A null context or any exception gives an empty string after logging, so
 * callers must treat "" as failure.
 */
package com.hihonor.adsdk.base.startapp.remote;

import android.content.Context;
import android.os.Process;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MiscUtils;
import com.hihonor.adsdk.common.log.Logger;

/**
 * SDK Token 生成器
 * <p>
 * Token 为包含时间戳与 uid 的 JSON，经 AES/GCM 加密后，以 IV + 密文的形式做 Base64 编码。
 */
public class SdkTokenEncryptor {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * The IV is random on each call, so the same payload encrypts differently each time; a reader
     * must split the first 12 decoded bytes off as the IV.
     */
    private static final int GCM_IV_LENGTH = 12;
    /**
     * Tag length is in bits, so doFinal output is the plaintext length plus 16 bytes.
     */
    private static final int GCM_TAG_LENGTH = 128;

    // ==================== 密钥分片存储 + XOR ====================
    // 密钥拆分为两部分（占位值，需替换为实际密钥分片）
    private static final byte[] keyPartA = new byte[32];

    private static final byte[] keyPartB = new byte[32];

    // ==================== 静态缓存 ====================
    private static final int uid = Process.myUid();


    private static final String TAG = "SdkTokenEncryptor";

    private SdkTokenEncryptor() {
        // 防止实例化
    }

    /**
     * Size example: a 40-byte UTF-8 payload gives 56 bytes of ciphertext, 68 bytes combined and 92
     * Base64 characters.
     */
    private static String encrypt(String plaintext) throws Exception {
        byte[] iv = new byte[GCM_IV_LENGTH];
        // A fresh IV is needed on each call because reusing an IV under the same GCM key breaks
        // GCM's confidentiality and integrity.
        new SecureRandom().nextBytes(iv);

        // The key is rebuilt on every call rather than kept in a field.
        SecretKeySpec secretKey = deriveKey();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(GCM_TAG_LENGTH, iv));

        byte[] ciphertext = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));

        byte[] combined = new byte[ciphertext.length + GCM_IV_LENGTH];
        System.arraycopy(iv, 0, combined, 0, GCM_IV_LENGTH);
        System.arraycopy(ciphertext, 0, combined, GCM_IV_LENGTH, ciphertext.length);

        // Uses the standard Base64 alphabet with padding, not the URL-safe variant.
        return java.util.Base64.getEncoder().encodeToString(combined);
    }

    /**
     * 生成 SDK Token
     *
     * @param context 上下文
     * @return SDK Token 字符串，失败时返回空串
     */
    public static String generateToken(Context context) {
        if (context == null) {
            Logger.error(TAG,"context is null");
            return "";
        }

        try {
            return encrypt(buildPayload(context));
        } catch (Exception e) {
            Logger.error(TAG, MiscUtils.appendErrorMessage(e, new StringBuilder("generateSdkToken failed: ")));
            return "";
        }
    }

    /**
     * 构建 Payload JSON
     */
    private static String buildPayload(Context context) throws JSONException {
        JSONObject json = new JSONObject();

        // Both values are stored as JSON strings, not numbers.
        json.put("ts", String.valueOf(System.currentTimeMillis()));
        json.put("uid", String.valueOf(uid));

        return json.toString();
    }

    /**
     * 动态组装密钥（运行时解密）
     * 通过 XOR 操作重组原始密钥
     */
    private static SecretKeySpec deriveKey() {
        // The loop runs over keyPartA's length and indexes keyPartB, so keyPartB must be at least
        // as long; 32 bytes yields an AES-256 key.
        byte[] reassembledKey = new byte[keyPartA.length];

        // 简单 XOR 解密
        for (int i = 0; i < keyPartA.length; i++) {
            reassembledKey[i] = (byte) (keyPartA[i] ^ keyPartB[i]);
        }

        // A key length other than 16, 24 or 32 bytes makes cipher.init throw, and generateToken
        // then returns "".
        return new SecretKeySpec(reassembledKey, "AES");
    }
}

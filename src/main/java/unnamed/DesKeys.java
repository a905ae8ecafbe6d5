/*
 * Builds an 8-byte DES key from a string by copying the first bytes of its default-charset
 * encoding into a zero-filled buffer.
 */
package unnamed;

import java.security.SecureRandom;

import javax.crypto.spec.SecretKeySpec;

/**
 * DES加密(64 位密钥（56 位密钥 + 8 位奇偶校验），密钥的长度必须有 64 位，相当于 8 个字节）
 */
public abstract class DesKeys {
    public static final SecureRandom random = new SecureRandom();

    public static byte[] toDesKey(String cipherKey){
        byte[] sourceKeys = cipherKey.getBytes();
        byte[] keys = new byte[8];
        // Longer input is cut to 8 bytes; "abc" gives its 3 bytes followed by 5 zero bytes.
        for (int i = 0 ; i < 8 && i < sourceKeys.length ; i++){
            keys[i] = sourceKeys[i];
        }
        SecretKeySpec mKeySpec = new SecretKeySpec(keys, "DES");
        return mKeySpec.getEncoded();
    }
}

/*
 * Prints the MD5 and SHA-1 fingerprints of every signing certificate of an installed package to
 * standard output as lowercase hex. The certificates come from the package manager, and each one
 * is digested on its own.
 */
package com.briretra.audiorecord.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class SignatureUtil {
    public static void  printSignature(PackageManager pm, String packageName){
        try {

            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Each signature gets new MessageDigest instances, so no digest state carries over
            // from one certificate to the next.
            for (Signature sig : signatures) {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                MessageDigest sha1 = MessageDigest.getInstance("SHA1");
                md5.update(sig.toByteArray());
                sha1.update(sig.toByteArray());
                byte[] digest1 = md5.digest();
                byte[] digest2 = sha1.digest();
                StringBuilder md5Hex = new StringBuilder();
                StringBuilder sha1Hex = new StringBuilder();

                for (byte b : digest1) {
                    // For a Byte argument, %02x formats the unsigned value, so the byte -1 prints
                    // as "ff" and 10 prints as "0a".
                    String s = String.format("%02x", b);
                    md5Hex.append(s);
                }
                for (byte b : digest2) {
                    String s = String.format("%02x", b);
                    sha1Hex.append(s);
                }
                System.out.println("MD5: " + md5Hex.toString());
                System.out.println("SHA1: " + sha1Hex.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

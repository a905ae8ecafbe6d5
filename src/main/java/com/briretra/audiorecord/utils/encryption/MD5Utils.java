package com.briretra.audiorecord.utils.encryption;

import com.briretra.audiorecord.utils.MD5Test;

import java.util.Map;

/** Request signing for the app's server. */
public class MD5Utils {

    /** The signature of a request's parameters at a time stamp (see MD5Test.createRequestSig). */
    public static String createRequestSig(Map map, String timeStamp) {
        return MD5Test.createRequestSig(map, timeStamp);
    }

    /** The SMS-code key of a phone number: the number is sent encoded, never as plain text. */
    public static String getChuangLanKey(String phone) {
        return Base64Util.encodeStr(phone);
    }
}

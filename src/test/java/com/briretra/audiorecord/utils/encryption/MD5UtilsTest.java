package com.briretra.audiorecord.utils.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.briretra.audiorecord.utils.MD5Test;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class MD5UtilsTest {

    @Test
    public void requestSignatureIsTheCutUpperCaseMd5OfSortedParamsKeyAndTime() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800000000");
        params.put("app_id", "7");
        String timeStamp = "1700000003";
        String sig = MD5Utils.createRequestSig(params, timeStamp);

        String base = java.util.Base64.getEncoder().encodeToString(
                "app_id=7&mobile=13800000000&key=YOUR_SIG_KEY".getBytes(StandardCharsets.UTF_8));
        String expected = MD5Test.md5(base + timeStamp).substring(3, 22).toUpperCase();
        assertEquals(expected, sig);
        assertEquals(19, sig.length());
        // the last digit of the time picks where the digest is cut
        assertNotEquals(sig, MD5Utils.createRequestSig(params, "1700000005"));
    }

    @Test
    public void phoneKeyCarriesTheNumberEncoded() {
        assertEquals("MTM4MDAwMDAwMDA=", MD5Utils.getChuangLanKey("13800000000"));
    }
}

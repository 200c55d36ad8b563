/*
 * Builds a TLS 2.0 UserSig string. genTestUserSig supplies the app id and secret that LiteAV.init
 * stored, plus the current time in seconds. genTLSSignature writes the fields and their HMAC into
 * a JSON object, deflates it and base64-encodes the bytes with three characters swapped.
 * hmacSha256 signs a fixed newline-separated text of the same fields. LiteAV.init has to run first
 * so that SDK_APP_ID and SECRET_KEY are set.
 */
package com.branoro.liteavlib.debug;

import com.branoro.liteavlib.LiteAV;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Tencent's UserSig for IM and TRTC, made on the device from the app's secret key (the debug way:
 * TLS 2.0, HMAC-SHA256 over the identifier, app id and times, the JSON zlib-compressed and in
 * Tencent's URL-safe base64), valid for seven days.
 */
public class GenerateTestUserSig {
    /**
     * In seconds: 7 × 24 × 3600 = 604800.
     */
    private static final long EXPIRE_TIME = 604800;

    public static String genTestUserSig(String userId) {
        // currentTimeMillis / 1000 gives Unix time in whole seconds, the unit that TLS.time and
        // the signed text both carry.
        return genTLSSignature(LiteAV.SDK_APP_ID, userId, EXPIRE_TIME, LiteAV.SECRET_KEY, System.currentTimeMillis() / 1000);
    }

    static String genTLSSignature(long sdkAppId, String userId, long expire, String secretKey, long currTime) {
        try {
            JSONObject sigDoc = new JSONObject();
            sigDoc.put("TLS.ver", "2.0");
            sigDoc.put("TLS.identifier", userId);
            sigDoc.put("TLS.sdkappid", sdkAppId);
            sigDoc.put("TLS.expire", expire);
            sigDoc.put("TLS.time", currTime);
            // The HMAC covers the same four values written above, so any change to one side must
            // be matched on the other or the two will disagree.
            sigDoc.put("TLS.sig", hmacSha256(sdkAppId, userId, currTime, expire, secretKey));

            Deflater deflater = new Deflater();
            deflater.setInput(sigDoc.toString().getBytes(StandardCharsets.UTF_8));
            deflater.finish();
            byte[] buffer = new byte[2048];
            int length = deflater.deflate(buffer);
            deflater.end();
            // After standard base64, '+' becomes '*', '/' becomes '-' and '=' becomes '_'. For
            // example, a chunk encoded as "ab+/==" is returned as "ab*-__".
            return new String(Base64.getEncoder().encode(Arrays.copyOfRange(buffer, 0, length)), StandardCharsets.UTF_8)
                    .replace('+', '*').replace('/', '-').replace('=', '_');
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmacSha256(long sdkAppId, String identifier, long currTime, long expire, String secretKey) {
        // Each line is key:value with a trailing newline, in this fixed order. For example, user
        // u1, app 1400, time 1000 and expire 604800 give
        // "TLS.identifier:u1\nTLS.sdkappid:1400\nTLS.time:1000\nTLS.expire:604800\n".
        String content = "TLS.identifier:" + identifier + "\n"
                + "TLS.sdkappid:" + sdkAppId + "\n"
                + "TLS.time:" + currTime + "\n"
                + "TLS.expire:" + expire + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

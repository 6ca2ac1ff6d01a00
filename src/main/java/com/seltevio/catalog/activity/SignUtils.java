/*
 * Signs a string with a Base64 PKCS#8 RSA private key using SHA1withRSA and returns the Base64
 * signature; PayWayActivity URL-encodes it and appends it to the Alipay order string.
 */
package com.seltevio.catalog.activity;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名：RSA-SHA1
 */
public class SignUtils {

    /**
     * 用 PKCS8 格式、Base64 编码的私钥给 content 签名，返回 Base64 的签名；
     * 私钥不可用时返回 ""（调用处会对结果做 URL 编码，不能是 null）。
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            // UTF-8 bytes match the _input_charset="utf-8" declared in the order string.
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps line breaks out of the signature, which is embedded in a single-line
            // pay string.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

/*
 * Encrypts request-signing text with Triple DES. encryptThreeDESECB reads the key from the app's
 * manifest meta-data on every call, through CoreManger.getApplication. It builds a DESede key from
 * the key's UTF-8 bytes and returns the cipher text as single-line Base64.
 */
package com.seltevio.catalog.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import com.seltevio.catalog.app.CoreManger;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 接口签名用的 3DES 加密。密钥是一项设置：AndroidManifest.xml 中 application 下的
 * meta-data "SIGN_DES_KEY"（至少 24 个字符）。
 */
public class EncryptUtils {
    private static final String KEY_META_NAME = "SIGN_DES_KEY";

    /**
     * 3DES/ECB/PKCS5Padding 加密，结果为 Base64 文字。没有配置密钥时抛异常。
     */
    public static String encryptThreeDESECB(String src) throws Exception {
        // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException when fewer are
        // given.
        DESedeKeySpec spec = new DESedeKeySpec(getKey().getBytes("UTF-8"));
        SecretKey key = SecretKeyFactory.getInstance("DESede").generateSecret(spec);
        // In ECB mode each 8-byte block is encrypted on its own, so the same input text always
        // gives the same output.
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(src.getBytes("UTF-8"));
        // NO_WRAP keeps the Base64 text on one line with no trailing newline.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private static String getKey() throws PackageManager.NameNotFoundException {
        Context context = CoreManger.getApplication();
        Bundle metaData = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        // A missing meta-data bundle and a missing key both end in the IllegalStateException
        // below.
        String key = metaData == null ? null : metaData.getString(KEY_META_NAME);
        if (key == null) {
            throw new IllegalStateException("meta-data " + KEY_META_NAME + " is not set");
        }
        return key;
    }
}

/*
 * Static helpers with no shared state: checks for phone, email and password input, an MD5 hex
 * digest, a connectivity check, and a conversion from a picked image Uri to a file path. getPath
 * chooses a lookup by the Uri's kind and, for media-store cases, reads the data column through
 * getDataColumn.
 */
package com.hor.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 常用校验与工具方法
 */
public class ZyjUts {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isPhone(String phone) {
        // The second digit must be 3 to 9, so "13912345678" passes and "12912345678" fails.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 密码长度须为 6~16 位，否则提示并返回 false
     */
    public static boolean checkPassWord(String password, Context context) {
        // A null password throws NullPointerException; both bounds, 6 and 16, are accepted.
        if (password.length() < 6) {
            T.showShort(context, "密码长度不能小于6位");
            return false;
        }
        if (password.length() > 16) {
            T.showShort(context, "密码长度不能大于16位");
            return false;
        }
        return true;
    }

    /**
     * 32 位小写 MD5
     */
    public static String getMD5(String str) {
        try {
            // Hashes the UTF-8 bytes, so non-ASCII text gives the same digest as on a server that
            // hashes UTF-8.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned before formatting, so -1 becomes "ff" and 10
                // becomes "0a"; 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Both MD5 and UTF-8 are required on every Java platform, so this is not reached in
            // practice.
            throw new RuntimeException(e);
        }
    }

    public static boolean hasConnectedNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 由相册返回的 Uri（4.4 以上可能是 document Uri）取得图片的文件路径
     */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id such as "primary:DCIM/a.jpg" splits into the volume and the relative
            // path in split[1].
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // The volume part is not used; the path is built under the primary external
                // storage directory.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // For an id such as "image:42", the row with _ID 42 in the external images table
                // is looked up.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Other document authorities and other schemes give null, which callers must handle.
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result gives null, and getColumnIndexOrThrow throws when the provider has
            // no data column.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        } finally {
            cursor.close();
        }
    }
}

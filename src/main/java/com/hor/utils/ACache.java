/*
 * Caches Serializable objects on disk, one file per key, inside an ACache folder under the app
 * cache directory. get makes a new instance on each call, which creates the folder if needed. put
 * and getAsObject both find the file through newFile, so they must be given the same key string.
 * Failures are printed and swallowed: put gives no sign of them, and getAsObject returns null.
 */
package com.hor.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 磁盘缓存：按 key 把 Serializable 对象存到应用缓存目录下的 ACache 文件夹。
 */
public class ACache {

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // The result of mkdirs is ignored. It returns false when the folder already exists, which
        // is the normal case after the first call.
        cacheDir.mkdirs();
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    /**
     * 保存 Serializable 对象，覆盖同 key 的旧值
     */
    public void put(String key, Serializable value) {
        ObjectOutputStream oos = null;
        try {
            // FileOutputStream truncates an existing file, so the old value is fully replaced.
            oos = new ObjectOutputStream(new FileOutputStream(newFile(key)));
            oos.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取 Serializable 对象，没有或读不出时返回 null
     */
    public Object getAsObject(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(file));
            // The caller must cast the result. A stored object whose class can no longer be read
            // back fails here and yields null.
            return ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 移除某个 key 的缓存
     */
    public boolean remove(String key) {
        return newFile(key).delete();
    }

    private File newFile(String key) {
        // The file name is the decimal hashCode of the key; for example, a key whose hashCode is
        // -42 is stored in a file named "-42". A null key throws NullPointerException.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }
}

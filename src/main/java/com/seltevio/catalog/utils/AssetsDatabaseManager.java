/*
 * Process-wide singleton that opens read-write SQLiteDatabase handles for databases shipped in
 * assets. initManager stores the application context once. getDatabase copies the asset into the
 * database path only when no file exists there yet, then opens that file.
 */
package com.seltevio.catalog.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 打开 assets 里带的数据库。第一次用时把 assets/名字 复制到应用的数据库目录
 * （context.getDatabasePath(名字)），之后打开这份副本，所以同名的 SQLiteOpenHelper 写的也是它。
 * 要先在 Application 里 initManager。
 */
public class AssetsDatabaseManager {
    private static AssetsDatabaseManager mInstance;

    private final Context context;

    private AssetsDatabaseManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static void initManager(Context context) {
        // Later calls are ignored, so the first context wins. getManager returns null until this
        // has run.
        if (mInstance == null) {
            mInstance = new AssetsDatabaseManager(context);
        }
    }

    public static AssetsDatabaseManager getManager() {
        return mInstance;
    }

    /**
     * 打开数据库（可读写），复制失败时返回 null。调用者用完自己 close。
     */
    public SQLiteDatabase getDatabase(String dbName) {
        File file = context.getDatabasePath(dbName);
        // An existing file is never replaced, so while an old copy exists a changed asset is not
        // picked up.
        if (!file.exists() && !copyAssetsToFile(dbName, file)) {
            return null;
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private boolean copyAssetsToFile(String assetName, File file) {
        // Creates the databases directory, which may not exist yet on a fresh install.
        file.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is deleted, so the next getDatabase retries the copy instead of
            // opening a truncated file.
            file.delete();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Creates the province, city and district tables, each with an auto-increment id, a parent id, a
 * name and a code column, and reruns the same statements on any version change.
 */
package com.seltevio.catalog.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 城市数据库的写入口。和 assets/city.db 的表结构一致：列的顺序是 id、twoId（上级 id）、名称、编号，
 * DataHelper 按位置读取。文件不存在时建空表。
 */
public class SqliteHelper extends SQLiteOpenHelper {

    public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade rerun these statements without failing on tables that are
        // already there, and it leaves their rows as they are.
        db.execSQL("CREATE TABLE IF NOT EXISTS province (id INTEGER PRIMARY KEY AUTOINCREMENT, twoId TEXT, province TEXT, provinceId TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS city (id INTEGER PRIMARY KEY AUTOINCREMENT, twoId TEXT, city TEXT, cityId TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS district (id INTEGER PRIMARY KEY AUTOINCREMENT, twoId TEXT, district TEXT, districtId TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing is dropped or migrated here, so an upgrade only adds tables that are missing and
        // does not change the columns of tables that already exist.
        onCreate(db);
    }
}

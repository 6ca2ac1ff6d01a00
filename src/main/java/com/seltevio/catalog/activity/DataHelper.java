/*
 * Reads and writes a province, city and district hierarchy in SQLite, where a child row's twoId
 * holds its parent's id. The constructor takes the city.db database from AssetsDatabaseManager for
 * queries and also builds a SqliteHelper under the same name. SaveProvinceSelectModel replaces db
 * with the helper's writable database, so every later call on that instance uses that database.
 * Each list reader walks a cursor from the first row and maps columns 2 and 3 to a name and an id.
 */
package com.seltevio.catalog.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.hor.utils.L;
import com.seltevio.catalog.model.CityModel;
import com.seltevio.catalog.model.CitySelectModel;
import com.seltevio.catalog.utils.AssetsDatabaseManager;
import com.seltevio.catalog.utils.SqliteHelper;

import java.util.ArrayList;
import java.util.List;

public class DataHelper {
	private SQLiteDatabase db;
	private SqliteHelper dbHelper;

	private static String DB_NAME = "city.db"; // 保存的数据库文件名
	private static int DB_VERSION = 2;

	public DataHelper(Context context) {
		 dbHelper = new SqliteHelper(context, DB_NAME, null,
		 DB_VERSION);
		AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
		db = mg.getDatabase(DB_NAME);// 获取assets目录下指定名称的db数据库文件

	}

	public void Close() {
		db.close();
		dbHelper.close();
	}

	/**
	 * Rows come highest id first. The loop also stops at the first row whose column 1 is null, so
	 * rows after it are not read. An empty table yields an empty list because moveToFirst leaves
	 * the cursor after the last row.
	 */
	public List<CitySelectModel> GetProvinceList() {
		List<CitySelectModel> mainListItems = new ArrayList<CitySelectModel>();
		Cursor cursor = db.query("province", null, null, null, null, null,
				"id DESC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast() && (cursor.getString(1) != null)) {
			CitySelectModel citySelectModel = new CitySelectModel();
			citySelectModel.setProvince(cursor.getString(2));
			citySelectModel.setProvinceId(cursor.getString(3));
			mainListItems.add(citySelectModel);
			cursor.moveToNext();
		}
		cursor.close();
		return mainListItems;
	}

	/**
	 * Returns the cities whose twoId equals provinceID, in table order. An unknown id gives an
	 * empty list.
	 */
	public List<CitySelectModel> HaveCitySelectModel(String provinceID) {
		List<CitySelectModel> mainListItems = new ArrayList<CitySelectModel>();
		Cursor cursor = db.query("city", null, "twoId=?",
				new String[] { provinceID }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast() && (cursor.getString(1) != null)) {
			CitySelectModel citySelectModel = new CitySelectModel();
			citySelectModel.setCity(cursor.getString(2));
			citySelectModel.setCityId(cursor.getString(3));
			mainListItems.add(citySelectModel);
			cursor.moveToNext();
		}
		cursor.close();
		return mainListItems;
	}

	/**
	 * Same walk as for cities, but matching districts against a city id.
	 */
	public List<CitySelectModel> HaveDistrictSelectModel(String cityID) {
		List<CitySelectModel> mainListItems = new ArrayList<CitySelectModel>();
		Cursor cursor = db.query("district", null, "twoId=?",
				new String[] { cityID }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast() && (cursor.getString(1) != null)) {
			CitySelectModel citySelectModel = new CitySelectModel();
			citySelectModel.setDistrict(cursor.getString(2));
			citySelectModel.setDistrictId(cursor.getString(3));
			mainListItems.add(citySelectModel);
			cursor.moveToNext();
		}
		cursor.close();
		return mainListItems;
	}

	/**
	 * Returns every district row, highest id first, with each name and id stored in the model's
	 * province fields.
	 */
	public List<CitySelectModel> GetDistrictList() {
		List<CitySelectModel> mainListItems = new ArrayList<CitySelectModel>();
		Cursor cursor = db.query("district", null, null, null, null, null,
				"id DESC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast() && (cursor.getString(1) != null)) {
			CitySelectModel citySelectModel = new CitySelectModel();
			citySelectModel.setProvince(cursor.getString(2));
			citySelectModel.setProvinceId(cursor.getString(3));
			mainListItems.add(citySelectModel);
			cursor.moveToNext();
		}
		cursor.close();
		return mainListItems;
	}

	/**
	 * Switches this instance to the helper's writable database before inserting. Provinces get an
	 * empty twoId because they have no parent. The insert returns the new row id, or -1 on
	 * failure.
	 */
	public Long SaveProvinceSelectModel(CityModel city) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("province", city.getName());
		values.put("provinceId", city.getId());
		values.put("twoId", "");

		Long uid = db.insert("province", null, values);
		L.i("SaveCitySelectModel=" + uid + " "+values.toString());
		return uid;

	}
	/**
	 * Writes to whichever database db points to at the moment. towId is the province id that
	 * HaveCitySelectModel later matches on.
	 */
	public Long SaveCitySelectModel(CityModel city, String towId) {
		ContentValues values = new ContentValues();
		values.put("city", city.getName());
		values.put("cityId", city.getId());
		values.put("twoId", towId);

		Long uid = db.insert("city", null, values);
		L.i("SaveCitySelectModel=" + uid);
		return uid;

	}
	/**
	 * towId is the city id that HaveDistrictSelectModel later matches on.
	 */
	public Long SaveDistrictSelectModel(CityModel city, String towId) {
		ContentValues values = new ContentValues();
		values.put("district", city.getName());
		values.put("districtId", city.getId());
		values.put("twoId", towId);

		Long uid = db.insert("district", null, values);
		L.i("SaveDistrictSelectModel=" + uid);
		return uid;

	}

	/**
	 * Returns how many district rows were deleted, or zero when none match.
	 */
	public int DelCitySelectModel(String districtId) {
		int id = db.delete("district", "districtId=?", new String[] { districtId });
		Log.e("DelCitySelectModel", id + "");
		return id;
	}

	/**
	 * Linear scan by district id that returns the first match, or null when there is none. cityid
	 * must not be null because equals is called on it.
	 */
	public static CitySelectModel getUserByName(String cityid,
			List<CitySelectModel> mainListItems) {
		int listSize = mainListItems.size();
		CitySelectModel mainListItem = null;
		for (int i = 0; i < listSize; i++) {
			if (cityid.equals(mainListItems.get(i).getDistrictId())) {
				mainListItem = mainListItems.get(i);
				break;
			}
		}
		return mainListItem;
	}
}

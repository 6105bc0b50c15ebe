/*
 * Keeps one shared SQLite connection to the city database and reads city rows from its single
 * table. Each query calls openDatbase, which opens or reopens the static connection, then maps
 * every cursor row to a LibCitys through fromCursor. Queries return an empty list when nothing
 * matches and null when the query throws, so callers must tell those apart. Any schema version
 * change drops the table and recreates it empty, and reset deletes the whole database file.
 */
package com.wellatro.hmsapp.cherrypicks.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.wellatro.hmsapp.cherrypicks.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CityDBManager extends SQLiteOpenHelper {

	private static final String TAG = "CityDBManager";

	public static final String DATABASE_NAME = "citys.db";

	/**
	 * Changing this number makes onUpgrade or onDowngrade run on the next open, which drops and
	 * recreates the table and loses stored rows.
	 */
	public static final int DATABASE_VERSION = 3;

	// 表定义
	private static final String SQL_CREATE_LIB_CITYS = "CREATE TABLE IF NOT EXISTS " + LibCitys.TABLE_NAME + " ("
			+ LibCitys.COLUMN_NAME_ID + " INTEGER "
			+ ", " + LibCitys.COLUMN_NAME_CITY_CODE + " INT"
			+ ", " + LibCitys.COLUMN_NAME_CITY_NAME + " VARCHAR"
			+ ", " + LibCitys.COLUMN_NAME_PARENT_CODE + " INT"
			+ ", " + LibCitys.COLUMN_NAME_WEATHER_CODE + " INT"
			+ ");";

	private static CityDBManager instance;
	private static Context context;
	/**
	 * Static, so every caller shares one connection; closeDatbase closes it but keeps the
	 * reference, and openDatbase reopens it when its isOpen check fails.
	 */
	private static SQLiteDatabase database;

	/**
	 * The first context passed is kept for the process, and the helper is built once from it;
	 * later calls ignore their argument.
	 */
	public static synchronized CityDBManager getInstance(Context ctx) {
		if (context == null) {
			context = ctx;
		}
		if (instance == null) {
			instance = new CityDBManager(context);
		}
		return instance;
	}

	private CityDBManager(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 打开或获得数据库连接
	 */
	public synchronized SQLiteDatabase openDatbase() {
		if (database == null || database.isOpen() == false) {
			database = this.getWritableDatabase();
		}
		return database;
	}

	/**
	 * 关闭数据库连接，不释放database
	 */
	public synchronized void closeDatbase() {
		if (database != null && database.isOpen()) {
			try {
				database.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * With no connection ever opened it deletes the file directly; otherwise it closes the shared
	 * connection under that connection's lock, then deletes. Exceptions are swallowed, and the
	 * next openDatbase opens a fresh file, which runs onCreate.
	 */
	public void reset() {
		if (database == null) {
			context.deleteDatabase(DATABASE_NAME);
		} else {
			try {
				synchronized (database) {
					this.closeDatbase();
					context.deleteDatabase(DATABASE_NAME);
				}
			} catch (Exception e) {
			}
		}

	}

	// 创建城市表
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(TAG, "Create Table");
		db.execSQL(SQL_CREATE_LIB_CITYS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No migration: stored rows are discarded and onCreate builds the table anew.
		db.execSQL("DROP TABLE IF EXISTS " + LibCitys.TABLE_NAME);
		Log.i(TAG, "drop Table");
		onCreate(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		this.onUpgrade(db, oldVersion, newVersion);
	}

	public List<LibCitys> findLibCitysByParentCode(int parentCode) {
		SQLiteDatabase db = openDatbase();
		Cursor cursor = null;
		try {
			// (2) Define 'columns' to fetch.
			String[] projection = { LibCitys.COLUMN_NAME_ID, LibCitys.COLUMN_NAME_CITY_CODE,
					LibCitys.COLUMN_NAME_CITY_NAME, LibCitys.COLUMN_NAME_PARENT_CODE, LibCitys.COLUMN_NAME_WEATHER_CODE };

			// (3) 'where' columns.
			String selection = LibCitys.COLUMN_NAME_PARENT_CODE + " = ?";
			String[] selectionArgs = { String.valueOf(parentCode) };

			cursor = db.query(LibCitys.TABLE_NAME, projection, selection, selectionArgs, null, null, null);
			// The count is read before looping, so an empty result skips the do-while, which would
			// otherwise map a row from an empty cursor.
			int count = cursor.getCount();
			cursor.moveToFirst();
			List<LibCitys> list = new ArrayList<LibCitys>(count);
			LibCitys bo;
			if (count > 0) {
				do {
					bo = LibCitys.fromCursor(cursor);
					list.add(bo);
				} while (cursor.moveToNext());
			}
			return list;
		} catch (Exception err) {
			Log.e("CityDBManager", "find LibCitys failed!", err);
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return null;
	}

	public List<LibCitys> findLibCitysByParentCodes(String parentCodes) {
		SQLiteDatabase db = openDatbase();
		Cursor cursor = null;
		try {
			// comma separated codes, each bound as a query argument
			String[] codes = parentCodes == null ? new String[0] : parentCodes.split(",");
			// Example: "12, 34" splits to "12" and " 34", the trim makes them "12" and "34", and
			// the loop builds "?,?", one placeholder per code in order. A null input yields no
			// codes and the text "in ()".
			StringBuilder placeholders = new StringBuilder();
			for (int i = 0; i < codes.length; i++) {
				codes[i] = codes[i].trim();
				if (i > 0) {
					placeholders.append(",");
				}
				placeholders.append("?");
			}
			String sql = "select * from " + LibCitys.TABLE_NAME + " where " +
					LibCitys.COLUMN_NAME_PARENT_CODE + " in (" + placeholders + ") ";

			cursor = db.rawQuery(sql, codes);
			int count = cursor.getCount();
			cursor.moveToFirst();
			List<LibCitys> list = new ArrayList<LibCitys>(count);
			LibCitys bo;
			if (count > 0) {
				do {
					bo = LibCitys.fromCursor(cursor);
					list.add(bo);
				} while (cursor.moveToNext());
			}
			return list;
		} catch (Exception err) {
			Log.e("CityDBManager", "find LibCitys failed!", err);
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * The argument is compared with the CityCode column, and every matching row is returned as a
	 * list.
	 */
	public List<LibCitys> findLibCitysByCityCode(int parentCode) {
		SQLiteDatabase db = openDatbase();
		Cursor cursor = null;
		try {
			// (2) Define 'columns' to fetch.
			String[] projection = { LibCitys.COLUMN_NAME_ID, LibCitys.COLUMN_NAME_CITY_CODE,
					LibCitys.COLUMN_NAME_CITY_NAME, LibCitys.COLUMN_NAME_PARENT_CODE, LibCitys.COLUMN_NAME_WEATHER_CODE };

			// (3) 'where' columns.
			String selection = LibCitys.COLUMN_NAME_CITY_CODE + " = ?";
			String[] selectionArgs = { String.valueOf(parentCode) };

			cursor = db.query(LibCitys.TABLE_NAME, projection, selection, selectionArgs, null, null, null);
			int count = cursor.getCount();
			cursor.moveToFirst();
			List<LibCitys> list = new ArrayList<LibCitys>(count);
			LibCitys bo;
			if (count > 0) {
				do {
					bo = LibCitys.fromCursor(cursor);
					list.add(bo);
				} while (cursor.moveToNext());
			}
			return list;
		} catch (Exception err) {
			Log.e("CityDBManager", "find LibCitys failed!", err);
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return null;
	}

	public File getDB() {
		return context.getDatabasePath(DATABASE_NAME);
	}

	/**
	 * Copies only when a destination is given and the database file exists; otherwise nothing
	 * happens. Copy errors are logged at debug level and not rethrown.
	 */
	public void exportDB(File destFile) throws IOException {
		try {
			File db = getDB();
			if (null != destFile && db != null && db.exists()) {
				Utils.copyFile(db, destFile);
			}
		} catch (Exception err) {
			Log.d(TAG, "export db failed!", err);
		}
	}

}

/*
 * Reflection reads DataHelper's private staticDB, closes the old helper if there is one and clears
 * the field, then deletes the database file and builds a new helper on the given Context.
 */
package com.wellatro.hmsapp.care.db;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * DataHelper 是静态单例，会保留第一次的 Context：每个测试开始时关掉旧库，用本次的应用重新建库。
 */
public class TestDb {

	public static DataHelper fresh(Context app) throws Exception {
		Field f = DataHelper.class.getDeclaredField("staticDB");
		f.setAccessible(true);
		DataHelper old = (DataHelper) f.get(null);
		if (old != null) {
			old.close();
		}
		f.set(null, null);
		app.deleteDatabase(DataHelper.DATABASE_NAME);
		return DataHelper.getDataHelper(app);
	}
}

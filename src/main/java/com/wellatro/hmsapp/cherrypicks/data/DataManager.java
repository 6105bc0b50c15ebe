/*
 * Turns JSON text, read from a file through FileManager or passed in directly, into typed
 * JsonResult objects. Each parse method makes a throwaway instance of the requested class only to
 * ask it for its single or list Type, then hands that Type to Gson. getInstance must run first,
 * since it sets up the static Gson and FileManager every method uses.
 */
package com.wellatro.hmsapp.cherrypicks.data;

import android.content.Context;

import com.wellatro.hmsapp.cherrypicks.util.FileManager;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 应用程序数据管理类
 */

public class DataManager {

	public static final String TAG = DataManager.class.getSimpleName();

	private static Context mApplicationContext;
	private static DataManager manager = null;
	private static Gson gson;
	private static FileManager fileManager;

	/**
	 * Every call refreshes the application context and replaces the Gson; the singleton and
	 * FileManager are made only once.
	 */
	public static synchronized DataManager getInstance(Context context) {
		mApplicationContext = context.getApplicationContext();
		if (manager == null) {
			manager = new DataManager();
		}
		if (fileManager == null) {
			fileManager = FileManager.getInstance(mApplicationContext);
		}
		gson = new Gson();
		return manager;
	}

	public <T extends BaseDataObject> JsonResult<List<T>> getListDataFormFile(
			String fileName, Class<T> clazz) throws Exception {
		String josnContent = fileManager.readJsonFromFile(fileName);
		// Needs a public no-argument constructor; newInstance failures propagate through the
		// throws clause.
		T dataObject = clazz.newInstance();
		Type type = dataObject.getListClassType();
		JsonResult<List<T>> jsonResult = gson.fromJson(josnContent, type);
		return jsonResult;
	}

	public <T extends BaseDataObject> JsonResult<List<T>> getListDataFormJson(
			String josnContent, Class<T> clazz) throws Exception {

		T dataObject = clazz.newInstance();
		Type type = dataObject.getListClassType();
		JsonResult<List<T>> jsonResult = gson.fromJson(josnContent, type);
		return jsonResult;
	}

	public <T extends BaseDataObject> JsonResult<T> getDataFormFile(
			String fileName, Class<T> clazz) throws Exception {
		String josnContent = fileManager.readJsonFromFile(fileName);
		T dataObject = clazz.newInstance();
		Type type = dataObject.getClassType();
		JsonResult<T> jsonResult = gson.fromJson(josnContent, type);
		return jsonResult;
	}

	public <T extends BaseDataObject> JsonResult<T> getDataFormJson(
			String josnContent, Class<T> clazz) throws Exception {
		T dataObject = clazz.newInstance();
		Type type = dataObject.getClassType();
		JsonResult<T> jsonResult = gson.fromJson(josnContent, type);
		return jsonResult;
	}

	/**
	 * Returns a new User with default fields on each call, not a stored user.
	 */
	public User getUser() {
		User user = new User();
		return user;
	}

}

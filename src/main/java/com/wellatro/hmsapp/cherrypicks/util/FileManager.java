/*
 * Resolves the app's storage directories and reads JSON data from files and from preferences.
 * getInstance keeps one shared instance but refreshes the application context and Gson on every
 * call. The base directory comes from a saved preference. It falls back to the external files
 * directory when storage is mounted, or to a fixed internal path otherwise. Cache and json
 * subdirectories are created on demand, and their paths are remembered in static fields.
 */
package com.wellatro.hmsapp.cherrypicks.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.wellatro.hmsapp.cherrypicks.data.BaseDataObject;
import com.wellatro.hmsapp.cherrypicks.data.JsonResult;
import com.wellatro.hmsapp.cherrypicks.data.User;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class FileManager {
	
	private static final String DEFAULT_HMS_PATH = "/data/data/com.wellatro.hmsapp";
	
	private static Context mApplicationContext;
	
	private static FileManager  manager;
	
	private static Gson gson;
	
	private static String CACHE_PATH,JSON_PATH;
	
	public static synchronized FileManager getInstance(Context context) {
		// Stores the application context rather than the caller's, so an Activity passed in is not
		// held by the static field.
		mApplicationContext = context.getApplicationContext();
		if(manager == null){
			manager = new FileManager();
		}
		gson = new Gson();
		return manager;
	}
	
	public String getCachePath(){
		
		if(CACHE_PATH==null){
			CACHE_PATH = getPath()+"/catch";
		}
		File file = new File(CACHE_PATH);
		if(!file.exists()){
			file.mkdirs();
		}
		
		return CACHE_PATH;
	}
	
	private String getPath()
    {
		
		SharedPreferences pref = PreferenceManager.getPreferences();
        // The fallback argument is evaluated before getString runs. As a result,
        // getAvailableDirectory executes on every call, creating the directory and rewriting the
        // saved path even when one is already stored.
        return pref.getString(Constant.HMS_PATH_KEY, getAvailableDirectory());
    }
	
	private String getAvailableDirectory()
    {
        String outDir ;
        // Without mounted external storage, the fixed internal path is returned and nothing is
        // saved.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            outDir = DEFAULT_HMS_PATH;
        else
        {
            File file = mApplicationContext.getExternalFilesDir(null);
            outDir = file+"";          
            File sd = new File(outDir);

            if(!sd.exists()) 
            	sd.mkdirs();
            
            SharedPreferences pref = mApplicationContext.getSharedPreferences(Constant.PREF_NAME, Context.MODE_PRIVATE);
            pref.edit().putString(Constant.HMS_PATH_KEY, outDir).commit();
        }
        
        return outDir;
    }
	
	
	public String readJsonFromFile(String fileName){
		StringBuffer res = new StringBuffer("");
		FileInputStream fileInput = null;
		BufferedReader mBufferedReader = null;
		try{
			// Lines are appended without their line breaks. A missing file or read error is
			// printed, and the method returns whatever text was read so far, possibly an empty
			// string.
			String filePath = getJsonFilePath()+"/"+fileName;
			File file = new File(filePath);
			fileInput = new FileInputStream(file); 
			mBufferedReader = new BufferedReader(new InputStreamReader(fileInput));
			String decrString = null;
			while ((decrString = mBufferedReader.readLine()) != null) {
				res.append(decrString);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(fileInput!=null){
				try{
					fileInput.close();
				}catch(Exception e){
					
				}
			}
			
		}
		return res.toString();
	}
	
	public String getJsonFilePath(){
		if(JSON_PATH==null){
			JSON_PATH = getPath()+"/json";
		}
		File file = new File(JSON_PATH);
		if(!file.exists()){
			file.mkdirs();
		}
		
		return JSON_PATH;
	}
	
	public <T extends BaseDataObject> JsonResult<T> getDataFormJson(String josnContent,Class<T> clazz) throws Exception{
		
		// The class needs an accessible no-argument constructor; the throwaway instance supplies
		// the generic JsonResult type that Gson needs.
		T t = clazz.newInstance();
		
		Type type = t.getClassType();
		
		JsonResult<T> result =  gson.fromJson(josnContent,
				type);
		return result;
	}
	
	public User getUser(){
		try{
			// The user JSON is kept in preferences under the JSON_FILE_USER key, not in a file. An
			// empty value makes Gson return null.
			String userJson = PreferenceManager.getPreferences().getString(Constant.JSON_FILE_USER, "");
			JsonResult<User> users = getDataFormJson(userJson, User.class);
			if(users!=null){
				return users.getResult();
			}
		}catch(Exception e){
			
		}
		
		// Missing or unparseable data yields an empty User rather than null.
		return new User();
	}

}

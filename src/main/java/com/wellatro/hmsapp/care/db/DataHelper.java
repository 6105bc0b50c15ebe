/*
 * Opens the app's SQLite database through ORMLite and creates its 28 entity tables on first open.
 * It fills reference tables from raw resource files holding one SQL statement per line, and
 * rebuilds some tables when an older schema version is opened. Callers reach it through
 * getDataHelper, which keeps one shared instance, and then ask a typed getter for the Dao of an
 * entity class. getDB hands out that shared instance's writable SQLiteDatabase for raw SQL.
 * onCreate, onUpgrade and every init method share executeSQLFile as the single path from resource
 * text to the database.
 */
package com.wellatro.hmsapp.care.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.LibAccessTrackingSwitch;
import com.wellatro.hmsapp.care.entity.LibCitys;
import com.wellatro.hmsapp.care.entity.LibDiaryItem;
import com.wellatro.hmsapp.care.entity.LibHaResult;
import com.wellatro.hmsapp.care.entity.LibSeasonFood;
import com.wellatro.hmsapp.care.entity.LibSolarDate;
import com.wellatro.hmsapp.care.entity.LibSolarTerms;
import com.wellatro.hmsapp.care.entity.SysCateringDishNew;
import com.wellatro.hmsapp.care.entity.SysDietQuestionaire;
import com.wellatro.hmsapp.care.entity.SysSendDigest;
import com.wellatro.hmsapp.care.entity.SysTopAdvertising;
import com.wellatro.hmsapp.care.entity.UsrAccessTracking;
import com.wellatro.hmsapp.care.entity.UsrAlarm;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.entity.UsrCache;
import com.wellatro.hmsapp.care.entity.UsrConstitution;
import com.wellatro.hmsapp.care.entity.UsrConstitutionResult;
import com.wellatro.hmsapp.care.entity.UsrDailyFood;
import com.wellatro.hmsapp.care.entity.UsrDailyFoodEfficacy;
import com.wellatro.hmsapp.care.entity.UsrDiaryCheck;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrDiarySmoke;
import com.wellatro.hmsapp.care.entity.UsrDiaryStep;
import com.wellatro.hmsapp.care.entity.UsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
import com.wellatro.hmsapp.care.entity.UsrHaResult;
import com.wellatro.hmsapp.care.entity.UsrInfo;
import com.wellatro.hmsapp.care.entity.UsrMonthlyFood;
import com.wellatro.hmsapp.care.util.BYFileUtil;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DataHelper extends OrmLiteSqliteOpenHelper {
	
	public static final String DATABASE_NAME = "CARE.db"; //数据库名称
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, with the stored version
	 * as oldVersion; the branches there are keyed to versions 1 through 4.
	 */
	private static final int DATABASE_VERSION = 4;  //数据库版本
	/**
	 * Keyed by the entity name with a lowercase first letter. initDaoMaps puts null under every
	 * key and the getters only read it, so each lookup yields null and the getter goes on to
	 * getDao.
	 */
	Map<String,Dao> daoMaps = null;
	/**
	 * Held so executeSQLFile can read raw resources when onCreate or onUpgrade runs, which happens
	 * after construction.
	 */
	private Context context;
	
	/**
	 * Passes a null cursor factory so SQLite's default cursors are used. The file is not opened
	 * here; onCreate or onUpgrade runs when a database is first requested.
	 */
	public DataHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		initDaoMaps();
	}
	private static DataHelper staticDB = null;
	/**
	 * Builds the helper from the context of the first call only. Later calls ignore their argument
	 * and return the same instance, even after close.
	 */
	public static DataHelper getDataHelper(Context context){
		if(staticDB == null){
			staticDB = new DataHelper(context);
		}
		return staticDB;
	}
	/**
	 * Requires getDataHelper to have run at least once, since staticDB is null until then. The
	 * first call may run onCreate or onUpgrade before returning.
	 */
	public static SQLiteDatabase getDB(){
		return staticDB.getWritableDatabase();
	}
	/**
	 * Holds the same 28 entities that onCreate builds tables for, and each key matches the string
	 * its getter below looks up.
	 */
	private void initDaoMaps(){
		daoMaps = new HashMap<String,Dao>();
		daoMaps.put("usrAssessmentResult", null);
		daoMaps.put("libDiaryItem", null);
		daoMaps.put("libCitys", null);
		daoMaps.put("usrDiarySummaryInfo", null);
		daoMaps.put("usrDiaryItem", null);
		daoMaps.put("usrDiaryCheck", null);
		daoMaps.put("usrAlarm", null);
		daoMaps.put("usrCache", null);
		daoMaps.put("usrInfo", null);
		daoMaps.put("usrDiaryStep", null);
		daoMaps.put("libSeasonFood", null);
		daoMaps.put("usrMonthlyFood", null);
		daoMaps.put("usrDailyFood", null);
		daoMaps.put("usrDailyFoodEfficacy", null);
		daoMaps.put("libSolarTerms", null);
		daoMaps.put("libSolarDate", null);
		daoMaps.put("sysSendDigest", null);
		daoMaps.put("sysDietQuestionaire", null);
		daoMaps.put("sysCateringDishNew", null);
		daoMaps.put("libHaResult", null);
		daoMaps.put("usrHaResult", null);
		daoMaps.put("usrConstitution", null);
		daoMaps.put("usrConstitutionResult", null);
		daoMaps.put("usrDiarySmoke", null);
		daoMaps.put("usrDiaryWeight", null);
		daoMaps.put("libAccessTrackingSwitch", null); 
		daoMaps.put("usrAccessTracking", null); 
		daoMaps.put("sysTopAdvertising", null);
	}

	/**
	 * Runs only when the database file does not yet exist, with tables created before initData
	 * because the seed files insert into them. Any exception is printed and swallowed, so one
	 * failure skips the remaining tables and all seeding without failing the open. The database is
	 * still recorded as version 4.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, UsrAssessmentResult.class);
			TableUtils.createTable(connectionSource, LibDiaryItem.class);
			TableUtils.createTable(connectionSource, LibCitys.class);
			TableUtils.createTable(connectionSource, UsrDiarySummaryInfo.class);
			TableUtils.createTable(connectionSource, UsrDiaryItem.class);
			TableUtils.createTable(connectionSource, UsrDiaryCheck.class);
			TableUtils.createTable(connectionSource, UsrDiaryStep.class);
			TableUtils.createTable(connectionSource, UsrAlarm.class);
			TableUtils.createTable(connectionSource, UsrCache.class);
			TableUtils.createTable(connectionSource, UsrInfo.class);
			TableUtils.createTable(connectionSource, LibSeasonFood.class);
			TableUtils.createTable(connectionSource, UsrMonthlyFood.class);
			TableUtils.createTable(connectionSource, UsrDailyFood.class);
			TableUtils.createTable(connectionSource, UsrDailyFoodEfficacy.class);
			TableUtils.createTable(connectionSource, LibSolarTerms.class);
			TableUtils.createTable(connectionSource, LibSolarDate.class);
			TableUtils.createTable(connectionSource, SysSendDigest.class);
			TableUtils.createTable(connectionSource, SysDietQuestionaire.class);
			TableUtils.createTable(connectionSource, SysCateringDishNew.class);
			TableUtils.createTable(connectionSource, UsrHaResult.class);
			TableUtils.createTable(connectionSource, LibHaResult.class);
			TableUtils.createTable(connectionSource, UsrConstitution.class);
			TableUtils.createTable(connectionSource, UsrConstitutionResult.class);
			TableUtils.createTable(connectionSource, UsrDiarySmoke.class);
			TableUtils.createTable(connectionSource, UsrDiaryWeight.class);
			TableUtils.createTable(connectionSource, LibAccessTrackingSwitch.class); 
			TableUtils.createTable(connectionSource, UsrAccessTracking.class); 
			TableUtils.createTable(connectionSource, SysTopAdvertising.class); 
			
			//初始化基础数据
			initData(db);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Each branch tests oldVersion on its own, so one upgrade runs every step from the stored
	 * version onward. Example: a database at version 2 skips the first branch, rebuilds and
	 * reseeds LibSolarTerms, then rebuilds the three food tables; at version 3 only the food step
	 * runs. onUpgrade is only called with oldVersion below DATABASE_VERSION, so the last test
	 * holds on every call.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		try {
			// The access-tracking tables and their switch rows are set up here for version 1
			// databases, matching what onCreate gives a new database.
			if( oldVersion == 1){
				TableUtils.createTable(connectionSource, LibAccessTrackingSwitch.class); 
				TableUtils.createTable(connectionSource, UsrAccessTracking.class); 
				initLibAccessTrackingSwitch(db);
			}
			if( oldVersion == 1 || oldVersion == 2){
				// Dropping with ignoreErrors set lets the step go on if the table is absent. The
				// table is then refilled in full from lib_solar_terms, so rows written to it
				// locally are lost.
				TableUtils.dropTable(connectionSource, LibSolarTerms.class, true);
				TableUtils.createTable(connectionSource, LibSolarTerms.class);
				initLibSolarTerms(db);
			}
			if( oldVersion <= 4 ){
				// UsrDailyFood and UsrDailyFoodEfficacy come back empty, because only
				// LibSeasonFood is reseeded below; whatever rows they held before are discarded.
				TableUtils.dropTable(connectionSource, LibSeasonFood.class, true);
				TableUtils.createTable(connectionSource, LibSeasonFood.class);
				
				TableUtils.dropTable(connectionSource, UsrDailyFood.class, true);
				TableUtils.createTable(connectionSource, UsrDailyFood.class);
				
				TableUtils.dropTable(connectionSource, UsrDailyFoodEfficacy.class, true);
				TableUtils.createTable(connectionSource, UsrDailyFoodEfficacy.class);
				
				initLibSeasonFood(db);
			}
		}catch (SQLException e) {
			// Only SQLException lands here, so a failing step leaves the later steps undone. Other
			// exceptions escape and abort the upgrade.
			e.printStackTrace();
		}
	}
	/**
	 * Seeds nine reference tables in order. executeSQLFile catches statement failures, so a bad
	 * statement only stops its own file and the later files still load; the remaining tables start
	 * empty.
	 */
	private void initData( SQLiteDatabase db ){
		initLibDiaryItem(db); 
		initLibCitys(db);
		initLibSeasonFood(db);
		initLibSolarTerms(db);
		initLibSolarDate(db);
		intitSysSendDigest(db);
		initSysDietQuestionaire(db);
		initLibHaResult(db);
		initLibAccessTrackingSwitch(db);
	}
	
	/** 
	 *  Tag Name: [初始化膳食档案信息]
	 */
	private void initLibDiaryItem(SQLiteDatabase db ){
		int resID = R.raw.lib_diary_item;
		executeSQLFile( db, resID );
	}
	
	/** 
	 *  Tag Name: [初始化省市信息]
	 */
	private void initLibCitys( SQLiteDatabase db ){
		int resID = R.raw.lib_citys;
		executeSQLFile( db, resID );
	}
	
	/** 
	 *  Tag Name: [初始化应季食物信息]
	 */
	private void initLibSeasonFood( SQLiteDatabase db ){
		// Called by initData and by the upgrade step that rebuilds the food tables.
		int resID =R.raw.lib_season_food;
		executeSQLFile(db, resID);
	}
	
	/** 
	 *  Tag Name: [初始化二十四节气信息]
	 */
	private void initLibSolarTerms( SQLiteDatabase db ){
		// Shared by initData and the version 1 and 2 upgrade branch, which drops the table first
		// so the rows are not inserted twice.
		int resID = R.raw.lib_solar_terms;
		executeSQLFile(db, resID);
	}
	/** 
	 *  Tag Name: [初始化农历数据信息]
	 */
	private void initLibSolarDate( SQLiteDatabase db ){
		int resID = R.raw.lib_solar_date;
		executeSQLFile(db, resID);
	}
	/** 
	 *  Tag Name: [初始化摘要文件]
	 */
	private void intitSysSendDigest( SQLiteDatabase db ){
		int resID = R.raw.sys_send_digest;
		executeSQLFile(db, resID);
	}
	
	/** 
	 *  Tag Name: [初始化饮食问卷]
	 */
	private void initSysDietQuestionaire( SQLiteDatabase db ){
		int resID = R.raw.sys_diet_questionaire;
		executeSQLFile(db, resID);
	}
	/** 
	 *  Tag Name: [初始化健康档案题目选项数据]
	 */
	private void initLibHaResult(SQLiteDatabase db ){
		int resID = R.raw.lib_ha_result;
		executeSQLFile(db, resID);
	}
	/** 
	 *  Tag Name: [访问跟踪开关]
	 */
	private void initLibAccessTrackingSwitch(SQLiteDatabase db ){
		// Also run by the version 1 upgrade, right after the switch table is created.
		int resID = R.raw.lib_access_tracking_switch;
		executeSQLFile(db, resID);
	}
	/** 
	 *  Tag Name: [执行sql语句，每行一条]
	 */
	private void executeSQLFile( SQLiteDatabase db, int resID){
		String fileText = BYFileUtil.getFileText(context, resID);
		try {
			// A line break always starts a new statement, so no statement may span lines.
			// String.split drops trailing empty strings, so text "INSERT ...;\nINSERT ...;\n"
			// gives two execSQL calls and no blank third one.
			String[] strSQLArray = fileText.split("\\n");
			if( strSQLArray != null && strSQLArray.length > 0){
				for( int i = 0; i < strSQLArray.length; i++ ){
					db.execSQL( strSQLArray[i]);
				}
			}
		} catch (Exception e) {
		}
	}
	
	/** 
	 *  Tag Name: [本地化外送营养表]
	 */
	private void intitSysCateringDishNew(SQLiteDatabase db ){
		int resID = R.raw.sys_catering_dish_new;
		executeSQLFile(db, resID);
	}
	
	/**
	 * Closes the ORMLite connection source, then clears the map. staticDB still points at this
	 * closed helper, so getDataHelper returns it afterwards.
	 */
	@Override
	public void close() {
		super.close();
		daoMaps.clear();
	}

	/**
	 * Every getter below has this shape: look up its key in daoMaps, fall back to ORMLite's getDao
	 * for the entity class when the entry is null, and return null if getDao throws SQLException.
	 * Callers must therefore handle a null Dao. The Integer id type rests on the unchecked cast.
	 */
	@SuppressWarnings("unchecked")
	public Dao<LibCitys, Integer> getLibCitysDao() {
		Dao<LibCitys, Integer> accountDao = daoMaps.get("libCitys");
		if( accountDao == null ){
			try {
				accountDao = getDao(LibCitys.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	@SuppressWarnings("unchecked")
	public Dao<UsrAlarm, Integer> getUsrAlarmDao(){
		Dao<UsrAlarm, Integer> accountDao = daoMaps.get("usrAlarm");
		if( accountDao == null ){
			try {
				accountDao = getDao(UsrAlarm.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	@SuppressWarnings("unchecked")
	public Dao<LibDiaryItem, Integer> getLibDiaryItemDao() {
		Dao<LibDiaryItem, Integer> accountDao = daoMaps.get("libDiaryItem");
		if( accountDao == null ){
			try {
				accountDao = getDao(LibDiaryItem.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	
	@SuppressWarnings("unchecked")
	public Dao<UsrAssessmentResult, Integer> getUsrAssessmentResultDao() {
		Dao<UsrAssessmentResult, Integer> accountDao = daoMaps.get("usrAssessmentResult");
		if( accountDao == null ){
			try {
				accountDao = getDao(UsrAssessmentResult.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	
	@SuppressWarnings("unchecked")
	public Dao<UsrInfo, Integer> getUsrInfoDao() {
		Dao<UsrInfo, Integer> accountDao = daoMaps.get("usrInfo");
		if( accountDao == null ){
			try {
				accountDao = getDao(UsrInfo.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	
	@SuppressWarnings("unchecked")
	public Dao<UsrDiarySummaryInfo, Integer> getUsrDiarySummaryInfoDao() {
		Dao<UsrDiarySummaryInfo, Integer> accountDao = daoMaps.get("usrDiarySummaryInfo");
		if( accountDao == null ){
			try {
				accountDao = getDao(UsrDiarySummaryInfo.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	
	@SuppressWarnings("unchecked")
	public Dao<UsrCache, Integer> getUsrCacheDao() {
		Dao<UsrCache, Integer> accountDao = daoMaps.get("usrCache");
		if( accountDao == null ){
			try {
				accountDao = getDao(UsrCache.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	
	@SuppressWarnings("unchecked")
	public Dao<UsrDiaryItem, Integer> getUsrDiaryItemDao() {
		Dao<UsrDiaryItem, Integer> accountDao = daoMaps.get("usrDiaryItem");
		if( accountDao == null ){
			try {
				accountDao = getDao(UsrDiaryItem.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}

	@SuppressWarnings("unchecked")
	public Dao<UsrDiaryCheck, Integer> getUsrDiaryCheckDao() {
		Dao<UsrDiaryCheck, Integer> accountDao = daoMaps.get("usrDiaryCheck");
		if( accountDao == null ){
			try {
				accountDao = getDao(UsrDiaryCheck.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	@SuppressWarnings("unchecked")
	public Dao<UsrDiaryStep, Integer> getUsrDiaryStepDao() {
		Dao<UsrDiaryStep, Integer> accountDao = daoMaps.get("usrDiaryStep");
		if( accountDao == null ){
			try {
				accountDao = getDao(UsrDiaryStep.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	@SuppressWarnings("unchecked")
	public Dao<LibSeasonFood, Integer> getLibSeasonFoodDao() {
		Dao<LibSeasonFood, Integer> accountDao = daoMaps.get("libSeasonFood");
		if( accountDao == null ){
			try {
				accountDao = getDao(LibSeasonFood.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	@SuppressWarnings("unchecked")
	public Dao<UsrMonthlyFood, Integer> getUsrMonthlyFoodDao() {
		Dao<UsrMonthlyFood, Integer> accountDao = daoMaps.get("usrMonthlyFood");
		if( accountDao == null ){
			try {
				accountDao = getDao(UsrMonthlyFood.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	/**
	 * Rows read through this Dao do not survive an upgrade from a version below 4, because
	 * onUpgrade recreates the table empty.
	 */
	@SuppressWarnings("unchecked")
	public Dao<UsrDailyFood, Integer> getUsrDailyFoodDao() {
		Dao<UsrDailyFood, Integer> accountDao = daoMaps.get("usrDailyFood");
		if( accountDao == null ){
			try {
				accountDao = getDao(UsrDailyFood.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	
	@SuppressWarnings("unchecked")
	public Dao<UsrDailyFoodEfficacy, Integer> getUsrDailyFoodEfficacyDao() {
		Dao<UsrDailyFoodEfficacy, Integer> accountDao = daoMaps.get("usrDailyFoodEfficacy");
		if( accountDao == null ){
			try {
				accountDao = getDao(UsrDailyFoodEfficacy.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	
	/**
	 * Its table is rebuilt from the resource when upgrading from version 1 or 2, so rows changed
	 * through this Dao are replaced then.
	 */
	@SuppressWarnings("unchecked")
	public Dao<LibSolarTerms, Integer> getLibSolarTermsDao() {
		Dao<LibSolarTerms, Integer> accountDao = daoMaps.get("libSolarTerms");
		if( accountDao == null ){
			try {
				accountDao = getDao(LibSolarTerms.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	@SuppressWarnings("unchecked")
	public Dao<LibSolarDate, Integer> getLibSolarDateDao() {
		Dao<LibSolarDate, Integer> accountDao = daoMaps.get("libSolarDate");
		if( accountDao == null ){
			try {
				accountDao = getDao(LibSolarDate.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	@SuppressWarnings("unchecked")
	public Dao<SysSendDigest, Integer> getSysSendDigestDao() {
		Dao<SysSendDigest, Integer> accountDao = daoMaps.get("sysSendDigest");
		if( accountDao == null ){
			try {
				accountDao = getDao(SysSendDigest.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	@SuppressWarnings("unchecked")
	public Dao<SysDietQuestionaire, Integer> getSysDietQuestionaireDao() {
		Dao<SysDietQuestionaire, Integer> accountDao = daoMaps.get("sysDietQuestionaire");
		if( accountDao == null ){
			try {
				accountDao = getDao(SysDietQuestionaire.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	/**
	 * onCreate creates this table, but no step in initData fills it.
	 */
	@SuppressWarnings("unchecked")
	public Dao<SysCateringDishNew, Integer> getSysCateringDishNewDao() {
		Dao<SysCateringDishNew, Integer> accountDao = daoMaps.get("sysCateringDishNew");
		if( accountDao == null ){
			try {
				accountDao = getDao(SysCateringDishNew.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	
	@SuppressWarnings("unchecked")
	public Dao<UsrHaResult, Integer> getUsrHaResultDao() {
		Dao<UsrHaResult, Integer> accountDao = daoMaps.get("usrHaResult");
		if( accountDao == null ){
			try {
				accountDao = getDao(UsrHaResult.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	/**
	 * Reads the table seeded from lib_ha_result, while the UsrHaResult table above gets no seed
	 * rows.
	 */
	@SuppressWarnings("unchecked")
	public Dao<LibHaResult, Integer> getLibHaResultDao() {
		Dao<LibHaResult, Integer> accountDao = daoMaps.get("libHaResult");
		if( accountDao == null ){
			try {
				accountDao = getDao(LibHaResult.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
	@SuppressWarnings("unchecked")
	public Dao<UsrConstitution, Integer> getUsrConstitutionDao() {
		Dao<UsrConstitution, Integer> usrConstitution = daoMaps.get("usrConstitution");
		if( usrConstitution == null ){
			try {
				usrConstitution = getDao(UsrConstitution.class);
			} catch (SQLException e) {
			}
		}
		return usrConstitution;
	}
	@SuppressWarnings("unchecked")
	public Dao<UsrConstitutionResult, Integer> getUsrConstitutionResultDao() {
		Dao<UsrConstitutionResult, Integer> usrConstitutionResult = daoMaps.get("usrConstitutionResult");
		if( usrConstitutionResult == null ){
			try {
				usrConstitutionResult = getDao(UsrConstitutionResult.class);
			} catch (SQLException e) {
			}
		}
		return usrConstitutionResult;
	}
	@SuppressWarnings("unchecked")
	public Dao<UsrDiaryWeight, Integer> getUsrDiaryWeightDao() {
		Dao<UsrDiaryWeight, Integer> usrDiaryWeight = daoMaps.get("usrDiaryWeight");
		if( usrDiaryWeight == null ){
			try {
				usrDiaryWeight = getDao(UsrDiaryWeight.class);
			} catch (SQLException e) {
			}
		}
		return usrDiaryWeight;
	}
	
	@SuppressWarnings("unchecked")
	public Dao<UsrDiarySmoke, Integer> getUsrDiarySmokeDao() {
		Dao<UsrDiarySmoke, Integer> usrDiarySmoke = daoMaps.get("usrDiarySmoke");
		if( usrDiarySmoke == null ){
			try {
				usrDiarySmoke = getDao(UsrDiarySmoke.class);
			} catch (SQLException e) {
			}
		}
		return usrDiarySmoke;
	}
	
	
	/**
	 * Reads the switch rows loaded from lib_access_tracking_switch, which exist both on new
	 * databases and on those upgraded from version 1.
	 */
	@SuppressWarnings("unchecked")
	public Dao<LibAccessTrackingSwitch, Integer> getLibAccessTrackingSwitchDao() {
		Dao<LibAccessTrackingSwitch, Integer> libAccessTrackingSwitch = daoMaps.get("libAccessTrackingSwitch");
		if( libAccessTrackingSwitch == null ){
			try {
				libAccessTrackingSwitch = getDao(LibAccessTrackingSwitch.class);
			} catch (SQLException e) {
			}
		}
		return libAccessTrackingSwitch;
	}
	@SuppressWarnings("unchecked")
	public Dao<UsrAccessTracking, Integer> getUsrAccessTrackingDao() {
		Dao<UsrAccessTracking, Integer> usrAccessTracking = daoMaps.get("usrAccessTracking");
		if( usrAccessTracking == null ){
			try {
				usrAccessTracking = getDao(UsrAccessTracking.class);
			} catch (SQLException e) {
			}
		}
		return usrAccessTracking;
	}
	
	/**
	 * Same lookup and fallback as the getters above; a failed getDao leaves the result null.
	 */
	@SuppressWarnings("unchecked")
	public Dao<SysTopAdvertising, Integer> getSysTopAdvertisingDao() {
		Dao<SysTopAdvertising, Integer> accountDao = daoMaps.get("sysTopAdvertising");
		if( accountDao == null ){
			try {
				accountDao = getDao(SysTopAdvertising.class);
			} catch (SQLException e) {
			}
		}
		return accountDao;
	}
}

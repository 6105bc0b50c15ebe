/*
 * Moves user diary item records in both directions. upload sends every item the business layer
 * returns for the user, and on a code 100 reply stamps usrdiaryitemLastSyncTime in the user cache.
 * initUsrDiaryItem fetches an item list from the mobctgetusrdiaryitem service, parses it into
 * UsrDiaryItem objects with the current user ID, and saves each one. Saving goes through a
 * UsrDiaryItemDao built in the constructor over the ORMLite DAO from DataHelper. Uploads read
 * through BLLUsrDiaryItem, while downloads write through the DAO directly.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryItemDao;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.common.ResultJSONVo;
import com.wellatro.hmsapp.care.entity.common.ResultVo;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.JSONToListUtil;
import com.wellatro.hmsapp.care.util.ListToJSONUtil;
import com.wellatro.hmsapp.care.util.LogUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;
import com.j256.ormlite.dao.Dao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 用户日记详情数据Net类。
 * <p>
 * Comments: 用户日记详情数据Net类。
 */

public class DataUsrDiaryItemNET {
	
	private Context context;
	private BLLUsrCache bllUsrCache;
	private BLLUsrDiaryItem bllUsrDiaryItem;
	/**
	 * Wraps the ORMLite Dao from DataHelper, and is used only by initUsrDiaryItem to save
	 * downloaded items.
	 */
	private UsrDiaryItemDao usrDiaryItemDao;
	
	/**
	 * 默认构造函数。
	 */
	public DataUsrDiaryItemNET(Context context) {
		this.context = context;
		bllUsrDiaryItem = new BLLUsrDiaryItem(context);
		bllUsrCache = new BLLUsrCache(context);
		// The DAO is built here, so constructing this class needs DataHelper to be available even
		// when only upload is called.
		Dao<UsrDiaryItem,Integer> daoUsrDiaryItem = DataHelper.getDataHelper(
				this.context).getUsrDiaryItemDao();
		usrDiaryItemDao= new UsrDiaryItemDao(daoUsrDiaryItem);
	}
	
	/**
	 * 同步所有日记详情数据信息。
	 * <p>
	 * 同步所有日记详情数据信息。
	 * 
	 * @param sysConfig
	 *            用户存根记录
	 */
	public void upload(SysConfig sysConfig) {

		// Items are chosen by user ID alone, with no date bound, and the list must be non-null.
		List<UsrDiaryItem> udiList = bllUsrDiaryItem.getUsrDiaryItemAll(sysConfig.getUserID_());
		
		// An empty list skips the request and leaves the cache stamp unchanged.
		if (udiList.size() > 0) {
			// 设置提交参数
			Map<String, String> map = new HashMap<String, String>();
			map.put("list", ListToJSONUtil.getJSONUsrDiaryItem(udiList));
			map.put("token", sysConfig.getToken());
			map.put("from", "android");
			ResultVo resultVO = WebUtil.getResultVoFile(
					"mobctsaveusrdiaryitem", map, context, null);

			if (resultVO != null) {
				if (resultVO.getCode().equals("100")) {
					// The stamp is written only after code 100; a null reply or another code
					// leaves it as it was.
					bllUsrCache.editUsrCache(sysConfig.getUserID_(), "usrdiaryitemLastSyncTime", DateUtil.getNow());
				} else if (resultVO.getCode().equals(
						"201")){
					//token过期或非法
				}
			}

		}
	}	



	
	/**
	 * 用户数据进来后初始化用户字典数据表Net类。
	 * <p>
	 * 用户数据进来后初始化用户字典数据表Net类。
	 * 
	 * @param sysConfig
	 *            用户存根记录
	 */
	public void initUsrDiaryItem(SysConfig sysConfig) {
		
		// The outer catch takes any Exception, for example from the request, the parser or a DAO
		// save. It only prints the stack trace, so the caller gets no sign that initialisation
		// failed.
		try {
			LogUtil.i("用户日记字典表数据初始化","开始初始化了");
			// 设置提交参数
			Map<String, String> map = new HashMap<String, String>();
			// The download request sends only the token and client tag; no list goes out.
			map.put("token", sysConfig.getToken());
			map.put("from", "android");

			ResultJSONVo resultJSONVO = WebUtil.getResultJSONVoFile(
					"mobctgetusrdiaryitem", map, context, null);
			// A null reply or a code other than 100 ends the method without touching the local
			// table.
			if (resultJSONVO != null) {
				if (resultJSONVO.getCode().equals("100")) {
					try {
						// getString throws JSONException when the data object has no diaryItemList
						// key. The inner catch handles that, and nothing is saved.
						String diaryItemList = resultJSONVO.getData().getString("diaryItemList");
						LogUtil.i("diaryItemList=",diaryItemList);
						List<UsrDiaryItem> udiList = JSONToListUtil.getJSONUsrDiaryItem(sysConfig.getUserID_(), diaryItemList);
						if(udiList.size() > 0) {
							// Items are saved one by one. If a save throws partway, the outer
							// catch ends the loop, and items saved before it stay in the table.
							for (UsrDiaryItem udiPo : udiList) {
								usrDiaryItemDao.save(udiPo);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e){
			e.printStackTrace();
	
		}
	}	
	

}

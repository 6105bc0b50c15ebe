/*
 * Synchronises the local top-advertising table with the list returned by mobctsystopadvertising
 * and reports whether the displayed content changed. init first deletes local rows whose id is
 * missing from the server list, then updates rows that exist and inserts those that do not. It
 * returns true only if a delete, an insert or an image change happened. Updates to title, link or
 * date alone are written but return false.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.SysTopAdvertisingDao;
import com.wellatro.hmsapp.care.entity.SysTopAdvertising;
import com.wellatro.hmsapp.care.entity.common.ResultJSONVo;
import com.wellatro.hmsapp.care.util.JSONToListUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 功能： 系统顶部广告请求数据处理类
 * 
 * 
 */
public class DataSysTopAdvertisingNET {
	private Context context;

	private SysTopAdvertisingDao sysTopAdvertisingDao;

	// 构造函数
	public DataSysTopAdvertisingNET(Context context) {
		this.context = context;

		// 获取SysTopAdvertising类的 Dao 对象
		Dao<SysTopAdvertising, Integer> SysTopAdvertisingDao = DataHelper
				.getDataHelper(this.context).getSysTopAdvertisingDao();
		sysTopAdvertisingDao = new SysTopAdvertisingDao(SysTopAdvertisingDao);

	}

	/**
	 * 
	 * @描述：同步顶部广告数据
	 * @param sysConfig
	 * @return 本地广告数据是否有变化
	 */
	public boolean init(SysConfig sysConfig) {
		// 将请求的得到数据存储到map中
		Map<String, String> map = new HashMap<String, String>();
		// 获取用户token保存在map中
		map.put("token", sysConfig.getToken());
		map.put("from", "android");

		// 访问服务器得返回值
		ResultJSONVo resultJSONVO = WebUtil.getResultJSONVoFile(
				"mobctsystopadvertising", map, context, null);
		// 解析服务器返回的json
		if (resultJSONVO != null) {
			// 成功
			if (resultJSONVO.getCode().equals("100")) {
				try {
					List<SysTopAdvertising> ubList = JSONToListUtil
							.getJSONSysTopAdvertising(sysConfig.getUserID_(),
									resultJSONVO.getData().getString("list"));
					// An empty server list skips the sync entirely: local rows are kept and false
					// is returned.
					if (ubList.size() > 0) {
						boolean ischange = false;
						List<Long> idList = new ArrayList<Long>();

						// All server ids are collected first, so each local row can be checked
						// against the full set before any deletion.
						for (SysTopAdvertising usrPo : ubList) {
							idList.add(Long.valueOf(usrPo.getId()));
						}

						// 先判断是否有不存在的
						List<SysTopAdvertising> allList = sysTopAdvertisingDao
								.getAll();// 查询所有记录；

						// allList is fetched once, so deleting rows through the DAO does not
						// change the list being looped over.
						for (int j = 0; j < allList.size(); j++) {
							SysTopAdvertising po = allList.get(j);
							if (!idList.contains(po.getId())) {
								sysTopAdvertisingDao.del(po);
								ischange = true;
							}
						}

						// 保存或更新
						for (SysTopAdvertising usrPo : ubList) {
							SysTopAdvertising poTemp = sysTopAdvertisingDao
									.getByID(usrPo.getId());

							// reserve holds the image URL last stored; only a different incoming
							// headPic raises the flag, and both fields then take the new value
							// (reserve "a.png", incoming "b.png" gives "b.png" in both, ischange
							// true).
							if (poTemp != null) {
								// 判断是否更新了图片
								if (!usrPo.getHeadPic().equals(
										poTemp.getReserve())) {
									poTemp.setHeadPic(usrPo.getHeadPic());
									poTemp.setReserve(usrPo.getHeadPic());
									ischange = true;
								}
								// These fields are copied on every sync without affecting the
								// return value.
								poTemp.setTitle(usrPo.getTitle());
								poTemp.setLinkFlag(usrPo.getLinkFlag());
								poTemp.setWebLink(usrPo.getWebLink());
								poTemp.setUpdateDateTime(usrPo
										.getUpdateDateTime());
								sysTopAdvertisingDao.update(poTemp);
							} else {
								// A new id is inserted as parsed and always counts as a change.
								sysTopAdvertisingDao.save(usrPo);
								ischange = true;
							}
						}
						if (ischange) {
							return true;
						}
					}
				} catch (JSONException e) {
					// After a JSON error the method falls through to return false, even if rows
					// were already deleted.
					e.printStackTrace();
				}
			} else if (resultJSONVO.getCode().equals("204")) {
				// Code 204 returns false, the same as every other no-change path.
				return false;
			}
		}
		return false;
	}
}

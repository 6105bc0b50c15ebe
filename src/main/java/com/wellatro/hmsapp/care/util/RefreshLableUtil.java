/*
 * Builds the personal label string for the user whose ID SysConfig holds when the object is
 * constructed, and stores it in the user cache under the key "Personallable". It derives sex and
 * age from the user profile and adds an age-bracket label. It then maps the user's
 * health-assessment result IDs to labels, and adds constitution and season labels. The labels are
 * joined with "、". Each call to refreshlable recomputes the string from scratch and overwrites the
 * cached value.
 */
package com.wellatro.hmsapp.care.util;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrConstitutionResult;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.entity.UsrConstitutionResult;
import com.wellatro.hmsapp.care.entity.UsrHaResult;
import com.wellatro.hmsapp.care.entity.UsrInfo;
import com.wellatro.hmsapp.care.util.constant.PhysiqueConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时计算标签
 */
public class RefreshLableUtil {
	private Context mContext=null;
	/**
	 * Read once in the constructor, so a user switch afterwards is not picked up by this instance.
	 */
	private int usrID=-1;
	private BLLUsrHaResult bllUsrHaResult=null;
	private BLLUsrCache bllUsrCache=null;
	private BLLUsrInfo bllUsrInfo=null;
	private BLLUsrConstitutionResult bllUsrConstitutionResult=null;
	
	public RefreshLableUtil(Context context) {
		mContext=context;
		usrID=SysConfig.getConfig(mContext).getUserID_();
		bllUsrHaResult=new BLLUsrHaResult(mContext);
		bllUsrCache=new BLLUsrCache(mContext);
		bllUsrInfo=new BLLUsrInfo(mContext);
		bllUsrConstitutionResult=new BLLUsrConstitutionResult(mContext);
	}
	
	public void refreshlable(){
		UsrInfo uiPo=this.bllUsrInfo.getUsrInfo(usrID);
		List<String> lableList=new ArrayList<String>();
		// Defaults when the profile or a field is missing: sex 1 and age 0. Age 0 matches no
		// bracket below, since every bracket needs at least 30, but it does pass the later age<50
		// checks.
		int sex=1;
		int age=0;
		if(uiPo != null)
		{
			if(uiPo.getSex() != null)
				sex=DoNumberUtil.intNullDowith(uiPo.getSex());
			if(uiPo.getBirthday()!=null){
				age=DoNumberUtil.intNullDowith(DateUtil.getAge(uiPo.getBirthday()));
			}
		}
		//如果年龄大于等于30岁小于40岁;
		if(age>=30&&age<40&&sex==1) lableList.add("男性（30岁+）");
		// The brackets do not overlap. For example, age 45 with sex 2 yields only "女性（40岁+）". A
		// sex value other than 1 or 2 gets no bracket label.
		if(age>=40&&age<50&&sex==1) lableList.add("男性（40岁+）");
		if(age>=50&&sex==1) lableList.add("男性（50岁+）");
		if(age>=30&&age<40&&sex==2) lableList.add("女性（30岁+）");
		if(age>=40&&age<50&&sex==2) lableList.add("女性（40岁+）");
		if(age>=50&&sex==2) lableList.add("女性（50岁+）");
		
		// Every label after the age brackets, including constitution and season, is added only
		// when BaseUtil.isSpace does not treat this list as blank.
		List<UsrHaResult> resultList=this.bllUsrHaResult.getUsrHaResultAll(usrID);
		if(!BaseUtil.isSpace(resultList)){
			// The IDs are flattened into strings so that each rule is a plain membership test.
			// Duplicate IDs are harmless because each rule adds its label at most once.
			List<String> strResultList=new ArrayList<String>();
			for(UsrHaResult uhr:resultList){
				strResultList.add(uhr.getResultID());
			}
			// Where several IDs share one label, any single match adds the label once.
			if(strResultList.contains("080103")||strResultList.contains("080104")||strResultList.contains("080105")) lableList.add("吸烟");
			if(strResultList.contains("080203")) lableList.add("经常饮酒");
			if(strResultList.contains("090401")) lableList.add("用眼时间长");
			if(strResultList.contains("090101")||strResultList.contains("090102")) lableList.add("压力大");
			if(strResultList.contains("050101")) lableList.add("不吃早餐");
			if(strResultList.contains("040102")||strResultList.contains("040103")) lableList.add("超重肥胖");
			if(strResultList.contains("040104")) lableList.add("体重过轻");
			if(strResultList.contains("029902")) lableList.add("皮肤干燥");
			if(strResultList.contains("029903")) lableList.add("眼睛疲劳");
			if(strResultList.contains("029904")) lableList.add("口腔溃疡");
			if(strResultList.contains("029905")) lableList.add("牙龈出血");
			if(strResultList.contains("029906")) lableList.add("经常便秘");
			if(strResultList.contains("029907")) lableList.add("腿脚抽筋");
			if(strResultList.contains("029908")) lableList.add("记忆力下降");
			if(strResultList.contains("029909")) lableList.add("经常失眠");
			if(strResultList.contains("029910")) lableList.add("感觉疲劳");
			if(strResultList.contains("029911")) lableList.add("经常感冒");
			if(strResultList.contains("029913")) lableList.add("经期不适");
			if(strResultList.contains("029914")) lableList.add("手脚冰凉");
			if(strResultList.contains("029916")) lableList.add("容易烦躁");

			if(strResultList.contains("010104")||strResultList.contains("020101")) lableList.add("高血压");
			if(strResultList.contains("010302")||
					strResultList.contains("010303")||
					strResultList.contains("010403")||
					strResultList.contains("010402")||
					strResultList.contains("020201")) lableList.add("高血脂");
			if(strResultList.contains("010202")||strResultList.contains("020301")) lableList.add("高血糖");
			if(strResultList.contains("010502")||strResultList.contains("020501")) lableList.add("尿酸高");
			if(strResultList.contains("020401")) lableList.add("脂肪肝");
			
			if(age<40&&sex==2){
				if(strResultList.contains("040101")) lableList.add("女性保持体型");
			}
			// These labels depend only on sex and age, not on any result ID.
			if(age<50&&sex==2){
				lableList.add("女性补血");
				lableList.add("女性美白祛斑");
			}
			if(age<50&&sex==1){
				lableList.add("男性补充精力");
			}
			UsrConstitutionResult ucrPo=this.bllUsrConstitutionResult.getUsrConstitutionResult(usrID);
			if(ucrPo!=null&&!BaseUtil.isSpace(ucrPo.getMainResult())){
				// The main result is parsed to an int and used directly as an index into
				// PhysiqueConstant.physique. A blank entry adds nothing.
				int cType=DoNumberUtil.intNullDowith(ucrPo.getMainResult());
				String tizhi=PhysiqueConstant.physique[cType];
				if(!BaseUtil.isSpace(tizhi)) lableList.add(tizhi);
			}
			int month=DateUtil.getMonth();
			 //春季：　3-5月
			if(month==3||month==4||month==5) lableList.add("春季推荐");
			if(month==6||month==7||month==8) lableList.add("夏季推荐");
			if(month==9||month==10||month==11) lableList.add("秋季推荐");
			if(month==12||month==1||month==2) lableList.add("冬季推荐");
		}
		String result="";
		for(String s:lableList){
			// Every label, including the last, gets a trailing "、". For example, the labels 吸烟 and
			// 压力大 give "吸烟、压力大、".
			result+=s+"、";
		}
		if(!BaseUtil.isSpace(result)){
			// "、" is one char, so dropping the last char removes only the trailing separator:
			// "吸烟、压力大、" becomes "吸烟、压力大".
			result=result.substring(0, result.length()-1);
		}
		// When no labels apply, an empty string is written, which replaces any earlier cached
		// labels.
		bllUsrCache.editUsrCache(usrID, "Personallable", result);
	}
}

/*
 * Builds the problem list shown for an assessment. Nine summary slots are created in a fixed order
 * with empty titles; each result whose property is not "0" is offered to editEstimateList, which
 * gives the matching slot its title and property. Non-normal results of category "02" (except
 * subcategory "0299") and then of category "01" become detail entries. The details come first in
 * the returned list, followed by the summary slots that gained a title.
 */
package com.wellatro.hmsapp.care.util;

import com.wellatro.hmsapp.care.entity.LibHaResult;
import com.wellatro.hmsapp.care.entity.common.EstimateProblemVo;

import java.util.ArrayList;
import java.util.List;

public class HealthResultUtil {
	
	/**
	 * 根据评估结果生成要显示的问题列表
	 * @param lhrList
	 * @return
	 */
	public static List<EstimateProblemVo> setEstimateList(List<LibHaResult> lhrList){
		//要显示在问题列表中的汇总内容
		List<EstimateProblemVo> estimateProblemArray = new ArrayList<EstimateProblemVo>();
		//非正常风险的具体内容
		List<EstimateProblemVo> estimateProblemList = new ArrayList<EstimateProblemVo>();
		
		// Slot categories are 0401, 0801, 0802, 0701, 0601, 0901, 0501, 0299 and 0301, each
		// unique; flag is "1" for 0401, "3" for 0299 and 0301, and "2" for the rest. An empty
		// title marks a slot as unused.
		EstimateProblemVo eVo = new EstimateProblemVo();
		eVo = new EstimateProblemVo();		
		eVo.setCategory("0401");
		eVo.setTitle("");
		eVo.setFlag("1");
		estimateProblemArray.add(eVo);
		
		eVo = new EstimateProblemVo();	
		eVo.setCategory("0801");
		eVo.setTitle("");
		eVo.setFlag("2");
		estimateProblemArray.add(eVo);
		
		eVo = new EstimateProblemVo();	
		eVo.setCategory("0802");
		eVo.setTitle("");
		eVo.setFlag("2");
		estimateProblemArray.add(eVo);
		
		eVo = new EstimateProblemVo();	
		eVo.setCategory("0701");
		eVo.setTitle("");
		eVo.setFlag("2");
		estimateProblemArray.add(eVo);
		
		eVo = new EstimateProblemVo();	
		eVo.setCategory("0601");
		eVo.setTitle("");
		eVo.setFlag("2");
		estimateProblemArray.add(eVo);
		
		eVo = new EstimateProblemVo();	
		eVo.setCategory("0901");
		eVo.setTitle("");
		eVo.setFlag("2");
		estimateProblemArray.add(eVo);
		
		eVo = new EstimateProblemVo();	
		eVo.setCategory("0501");// 这个是饮食习惯的问题
		eVo.setTitle("");
		eVo.setFlag("2");
		estimateProblemArray.add(eVo);
		
		eVo = new EstimateProblemVo();

		eVo.setCategory("0299");// 这个是日常不适的类别问题
		eVo.setTitle("");
		eVo.setFlag("3");
		estimateProblemArray.add(eVo);
		
		eVo = new EstimateProblemVo();
		eVo.setCategory("0301");// 这个是家族史的类别问题
		eVo.setTitle("");
		eVo.setFlag("3");
		estimateProblemArray.add(eVo);		
		
		//拼接非正常风险上面问题要显示的内容
		for(LibHaResult lhrPo : lhrList){
			if (!lhrPo.getProperty().equals("0")) {
				estimateProblemArray = editEstimateList(estimateProblemArray, lhrPo);
			}
		}
		
		//拼接类别为02（0299除外）的非正常风险内容
		for(LibHaResult lhrPo : lhrList){
			if (!lhrPo.getProperty().equals("0")) {
				
				//非正常风险
				if (lhrPo.getCategory().equals("02") && !lhrPo.getSubCategory().equals("0299")) {
					EstimateProblemVo estimateProblemVo1 = new EstimateProblemVo();
					estimateProblemVo1 = new EstimateProblemVo();
					estimateProblemVo1.setCategory(lhrPo.getSubCategory());
					estimateProblemVo1.setTitle(lhrPo.getTitle());
					estimateProblemVo1.setProperty(lhrPo.getProperty());
					estimateProblemVo1.setFlag("1");
					estimateProblemList.add(estimateProblemVo1);						
				}
				
			}
		}
		
		//拼接类别为01的非正常风险内容
		for(LibHaResult lhrPo : lhrList){
			if (!lhrPo.getProperty().equals("0")) {
				
				//非正常风险
				if (lhrPo.getCategory().equals("01")) {
					EstimateProblemVo estimateProblemVo1 = new EstimateProblemVo();
					estimateProblemVo1 = new EstimateProblemVo();
					estimateProblemVo1.setCategory(lhrPo.getSubCategory());
					estimateProblemVo1.setProperty(lhrPo.getProperty());
					estimateProblemVo1.setTitle(lhrPo.getTitle());
					estimateProblemVo1.setFlag("1");
					estimateProblemList.add(estimateProblemVo1);						
				}
				
			}
		}
		
		//具体风险内容排在前面，有标题的汇总问题紧跟其后
		return sortEstimateProblemArray(estimateProblemList, estimateProblemArray);
	}
	
	
	/**
	 * 为要显示的问题列表赋值
	 * @param estimateProblemArray  总列表
	 * @param lhrPo                 风险本条信息
	 * @return
	 */
	public static List<EstimateProblemVo> editEstimateList(List<EstimateProblemVo> estimateProblemArray, LibHaResult lhrPo){
		//0299 和 0802 按细类匹配，其余按大类加 "01" 匹配
		String categoryName;
		// Subcategories "0299" and "0802" match directly; any other result matches its category
		// plus "01", so category "08" with subcategory "0803" fills slot "0801".
		if (lhrPo.getSubCategory().equals("0299")) {
			categoryName = "0299";
		} else if (lhrPo.getSubCategory().equals("0802")) {
			categoryName = "0802";
		} else {
			categoryName = lhrPo.getCategory()+"01";
		}

		for (int i=0; i<estimateProblemArray.size(); i++) {
			EstimateProblemVo eVo = estimateProblemArray.get(i);
			if (eVo.getCategory().equals(categoryName)) {
				// Only a slot still without a title is filled; later results for the same slot
				// change nothing. Slots 0301, 0299 and 0501 get fixed labels, the others take the
				// result's title.
				if(BaseUtil.isSpace(eVo.getTitle())){
					if (eVo.getCategory().equals("0301")) {
						eVo.setTitle("家族史");
					} else if (eVo.getCategory().equals("0299")) {
						eVo.setTitle("日常不适");
					} else if(eVo.getCategory().equals("0501")){
						eVo.setTitle("饮食习惯需要改进");
					} else {
						eVo.setTitle(lhrPo.getTitle());
					}
					eVo.setProperty(lhrPo.getProperty());
				}
				estimateProblemArray.set(i, eVo);
				// Slot categories are unique, so the search stops at the first match; with no
				// match the list comes back unchanged.
				break;
			}
		}
		return estimateProblemArray;
	}
	/**
	 * 风险问题列表中把具体风险内容和汇总问题进行拼接
	 * @param estimateProblemList
	 * @param estimateProblemArray
	 * @return
	 */
	public static List<EstimateProblemVo> sortEstimateProblemArray(List<EstimateProblemVo> estimateProblemList, List<EstimateProblemVo> estimateProblemArray){
		//只追加已设置标题的汇总问题
		for (EstimateProblemVo epVo : estimateProblemArray) {
			if(!BaseUtil.isSpace(epVo.getTitle())){
				estimateProblemList.add(epVo);
			}
		}
		
		return estimateProblemList;
	}
	
}

/*
 * A one-shot worker thread that replaces remote picture URLs stored in local records with the
 * values returned by BYFileUtil.saveFileFromUrl, then reports to an optional Handler. The caller
 * picks the job through start(String), which stores the command that run dispatches on. title
 * selects the single record for the digest and solar-term jobs. Each job reads records through its
 * BLL class and rewrites the picture fields that contain "http". It writes changed records back
 * and sends a success code if anything was saved, otherwise MSG_ERROR.
 */
package com.wellatro.hmsapp.care.ui.front.qt.util;

import android.content.Context;
import android.os.Handler;

import com.wellatro.hmsapp.care.bll.BLLLibSolarTerms;
import com.wellatro.hmsapp.care.bll.BLLSysSendDigest;
import com.wellatro.hmsapp.care.bll.BLLSysTopAdvertising;
import com.wellatro.hmsapp.care.entity.LibSolarTerms;
import com.wellatro.hmsapp.care.entity.SysSendDigest;
import com.wellatro.hmsapp.care.entity.SysTopAdvertising;
import com.wellatro.hmsapp.care.util.BYFileUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;

import java.util.List;

public class ImageRequestThread extends Thread {
	private Context mContext;
	private Handler handler;
	private String command;
	private String title;
	private long noticeID;
	
	public ImageRequestThread(Context mContext, Handler handler) {
		this.mContext = mContext;
		this.handler = handler;		
	}
	
	public ImageRequestThread(String title,Context mContext, Handler handler) {
		this.mContext = mContext;
		this.handler = handler;
		this.title=title;
	}
	public ImageRequestThread(long noticeID,Context mContext, Handler handler) {
		this.mContext = mContext;
		this.handler = handler;
		this.noticeID=noticeID;		
	}
	
	/**
	 * The notice and introduce commands match branches that do nothing, so their handler gets no
	 * message. An unknown command also falls through without sending anything.
	 */
	public void run() {
		if (command.equals(DoImageUtil.CONFIG_IMAGE_LIST)) {
			_setImageList();
		}else if(command.equals(DoImageUtil.CONFIG_IMAGE)){
			_setImage();
		}else if(command.equals(DoImageUtil.CONFIG_IMAGE_JIEQI)){
			_setImageJieqi();
		}else if(command.equals(DoImageUtil.CONFIG_IMAGE_NOTICE)){
			// 不做处理
		}else if(command.equals(DoImageUtil.CONFIG_IMAGE_INTRODUCE)){
			// 不做处理
		}else if(command.equals(DoImageUtil.CONFIG_IMAGE_ADVERTISING)){
			_setAdvertising();
		}
	}

	/**
	 * command must be set before Thread.start, because run reads it at once; calling plain start()
	 * leaves it null. A thread can be started only once, so each request needs a new instance.
	 */
	public void start(String cmd) {
		this.command = cmd;
		start();
	}
	
	/**
	 * 列表图片本地化
	 */
	private void _setImageList(){
		BLLSysSendDigest bllSysSendDigest=new BLLSysSendDigest(mContext);
		List<SysSendDigest> digestList=bllSysSendDigest.getSysSendDigestImage();
		String photoTmp="";
		boolean isPic=false;
		// Each record is written back as soon as its head picture is saved, so records handled
		// earlier in the loop stay updated even if a later save fails.
		for(SysSendDigest ssdPo:digestList){
			//HEAD_PIC 字段图片
			if(ssdPo.getHeadPic().contains("http")){
				photoTmp=BYFileUtil.saveFileFromUrl(mContext, 1, ssdPo.getHeadPic());
				if(!BaseUtil.isSpace(photoTmp)){
					ssdPo.setHeadPic(photoTmp);	
					//更新本地库 和数据
					bllSysSendDigest.updateSysSendDigest(ssdPo);
					isPic=true;
				}
			}
		}
		if(handler!=null){
			if(isPic){
				// Sends the literal codes 100 and 200, which equal MSG_SUCCESS and MSG_ERROR.
				// isPic is true when at least one record was saved.
				handler.sendEmptyMessage(100);
			}else{
				handler.sendEmptyMessage(200);
			}
		}		
	}
	
	/**
	 * 话术图片本地化
	 */
	private void _setImage(){
		BLLSysSendDigest bllSysSendDigest=new BLLSysSendDigest(mContext);
		SysSendDigest ssdPo=bllSysSendDigest.getSysSendDigest(title);
		String photoTmp="";
		String result;
		String[] arry;
		boolean isPic=false;
		if(ssdPo!=null){
			if(ssdPo.getHeadPic().contains("http")){
				photoTmp=BYFileUtil.saveFileFromUrl(mContext, 1, ssdPo.getHeadPic());
				if(!BaseUtil.isSpace(photoTmp)){
					ssdPo.setHeadPic(photoTmp);	
					isPic=true;
				}
			}
			// The whole '@'-joined field is checked for "http" once, and then every entry is
			// passed to saveFileFromUrl. An entry whose result BaseUtil.isSpace flags keeps its
			// old value. For example, "u1@u2", where u1 saves to p1 and u2 fails, builds "p1@u2@",
			// which is trimmed below to "p1@u2".
			if(!BaseUtil.isSpace(ssdPo.getText1Pic())&&ssdPo.getText1Pic().contains("http")){
				result="";
				arry=ssdPo.getText1Pic().split("@");
				for(int i=0;i<arry.length;i++){
					photoTmp=BYFileUtil.saveFileFromUrl(mContext, 1, arry[i]);					
					result+=(BaseUtil.isSpace(photoTmp)?arry[i]:photoTmp)+"@";
				}
				if(!BaseUtil.isSpace(result)){								
					result=result.substring(0, result.length()-1);				
					ssdPo.setText1Pic(result);
					isPic=true;
				}
			}
			if(!BaseUtil.isSpace(ssdPo.getText2Pic())&&ssdPo.getText2Pic().contains("http")){
				result="";
				arry=ssdPo.getText2Pic().split("@");
				for(int i=0;i<arry.length;i++){
					photoTmp=BYFileUtil.saveFileFromUrl(mContext, 1, arry[i]);					
					result+=(BaseUtil.isSpace(photoTmp)?arry[i]:photoTmp)+"@";
				}
				if(!BaseUtil.isSpace(result)){								
					result=result.substring(0, result.length()-1);				
					ssdPo.setText2Pic(result);
					isPic=true;
				}
			}
			if(!BaseUtil.isSpace(ssdPo.getText3Pic())&&ssdPo.getText3Pic().contains("http")){
				result="";
				arry=ssdPo.getText3Pic().split("@");
				for(int i=0;i<arry.length;i++){
					photoTmp=BYFileUtil.saveFileFromUrl(mContext, 1, arry[i]);					
					result+=(BaseUtil.isSpace(photoTmp)?arry[i]:photoTmp)+"@";
				}
				if(!BaseUtil.isSpace(result)){								
					result=result.substring(0, result.length()-1);				
					ssdPo.setText3Pic(result);
					isPic=true;
				}
			}
			// The record is written once, after all four fields are processed, and only if at
			// least one of them changed.
			if(isPic){
				bllSysSendDigest.updateSysSendDigest(ssdPo);
			}
		}
		if(handler!=null){
			if(isPic){
				handler.sendEmptyMessage(DoImageUtil.MSG_SUCCESS_DIGIEST);
			}else{
				handler.sendEmptyMessage(DoImageUtil.MSG_ERROR);
			}
		}		
	}
	
	/**
	 * 节气图片本地化
	 */
	private void _setImageJieqi(){
		BLLLibSolarTerms bllLibSolarTerms=new BLLLibSolarTerms(mContext);
		LibSolarTerms lstPo=bllLibSolarTerms.getLibSolarTerms(mContext,title);
		String photoTmp="";
		boolean isPic=false;
		if(lstPo!=null){
			if(lstPo.getSolarPicture().contains("http")){
				photoTmp=BYFileUtil.saveFileFromUrl(mContext, 1, lstPo.getSolarPicture());
				if(!BaseUtil.isSpace(photoTmp)){
					lstPo.setSolarPicture(photoTmp);
					isPic=true;
				}
			}
			if(lstPo.getFoodPicture().contains("http")){
				photoTmp=BYFileUtil.saveFileFromUrl(mContext, 1, lstPo.getFoodPicture());
				if(!BaseUtil.isSpace(photoTmp)){
					lstPo.setFoodPicture(photoTmp);
					isPic=true;
				}
			}
			// Both pictures are tried independently, and one success is enough to persist the
			// record and report MSG_SUCCESS_JIEQI.
			if(isPic){
				bllLibSolarTerms.updateLibSolarTerms(lstPo);
			}
		}
		if(handler!=null){
			if(isPic){
				handler.sendEmptyMessage(DoImageUtil.MSG_SUCCESS_JIEQI);
			}else{
				handler.sendEmptyMessage(DoImageUtil.MSG_ERROR);
			}
		}		
	}
	
	/**
	 * 广告图片本地化
	 */
	private void _setAdvertising(){
		BLLSysTopAdvertising bllSysTopAdvertising=new BLLSysTopAdvertising(mContext);
		List<SysTopAdvertising> list=bllSysTopAdvertising.getAll();
		String photoTmp="";
		boolean isHeadPic=false;
		if(!BaseUtil.isSpace(list)){
			for(SysTopAdvertising po:list){
				if(po!=null){
					if(po.getHeadPic().contains("http")){
						photoTmp=BYFileUtil.saveFileFromUrl(mContext, 1, po.getHeadPic());
						if(!BaseUtil.isSpace(photoTmp)){
							po.setHeadPic(photoTmp);
							isHeadPic=true;
						}
					}
					// isHeadPic is not reset for each record, so once any record is saved, every
					// later non-null record is also passed to update.
					if(isHeadPic){
						bllSysTopAdvertising.update(po);
					}
				}
			}
		}
		if(handler!=null){
			if(isHeadPic){
				handler.sendEmptyMessage(DoImageUtil.MSG_SUCCESS_ADVERTISING);
			}else{
				handler.sendEmptyMessage(DoImageUtil.MSG_ERROR);
			}
		}		
	}
}

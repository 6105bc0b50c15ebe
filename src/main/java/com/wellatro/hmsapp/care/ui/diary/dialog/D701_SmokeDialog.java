/*
 * A dialog for recording today's cigarette count: it loads today's UsrDiarySmoke for usrID and
 * shows its count in a D101_BoxItem with a unit label. On confirm it converts the entered text
 * with DoNumberUtil and saves it through BLLUsrDiarySmoke. Both SmokeClick callbacks receive the
 * record, which is null on cancel when none existed today.
 */
package com.wellatro.hmsapp.care.ui.diary.dialog;

import android.content.Context;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrDiarySmoke;
import com.wellatro.hmsapp.care.entity.UsrDiarySmoke;
import com.wellatro.hmsapp.care.ui.diary.assembly.D101_BoxItem;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.widget.ShowDialog;

public class D701_SmokeDialog extends ShowDialog {
	private SmokeClick smokeClick;
	private BLLUsrDiarySmoke bllSmoke = null;
	private UsrDiarySmoke uSmoke = null;
	
	private D101_BoxItem smokeItemView = null;//抽烟数量
	
	public interface SmokeClick{
        void dialogSubmit(UsrDiarySmoke uSmoke);
        void dialogReturn(UsrDiarySmoke uSmoke);
	}

	public D701_SmokeDialog(Context context,SmokeClick smokeClick) {
		super(context);
		this.smokeClick = smokeClick;
		setMyTitle("记录吸烟");
		
		bllSmoke = new BLLUsrDiarySmoke(context);
		// The record is keyed by today's date, so reopening the dialog on the same day edits the
		// same entry.
		uSmoke = bllSmoke.getOneByDate(usrID,DateUtil.getTodayDate());
		smokeItemView = new D101_BoxItem(context,"抽烟数量","支");
		// Padding is given in pixels, not density-scaled units.
		smokeItemView.setPadding(0, 20, 0, 20);
		if(uSmoke != null){smokeItemView.setMyValue(uSmoke.getSmokeCount()+"");}
		addMyView(smokeItemView);
		
		//背景色强制换为白色
		super.setMyBackGroundColor(mContext.getResources().getColor(R.color.white));
	}
	
	@Override
	protected void leftClick() {
		super.leftClick();
		// smokeClick is called without a null check, so the constructor needs a non-null listener.
		smokeClick.dialogReturn(uSmoke);
	}

	@Override
	protected boolean rightClick() {
		String valueStr = smokeItemView.getMyValue();
		int num = DoNumberUtil.intNullDowith(valueStr);
		// A new record is created only when today has none; saveOrUpdate receives usrID together
		// with the entity.
		if(uSmoke == null){uSmoke = new UsrDiarySmoke();}
		uSmoke.setSmokeCount(num);
		//数据存取保存
		bllSmoke.saveOrUpdate(uSmoke,usrID);
		smokeClick.dialogSubmit(uSmoke);
		return super.rightClick();
	}
}

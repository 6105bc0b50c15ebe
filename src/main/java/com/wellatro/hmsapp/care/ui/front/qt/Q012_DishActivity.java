/*
 * Shows one recipe looked up by the numeric "id" extra: a photo scaled to the screen width, the
 * name, ingredient rows, optional tips and numbered steps. Ingredients and steps are stored as
 * single strings split on "&&". The toolbar's right button shares a link built from the dish ID,
 * together with the decoded photo.
 */
package com.wellatro.hmsapp.care.ui.front.qt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLSysCateringDishNew;
import com.wellatro.hmsapp.care.entity.SysCateringDishNew;
import com.wellatro.hmsapp.care.ui.BaseActivity;
import com.wellatro.hmsapp.care.util.BYFileUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Q012_DishActivity extends BaseActivity{
	
	Context mContext;
	/**
	 * Stays 0 when the intent has no extras.
	 */
	private long id;
	private ImageView dish_img;
	private TextView dish_name;
	private LinearLayout l_raw;
	private LinearLayout l_step;
	private LinearLayout l_prompt;
	private LinearLayout l_prompt_detail;
	/**
	 * Null when no dish matches id; initView then fills no content and rightButtonClick returns
	 * early.
	 */
	SysCateringDishNew po=null;
	
	private Bitmap bitmap;
	
	private BLLSysCateringDishNew bllSysCateringDishNew=new BLLSysCateringDishNew(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.caipu_dish);
		mContext = this;
		initView();
	}

	private void initView() {
		setToolBarLeftButtonByString(R.string.head_return);
		setToolBarRightButton();
		
		if(getIntent().getExtras() != null){
			id = DoNumberUtil.lngNullDowith(getIntent().getExtras().get("id").toString());
		}
		
		dish_img=(ImageView) findViewById(R.id.dish_img);
		dish_name=(TextView) findViewById(R.id.dish_name);
		l_raw=(LinearLayout) findViewById(R.id.l_raw);
		l_step=(LinearLayout) findViewById(R.id.l_step);
		l_prompt=(LinearLayout) findViewById(R.id.l_prompt);
		l_prompt_detail=(LinearLayout) findViewById(R.id.l_prompt_detail);
		
		// The tips section is hidden until a dish with non-blank tips turns it on below.
		l_prompt.setVisibility(View.GONE);
		l_prompt_detail.setVisibility(View.GONE);
		
		po = bllSysCateringDishNew.getDishByID(id);
		if (po != null) {
			setTitle(po.getDishName());
		}
		
		int swidth=sysConfig.getScreenWidth();
		LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) dish_img.getLayoutParams();
		
		if (po != null) {
			bitmap=BYFileUtil.readBitmapAutoSize(mContext, po.getPhoto());
			if(bitmap!=null){
				Drawable drawable=new BitmapDrawable(bitmap);
				dish_img.setImageDrawable(drawable);
				// 加载完后动态修改高度
				lp1.width=swidth;
				// Width becomes the screen width. Height is the screen width times 260/320, scaled
				// by the bitmap's height/width; e.g. a 640 px screen and a 400x300 bitmap give
				// 640/320*260 = 520, then 520/400*300 = 390.
				lp1.height=(int) (((float)sysConfig.getScreenWidth()/(float)320*(float)260)/(bitmap.getWidth()*1.0f)*bitmap.getHeight());
				dish_img.setLayoutParams(lp1);
			}
			
			dish_name.setText(po.getDishName());
			// Entries go two at a time into each Q012_Dish_Item1; an odd count leaves the last one
			// alone with a null second value. E.g. 5 entries give rows (0,1) and (2,3) plus a row
			// for entry 4.
			String[] arryStr=po.getIngredients().split("&&");
			int num1=arryStr.length/2;
			int rem=arryStr.length%2;
			Q012_Dish_Item1 item;
			for(int i=0;i<num1;i++){
				item=new Q012_Dish_Item1(mContext, arryStr[i*2], arryStr[i*2+1]);
				l_raw.addView(item);
			}
			if(rem!=0){
				item=new Q012_Dish_Item1(mContext, arryStr[arryStr.length-1], null);
				l_raw.addView(item);
			}
			
			if(!BaseUtil.isSpace(po.getTips())){
				l_prompt.setVisibility(View.VISIBLE);
				l_prompt_detail.setVisibility(View.VISIBLE);
				Q012_Dish_Item3 item2=new Q012_Dish_Item3(mContext, po.getTips());
				l_prompt_detail.addView(item2);
			}
			
			String[] arryStrSteps=po.getSteps().split("&&");
			for(int i=0;i<arryStrSteps.length;i++){
				// Steps are labelled from 1 as "1.", "2." and so on, in stored order.
				Q012_Dish_Item2 item2=new Q012_Dish_Item2(mContext, i+1+".", arryStrSteps[i]);
				l_step.addView(item2);
			}
		}
	}
	
	public void rightButtonClick() {
		String url="http://share.example/api/newdish";
		// Only the encoding exception is caught, so a missing dish returns early. bitmap is null
		// when the photo could not be read.
		if (po == null) {
			return;
		}
		try {
			// The dish ID is URL-encoded into the query, e.g. ID 42 gives "?dishID=42"; the dialog
			// gets an empty subtitle.
			url+="?dishID="+URLEncoder.encode(po.getDishID()+"","utf-8");
			Q_Share_Dialog dialog=new Q_Share_Dialog(mContext, this, 
					po.getDishName(), "", url, bitmap);
			dialog.show();
		} catch (UnsupportedEncodingException e) {
		}
	}
	
}

/*
 * Lets the user pick a province and then a city for the weather, starting from the city code saved
 * in SysConfig. onCreate resolves that code to a city and its province, loads all provinces and
 * that province's cities, then initView builds both lists and initListener highlights and scrolls
 * to the current pair. A province click reloads the city list and a city click updates the label.
 * OK saves the city's weather code, updates the user's home on a background thread, and refreshes
 * the weather, closing only if that refresh succeeds.
 */
package com.wellatro.hmsapp.care.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLLibCitys;
import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.entity.LibCitys;
import com.wellatro.hmsapp.care.net.UserInfoNET;
import com.wellatro.hmsapp.care.util.LogUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WeatherUtil;

import java.util.List;

/**
 * <pre>
 * 选择当前所在城市设置对话框
 * </pre>
 * 
 */
public class ShowCityDialog extends Dialog {

	Context mContext;

	private TextView now_city_tv;
	private ListView mProvince;
	private ListView mCity;
	private Button mOk;
	private Button mCancel;

	private ShowCityAdapter mProvinceAdapter;
	private ShowCityAdapter mCityAdapter;

	private BLLLibCitys bllLibCitys;

	private List<LibCitys> mProvinceData;
	private List<LibCitys> mCityData;

	/**
	 * City name passed in by the caller; initListener formats it into the label before any city is
	 * clicked.
	 */
	private String curCity;

	/**
	 * Province and city currently chosen; onCreate seeds them from the stored weather code, the
	 * list clicks replace them, and OK saves selectedCity's weather code.
	 */
	private LibCitys selectedProvince;
	private LibCitys selectedCity;

	private SysConfig sysConfig;

	/**
	 * Set to the chosen city's name when OK is pressed and read back through getCityForMain; empty
	 * until then.
	 */
	private String cityForMain = "";
	private OnCitytConfimListner onConfimListner;
	OnDialogClose dialogClose;

	public ShowCityDialog(Context context) {
		super(context);
		mContext = context;
		bllLibCitys = new BLLLibCitys(mContext);
		sysConfig = SysConfig.getConfig(mContext);
	}

	public ShowCityDialog(Context context, int theme, String city,
			OnDialogClose dialogClose) {
		super(context, theme);
		mContext = context;
		this.curCity = city;
		bllLibCitys = new BLLLibCitys(mContext);
		this.dialogClose = dialogClose;
		sysConfig = SysConfig.getConfig(mContext);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.layout_city_widget);
		// 当前设置的天气城市代码
		String tmpCityCode = SysConfig.getConfig(mContext).getCustomConfig(
				"config_weather_city_code",
				"101280601");
		// 当前城市
		selectedCity = bllLibCitys.getByWeatherCode(tmpCityCode);

		// 当前城市所属省份
		selectedProvince = bllLibCitys
				.getProvincesByWeatherCode(tmpCityCode);

		// 初始化各数据
		mProvinceData = bllLibCitys.getProvinces();

		// Needs selectedProvince non-null: the stored code must resolve to a province, because the
		// province's city code is the key that loads the city list.
		mCityData = bllLibCitys.getListLikeCityCode(selectedProvince
				.getCityCode());

		initView();
		initListener();

	}

	private void initView() {
		now_city_tv = (TextView) this.findViewById(R.id.now_city_tv);
		mProvince = (ListView) this.findViewById(R.id.list_province);
		mCity = (ListView) this.findViewById(R.id.list_city);

		mCancel = (Button) this.findViewById(R.id.cancel);

		mOk = (Button) this.findViewById(R.id.ok);

		mProvinceAdapter = new ShowCityAdapter(mContext);
		mCityAdapter = new ShowCityAdapter(mContext);

		mProvince.setAdapter(mProvinceAdapter);
		mCity.setAdapter(mCityAdapter);

	}

	private void initListener() {

		// now_city is a format string; String.format puts the city name into its placeholder, and
		// the city click handler repeats this with the picked name.
		String str = mContext.getResources().getString(R.string.now_city);
		str = String.format(str, curCity);
		now_city_tv.setText(str);

		// 省份
		mProvinceAdapter.setData(mProvinceData);

		// 定位城市所属省
		int selId = -1;
		// There is no break, so the last matching index wins; if nothing matches, selId stays -1
		// and the list is shown without a highlight or scroll.
		for (int i = 0; i < mProvinceData.size(); i++) {
			if (mProvinceData.get(i).getCityCode()
					.equals(selectedProvince.getCityCode()))
				selId = i;
		}

		if (selId > -1) {
			mProvinceAdapter.setSelectedId(selId);
			mProvinceAdapter.notifyDataSetChanged();
			mProvince.setScrollingCacheEnabled(true);
			mProvince.setSelection(selId);
		}

		// 城市
		mCityAdapter.setData(mCityData);

		// 定位城市
		selId = -1;
		for (int i = 0; i < mCityData.size(); i++) {
			if (mCityData.get(i).getCityCode()
					.equals(selectedCity.getCityCode()))
				selId = i;
		}

		if (selId > -1) {
			mCityAdapter.setSelectedId(selId);
			mCityAdapter.notifyDataSetChanged();

			mProvince.setScrollingCacheEnabled(true);
			mCity.setSelection(selId);
		}

		mProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mProvinceAdapter.setSelectedId(position);
				mProvinceAdapter.notifyDataSetChanged();
				mProvince.setSelection(position);

				// Only the city list is reloaded here; selectedCity keeps its earlier value until
				// a city row is clicked, so OK saves that city.
				selectedProvince = mProvinceData.get(position);

				mCityData = bllLibCitys.getListLikeCityCode(selectedProvince
						.getCityCode());
				mCityAdapter.setData(mCityData);

			}
		});

		mCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mCityAdapter.setSelectedId(position);
				mCityAdapter.notifyDataSetChanged();
				mCity.setSelection(position);

				selectedCity = mCityData.get(position);

				String str = mContext.getResources().getString(
						R.string.now_city);
				str = String.format(str, selectedCity.getCityName());
				now_city_tv.setText(str);
			}
		});

		mOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				LogUtil.e("sysConfig", sysConfig + "");
				// The weather code is saved to config first, on the UI thread, before the local
				// and server updates start.
				sysConfig.setCustomConfig("config_weather_city_code",
						selectedCity.getWeatherCode());

				// 提交修改到服务器
				try {
					// The local record and then the server are updated on a separate thread that
					// is not awaited, so the dialog goes on at once and their results are not
					// checked here.
					new Thread(new Runnable() {

						@Override
						public void run() {
							// 本地
							BLLUsrInfo bll = new BLLUsrInfo(mContext);
							bll.editUsrInfoHome(sysConfig.getUserID_(),
									selectedCity.getWeatherCode());

							// 远程
							UserInfoNET net = new UserInfoNET(mContext);
							net.updateHome(sysConfig,
									selectedCity.getWeatherCode());

						}
					}).start();
				} catch (Exception e) {
					;
				}

				setCityForMain(selectedCity.getCityName());

				final Handler handarNotice = new Handler();
				// If the refresh reports false a toast is shown and the dialog stays open for
				// another try; on true the caller's callback runs before dismiss, which in
				// ShowWeatherDialog re-reads and redraws the weather.
				Boolean isRefreshW = WeatherUtil.refreshWeather(mContext,
						handarNotice);
				if (!isRefreshW) {
					Toast.makeText(mContext, R.string.e_weather_refresh,
							Toast.LENGTH_LONG).show();
				} else {
					dialogClose.dialogClose();

					dismiss();
				}

			}
		});

		mCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
	}

	public String getCityForMain() {
		return cityForMain;
	}

	public void setCityForMain(String cityForMain) {
		this.cityForMain = cityForMain;
	}

	public void setOnConfimListner(OnCitytConfimListner onConfimListner) {
		this.onConfimListner = onConfimListner;
	}

	public interface OnCitytConfimListner {
		public void OnConfimListner();
	}

	public interface OnDialogClose {
		public void dialogClose();
	}

}

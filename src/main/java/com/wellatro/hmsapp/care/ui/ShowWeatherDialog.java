/*
 * Pop-up showing the stored weather for today: date, air quality, today's high and low with their
 * change against temp6, the city name, an icon and description, and a three-row forecast through
 * ShowWeatherAdapter. The close icon notifies the owner and dismisses. The change-city button
 * opens ShowCityDialog, whose close callback re-runs setData so the new city's weather replaces
 * the old.
 */
package com.wellatro.hmsapp.care.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.common.WeatherInfo;
import com.wellatro.hmsapp.care.entity.common.WeatherInfoShow;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.WeatherUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description:弹出天气
 */
public class ShowWeatherDialog extends Dialog {
	private TextView weather_date;

	private TextView weather_air_quality;

	private TextView weather_temperature;

	private TextView weather_max_temperature;

	private TextView weather_min_temperature;

	private TextView weather_temperature_change;

	private TextView weather_temperature_change2;

	private TextView weather_icon_text;
	private TextView citytv;

	private ListView weatherList;

	private ShowWeatherAdapter weatherAdapter;

	private ImageView dialog_close;

	private WeatherInfo weatherInfo;

	private Button changecity;
	Context context;
	OnWeatherDialogClose weatherDialogClose;

	public ShowWeatherDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ShowWeatherDialog(Context context, int theme,
			OnWeatherDialogClose weatherDialogClose) {
		super(context, theme);
		this.context = context;
		this.weatherDialogClose = weatherDialogClose;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainpage_weather_dialog);
		// Initialize views
		initView();
		// setData writes into the views found by initView, so it must follow it; the listeners are
		// attached last.
		setData();
		initListener();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	private void initListener() {
		dialog_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The callback passed to the three-argument constructor runs before the dialog
				// closes.
				weatherDialogClose.weatherDialogClose();
				dismiss();
			}
		});
		changecity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The city dialog starts with the current city name; when it confirms a city it
				// calls back here, and setData reloads and redraws today's weather and the
				// forecast.
				ShowCityDialog showcityWidget = new ShowCityDialog(context,
						R.style.dialog, weatherInfo.getCity(),new ShowCityDialog.OnDialogClose() {
							@Override
							public void dialogClose() {
								setData();
							}
						});
				showcityWidget.show();
			}
		});
	}

	private void setData() {
		weatherInfo = WeatherUtil.getTodayWeatherInfo(context);
		// With no cached data one refresh is requested and the info read again; if it is still
		// null every view is left as it was.
		if (weatherInfo == null) {
			WeatherUtil.refreshWeather(context, new Handler());
			weatherInfo = WeatherUtil.getTodayWeatherInfo(context);
		}
		if (weatherInfo != null) {
			// Keeps the text after the first 年 character, dropping the year part; date text
			// without that character would leave no second element.
			String date[] = weatherInfo.getDate_y().split("年");
			weather_date.setText(date[1]);

			StringBuffer sbf = new StringBuffer();
			// Produces the getPm25 text, then the literal PM2.5 label, then the getPm text in
			// parentheses.
			sbf.append(weatherInfo.getPm25());
			sbf.append("PM2.5(");
			sbf.append(weatherInfo.getPm());
			sbf.append(")");

			weather_air_quality.setText(sbf.toString());

			// Temperatures are range strings split on ~ with ℃ removed; for example 25℃~18℃ gives
			// a high of 25 and a low of 18, shown as 25° and 18°.
			String t1Max = weatherInfo.getTemp1().split("~")[0].replace("℃",
					"");
			String t1Min = weatherInfo.getTemp1().split("~")[1].replace("℃",
					"");
			weather_max_temperature.setText(t1Max + "°");
			weather_min_temperature.setText(t1Min + "°");

			String t6Max = weatherInfo.getTemp6().split("~")[0].replace("℃",
					"");
			String t6Min = weatherInfo.getTemp6().split("~")[1].replace("℃",
					"");

			// Today's range is compared with temp6: with temp6 of 22℃~19℃ and the values above,
			// maxV is 25 - 22 = 3 and minV is 18 - 19 = -1, so the labels say raised 3° and
			// lowered 1°.
			int maxV = DoNumberUtil.intNullDowith(t1Max)
					- DoNumberUtil.intNullDowith(t6Max);
			int minV = DoNumberUtil.intNullDowith(t1Min)
					- DoNumberUtil.intNullDowith(t6Min);

			if (maxV > 0) {
				weather_temperature_change.setText("比昨天升高" + maxV + "°");
			} else if (maxV < 0) {
				weather_temperature_change.setText("比昨天降低" + (-maxV) + "°");
			} else {
				weather_temperature_change.setText("和昨天一样");
			}

			if (minV > 0) {
				weather_temperature_change2.setText("比昨天增高" + minV + "°");
			} else if (minV < 0) {
				weather_temperature_change2.setText("比昨天降低" + (-minV) + "°");
			} else {
				weather_temperature_change2.setText("和昨天一样");
			}

			citytv.setText(weatherInfo.getCity());
			// A fresh adapter is made on every setData call, so a rerun after a city change
			// replaces the forecast rows.
			weatherAdapter = new ShowWeatherAdapter(context);
			weatherAdapter.setData(getData());
			weatherList.setAdapter(weatherAdapter);

			Log.v("weather_dialog", "dialog:" + weatherInfo.getImg1());

			// The big icon is set as the background of a TextView, and the weather1 text goes into
			// the temperature view.
			weather_icon_text.setBackgroundResource(WeatherUtil
					.getBigWeatherIcon(weatherInfo.getImg1()));
			weather_temperature.setText(weatherInfo.getWeather1());
		}
	}

	private List<WeatherInfoShow> getData() {
		List<WeatherInfoShow> list = new ArrayList<WeatherInfoShow>();
		// Builds exactly three rows while weatherInfo is non-null, or an empty list otherwise; row
		// i takes its date from the current time advanced by i + 1 through DateUtil.dateAdd.
		for (int i = 0; i < 3; i++) {
			if (weatherInfo != null) {
				WeatherInfoShow weatherInfoshow = new WeatherInfoShow();
				Date afterDate = DateUtil.dateAdd(3, i + 1, new Date());
				weatherInfoshow.setContext1(DateUtil.getWeekday(afterDate));
				weatherInfoshow.setContext2(DateUtil.getFormatDate("M/dd",
						afterDate));
				String[] temp2;
				// Rows 0, 1 and 2 read temp2/img2, temp3/img3 and temp4/img4; ℃ becomes ° before
				// the split, so 20℃~12℃ yields 20° and 12° as high and low.
				switch (i) {
				case 0:
					temp2 = weatherInfo.getTemp2().replace("℃", "°").split("~");
					weatherInfoshow.setContext4(temp2[0]);
					weatherInfoshow.setContext5(temp2[1]);
					weatherInfoshow.setContext3(weatherInfo.getImg2());
					break;
				case 1:
					temp2 = weatherInfo.getTemp3().replace("℃", "°").split("~");
					weatherInfoshow.setContext4(temp2[0]);
					weatherInfoshow.setContext5(temp2[1]);
					weatherInfoshow.setContext3(weatherInfo.getImg3());
					break;
				case 2:
					temp2 = weatherInfo.getTemp4().replace("℃", "°").split("~");
					weatherInfoshow.setContext4(temp2[0]);
					weatherInfoshow.setContext5(temp2[1]);
					weatherInfoshow.setContext3(weatherInfo.getImg4());
					break;
				default:
					break;
				}
				list.add(weatherInfoshow);
			}
		}
		return list;
	}

	private void initView() {
		weatherList = (ListView) findViewById(R.id.weather_lsit);
		weather_date = (TextView) findViewById(R.id.weather_date);
		weather_air_quality = (TextView) findViewById(R.id.weather_air_quality);
		weather_icon_text = (TextView) findViewById(R.id.weather_icon);
		weather_temperature = (TextView) findViewById(R.id.weather_temperature);
		weather_max_temperature = (TextView) findViewById(R.id.weather_max_temperature);
		weather_temperature_change = (TextView) findViewById(R.id.weather_temperature_change);
		weather_min_temperature = (TextView) findViewById(R.id.weather_min_temperature);
		weather_temperature_change2 = (TextView) findViewById(R.id.weather_temperature_change2);
		dialog_close = (ImageView) findViewById(R.id.dialog_close);

		changecity = (Button) findViewById(R.id.changecity);
		citytv = (TextView) findViewById(R.id.citytv);
	}

	public interface OnWeatherDialogClose {
		public void weatherDialogClose();
	}
}

/*
 * Binds a list of WeatherInfoShow entries to weather_dialog_item rows for the forecast list in
 * ShowWeatherDialog; setData swaps the list and triggers a redraw, and getView fills each row from
 * the entry at its position.
 */
package com.wellatro.hmsapp.care.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.common.WeatherInfoShow;
import com.wellatro.hmsapp.care.util.WeatherUtil;

import java.util.List;

/**
 * <pre>
 * 天气预报数据适配器
 * </pre>
 */

public class ShowWeatherAdapter extends BaseAdapter {

	Context mContext;
	LayoutInflater mInflater;
	List<WeatherInfoShow> mData;

	public ShowWeatherAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the reference it is given and calls notifyDataSetChanged so the ListView re-queries
	 * getCount and getView.
	 */
	public void setData(List<WeatherInfoShow> data) {
		mData = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView can be bound before setData is called;
		// getItem has no such guard and needs the list set.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public WeatherInfoShow getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A new row is inflated only when the ListView offers none to recycle; its child views are
		// looked up once and kept in a ViewHolder tag, so reused rows skip findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.weather_dialog_item,
					parent, false);

			holder = new ViewHolder();
			holder.weather_icon = (ImageView) convertView
					.findViewById(R.id.weather_icon);
			holder.weather_date = (TextView) convertView
					.findViewById(R.id.weather_date);
			holder.weather_week = (TextView) convertView
					.findViewById(R.id.weather_week);
			holder.weather_max_temperature = (TextView) convertView
					.findViewById(R.id.weather_max_temperature);
			holder.weather_min_temperature = (TextView) convertView
					.findViewById(R.id.weather_min_temperature);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		WeatherInfoShow info = getItem(position);

		// Context2 (M/dd) fills weather_date, Context1 (weekday) fills weather_week, Context4 and
		// Context5 hold the high and low text, and Context3 holds the icon code.
		holder.weather_date.setText(info.getContext2());
		holder.weather_week.setText(info.getContext1());

		holder.weather_max_temperature.setText(info.getContext4());
		holder.weather_min_temperature.setText(info.getContext5());
		holder.weather_icon.setImageResource(WeatherUtil.getSmallWeatherIcon(info
				.getContext3()));

		return convertView;
	}

	private class ViewHolder {

		ImageView weather_icon;
		TextView weather_date;
		TextView weather_week;
		TextView weather_max_temperature;
		TextView weather_min_temperature;

	}

}

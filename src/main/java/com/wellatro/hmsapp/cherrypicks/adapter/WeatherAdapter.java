/*
 * Fills a forecast list in which each WeatherInfoC becomes one row of date, weekday, high and low
 * temperature texts plus an icon. The host passes the list through setData, and getView binds a
 * new or recycled row through a cached ViewHolder. Each text field is passed straight to setText,
 * and only the icon goes through a lookup.
 */
package com.wellatro.hmsapp.cherrypicks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.data.WeatherInfoC;
import com.wellatro.hmsapp.cherrypicks.util.Utils;

import java.util.List;

public class WeatherAdapter extends BaseAdapter {

	Context mContext;

	LayoutInflater mInflater;
	List<WeatherInfoC> mData;

	public WeatherAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}
	/**
	 * Keeps the caller's list by reference and redraws; passing null empties the list because
	 * getCount then returns 0.
	 */
	public void setData(List<WeatherInfoC> data) {
		mData = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public WeatherInfoC getItem(int position) {
		// Throws for a position outside the list; the framework only asks for positions below
		// getCount.
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated and has its five views looked up; a recycled row reuses the
		// ViewHolder stored in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.weather_dialog_item, parent,
					false);
			holder = new ViewHolder();
			holder.weather_icon=(ImageView) convertView.findViewById(R.id.weather_icon);
			holder.weather_date=(TextView) convertView.findViewById(R.id.weather_date);
			holder.weather_week=(TextView) convertView.findViewById(R.id.weather_week);
			holder.weather_max_temperature=(TextView) convertView.findViewById(R.id.weather_max_temperature);
			holder.weather_min_temperature =(TextView) convertView.findViewById(R.id.weather_min_temperature);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		WeatherInfoC info = getItem(position);
		holder.weather_date.setText(info.getContext1());//日期
		holder.weather_week.setText(info.getContext2());//星期
		// Context4 fills the maximum-temperature view and Context5 the minimum one, matching the
		// layout ids they are bound to.
		holder.weather_max_temperature.setText(info.getContext4());
		holder.weather_min_temperature.setText(info.getContext5());
		// Utils.getSmallWeatherIcon turns the Context3 value into a drawable resource id, which
		// setImageResource then loads.
		holder.weather_icon.setImageResource(Utils.getSmallWeatherIcon(info.getContext3()));
		return convertView;
	}

	private class ViewHolder {
		TextView weather_date;
		TextView weather_week;
		TextView weather_max_temperature;
		TextView weather_min_temperature;
		ImageView weather_icon;
	}
	
}

/*
 * Feeds a carousel with ad images in an endless loop. It reports a virtually unbounded item count,
 * maps each requested position back onto the list with a modulo, and loads the ad's local image
 * file through the injected ImageLoader. Row views are recycled through a ViewHolder tag. Each
 * item click goes to the OnCallBackItemClick callback with the unreduced position.
 */
package com.wellatro.hmsapp.care.util.widget.viewflow;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.SysTopAdvertising;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 此类仅做示例，具体项目中的Adapter可根据自身业务进行优化和修改
 * 此Adapter为虚拟无限滚动的实例。
 */

public class ImageAdapter extends BaseAdapter {

    private List<SysTopAdvertising> list; // 图片数组
    /**
     * Read once from list.size() in the constructor, so later changes to the list do not update
     * it. A value of 0 makes getView skip image loading.
     */
    private int imgSize = 2; // 图片张数

    /**
     * This constructor leaves imageLoader and options null, so getView never loads images for
     * adapters built this way; only inflation and click wiring happen.
     */
    public ImageAdapter(Context c, List<SysTopAdvertising> list, OnCallBackItemClick callBack) {
        mContext = c;
        this.list = list;
        imgSize = list.size();
        mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callBack = callBack;
    }

    public ImageAdapter(Context c, List<SysTopAdvertising> list, OnCallBackItemClick callBack
            , ImageLoader imageLoader, DisplayImageOptions options) {
        mContext = c;
        this.list = list;
        imgSize = list.size();
        this.callBack = callBack;
        this.imageLoader = imageLoader;
        this.options = options;
        mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE; // 返回虚拟最大值使得图片可以循环滚动
    }

    @Override
    public Object getItem(int position) {
        // Returns the virtual position itself, not the SysTopAdvertising, so callers must reduce
        // it by the list size to reach the ad.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public final class ViewHolder {
        public ImageView l_img;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            // On first use, inflate the item layout and store its ImageView in the holder tag, so
            // recycled views skip findViewById.
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.viewflow_img_item, null);
            holder.l_img = (ImageView) convertView.findViewById(R.id.l_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            //如果指定下标的大于等于图片的数量，则取余处理，否则将会数组下标越界异常
            if (imgSize > 0 && imageLoader != null) {
                // Example: with 3 ads, virtual position 7 gives 7 % 3 = 1, the second ad.
                int indexNo =position % imgSize;
                SysTopAdvertising etaPo = list.get(indexNo);
                String path = "file://" + etaPo.getHeadPic();


                imageLoader.displayImage(path, holder.l_img, options);
            }
        } catch (Exception e) {
            // A loading failure is only logged, and the row is returned as is; a recycled view
            // keeps the image it showed before.
            Log.e("ImageAdapter", "Failed to display image", e);
        }
        // A new listener is set on every bind so a recycled view reports its current position. The
        // callback receives the virtual position, not indexNo.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemClickInterface(position);
            }
        });
        return convertView;
    }

    private Context mContext;
    private LayoutInflater mInflater;
    OnCallBackItemClick callBack;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    public interface OnCallBackItemClick {
        void onItemClickInterface(int position);
    }

}

/*
 * Backs a list of incoming friend requests in which each row shows a user's avatar and nickname
 * with accept and reject buttons. Either button records its choice in status and its row in
 * mPosition, then starts an addFriendTask that copies both when constructed and sends the user id
 * and choice through ApiService off the UI thread. On success that user is removed from the list
 * and the list is redrawn; on failure the row stays and only a toast is shown. stop() calls stop
 * on the shared ImageLoader, which affects every user of that singleton, not just this list.
 */
package com.wellatro.hmsapp.cherrypicks.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.cherrypicks.data.User;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InviteAdapter extends BaseAdapter {

    Context mContext;

    LayoutInflater mInflater;

    List<User> userData;
    private ImageLoader mImageLoader;

    DisplayImageOptions options;// 显示图像的选择。

    /**
     * Set on each tap; addFriendTask copies the row's user when it is created.
     */
    private int mPosition = 0;

    /**
     * Like mPosition, this is shared by all rows and overwritten by each tap; each task copies it
     * when created.
     */
    private String status = "1";// 是否同意 1代表同意 2代表不同意

    public InviteAdapter(Context context) {
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.getInstance();
    }

    /**
     * Keeps the caller's list by reference, so addFriendTask removes entries from that same list;
     * passing null empties the view because getCount then returns 0.
     */
    public void setData(List<User> data) {
        userData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userData == null ? 0 : userData.size();
    }

    @Override
    public User getItem(int position) {
        return userData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and has its views looked up; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.inbox_invitelist_item, parent,
                    false);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.head);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.button1 = (ImageView) convertView.findViewById(R.id.button1);
            holder.button2 = (ImageView) convertView.findViewById(R.id.button2);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        final User info = getItem(position);
        holder.title.setText(info.getNickName());

        // The options enable disk caching and decode to RGB_565, which uses 2 bytes per pixel
        // instead of the 4 of ARGB_8888.
        mImageLoader.displayImage(info.getUserIcon(), holder.head, options);
        // New listeners are set on every bind so that each one captures this row's position rather
        // than the position of the row the view was recycled from.
        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Both status and mPosition must be written before new addFriendTask(), because
                // the task's field initialisers read them in its constructor; only accepting logs
                // this tracking event.
                status = "1";//同意。
                CommonApiUtil.Care101_Interface_saveAccessTracking(mContext,"ApplyFriend_Community");
                mPosition = position;
                addFriendTask task = new addFriendTask();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    task.execute();
                }
            }
        });
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                status = "2";//拒绝
                mPosition = position;
                addFriendTask task = new addFriendTask();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    task.execute();
                }
            }
        });
        return convertView;
    }
    public void stop() {
        if (mImageLoader != null) {
            mImageLoader.stop();
        }
    }
    private class ViewHolder {
        ImageView head;//头像
        TextView title;//主题
        ImageView button1;//同意
        ImageView button2;//拒绝
    }
    /**
     * 添加好友task
     */
    class addFriendTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Holds the User object rather than the index, so onPostExecute removes the right entry
         * even if rows shift before the request finishes.
         */
        private final User mUser = getItem(mPosition);
        private final String mStatus = status;

        @Override
        protected Boolean doInBackground(Void... params) {
            ApiService apiService = ApiService.getInstance(mContext);
            return apiService.addFriend(mUser.getUserId(), mStatus);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) { // 如果服务器同意好友请求
                // Accepting shows its own message and logs a second tracking event through the
                // application context; rejecting shows a generic success message.
                if(mStatus.equals("1")){
                    Toast.makeText(mContext, "添加好友成功", 1000).show();

                    CommonApiUtil.Care101_Interface_saveAccessTracking(mContext.getApplicationContext(),"AddFriend_Community");

                }
                else
                    Toast.makeText(mContext, "操作成功", 1000).show();

                // remove(Object) drops the first element equal to mUser; if setData has since
                // supplied a list without it, nothing is removed and setData just redraws.
                userData.remove(mUser);
                setData(userData);
            } else {  // 否则
                // On failure the list is left unchanged, so the same row can be tapped again.
                if(mStatus.equals("1"))
                    Toast.makeText(mContext, "你们已经是好友或添加失败", 1000).show();
                else
                    Toast.makeText(mContext, "操作失败", 1000).show();
            }
        }
    }

}

/*
 * Backs a list of contacts in which each row shows an avatar, a nickname and a status button; the
 * button's look and its tap action depend on the contact's status code. The host supplies rows
 * through setData and picks the avatar mode through setType, and getView binds a new or recycled
 * row through a cached ViewHolder. Tapping a status-0 button opens an SMS composer with a preset
 * message. Tapping a status-1 button starts a sendInvite task off the UI thread, whose result
 * marks that row status 3 and redraws the list. The tapped row reaches the task only through
 * mPosition, so that field must be written before the task is constructed.
 */
package com.wellatro.hmsapp.cherrypicks.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.wellatro.hmsapp.cherrypicks.data.Contact;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ContactFriendAdapter extends BaseAdapter {

    Context mContext;

    LayoutInflater mInflater;
    private ImageLoader mImageLoader;
    List<Contact> mData;
    DisplayImageOptions options;// 显示图像的选择。
    /**
     * Holds the row of the last status-button tap. sendInvite copies it when it is created, so a
     * later tap does not change which row an earlier task uses.
     */
    private  int mPosition=0;
    /**
     * Only 1 loads each contact's icon from its URL; any other value, including the default 0,
     * draws the generic no-photo background on every row.
     */
    private int type;

    public ContactFriendAdapter(Context context) {
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // getInstance returns the library's shared singleton, so this adapter shares its cache and
        // pending loads with the rest of the app.
        mImageLoader = ImageLoader.getInstance();
    }

    /**
     * Keeps the caller's list by reference, so status changes made by sendInvite land in that same
     * list; passing null empties the view because getCount then returns 0.
     */
    public void setData(List<Contact> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * No notifyDataSetChanged here, so rows already on screen keep their old avatar mode until
     * they are rebound.
     */
    public void setType(int type){
        this.type = type;
    }


    @Override
    public Contact getItem(int position) {
        // Throws for a position outside the list, or if setData was never called; the framework
        // only asks for positions below getCount.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so ids shift whenever setData supplies a different
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and has its views looked up; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.community_listitem, parent,
                    false);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.communityhead);
            holder.community_itmeno = (TextView) convertView.findViewById(R.id.community_itmeno);
            holder.contact_name = (TextView) convertView.findViewById(R.id.contact_name);
            holder.contact_status_button = (TextView) convertView.findViewById(R.id.contact_status_button);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        final Contact info = getItem(position);
         if(type==1){
             if (!info.getUserIcon().equals("")) {
                 mImageLoader.displayImage(info.getUserIcon(), holder.head);
                 holder.head.setBackgroundResource(R.drawable.personal_info_pic_full);
             } else {
                 mImageLoader.cancelDisplayTask(holder.head);
                 holder.head.setImageBitmap(null);
                 holder.head.setBackgroundResource(R.drawable.social_fd_no_pic_generic);
             }

         }else{
             // Clears any bitmap left from the view's previous row before the placeholder
             // background is shown.
             holder.head.setImageBitmap(null);
             holder.head.setBackgroundResource(R.drawable.social_fd_no_pic_generic);
         }

        holder.contact_name.setText(info.getNickName());
        // Statuses 0 and 1 get the active button background and 2 and 3 the dimmed one; any other
        // value leaves the text and background the recycled row last had.
        switch (info.getStatus()){
            case 0:
                holder.contact_status_button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.button));
                holder.contact_status_button.setText(R.string.community_addfriendstext3);
                break;
            case 1:
                holder.contact_status_button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.button));
                holder.contact_status_button.setText(R.string.community_addfriendstext2);
                break;
            case 2:
                holder.contact_status_button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.social_btn_fd_dim));
                holder.contact_status_button.setText(R.string.community_addfriendstext1);
                break;
            case 3:
                holder.contact_status_button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.social_btn_fd_dim));
                holder.contact_status_button.setText(R.string.community_addfriendstext4);
                break;
            default:
                break;
        }

        // A fresh listener is set on every bind so that it captures this row's position and
        // Contact rather than those of the row the view was recycled from.
        holder.contact_status_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                 mPosition=position;
                 // The status is read again at tap time, so once a task has set it to 3 the tap
                 // falls to default and does nothing, as it does for 2.
                 switch (info.getStatus()){
                     case 0:
                         RewardingRule.getInstance(mContext).addPoint("A_M_008", 2L);
                         StringBuffer sbf = new StringBuffer();
                         // The smsto: URI carries the contact's phone, so ACTION_SENDTO opens an
                         // SMS app with the recipient filled in and the sms_body extra as the
                         // draft text.
                         sbf.append("smsto:");
                         sbf.append(info.getPhone());
                         Uri uri = Uri.parse(sbf.toString());
                         Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
                         intent.putExtra("sms_body", "干嘛呢?我正在用一个叫"+'"'+"玩美人生"+'"'+"的"+"APP，可以边玩边改善健康，你也快来试试吧。下载链接http://203.0.113.1/getapp/");
                         mContext.startActivity(intent);
                         break;
                     case 1:
                         /**
                          * 发送邀请
                          */
                         sendInvite task = new sendInvite();
                         // From Honeycomb on, plain execute() runs tasks one at a time on a serial
                         // executor; the thread pool lets several invites proceed in parallel.
                         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                             task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                         } else {
                             task.execute();
                         }
                        // 每页面数据添加跟踪
                        CommonApiUtil.Care101_Interface_saveAccessTracking(mContext,"AddFriend_Community");
                         break;
                     default:
                         break;
                 }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView community_itmeno;//序号
        ImageView head;
        TextView contact_name;//姓名
        TextView contact_status_button;//添加还是未邀请
    }
    /**
     * 发送邀请Task
     */
    class sendInvite extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Field initialisers run inside the constructor on the tapping UI thread, so this copy
         * sees the row of the tap that created the task.
         */
        private final int mTaskPosition = mPosition;

        @Override
        protected Boolean doInBackground(Integer... params) {
            ApiService apiService = ApiService.getInstance(mContext);
            // Uses mPosition as it was when the task was created.
            return apiService.sendInvite(getItem(mTaskPosition).getUserId());
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Success and failure both set status 3 and pass the same list back to setData, which
            // only triggers a redraw showing the dimmed button; only success awards points.
            if (result) { // 如果邀请发送成功
                Toast.makeText(mContext, "邀请成功", 1000).show();
                RewardingRule.getInstance(mContext).addPoint("A_M_009", 2L);
                mData.get(mTaskPosition).setStatus(3);
                setData(mData);
            }else {  // 否则
                Toast.makeText(mContext, "你已经邀请过或邀请失败", 1000).show();
                mData.get(mTaskPosition).setStatus(3);
                setData(mData);
            }
        }
    }

}

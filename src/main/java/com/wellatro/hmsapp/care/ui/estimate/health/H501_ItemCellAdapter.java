/*
 * Turns a list of DietQuestion items into list rows using the h501_item_cell layout. Each row
 * shows the question text, a selection icon chosen from isSelect, and an explanation line that is
 * shown only when the explanation is not blank. Rows are recycled through the ViewHolder stored in
 * each view's tag.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.common.DietQuestion;
import com.wellatro.hmsapp.care.util.BaseUtil;

import java.util.List;

public class H501_ItemCellAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private Context context ;
    
	private List<DietQuestion> dietQuestionList;
    

    public List<DietQuestion> getDietQuestionList() {
		return dietQuestionList;
	}

	/**
	 * Only replaces the reference; it does not call notifyDataSetChanged, so the caller must do
	 * that for the list to redraw.
	 */
	public void setDietQuestionList(List<DietQuestion> dietQuestionList) {
		this.dietQuestionList = dietQuestionList;
	}

	public H501_ItemCellAdapter(Context context ,
    		List<DietQuestion> dietQuestionList
    		) {
    	this.context = context;
		this.dietQuestionList = dietQuestionList;
		mInflater = LayoutInflater.from(this.context);
	}


	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn until a list is set.
		return dietQuestionList==null?0:dietQuestionList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder = null;
    			
    			
        // A new row is inflated only when there is no recycled view; its three TextViews are
        // cached in the tag so later calls skip the lookups.
        if (convertView == null)
        {
        	holder = new ViewHolder();
        	convertView = mInflater.inflate(R.layout.h501_item_cell, null);

	       	holder.tv_isSelect = ((TextView)convertView.findViewById(R.id.tv_isSelect));
	       	holder.tv_question = ((TextView)convertView.findViewById(R.id.tv_question));
        	holder.tv_explain = ((TextView)convertView.findViewById(R.id.tv_explain));
    		
    		
        	convertView.setTag(holder);
        }else{
        	holder = (ViewHolder)convertView.getTag();
        }
        DietQuestion dqVo = dietQuestionList.get(position);
		holder.tv_question.setText(dqVo.getQuestion());
		// "0" gets one icon, and every other value gets the other icon.
		if(dqVo.getIsSelect().equals("0")){
			holder.tv_isSelect.setBackgroundResource(R.drawable.icon_maruliti_8);
		}else{
			holder.tv_isSelect.setBackgroundResource(R.drawable.icon_maruliti_2);
		}
        // The text is cleared and the view hidden for a blank explanation, so a recycled row
        // cannot keep showing an earlier item's explanation.
        if(BaseUtil.isSpace(dqVo.getQuestionExplan())){
        	holder.tv_explain.setText("");
        	holder.tv_explain.setVisibility(View.GONE);
        }else{
        	holder.tv_explain.setText(dqVo.getQuestionExplan());
        	holder.tv_explain.setVisibility(View.VISIBLE);
        }

		return convertView;
	}

    public final class ViewHolder
    {
    	public TextView tv_question;
    	public TextView tv_explain;
    	public TextView tv_isSelect;
    }

}

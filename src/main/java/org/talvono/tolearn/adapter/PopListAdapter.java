/*
 * Fills a popup list with category models. Each row holds a selected layout and an unselected
 * layout, and the item's isSelected flag decides which one shows. Rows are recycled through a
 * holder kept as the view tag.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.DataCategoryModel;

public class PopListAdapter extends BaseAdapter {

	private List<DataCategoryModel> list;
	private Context context;
	
	public PopListAdapter(Context context,List<DataCategoryModel> list) {
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public DataCategoryModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).
					inflate(R.layout.pop_list_item, null);
			holder.selectedRl = (RelativeLayout) convertView
					.findViewById(R.id.selected_rl);
			holder.unselectedRl = (RelativeLayout) convertView
					.findViewById(R.id.unselected_rl);
			holder.selectedTv = (TextView)convertView.findViewById(R.id.selected_tv);
			holder.unselectedTv = (TextView)convertView.findViewById(R.id.unselected_tv);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both text views receive the category, so whichever layout is visible shows it.
		// Visibility is set in both branches so a recycled row from a selected item does not stay
		// highlighted.
		holder.selectedTv.setText(getItem(position).getCategory());
		holder.unselectedTv.setText(getItem(position).getCategory());
		if (getItem(position).isSelected()) {
			holder.selectedRl.setVisibility(View.VISIBLE);
			holder.unselectedRl.setVisibility(View.GONE);
		} else {
			holder.selectedRl.setVisibility(View.GONE);
			holder.unselectedRl.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		RelativeLayout selectedRl;
		RelativeLayout unselectedRl;
		TextView selectedTv;
		TextView unselectedTv;
	}
}

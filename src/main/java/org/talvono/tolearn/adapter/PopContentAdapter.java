/*
 * Lists a category's items in the category popup, each row holding a selected and an unselected
 * version. The ModelItem selected flag, set elsewhere, decides which version shows. Rows are
 * recycled through a ViewHolder, so the four child lookups happen once per row.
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
import org.talvono.tolearn.model.ModelItem;

/**
 * The items of the chosen category, beside PopListAdapter's categories in the popup; the selected
 * item shows in its selected row.
 */
public class PopContentAdapter extends BaseAdapter {

	/**
	 * The caller's list, not copied; after a selected flag changes, notifyDataSetChanged is needed
	 * to repaint.
	 */
	private List<ModelItem> list;
	private Context context;

	public PopContentAdapter(Context context, List<ModelItem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ModelItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_item, null);
			holder.selectedRl = (RelativeLayout) convertView.findViewById(R.id.selected_rl);
			holder.unselectedRl = (RelativeLayout) convertView.findViewById(R.id.unselected_rl);
			holder.selectedTv = (TextView) convertView.findViewById(R.id.selected_tv);
			holder.unselectedTv = (TextView) convertView.findViewById(R.id.unselected_tv);
			// The holder rides on the row as its tag, so a recycled row skips the lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.selectedTv.setText(getItem(position).getName());
		// Both versions get the name, so flipping the flag later needs only the visibility swap.
		holder.unselectedTv.setText(getItem(position).getName());
		boolean selected = getItem(position).isSelected();
		// GONE rather than INVISIBLE, so the hidden version takes no space; an item with selected
		// true shows only selectedRl.
		holder.selectedRl.setVisibility(selected ? View.VISIBLE : View.GONE);
		holder.unselectedRl.setVisibility(selected ? View.GONE : View.VISIBLE);
		return convertView;
	}

	class ViewHolder {
		RelativeLayout selectedRl;
		RelativeLayout unselectedRl;
		TextView selectedTv;
		TextView unselectedTv;
	}
}

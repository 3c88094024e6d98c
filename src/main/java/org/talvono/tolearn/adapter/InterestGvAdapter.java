/*
 * Shows each interest circle's name in a grid cell. It reads the caller's list directly and reuses
 * recycled cells.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.CircleClassInfosEntity;

/**
 * The home page's interest circles, one named cell each.
 */
public class InterestGvAdapter extends BaseAdapter {

	private Context context;
	private List<CircleClassInfosEntity> circleList;

	public InterestGvAdapter(Context context, List<CircleClassInfosEntity> circleList) {
		this.context = context;
		this.circleList = circleList;
	}

	@Override
	public int getCount() {
		return circleList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entity itself, typed as Object, so a click handler must cast it.
		return circleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, not the circle's Id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// item_interest_gv must have a TextView as its root, because the cell itself is cast
			// to TextView below.
			convertView = View.inflate(context, R.layout.item_interest_gv, null);
		}
		((TextView) convertView).setText(circleList.get(position).getName());
		return convertView;
	}
}

/*
 * Fills a log-style list of database entries using the same row layout and binding as
 * DataBaseAdapter. Each row shows the title, category, uploader, update date, read count, view
 * date and labels. It has no mode field: the occ_label view and the view-date label are made
 * visible on every row.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.DataBaseEntity;
import org.talvono.tolearn.view.LineWrapLayout;

public class DataBaseLogAdapter extends BaseAdapter {

	private Context context;
	
	private List<DataBaseEntity> list;
	
	public DataBaseLogAdapter(Context context, List<DataBaseEntity> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public DataBaseEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// The row is inflated and its child views are looked up only on first use. Recycled rows
		// reuse the holder in their tag.
		if(view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.database_list_item, null);
			holder.titleTv =(TextView) view.findViewById(R.id.db_item_tv_title);
			holder.categoryTv = (TextView) view.findViewById(R.id.db_item_tv_category);
			holder.writerTv = (TextView) view.findViewById(R.id.db_item_tv_writer);
			holder.dateTv = (TextView) view.findViewById(R.id.db_item_tv_date);
			holder.readNumTv = (TextView) view.findViewById(R.id.db_item_tv_readnum);
			holder.occLabelView = view.findViewById(R.id.occ_label);
			holder.dateLabel = (TextView) view.findViewById(R.id.date_label_tv);
			holder.lineWrapLayout = (LineWrapLayout) view.findViewById(R.id.linewarplayout);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// getItem is called again for each field. Each call is one lookup by position in the list.
		holder.titleTv.setText(getItem(position).getTitle());
		holder.categoryTv.setText("类别：" + getItem(position).getCategory());
		holder.writerTv.setText("上传人：" + getItem(position).getWriter());
		holder.dateTv.setText(getItem(position).getUpdateDate());
		holder.readNumTv.setText(getItem(position).getReadNum());
		// Both views are set visible explicitly rather than relying on the layout's defaults,
		// which keeps the row independent of how the shared layout declares them.
		holder.occLabelView.setVisibility(View.VISIBLE);
		holder.dateLabel.setVisibility(View.VISIBLE);


		holder.dateLabel.setText(getItem(position).getViewDate());
		// Any label views from the row's previous use are removed before the current entry's
		// labels are passed to setData as a list.
		holder.lineWrapLayout.removeAllViews();
		holder.lineWrapLayout.setData(Arrays.asList(getItem(position).getLabel()));
		return view;
	}
	
	class ViewHolder {
		TextView titleTv,categoryTv,writerTv,dateTv,readNumTv,dateLabel;
		LineWrapLayout lineWrapLayout;
		View occLabelView;
	}
}

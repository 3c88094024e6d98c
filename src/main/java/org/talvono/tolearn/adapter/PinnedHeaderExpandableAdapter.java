/*
 * Drives an expandable list in which each group row shows a model's name and three tappable slots,
 * and each group has exactly one child row holding a grid of all the model's strings. The same
 * adapter answers the pinned-header list view's queries. It tells which header state applies at a
 * position, fills the header view with the group name, and stores a per-group click status in a
 * sparse map. getHeaderState depends on getChildrenCount returning 1 and on the list view passed
 * to the constructor for expansion state. Rows are recycled through holders kept as view tags, so
 * every bind must set again whatever it changes.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.Model;
import org.talvono.tolearn.view.MeasureGridView;
import org.talvono.tolearn.view.PinnedHeaderExpandableListView;

public class PinnedHeaderExpandableAdapter extends BaseExpandableListAdapter
		implements PinnedHeaderExpandableListView.HeaderAdapter {

	private Context context;
	/**
	 * Keyed by group position; a group that was never set reads as 0 through getGroupClickStatus.
	 */
	private SparseIntArray groupStatusMap = new SparseIntArray();
	/**
	 * Used only by getHeaderState, to ask whether a group is currently expanded.
	 */
	private PinnedHeaderExpandableListView listView;
	private List<Model> list;
	private LayoutInflater inflater;

	public PinnedHeaderExpandableAdapter(List<Model> list,Context context, PinnedHeaderExpandableListView listView) {
		super();
		this.context = context;
		this.listView = listView;
		this.list = list;
		
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Each group has a single child row, so childPosition indexes the model's string list
		// directly; child 0 yields the first string, not the whole list.
		return list.get(groupPosition).getList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child id is 0, which is why hasStableIds returns false.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		final Model model = list.get(groupPosition);
		ChildViewHolder holder = null;
		View view = null;
		// A recycled row already carries its ChildViewHolder as its tag, so the grid lookup is
		// skipped.
		if (convertView != null) {
			view = convertView;
			holder = (ChildViewHolder) view.getTag();
		} else {
			view = createChildrenView();
			holder = new ChildViewHolder();
			holder.myGridView = (MeasureGridView) view.findViewById(R.id.child_gv);
			view.setTag(holder);
		}

		// A fresh grid adapter is built on every bind from the group's full string list, so a
		// recycled child row always shows the current group's items.
		MyGridAdapter myGridAdapter = new MyGridAdapter(context,model.getList());
		holder.myGridView.setAdapter(myGridAdapter);
		
		holder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Toast.makeText(context, "gridView点击监听", Toast.LENGTH_SHORT).show();
			}
		});

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The single child row is a grid holding all of the group's items, so the count is fixed
		// at 1 whatever the list size.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View convertView, ViewGroup parent) {
		final Model model = list.get(groupPosition);
		ViewHolder holder = null;
		View view = null;

		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = createGroupView();
			holder.groupNameTv = (TextView) view
					.findViewById(R.id.attention_title_tv);
			holder.outView1 = (LinearLayout) view.findViewById(R.id.attention_out_view1);
			holder.outView2 = (LinearLayout) view.findViewById(R.id.attention_out_view2);
			holder.outView3 = (LinearLayout) view.findViewById(R.id.attention_out_view3);
			holder.iv = (ImageView) view.findViewById(R.id.attention_title_img);
			holder.arrow = (ImageView) view
					.findViewById(R.id.attention_title_arrow);
			holder.linearLayout = (LinearLayout) view.findViewById(R.id.text_ll);
			holder.bottomLine = view.findViewById(R.id.attention_bottom_line);
			view.setTag(holder);
		}

		holder.groupNameTv.setText(model.getName());

		// subList(0, 3) needs at least three items; a model with two strings makes it throw
		// IndexOutOfBoundsException when the group row is bound.
		List<String> outList = model.getList().subList(0, 3);
		
		MyGridOutAdapter myGridOutAdapter = new MyGridOutAdapter(context,outList);
		
		holder.outView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "点击了第一个view", Toast.LENGTH_SHORT).show();
			}
		});
		
		
		holder.outView2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "点击了第二个view", Toast.LENGTH_SHORT).show();
			}
		});
		
		holder.outView3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "点击了第三个view", Toast.LENGTH_SHORT).show();
			}
		});
		

		// Both branches set the same four views so a recycled row never keeps the other state;
		// only the arrow image and the visibility of the text row and bottom line differ.
		if (isExpanded) {
			holder.iv.setImageResource(R.drawable.icon_tab_jin);
			holder.arrow.setImageResource(R.drawable.icon_zhankai_up);
			holder.linearLayout.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.GONE);
		} else {
			holder.iv.setImageResource(R.drawable.icon_tab_jin);
			holder.arrow.setImageResource(R.drawable.icon_zhankai_down);
			holder.linearLayout.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		// Every group and child id is 0, so none is stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private View createChildrenView() {
		return inflater.inflate(R.layout.child, null);
	}

	private View createGroupView() {
		return inflater.inflate(R.layout.group, null);
	}

	/**
	 * Cached lookups for one group row, stored as that row's tag.
	 */
	class ViewHolder {
		TextView groupNameTv;
		ImageView iv;
		ImageView arrow;
		LinearLayout outView1;
		LinearLayout outView2;
		LinearLayout outView3;
		LinearLayout linearLayout;
		View bottomLine;
	}

	class ChildViewHolder {
		MeasureGridView myGridView;
	}

	// 2: header pushed up, 0: header gone, 1: header visible
	@Override
	public int getHeaderState(int groupPosition, int childPosition) {
		// With one child per group, childCount - 1 is 0. For example, a collapsed group's row
		// (childPosition -1) gives 0 and hides the header. The row of an expanded group gives 1.
		// The group's only child gives 2 and pushes the header up.
		final int childCount = getChildrenCount(groupPosition);
		if (childPosition == childCount - 1) {
			return 2;
		} else if (childPosition == -1
				&& !listView.isGroupExpanded(groupPosition)) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public void configureHeader(View header, int groupPosition,
			int childPosition, int alpha) {
		String groupData = list.get(groupPosition).getName();
		// The header view must contain a TextView with the same id as the group layout's title;
		// only the group name is copied into it.
		TextView tv = (TextView)header.findViewById(R.id.attention_title_tv);
		tv.setText(groupData);
	}

	@Override
	public void setGroupClickStatus(int groupPosition, int status) {
		groupStatusMap.put(groupPosition, status);
	}

	@Override
	public int getGroupClickStatus(int groupPosition) {
		// The indexOfKey check makes the 0 returned for an unknown group explicit.
		if (groupStatusMap.indexOfKey(groupPosition) >= 0) {
			return groupStatusMap.get(groupPosition);
		} else {
			return 0;
		}
	}

}

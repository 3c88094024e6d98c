/*
 * Draws a list of first-level categories in which one row is shown as selected. Each row puts the
 * category text into two text views and switches between a normal layout and a selected layout
 * with an indicator image. The selected row comes from selectIndex, which is set in the
 * constructor and can be changed through setSelectIndex. Rows only pick up a new value when the
 * list binds them again, so the caller must trigger a redraw to show it.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.CategoriesEntity;

/**
 * @Description: 视频中心学科
 */
public class CourseFirstCategoryAdapter extends BaseAdapter {

	/**
	 * Position of the row drawn as selected. A value outside 0..size-1 leaves every row in the
	 * normal state.
	 */
	private int selectIndex = 0;

	private LayoutInflater inflater;

	private List<CategoriesEntity> dataSrc;

	public CourseFirstCategoryAdapter(Context context,
                                      List<CategoriesEntity> data, int index) {

		this.inflater = LayoutInflater.from(context);

		this.dataSrc = data;

		this.selectIndex = index;
	}

	@Override
	public int getCount() {
		return dataSrc.size();
	}

	@Override
	public CategoriesEntity getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		ViewHolder viewHolder = null;

		// A recycled row already carries its ViewHolder as a tag. The findViewById lookups
		// therefore run only when a row is first inflated.
		if (view == null) {

			viewHolder = new ViewHolder();

			view = inflater.inflate(R.layout.item_act_course_category_left,
					null);

			viewHolder.titleTv = (TextView) view
					.findViewById(R.id.item_act_course_category_left_title);

			viewHolder.titleTv2 = (TextView) view
					.findViewById(R.id.item_act_course_category_left_title2);
			viewHolder.typeImg = (ImageView) view
					.findViewById(R.id.item_act_course_category_left_typeimg);

			viewHolder.normalLl = (LinearLayout) view
					.findViewById(R.id.item_act_course_category_left_normal_ll);

			viewHolder.selectedLl = (LinearLayout) view
					.findViewById(R.id.item_act_course_category_left_selected_ll);

			view.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) view.getTag();
		}

        // Both title views get the same text because only one of their two parent layouts is
        // visible at a time.
        CategoriesEntity firstCategoryModel = dataSrc.get(i);

        viewHolder.titleTv.setText(firstCategoryModel.getCategory());
        viewHolder.titleTv2.setText(firstCategoryModel.getCategory());

        // Each branch sets all three visibilities because a recycled row may still be in the other
        // state. For example, with selectIndex 2, row 2 shows selectedLl and typeImg while every
        // other row shows normalLl.
        if (i == selectIndex) {
			viewHolder.normalLl.setVisibility(View.GONE);
			viewHolder.selectedLl.setVisibility(View.VISIBLE);
			viewHolder.typeImg.setVisibility(View.VISIBLE);

		} else {
			viewHolder.normalLl.setVisibility(View.VISIBLE);
			viewHolder.selectedLl.setVisibility(View.GONE);
			viewHolder.typeImg.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Only stores the index. Visible rows keep their old state until the adapter is asked to
	 * redraw.
	 */
	public void setSelectIndex(int i) {
		selectIndex = i;
	}

	class ViewHolder {
		TextView titleTv;
		TextView titleTv2;
		LinearLayout normalLl;
		LinearLayout selectedLl;
		ImageView typeImg;
	}
}

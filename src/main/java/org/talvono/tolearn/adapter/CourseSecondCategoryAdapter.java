/*
 * Builds the right-hand side of a category screen. Each row is a second-level category title above
 * a MeasureGridView of its third-level entries. Every time a row is bound, getView creates a fresh
 * CourseThirdCategoryAdapter for that row's detail list. It passes along the whole second-level
 * list, the first-level selectedIndex and the row's own position. That lets a tap in the grid
 * report all three levels to the screen it opens.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.model.SecondItemsEntity;
import org.talvono.tolearn.view.MeasureGridView;

/**
 * @Description: 视频中心第二
 */
public class CourseSecondCategoryAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<SecondItemsEntity> dataSrc;

	private Context mContext;

	/**
	 * Index of the chosen first-level category. It is handed unchanged to every grid adapter.
	 */
	private int selectedIndex;

	public CourseSecondCategoryAdapter(Context context,
                                       List<SecondItemsEntity> data, int selectedIndex) {

		this.inflater = LayoutInflater.from(context);

		this.dataSrc = data;

		this.mContext = context;

        this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return dataSrc.size();
	}

	@Override
	public SecondItemsEntity getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		ViewHolder viewHolder = null;

		// Only a new row is inflated and searched. A recycled row reuses its tagged holder,
		// including its grid view.
		if (view == null) {

			view = inflater.inflate(R.layout.item_act_course_category_right,
					null);

			viewHolder = new ViewHolder();

			viewHolder.secondCategoryTitleTv = (TextView) view
					.findViewById(R.id.item_act_course_category_right_title);

			viewHolder.thirdCategoryGv = (MeasureGridView) view
					.findViewById(R.id.item_act_course_category_right_gv);

			view.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) view.getTag();
		}

        SecondItemsEntity secondCategoryModel = dataSrc.get(i);

		String title = secondCategoryModel.getSecondItemName();
		viewHolder.secondCategoryTitleTv.setText(title);

		// A new grid adapter is made on every bind and replaces the old one, so a recycled row's
		// grid shows the entries of its new position. The row index i becomes the grid adapter's
		// position field; for example, taps in row 3's grid report position 3.
		CourseThirdCategoryAdapter courseThirdCategoryAdapter = new CourseThirdCategoryAdapter(
                mContext, secondCategoryModel.getItemsDetail(), dataSrc, selectedIndex, i);
		viewHolder.thirdCategoryGv.setAdapter(courseThirdCategoryAdapter);

		return view;
	}

	class ViewHolder {
		TextView secondCategoryTitleTv;
		MeasureGridView thirdCategoryGv;
	}
}

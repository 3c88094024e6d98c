/*
 * Fills the grid of third-level entries inside one second-level row and turns a tap on an entry
 * into a launch of CourseCenterActivity. Each instance knows its place in the hierarchy through
 * selectedIndex (first level) and position (second-level row), both set by the adapter that
 * creates it. The tapped grid cell supplies the third index. The launched activity receives the
 * three indices plus the tapped entry's name in a Bundle.
 */
package org.talvono.tolearn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.activity.CourseCenterActivity;
import org.talvono.tolearn.model.ItemsDetailEntity;
import org.talvono.tolearn.model.SecondItemsEntity;

public class CourseThirdCategoryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<ItemsDetailEntity> dataSrc;
    private List<SecondItemsEntity> dataSecondSrc;
    private int selectedIndex;
    /**
     * Index of the second-level row that owns this grid. It differs from the position parameter of
     * getView, which hides this field there and is the grid cell index.
     */
    private int position;

	public CourseThirdCategoryAdapter(Context context,
                                      List<ItemsDetailEntity> data, List<SecondItemsEntity> dataSecondSrc, int selectedIndex, int position) {

        this.context = context;
		this.inflater = LayoutInflater.from(context);

		this.dataSrc = data;
        this.dataSecondSrc = dataSecondSrc;

        this.selectedIndex = selectedIndex;
        this.position = position;
	}

    @Override
    public int getCount() {
        return dataSrc.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * The parameter is final so the click listener can capture it. Inside getView it means the
     * cell index, not the field of the same name.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;

        // Only a new cell is inflated and searched. A recycled cell reuses the holder in its tag.
        if (view == null) {

            viewHolder = new ViewHolder();

            view = inflater.inflate(R.layout.item_course_category_right_gv, null);

            viewHolder.titleTv = (TextView) view
                    .findViewById(R.id.item_act_course_category_right_gv_title);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ItemsDetailEntity thirdCategoryModel = dataSrc.get(position);

        viewHolder.titleTv.setText(thirdCategoryModel.getName());

        // Rebinding replaces the listener, so a recycled cell opens the entry it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoNextActivity(position);
            }
        });

        return view;
    }

    /**
     * Here position is the field, since this method has no parameter by that name. For example, if
     * selectedIndex is 0, this grid sits in second-level row 2 and cell 4 is tapped, the bundle
     * holds selectedIndex=0, position=2, childPos=4 and categoryName from
     * dataSrc.get(4).getName().
     */
    private void gotoNextActivity(int childPos) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectedIndex", selectedIndex);
        bundle.putInt("position", position);
        bundle.putInt("childPos", childPos);
        bundle.putString("categoryName", dataSrc.get(childPos).getName());

        Intent intent = new Intent(context, CourseCenterActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    class ViewHolder {
        TextView titleTv;
    }
}

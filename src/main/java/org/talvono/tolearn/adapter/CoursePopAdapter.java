/*
 * Lists the detail entries of a popup as one line of text each. The entry at selectedPos is
 * coloured with the theme blue and all others are grey. The selected position is fixed at
 * construction and the class has no setter, so showing another selection means building a new
 * adapter.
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
import org.talvono.tolearn.model.ItemsDetailEntity;

public class CoursePopAdapter extends BaseAdapter {
    private Context context;

    private List<ItemsDetailEntity> detailList;

    /**
     * For example, with selectedPos 1 the second entry is blue. A value of -1 or one past the end
     * leaves every entry grey.
     */
    private int selectedPos;

    public CoursePopAdapter(Context context, List<ItemsDetailEntity> detailList, int selectedPos) {
        this.context = context;
        this.detailList = detailList;
        this.selectedPos = selectedPos;
    }

    @Override
    public int getCount() {
        return detailList.size();
    }

    @Override
    public ItemsDetailEntity getItem(int i) {
        return detailList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflation and the lookup of the single text view happen only for a new row. Recycled
        // rows reuse the tagged holder.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.child_pop_list_item, null);
            holder.childTv = (TextView) view.findViewById(R.id.child_pop_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.childTv.setText(getItem(i).getName());
        // The colour is set in both branches so a recycled row that was blue turns grey again.
        if (selectedPos == i) {
            holder.childTv.setTextColor(context.getResources().getColor(R.color.theme_color_blue));
        } else {
            holder.childTv.setTextColor(context.getResources().getColor(R.color.text_color_grey));
        }
        return view;
    }

    class ViewHolder {
        TextView childTv;

    }
}

/*
 * Fills a popup list with one text row per name. It reads the caller's list without copying it, so
 * changes to that list show after notifyDataSetChanged.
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

/**
 * The names of a popup list, one row each.
 */
public class ChildPopAdapter extends BaseAdapter {
    private Context context;

    private List<String> nameList;

    public ChildPopAdapter(Context context, List<String> nameList) {
        this.context = context;
        this.nameList = nameList;
    }

    @Override
    public int getCount() {
        // An empty list gives an empty popup.
        return nameList.size();
    }

    @Override
    public String getItem(int i) {
        return nameList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The ids are just positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated without a parent, so the row gets the list's default layout parameters
            // rather than its root's own.
            view = LayoutInflater.from(context).inflate(R.layout.child_pop_list_item, null);
        }
        ((TextView) view.findViewById(R.id.child_pop_tv)).setText(getItem(i));
        return view;
    }
}

package org.talvono.tolearn.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A grid of a group's entries, one text cell each.
 */
public class MyGridAdapter extends ArrayAdapter<String> {

	public MyGridAdapter(Context context, List<String> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}

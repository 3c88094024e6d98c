package org.talvono.tolearn.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The first entries of a group shown while it is folded, one text cell each.
 */
public class MyGridOutAdapter extends ArrayAdapter<String> {

	public MyGridOutAdapter(Context context, List<String> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}

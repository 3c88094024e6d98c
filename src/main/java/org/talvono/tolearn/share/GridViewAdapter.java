/*
 * Turns a list of CustomerLogo entries into grid cells. It builds a new CustomerLogoView for every
 * position and ignores convertView, so no cell view is reused.
 */
package org.talvono.tolearn.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Description:第三方图标选择
 */
public class GridViewAdapter extends BaseAdapter {
    private Context cxt;
    private List<CustomerLogo> logos;

    public GridViewAdapter(Context cxt, List<CustomerLogo> logos) {
        this.cxt = cxt;
        this.logos = logos;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of an exception.
        return logos == null ? 0 : logos.size();
    }

    /**
     * getItem and getItemId return fixed placeholders, so click handlers must work from the
     * position alone.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return new CustomerLogoView(cxt, logos.get(position));
    }
}

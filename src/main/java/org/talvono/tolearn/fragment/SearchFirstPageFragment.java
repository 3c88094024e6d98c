/*
 * A static page with no logic: it only inflates its layout.
 */
package org.talvono.tolearn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.talvono.tolearn.R;
import org.talvono.tolearn.base.BaseFragment;

/**
 * 搜索首页: SearchActivity's page 0, shown before a search.
 */
public class SearchFirstPageFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_search_first_page, container, false);
    }
}

/*
 * A static empty-result page; it only inflates its layout and holds no state.
 */
package org.talvono.tolearn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.talvono.tolearn.R;
import org.talvono.tolearn.base.BaseFragment;

/**
 * 无搜索结果: SearchActivity's page 4, nothing found.
 */
public class SearchNothingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager places the returned view in the container.
        return inflater.inflate(R.layout.frag_search_nothing, container, false);
    }
}

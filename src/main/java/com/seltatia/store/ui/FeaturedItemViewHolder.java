package com.seltatia.store.ui;

import com.renrevo.beta.R;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.seltatia.widgets.recyclerview.BaseViewHolder;

class FeaturedItemViewHolder extends BaseViewHolder {

    @BindView(R.id.featured_collections_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The tabs mirror the pager's pages. With true, the tabs rebuild when the pager adapter
        // changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }
}

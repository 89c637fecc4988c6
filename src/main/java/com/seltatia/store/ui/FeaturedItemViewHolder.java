/*
 * Holds the featured-collections ViewPager and its TabLayout. After the superclass setView, it
 * links the tabs to the pager, and the true flag refreshes the tabs when the pager's adapter
 * changes.
 */
package com.seltatia.store.ui;

import com.renrevo.beta.R;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.seltatia.widgets.recyclerview.ItemHolder;

class FeaturedItemViewHolder extends ItemHolder {

    @BindView(R.id.featured_collections_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    public void setView(View view) {
        super.setView(view);
        tabLayout.setupWithViewPager(viewPager, true);
    }
}

/*
 * Binds HomeActivity's root view, tab layout and pager from a source view by their ids. Calling
 * a() later sets those fields and the stored target to null, so the views are no longer held.
 */
package com.seltatia.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.renrevo.beta.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rootView = butterknife.a.b_2.a(source, R.id.home_root_view, "field 'rootView'");
    target.tabLayout = butterknife.a.b_2.a(source, R.id.home_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = butterknife.a.b_2.a(source, R.id.home_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override public void a() {
    T target = this.target;
    // The first a() call sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}

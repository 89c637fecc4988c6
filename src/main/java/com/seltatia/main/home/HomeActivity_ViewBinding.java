/*
 * Looks up HomeActivity's root view, tab layout and pager by id in the given source view and
 * stores them in its fields; unbind clears all three and the stored target.
 */
package com.seltatia.main.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // rootView needs no cast, so it is found as a plain View; each lookup throws if its id is
    // absent from the source.
    target.rootView = Utils.findRequiredView(source, R.id.home_root_view, "field 'rootView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

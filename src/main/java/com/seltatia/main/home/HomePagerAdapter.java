/*
 * Supplies the home pager's three fixed pages, gallery, feed and settings, with upper-cased
 * titles. instantiateItem records whichever fragment the base adapter returns for a position and
 * destroyItem forgets it, so getFragment reports the live fragment of a page the pager currently
 * holds.
 */
package com.seltatia.main.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.seltatia.R;
import com.seltatia.feed.dashboard.ui.FeedFragment;
import com.seltatia.main.gallery.GalleryFragment;
import com.seltatia.settings.ui.SettingsFragment;

import java.util.HashMap;

public class HomePagerAdapter extends FragmentPagerAdapter {

  private final Context context;
  private HashMap<Integer, Fragment> fragmentsByPosition = new HashMap<>();

  public HomePagerAdapter(FragmentManager fm, Context context) {
    super(fm);
    this.context = context;
  }

  /**
   * Returns null for a position the pager has not instantiated or has destroyed.
   */
  public Fragment getFragment(int index) {
    return fragmentsByPosition.get(index);
  }

  @Override public Fragment getItem(int position) {
    switch (position) {
      case 0:
        return new GalleryFragment();
      case 1:
        return new FeedFragment();
      case 2:
        return SettingsFragment.Factory2.newFragment();
    }

    // Not reached by the pager, since getCount keeps positions within 0 to 2.
    return null;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    // The base adapter reuses a fragment already in the FragmentManager under this page's tag, so
    // the map may hold a restored fragment rather than one from getItem.
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    fragmentsByPosition.put(position, fragment);
    return fragment;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
    fragmentsByPosition.remove(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    switch (position) {
      case 0:
        // toUpperCase without a locale argument uses the device's default locale.
        return context.getString(R.string.editor_tab_title).toUpperCase();
      case 1:
        return context.getString(R.string.feed_tab_title).toUpperCase();
      case 2:
        return context.getString(R.string.settings_title).toUpperCase();
    }
    return null;
  }

  @Override
  public int getCount() {
    return 3;
  }
}

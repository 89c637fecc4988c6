/*
 * Installs a toolbar as the activity's action bar with a back icon that finishes the activity, and
 * lets callers set the title.
 */
package com.seltatia.widgets.toolbar;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.seltatia.R;

public class ToolbarController {

  private AppCompatActivity activity;
  private final Toolbar toolbar;

  public ToolbarController(final AppCompatActivity activity, Toolbar toolbar) {
    this.activity = activity;
    this.toolbar = toolbar;

    toolbar.setNavigationIcon(R.drawable.ic_back);

    activity.setSupportActionBar(toolbar);
    // Must come after setSupportActionBar, which makes the toolbar the bar these calls reach.
    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    activity.getSupportActionBar().setDisplayShowHomeEnabled(true);

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        activity.finish();
      }
    });
  }


  public void setTitle(String title) {
    // Sets the title on the support action bar, which is the toolbar installed in the constructor.
    activity.getSupportActionBar().setTitle(title);
  }
}

/*
 * Entry screen that injects its dependencies and runs app initialization. It then passes the
 * launch intent's data to the deep-link handler. When the handler returns false, it opens the home
 * screen on the first tab.
 */
package com.seltatia.ui.starter;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.deeplinks.DeepLinkHandler;
import com.seltatia.startup.AppInitializer;
import com.seltatia.ui.BaseActivity;
import com.seltatia.ui.home.HomeActivity;

public class StarterActivity extends BaseActivity {

  AppInitializer appInitializer;
  DeepLinkHandler deepLinkHandler;

  private void openHome() {
    HomeActivity.start(this, HomeActivity.firstTab);
    // Finishing removes this screen, so back does not return to it.
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.starter_activity);
    ButterKnife.a(this);

    StarterComponent.builder().appComponent(PrismaApplication.get(this)).build().inject(this);
    appInitializer.initialize();
    if (!deepLinkHandler.handle(this, getIntent().getData())) {
      openHome();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }
}

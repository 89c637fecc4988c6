/*
 * Copies each login layout view, found by id in source, into the matching LoginActivity field,
 * failing with the quoted description if a view is missing or of the wrong type. unbind nulls
 * those fields and then the target.
 */
package com.seltatia.login.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.phoneLoginButton = Utils.findRequiredViewAsType(source, R.id.phone_login_button, "field 'phoneLoginButton'", Button.class);
    target.emailLoginButton = Utils.findRequiredViewAsType(source, R.id.email_login_button, "field 'emailLoginButton'", Button.class);
    target.facebookLoginButton = Utils.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'facebookLoginButton'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loginProgress = Utils.findRequiredView(source, R.id.login_progress_bar, "field 'loginProgress'");
    target.termsSubtitle = Utils.findRequiredViewAsType(source, R.id.terms_subtitle, "field 'termsSubtitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared last, below, so a second unbind fails this check instead of writing to a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneLoginButton = null;
    target.emailLoginButton = null;
    target.facebookLoginButton = null;
    target.toolbar = null;
    target.loginProgress = null;
    target.termsSubtitle = null;

    this.target = null;
  }
}

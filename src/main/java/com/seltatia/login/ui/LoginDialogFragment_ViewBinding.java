/*
 * Binds the login dialog's three sign-in buttons and terms subtitle from the given view into the
 * fragment's fields, and clears those fields again on unbind.
 */
package com.seltatia.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seltatia.R;

public final class LoginDialogFragment_ViewBinding implements Unbinder {
	private LoginDialogFragment target;

	public LoginDialogFragment_ViewBinding(LoginDialogFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws an exception naming the field if a view id is missing or
		// has the wrong type, so the layout must contain all four views.
		target.phoneLoginButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.phone_login_button, "field 'phoneLoginButton'", Button.class);
		target.emailLoginButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.email_login_button, "field 'emailLoginButton'", Button.class);
		target.facebookLoginButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'facebookLoginButton'", Button.class);
		target.termsSubtitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.terms_subtitle, "field 'termsSubtitle'", TextView.class);
	}

	@Override
	public void unbind() {
		LoginDialogFragment target = this.target;
		// unbind may run only once; a second call throws because target was already set to null.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.phoneLoginButton = null;
		target.emailLoginButton = null;
		target.facebookLoginButton = null;
		target.termsSubtitle = null;
	}
}

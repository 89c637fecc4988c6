/*
 * Looks up the profile setup screen's input, submit button, progress indicator, toolbar and input
 * layout in the given view and stores them on the activity, then sets them all to null on unbind.
 */
package com.seltatia.login.ui;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.seltatia.R;

public class SetupProfileActivity_ViewBinding implements Unbinder {
	private SetupProfileActivity target;

	public SetupProfileActivity_ViewBinding(SetupProfileActivity target, View source) {
		this.target = target;

		// Every lookup throws if its id is absent from the layout.
		target.usernameInput = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.profile_username_input, "field 'usernameInput'", EditText.class);
		// setUsernameButton and progressIndicator are bound as plain View with no type check,
		// matching their declared field types.
		target.setUsernameButton = butterknife.internal.Utils.findRequiredView(source, R.id.set_username_button, "field 'setUsernameButton'");
		target.progressIndicator = butterknife.internal.Utils.findRequiredView(source, R.id.profile_progress_bar, "field 'progressIndicator'");
		// This toolbar id comes from com.renrevo.beta.R, unlike the other ids, which come
		// from com.seltatia.R.
		target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, com.renrevo.beta.R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.userNameInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.profile_username_input_layout, "field 'userNameInputLayout'", TextInputLayout.class);
	}

	@Override
	public void unbind() {
		SetupProfileActivity target = this.target;
		// A second unbind throws, since target is cleared on the first.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.usernameInput = null;
		target.setUsernameButton = null;
		target.progressIndicator = null;
		target.toolbar = null;
		target.userNameInputLayout = null;
	}
}

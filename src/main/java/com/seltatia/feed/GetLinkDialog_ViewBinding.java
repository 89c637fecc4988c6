/*
 * Binds a GetLinkDialog's email field and five plain views (two buttons, the form, the success
 * panel and the invalid email notice) from the source view by id, and clears all six fields and
 * its own dialog reference on unbind.
 */
package com.seltatia.feed;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class GetLinkDialog_ViewBinding implements Unbinder {
  private GetLinkDialog target;

  public GetLinkDialog_ViewBinding(GetLinkDialog target, View source) {
    this.target = target;

    // Only the email field is cast to a concrete type (EditText); the other five are bound as
    // plain View, so a missing id fails at bind time but no type is checked for them.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.get_link_email, "field 'emailEditText'", EditText.class);
    target.getLinkButton = Utils.findRequiredView(source, R.id.get_link_button, "field 'getLinkButton'");
    target.gotLinkButton = Utils.findRequiredView(source, R.id.got_link_button, "field 'gotLinkButton'");
    target.getLinkView = Utils.findRequiredView(source, R.id.get_link_view, "field 'getLinkView'");
    target.getLinkSuccessView = Utils.findRequiredView(source, R.id.get_link_success_view, "field 'getLinkSuccessView'");
    target.invalidEmailView = Utils.findRequiredView(source, R.id.get_link_invalid_email, "field 'invalidEmailView'");
  }

  @Override
  public void unbind() {
    GetLinkDialog target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.getLinkButton = null;
    target.gotLinkButton = null;
    target.getLinkView = null;
    target.getLinkSuccessView = null;
    target.invalidEmailView = null;
  }
}

/*
 * Turns the login terms sentence into text with two bold, clickable phrases that open the terms of
 * use and privacy policy URLs through BrowserLauncher. The constructor builds the sentence by
 * inserting both link phrases into a format string and spans each phrase. It then installs
 * LinkMovementMethod so taps reach the spans.
 */
package com.seltatia.login.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.seltatia.R;
import com.seltatia.widgets.browser.BrowserLauncher;

public class TermsLinkHelper {

	public TermsLinkHelper(final Activity activity, TextView termsView) {
		final String termsLink = activity.getString(R.string.login_terms_link);
		final String privacyLink = activity.getString(R.string.login_privacy_link);
		String termsTitle = activity.getString(R.string.login_terms_title, termsLink, privacyLink);
		SpannableString spannableString = new SpannableString(termsTitle);
		applyLink(activity, activity.getString(R.string.terms_of_use_url), termsLink, termsTitle, spannableString);
		applyLink(activity, activity.getString(R.string.privacy_policy_url), privacyLink, termsTitle, spannableString);
		termsView.setText(spannableString);
		termsView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void applyLink(Activity activity, String url, String linkText, String termsTitle, SpannableString spannableString) {
		// Each phrase must occur in termsTitle, and only its first occurrence is spanned. For
		// example, a phrase "Terms" found at index 9 gets spans from 9 to 14. A phrase absent from
		// the title gives index -1, which setSpan rejects.
		int termsLinkStartIndex = termsTitle.indexOf(linkText);
		spannableString.setSpan(createLinkSpan(activity, url), termsLinkStartIndex, termsLinkStartIndex + linkText.length(), 33);
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), termsLinkStartIndex, termsLinkStartIndex + linkText.length(), 33);
	}

	private ClickableSpan createLinkSpan(final Activity activity, final String url) {
		return new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				openUrl(activity, url);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Drops the default link underline and uses grey_5, so the phrases are marked by
				// bold and colour only.
				ds.setUnderlineText(false);
				ds.setColor(activity.getResources().getColor(R.color.grey_5));
			}
		};
	}

	private void openUrl(Activity activity, String url) {
		BrowserLauncher.openUrl(activity, url, true);
	}
}

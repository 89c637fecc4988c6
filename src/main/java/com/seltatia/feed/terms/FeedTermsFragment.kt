/*
 * Shows a gate in front of the feed: a checkbox, an agreement sentence whose terms and policy
 * phrases open web pages, and a button that continues to the feed. Colors are resolved in
 * onCreate. The view is inflated, injected and bound in onCreateView, and the bound views are
 * released in onDestroyView. Continuing with the box checked saves the agreement flag, calls the
 * listener given to create and hides this screen. Continuing with the box unchecked flashes the
 * sentence red instead.
 */
package com.seltatia.feed.terms

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.android.preferences.JsonPreferences
import com.seltatia.callbacks.Action
import com.seltatia.rx.RxLifecycleService
import com.seltatia.widgets.browser.BrowserLauncher
import com.seltatia.widgets.images.AspectRatioImageView
import javax.inject.Inject

class FeedTermsFragment : RxLifecycleService() {
  @BindView(R.id.feed_terms_and_policy_checkbox) lateinit var agreeCheckbox: CheckBox
  @BindView(R.id.feed_terms_and_policy_agree_text) lateinit var agreeTextView: TextView
  @BindView(R.id.feed_terms_and_policy_to_feed) lateinit var toFeedButton: Button
  @BindView(R.id.feed_terms_and_policy_image) lateinit var aspectRatioImageView: AspectRatioImageView

  @Inject lateinit var preferenceCache: JsonPreferences

  /**
   * Set only through create and may stay null, in which case agreeing just saves the flag and
   * hides the screen.
   */
  private var listener: Action? = null
  private var redColor: Int = 0
  private var defaultTextColor: Int = 0
  private var unbinder: Unbinder? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both colors are resolved once here for setupAgreeText and the flash animation; context!!
    // throws if this runs while not attached.
    defaultTextColor = ContextCompat.getColor(context!!, R.color.black_4)
    redColor = ContextCompat.getColor(context!!, R.color.red_1)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    val view = inflater.inflate(R.layout.feed_terms_and_policy_fragment, container, false)

    // Injection must finish before any click can reach tryOpenFeed, which writes to
    // preferenceCache.
    DaggerFeedTermsComponent.builder().applicationComponent(PrismaApplication.getAppComponent(activity!!)).build().inject(this)

    unbinder = ButterKnife.bind(this, view)

    // Reads agreeTextView and defaultTextColor, so it must run after ButterKnife.bind and after
    // onCreate.
    setupAgreeText()

    aspectRatioImageView.aspectRatio = 1.5

    return view
  }


  /**
   * Only restyles the button to match the box. The button stays clickable while unchecked, and
   * tryOpenFeed checks the box again.
   */
  @OnClick(R.id.feed_terms_and_policy_checkbox) fun onAgreeClick() {
    if (agreeCheckbox.isChecked) {
      toFeedButton.setBackgroundResource(R.drawable.bg_black_btn_selector)
      toFeedButton.setTextColor(ContextCompat.getColor(context!!, R.color.white_1))
    }
    else {
      toFeedButton.setBackgroundResource(R.drawable.bg_grey_btn_selector)
      toFeedButton.setTextColor(ContextCompat.getColor(context!!, R.color.black_2))
    }
  }

  @OnClick(R.id.feed_terms_and_policy_to_feed) fun tryOpenFeed() {
    if (agreeCheckbox.isChecked) {
      preferenceCache.putBoolean("feed_terms_and_policy_agreement", true)
      listener?.invoke()
      hideFragment()
    }
    else {
      flashTextColor()
    }
  }

  private fun setupAgreeText() {
    val agreeText = getString(R.string.feed_terms_and_policy_agree)
    val agreeTerms = getString(R.string.feed_terms_and_policy_terms)
    val agreePolicy = getString(R.string.feed_terms_and_policy_policy)

    val spannable = SpannableString(agreeText)

    // Each phrase must appear inside the agreement sentence. Otherwise indexOf returns -1 and the
    // resulting negative start is rejected by setSpan. Only the first occurrence of each phrase
    // becomes clickable.
    val termIndex = agreeText.indexOf(agreeTerms)
    spannable.setSpan(object : ClickableSpan() {
      override fun onClick(textView: View) {
        openTermsOfUse()
      }
    }, termIndex, termIndex + agreeTerms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    val policyIndex = agreeText.indexOf(agreePolicy)
    spannable.setSpan(object : ClickableSpan() {
      override fun onClick(textView: View) {
        openPrivacyPolicy()
      }
    }, policyIndex, policyIndex + agreePolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    agreeTextView.text = spannable
    // Without LinkMovementMethod the ClickableSpans receive no taps.
    agreeTextView.movementMethod = LinkMovementMethod.getInstance()
    // Draws the clickable phrases in the body text color instead of the theme's link color.
    agreeTextView.setLinkTextColor(defaultTextColor)
  }

  private fun openTermsOfUse() {
    openUrl(getString(com.seltatia.R.string.terms_of_use_url))
  }

  private fun openPrivacyPolicy() {
    openUrl(getString(com.seltatia.R.string.privacy_policy_url))
  }

  private fun openUrl(url: String) {
    BrowserLauncher.openUrl(activity, url, true)
  }

  private fun hideFragment() {
    // Hidden, not removed, through the manager that holds it (the feed's child manager), so it
    // stays there. Detached, this is a no-op.
    fragmentManager?.beginTransaction()?.hide(this)?.commit()
  }

  private fun flashTextColor() {
    animateTextColor(defaultTextColor, redColor)
  }

  // Fades the agreement text to the given color and back once
  private fun animateTextColor(from: Int, to: Int) {
    val textViewColorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), from, to)
    // REVERSE with one repeat plays 600 ms toward the target and 600 ms back, so the text settles
    // on the starting color after 1.2 s.
    textViewColorAnimator.duration = 600
    textViewColorAnimator.repeatMode = ValueAnimator.REVERSE
    textViewColorAnimator.repeatCount = 1
    textViewColorAnimator.addUpdateListener {
      val colorCode = it.animatedValue as Int
      agreeTextView.setTextColor(colorCode)
      // Link color is animated too, because the clickable phrases are drawn in link color rather
      // than text color.
      agreeTextView.setLinkTextColor(colorCode)
    }
    textViewColorAnimator.start()
  }

  override fun onDestroyView() {
    // Releases the bound views. Clearing unbinder means a repeated call does not unbind a second
    // time.
    unbinder?.unbind()
    unbinder = null
    super.onDestroyView()
  }

  companion object FACTORY {
    private val TAG = FeedTermsFragment::class.java.simpleName!!

    val logTag: String
      get() = TAG

    fun create(listener: Action? = null): FeedTermsFragment {
      val fragment = FeedTermsFragment()
      fragment.listener = listener
      return fragment
    }
  }
}

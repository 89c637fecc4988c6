/*
 * Shows a bottom-sheet fragment where the user enters an email address to request a link. onCreate
 * injects the dependencies and onViewCreated binds the views. The button handler checks the
 * address before sending it through shutdownService. A successful reply swaps the form for a
 * success view, and a failure shows a toast. The request is tied to the fragment's lifecycle
 * through bindToLifecycle.
 */
package com.seltatia.feed

import android.os.Bundle
import android.os.Handler
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.v4.app.FragmentManager
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.feed.cache.LinkApi
import com.seltatia.lifecycle2.LifecycleFragment
import com.seltatia.rx.NoOpObserver
import com.seltatia.ui.utils.hide
import com.seltatia.ui.utils.show
import javax.inject.Inject

class GetLinkDialog : LifecycleFragment() {

  @BindView(R.id.get_link_view)
  lateinit var getLinkView: View

  @BindView(R.id.get_link_button)
  lateinit var getLinkButton: View

  @BindView(R.id.get_link_email)
  lateinit var emailEditText: EditText

  @BindView(R.id.get_link_invalid_email)
  lateinit var invalidEmailView: View

  @BindView(R.id.get_link_success_view)
  lateinit var getLinkSuccessView: View

  @BindView(R.id.got_link_button)
  lateinit var gotLinkButton: View

  @Inject
  lateinit var shutdownService: LinkApi

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection runs before the view exists, so shutdownService is set before the button handler
    // can use it.
    DaggerGetLinkDialogComponent.builder()
        .appComponent(PrismaApplication.getAppComponent(requireContext()))
        .build()
        .inject(this)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.feed_get_link, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ButterKnife.bind(this, view)
    getLinkButton.setOnClickListener {
      val email = emailEditText.text.toString()
      // The text must match the platform email pattern. An empty or malformed entry only shows the
      // error text and sends nothing.
      if (isValidEmail(email)) {
        // This clears any error left from an earlier invalid attempt.
        invalidEmailView.hide()
        requestLink(email)
      } else {
        invalidEmailView.show()
      }
    }

    gotLinkButton.setOnClickListener {
      dismiss()
    }

    emailEditText.requestFocus()
    // Expand the bottom sheet fully once the dialog is shown
    dialog.setOnShowListener { di ->
      Handler().postDelayed({
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
      }, 0)
    }
  }

  private fun isValidEmail(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

  private fun requestLink(email: String) {
    shutdownService.requestDownload(email)
        .compose(bindToLifecycle())
        .subscribe(object : NoOpObserver<Unit>() {
          // Each emission replaces the form with the success view, where the got-link button
          // closes the dialog.
          override fun onNext(t: Unit) {
            getLinkView.hide()
            getLinkSuccessView.show()
          }

          override fun onError(e: Throwable) {
            // The form stays visible after an error, so the user can tap the button again.
            Toast.makeText(requireContext(), R.string.network_error_message, Toast.LENGTH_SHORT).show()
          }
        })
  }

  companion object {

    fun show(fm: FragmentManager) {
      val dialog = GetLinkDialog()
      dialog.setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
      dialog.show(fm, "GetLinkDialog")
    }
  }

}

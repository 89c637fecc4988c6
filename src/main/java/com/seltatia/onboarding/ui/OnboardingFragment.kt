/*
 * Shows one onboarding page: an image view plus a title and a description, all taken from resource
 * ids that newInstance stores in the arguments. A value animator, built when the view is created,
 * moves the image view's percentage from 0 to 0.9. It starts when the page becomes visible, and
 * when the page is hidden it is cancelled and the percentage is reset. The pager given to
 * newInstance is kept in a field and passed to the image view rather than stored in the arguments.
 * Destroying the view recycles the image view's bitmaps.
 */
package com.seltatia.onboarding.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.seltatia.R
import com.seltatia.onboarding.widget.DisableViewPager
import com.seltatia.onboarding.widget.OnboardingImageView
import com.seltatia.rx.RxLifecycleService

class OnboardingFragment : RxLifecycleService() {

    @BindView(R.id.onboarding_image_view) lateinit var imageView: OnboardingImageView
    @BindView(R.id.onboarding_title) lateinit var titleView: TextView
    @BindView(R.id.onboarding_desc) lateinit var descView: TextView

    /**
     * Set only through setViewPager and null otherwise.
     */
    private var viewPager: DisableViewPager? = null
    lateinit var animator: ValueAnimator

    fun setViewPager(viewPager: DisableViewPager) {
        this.viewPager = viewPager
    }

    /**
     * Becomes true in onCreate; setUserVisibleHint ignores any call made before that.
     */
    private var created: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        created = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        initAnimator()
        // Without arguments, no resources are set on the image view or the text views.
        if (arguments != null) {
            imageView.setBeforeImageRes(arguments!!.getInt(ARG_BEFORE_IMAGE_RES_ID))
            imageView.setAfterImageRes(arguments!!.getInt(ARG_AFTER_IMAGE_RES_ID))
            titleView.setText(arguments!!.getInt(ARG_TITLE_RES_ID))
            descView.setText(arguments!!.getInt(ARG_DESC_RES_ID))
        }
        imageView.parentViewPager = viewPager
        // A visibility hint given before the view existed could not start the animator, so a page
        // that is already visible starts it here.
        if (userVisibleHint) {
            startAnimation()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!created) return

        if (isVisibleToUser) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resetImage()
    }

    private fun startAnimation() {
        animator.start()
    }

    private fun stopAnimation() {
        // Resetting percentage to 0 makes the next start begin from the same state as the first.
        animator.cancel()
        imageView.percentage = 0f
    }

    private fun initAnimator() {
        // After a 200 ms delay the value rises from 0 to 0.9 over 1000 ms, eased in and out, and
        // each frame is written to imageView.percentage.
        animator = ValueAnimator.ofFloat(0f, 0.9f)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.getAnimatedValue() as Float
                imageView.percentage = value
            }
        })
        animator.setDuration(1000)
        animator.setStartDelay(200)
        animator.setInterpolator(AccelerateDecelerateInterpolator())
    }

    private fun resetImage() {
        imageView.recycleBitmaps()
    }

    companion object {

        const val ARG_BEFORE_IMAGE_RES_ID = "ARG_BEFORE_IMAGE_RES_ID"
        const val ARG_AFTER_IMAGE_RES_ID = "ARG_AFTER_IMAGE_RES_ID"
        const val ARG_TITLE_RES_ID = "ARG_TITLE_RES_ID"
        const val ARG_DESC_RES_ID = "ARG_DESC_RES_ID"

        fun newInstance(
                beforeImageRes: Int,
                afterImageRes: Int,
                titleRes: Int,
                descRes: Int,
                viewPager: DisableViewPager): OnboardingFragment {

            val args = Bundle()
            args.putInt(ARG_BEFORE_IMAGE_RES_ID, beforeImageRes)
            args.putInt(ARG_AFTER_IMAGE_RES_ID, afterImageRes)
            args.putInt(ARG_TITLE_RES_ID, titleRes)
            args.putInt(ARG_DESC_RES_ID, descRes)
            // The pager goes through setViewPager rather than the Bundle, which holds only the
            // four ints.
            val fragment = OnboardingFragment()
            fragment.setViewPager(viewPager)
            fragment.setArguments(args)
            return fragment
        }
    }

}

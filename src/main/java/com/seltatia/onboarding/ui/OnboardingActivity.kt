/*
 * Hosts the onboarding flow: it injects the purchase manager, binds the views, then connects the
 * pager and its indicator. The subscription state read during setup decides whether the adapter
 * adds the purchase page. A scroll listener shows or hides the indicator and the skip button as
 * pages are dragged past halfway, and each page selection logs an analytics event. The skip button
 * and the purchase page's callback both close the activity.
 */
package com.seltatia.onboarding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife

import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.analytics2.EntryPoint
import com.seltatia.analytics2.OnboardingEvents
import com.seltatia.analytics2.PurchaseEvents
import com.seltatia.callbacks.Action
import com.seltatia.onboarding.DaggerOnboardingComponent
import com.seltatia.onboarding.pager.OnboardingPagerAdapter
import com.seltatia.onboarding.widget.DisableViewPager
import com.seltatia.rx.RxLifecycleComponent
import com.seltatia.subscription.billing.PurchaseManager
import com.viewpagerindicator.CirclePageIndicator

import javax.inject.Inject

class OnboardingActivity : RxLifecycleComponent() {

    @Inject lateinit var subscriptionService: PurchaseManager

    @BindView(R.id.onboarding_skip) lateinit var skipButton: View
    @BindView(R.id.onboarding_view_pager) lateinit var viewPager: DisableViewPager
    @BindView(R.id.onboarding_view_pager_indicator) lateinit var viewPagerIndicator: CirclePageIndicator

    /**
     * Handed to the adapter so the purchase page can close this activity.
     */
    private val finishListener = object : Action {
        override fun invoke() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before setupViewPager, because setupViewPager reads
        // subscriptionService.
        DaggerOnboardingComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this)

        setContentView(R.layout.onboarding_activity)
        // Binding after setContentView fills the view fields that setupViewPager uses.
        ButterKnife.bind(this)
        setupViewPager()
        skipButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PurchaseEvents.logCloseTap()
                finish()
            }
        })
    }

    private fun setupViewPager() {
        val supportFragmentManager = supportFragmentManager
        val isSubscribed = subscriptionService.isSubscribed
        val pagerAdapter = OnboardingPagerAdapter(supportFragmentManager, viewPager, isSubscribed, finishListener)
        viewPager.setAdapter(pagerAdapter)
        viewPagerIndicator.setViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Dragging from page 1 more than halfway toward page 2 hides the indicator, and
                // dropping back below halfway shows it again. An offset of exactly 0.5 changes
                // nothing.
                if (position == 1 && positionOffset > 0.5f) {
                    viewPagerIndicator.setVisibility(View.GONE)
                } else if (position == 1 && positionOffset < 0.5f) {
                    viewPagerIndicator.setVisibility(View.VISIBLE)
                }
                // The skip button is shown only while the last page is mostly visible
                val skipPageIndex = (if (pagerAdapter.getCount() == 3) 2 else 1) - 1
                if (position == skipPageIndex && positionOffset > 0.5f) {
                    skipButton.setVisibility(View.VISIBLE)
                } else if (position == skipPageIndex && positionOffset < 0.5f) {
                    skipButton.setVisibility(View.GONE)
                }
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> OnboardingEvents.trackOnboardingStep1Shown()
                    1 -> OnboardingEvents.trackOnboardingStep2Shown()
                    // Position 2 exists only when the adapter added the purchase page.
                    2 -> PurchaseEvents.logViewShow(EntryPoint.ONBOARDING)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // The pager starts on page 0 without any selection change, so the first step is logged
        // here directly.
        OnboardingEvents.trackOnboardingStep1Shown()
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, OnboardingActivity::class.java))
        }
    }

}

/*
 * Supplies the onboarding pager with a fixed list of fragments, all built once when the adapter is
 * created. It always holds two image-and-text pages and adds a purchase page only when the user is
 * not subscribed, so the count is 2 or 3.
 */
package com.seltatia.onboarding.pager

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.seltatia.R
import com.seltatia.callbacks.Action
import com.seltatia.onboarding.ui.OnboardingFragment
import com.seltatia.onboarding.ui.OnboardingPurchaseFragment
import com.seltatia.onboarding.widget.DisableViewPager

class OnboardingPagerAdapter(
        fm: FragmentManager,
        viewPager: DisableViewPager,
        isSubscribed: Boolean,
        private val finishCallback: Action) : FragmentPagerAdapter(fm) {

    private val fragments = mutableListOf<Fragment>()

    init {
        fragments.add(OnboardingFragment.newInstance(R.drawable.img_onboarding_before_1, R.drawable.img_onboarding_after_1, R.string.onboarding_title_1, R.string.onboarding_desc_1, viewPager))
        fragments.add(OnboardingFragment.newInstance(R.drawable.img_onboarding_before_2, R.drawable.img_onboarding_after_2, R.string.onboarding_title_2, R.string.onboarding_desc_2, viewPager))
        // Subscribers never see the purchase page; for everyone else it is the last page and
        // receives the finish callback.
        if (!isSubscribed) {
            fragments.add(OnboardingPurchaseFragment.create(finishCallback))
        }
    }

    override fun getItem(position: Int): Fragment {
        // Returns the instance built in init for this index; no new fragment is created here.
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}

/*
 * Injectable factory that wraps the given fragment in a new ShowRemovedDelegate on each call.
 */
package com.seltatia.library.ui

import android.support.v4.app.Fragment
import javax.inject.Inject

class ShowRemovedViewModelFactory @Inject constructor() {

    fun createViewModel(fragment: Fragment): ShowRemovedDelegate {
        return ShowRemovedDelegate(fragment)
    }
}

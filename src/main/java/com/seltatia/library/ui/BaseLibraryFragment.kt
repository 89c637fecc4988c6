/*
 * Base for the library tabs: it records when the view has been created, so subclasses can skip
 * refresh() work while their views do not yet exist.
 */
package com.seltatia.library.ui

import android.os.Bundle
import android.view.View
import com.seltatia.rx.RxLifecycleService

abstract class BaseLibraryFragment : RxLifecycleService() {

    var viewCreated = false
        private set

    abstract fun refresh()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated = true
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

package com.seltatia.settings.ui

import com.seltatia.rx.RxObserver
import com.seltatia.util.SingletonHolder

/**
 * Ignores successful push-setting saves and only logs failures.
 */
class PushSettingObserver : RxObserver<SingletonHolder>() {

    override fun onNext(unit: SingletonHolder) {}

    override fun onError(e: Throwable) {
        lOlO1.oDlo1.IQOOo.ooOI1(e, "error when changing push setting")
    }

}

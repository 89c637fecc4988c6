/*
 * Logs any error from a push-setting save and ignores successful results; saveSetting in
 * SettingsFragment subscribes a new one for each save.
 */
package com.seltatia.settings.ui

import com.seltatia.rx.NoOpObserver
import com.seltatia.util.SingletonHolder

class PushSettingObserver : NoOpObserver<SingletonHolder>() {

    override fun onNext(unit: SingletonHolder) {}

    override fun onError(e: Throwable) {
        timber.log.Timber.e(e, "error when changing push setting")
    }

}

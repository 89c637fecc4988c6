/*
 * Fetches the remote config and copies it into AppSettings. syncConfig does this on the caller's
 * thread, and syncInBackground does it as an Observable subscribed on the io scheduler; both go
 * through fetchAndStore.
 */
package com.seltatia.analytics

import com.seltatia.config.AppInfo
import com.seltatia.config.ConfigApi
import com.seltatia.util.SingletonHolder
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ConfigSync @Inject constructor(private val api: ConfigApi, private val configService: AppSettings) {

    fun syncConfig() {
        fetchAndStore()
    }

    fun syncInBackground() =
            Observable.fromCallable {
                fetchAndStore()
                SingletonHolder.getInstance()
            }.subscribeOn(Schedulers.io())

    private fun fetchAndStore() {
        val appInfo = AppInfo("prisma", 7000403, "android")
        val config = api.fetchConfig(appInfo).execute().body()
        configService.subscriptions = config?.subscriptions
        // A null body or an absent feed_off stores true.
        configService.feedOff = config?.feedOff ?: true
    }
}

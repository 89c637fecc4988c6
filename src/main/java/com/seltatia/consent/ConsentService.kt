/*
 * Records a consent choice in local preferences and posts it to the server on the io scheduler,
 * reporting the outcome through an Observable.
 */
package com.seltatia.consent

import com.seltatia.android.preferences.JsonPreferences
import com.seltatia.api.consent.ConsentApi
import com.seltatia.api.consent.ConsentDTO
import com.seltatia.util.SingletonHolder
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ConsentService @Inject
constructor(
        private val api: ConsentApi,
        private val cache: JsonPreferences
) {
    fun updateConsent(consent: Boolean): Observable<SingletonHolder> {
        // Emits the SingletonHolder instance once; a failed post or a non-success response turns
        // into onError instead.
        return Observable.fromCallable { saveConsent("gdpr", consent); SingletonHolder.getInstance() }.subscribeOn(Schedulers.io())
    }

    private fun saveConsent(key: String, value: Boolean) {
        cache.putBoolean(key, value)
        // The cache was written first, so it keeps the new value even when this post fails or is
        // rejected.
        val response = api.postDeviceConsent(ConsentDTO(key, value.toString())).execute()
        check(response.isSuccessful) { "Consent post was not accepted by the server" }
    }

    companion object
}

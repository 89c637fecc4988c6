/*
 * Holds injected collaborators in private fields and declares no behavior of its own. These are a
 * Moshi instance, a Marker, a SubscriptionDependencies, a BehaviorRelay, JSON-backed preferences
 * and a StringMap. A BehaviorRelay replays its latest value to each new subscriber.
 */
package com.seltatia.subscription.billing

import com.squareup.moshi.Moshi
import com.jakewharton.rxrelay2.BehaviorRelay
import com.seltatia.collections.StringMap
import com.seltatia.android.preferences.JsonPreferences
import com.seltatia.marker.Marker
import javax.inject.Inject

class AbTestLoader @Inject constructor(private val moshi: Moshi,
                                       private val testingApi: Marker,
                                       private val abDownloader: SubscriptionDependencies,
                                       private val abLoadChannel: BehaviorRelay<Any>,
                                       private val preferenceCache: JsonPreferences,
                                       private val remoteResources: StringMap) {

    companion object
}

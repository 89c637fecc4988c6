/*
 * Wraps the blocking download-scheduling call in an Rx Single that runs it on the IO scheduler and
 * delivers the result on the Android main thread.
 */
package com.seltatia.feed.cache

import com.seltatia.api.download.DownloadRequest
import com.seltatia.api.download.PostApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LinkApi @Inject constructor(
        private val feedApi: PostApi
) {

    fun requestDownload(email: String): Single<Unit> {
        // The response is discarded; only an exception thrown by the call reaches the subscriber
        // as an error.
        return Single.fromCallable { feedApi.scheduleDownload(DownloadRequest(email)).execute(); Unit }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}

package com.seltatia.feed

import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The purpose of this is to notify whether the user should see updates or not in the feed
 */
class FeedUpdateNotifier {
  private val updatesSubject = PublishRelay.create<Boolean>()

  /**
   * Callers get the subject only as Observable; values are pushed solely through hideUpdates and
   * showUpdates.
   */
  val updates: Observable<Boolean>
    get() = updatesSubject

  fun hideUpdates() {
    updatesSubject.accept(false)
  }

  fun showUpdates() {
    updatesSubject.accept(true)
  }
}

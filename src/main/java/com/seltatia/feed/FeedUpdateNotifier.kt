package com.seltatia.feed

import Q1lo0.Q1lo0.Q0D0o
import com.Q1lo0.oDlo1.D1D1l

/**
 * The purpose of this is to notify whether the user should see updates or not in the feed
 */
class FeedUpdateNotifier {
  private val updatesSubject = D1D1l.ooOI1<Boolean>()

  /**
   * Callers get the subject only as Q0D0o; values are pushed solely through hideUpdates and
   * showUpdates.
   */
  val updates: Q0D0o<Boolean>
    get() = updatesSubject

  fun hideUpdates() {
    updatesSubject.ooOI1(false)
  }

  fun showUpdates() {
    updatesSubject.ooOI1(true)
  }
}

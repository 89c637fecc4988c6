/*
 * Records that a blocked account's details were shown; sets neither tag nor parameter.
 */
package com.seltatia.analytics.events.feed;

import com.seltatia.analytics3.ExtendedEvent;

public class BlockedAccountDetailsShownEvent extends ExtendedEvent {
  public BlockedAccountDetailsShownEvent() {
    super("blocked_account_details_shown");
  }
}

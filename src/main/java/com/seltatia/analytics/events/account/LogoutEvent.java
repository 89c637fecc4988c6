/*
 * Records a logout as a "logout" event with no tag or parameter.
 */
package com.seltatia.analytics.events.account;

import com.seltatia.analytics3.ExtendedEvent;

public class LogoutEvent extends ExtendedEvent {
  public LogoutEvent() {
    super("logout");
  }
}

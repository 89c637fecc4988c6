/*
 * Records that a username was set; sets neither tag nor parameter.
 */
package com.seltatia.analytics.events.account;

import com.seltatia.analytics3.ExtendedEvent;

public class SetUsernameEvent extends ExtendedEvent{
  public SetUsernameEvent() {
    super("set_username");
  }
}

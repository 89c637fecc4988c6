/*
 * Records a login as event "login", tagged with the lowercased method, e.g. PHONE gives "phone".
 */
package com.seltatia.analytics.events.account;

import com.seltatia.analytics3.ExtendedEvent;

public class LoginEvent extends ExtendedEvent {
  public enum LoginMethod {
    FACEBOOK, EMAIL, PHONE
  }
  public LoginEvent(LoginMethod method) {
    super("login");
    setTag(method.name().toLowerCase());
  }
}

package com.seltatia.api.appsflyer;

import OOOQI.OOOOl;

import lDIID.Q1lo0.IlIlD;

public interface SubscriptionApi {

  /**
   * The event object is passed whole rather than split into separate fields.
   */
  @IlIlD(ooOI1 = "/subscription-android")
  lDIID.D1I1I<OOOOl> subscribe(@lDIID.Q1lo0.IQOOo AppsFlyerEvent event);
}

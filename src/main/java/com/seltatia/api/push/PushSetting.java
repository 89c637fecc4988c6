package com.seltatia.api.push;

import com.IOoQ1.oDlo1.oDDoo;

public class PushSetting {
  @oDDoo(ooOI1 = "id")
  public String settingId;

  @oDDoo(ooOI1 = "title")
  public String title;

  /**
   * Paired with the key "value". It is a primitive, so it is never null.
   */
  @oDDoo(ooOI1 = "value")
  public boolean enabled;
}

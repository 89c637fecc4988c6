package com.seltatia.api.push;

import com.IOoQ1.oDlo1.oDDoo;

import java.util.List;

public class PushSettingsResponse {

  /**
   * Holds every PushSetting listed under the "settings" key.
   */
  @oDDoo(ooOI1 = "settings")
  public List<PushSetting> settings;
}

/*
 * Moshi wrapper that reads the list of push settings from the settings key.
 */
package com.seltatia.api.push;

import com.squareup.moshi.Json;

import java.util.List;

public class PushSettingsResponse {

  @Json(name = "settings")
  public List<PushSetting> settings;
}

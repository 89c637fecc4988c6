/*
 * Moshi model for one push setting; enabled is a primitive, so a missing value key leaves it
 * false.
 */
package com.seltatia.api.push;

import com.squareup.moshi.Json;

public class PushSetting {
  @Json(name = "id")
  public String settingId;

  @Json(name = "title")
  public String title;

  @Json(name = "value")
  public boolean enabled;
}

/*
 * Retrofit endpoints to read all push settings, change one, and register a push token with an app
 * id.
 */
package com.seltatia.api.push;

import com.seltatia.util.SingletonHolder;

import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PushSettingsApi {
  /**
   * Retrofit renders the boolean by its string form, so updateSetting("a1", false) requests
   * /push_settings/a1/false.
   */
  @PUT("/push_settings/{setting_id}/{setting_value}")
  retrofit2.Call<PushSettingsResponse> updateSetting(
      @Path("setting_id") String name,
      @Path("setting_value") boolean enabled);

  @GET("/push_settings")
  retrofit2.Call<PushSettingsResponse> fetchSettings();

  @POST("/push_setup")
  retrofit2.Call<SingletonHolder> registerPush(
      @Query("token") String token,
      @Query("app_id") String id);
}

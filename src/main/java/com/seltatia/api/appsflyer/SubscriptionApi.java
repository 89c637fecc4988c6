/*
 * Retrofit interface that POSTs an event, serialized by the configured converter, and returns the
 * raw unconverted response body.
 */
package com.seltatia.api.appsflyer;

import okhttp3.ResponseBody;

import retrofit2.http.POST;

public interface SubscriptionApi {

  @POST("/subscription-android")
  retrofit2.Call<ResponseBody> subscribe(@retrofit2.http.Body AppsFlyerEvent event);
}

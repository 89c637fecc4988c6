/*
 * Retrofit call that PUTs device info as the request body, with the Content-Type header forced to
 * application/json.
 */
package com.seltatia.api.device;

import com.seltatia.util.SingletonHolder;

import retrofit2.http.PUT;
import retrofit2.http.Headers;

public interface DeviceApi {

  @Headers("Content-Type: application/json")
  @PUT("/device_info")
  retrofit2.Call<SingletonHolder> registerDevice(@retrofit2.http.Body DeviceInfoDto info);
}

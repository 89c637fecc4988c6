/*
 * Retrofit interface that posts AppInfo to /config; callers run the returned Call themselves.
 */
package com.seltatia.config

import retrofit2.http.Body
import retrofit2.http.POST

interface ConfigApi {

    @POST("/config")
    fun fetchConfig(@Body body: AppInfo): retrofit2.Call<ConfigResponse>
}

/*
 * Posts a push token to /push and returns the raw ResponseBody, which the caller must read or
 * close itself.
 */
package com.seltatia.api.push

import okhttp3.ResponseBody
import retrofit2.http.POST
import retrofit2.Call
import retrofit2.http.Body

interface PushTokenApi {

    @POST("/push")
    fun sendPushToken(@Body request: SendPushTokenRequest): Call<ResponseBody>

}

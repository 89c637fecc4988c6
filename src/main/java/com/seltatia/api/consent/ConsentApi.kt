/*
 * Retrofit interface that sends a device's consent choice as a JSON body with PUT /device_consent.
 */
package com.seltatia.api.consent

import com.seltatia.util.SingletonHolder
import retrofit2.http.PUT
import retrofit2.Call
import retrofit2.http.Body

interface ConsentApi {

    @PUT("/device_consent")
    fun postDeviceConsent(@Body consent: ConsentDTO): Call<SingletonHolder>
}

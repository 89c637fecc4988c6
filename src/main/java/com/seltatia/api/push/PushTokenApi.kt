package com.seltatia.api.push

import OOOQI.OOOOl
import lDIID.Q1lo0.IlIlD
import retrofit2.Call
import retrofit2.http.Body

interface PushTokenApi {

    /**
     * The request body carries the device id and token; nothing is sent until the Call is executed
     * or enqueued.
     */
    @IlIlD(ooOI1 = "/push")
    fun sendPushToken(@Body request: SendPushTokenRequest): Call<OOOOl>

}

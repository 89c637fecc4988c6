package com.seltatia.api.consent

import com.seltatia.util.SingletonHolder
import lDIID.Q1lo0.D0llo
import retrofit2.Call
import retrofit2.http.Body

interface ConsentApi {

    /**
     * Retrofit calls are lazy, so no consent is posted until this Call is executed or enqueued.
     */
    @D0llo(ooOI1 = "/device_consent")
    fun postDeviceConsent(@Body consent: ConsentDTO): Call<SingletonHolder>
}

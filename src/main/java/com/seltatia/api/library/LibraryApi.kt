package com.seltatia.api.library

import com.seltatia.util.SingletonHolder
import lDIID.Q1lo0.D0llo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET

interface LibraryApi {

    @GET("/library")
    fun getLibrary(): Call<LibraryBlocksResponse>

    /**
     * Styles arrive under "result" here but under "styles" in getDeletedStyles, so each response
     * has its own wrapper class.
     */
    @GET("/library/styles")
    fun getStyles(): Call<StylesResultDto>

    @D0llo(ooOI1 = "/library/styles")
    fun postStyles(@Body ids: StyleIdsRequest): Call<SingletonHolder>

    @GET("/library/styles_deleted")
    fun getDeletedStyles(): Call<LibraryStylesResponse>

}

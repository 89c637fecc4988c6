/*
 * Retrofit endpoints for the library: fetching blocks, fetching or sending saved style ids, and
 * fetching deleted styles. Each method returns a Call that the caller must execute or enqueue
 * before any request is made.
 */
package com.seltatia.api.library

import com.seltatia.util.SingletonHolder
import retrofit2.http.PUT
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET

interface LibraryApi {

    @GET("/library")
    fun getLibrary(): Call<LibraryBlocksResponse>

    @GET("/library/styles")
    fun getStyles(): Call<StylesResultDto>

    /**
     * Sends the style ids wrapped as {"ids": [...]}.
     */
    @PUT("/library/styles")
    fun postStyles(@Body ids: StyleIdsRequest): Call<SingletonHolder>

    @GET("/library/styles_deleted")
    fun getDeletedStyles(): Call<LibraryStylesResponse>

}

package com.seltatia.api.media

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Uploads a picture for style processing; the answer names the stored upload.
 */
interface MediaService {
    @POST("/upload/sign")
    fun sign(@Body image: RequestBody, @Query("sign") signature: String): Call<SignedImage>
}

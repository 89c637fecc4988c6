package com.seltatia.api.analytics

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Model catalogue: the styles and models whose codes the request names.
 */
interface AnalyticsService {
    @POST("/models")
    fun fetchModels(@Body request: ModelsRequest): Call<ModelsResponse>
}

/*
 * Bundles a context, AbStorage, an image loader and an OkHttp client into one injectable object,
 * kept as private fields with none exposed.
 */
package com.seltatia.subscription.billing

import okhttp3.OkHttpClient
import android.content.Context
import com.renrevo.imageloader.ImageLoader
import javax.inject.Inject

class SubscriptionDependencies @Inject constructor(private val context: Context,
                                                   private val abStorage: AbStorage,
                                                   private val imageLoader: ImageLoader,
                                                   private val okHttpClient: OkHttpClient)

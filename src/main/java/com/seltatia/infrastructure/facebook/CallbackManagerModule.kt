/*
 * Supplies Dagger with a Facebook CallbackManager. It is unscoped, so each injection gets a new
 * instance.
 */
package com.seltatia.infrastructure.facebook

import com.facebook.CallbackManager
import dagger.Module
import dagger.Provides

@Module
class CallbackManagerModule {
  @Provides fun provideCallbackManager(): CallbackManager {
    return CallbackManager.Factory.create()
  }
}

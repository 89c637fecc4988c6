/*
 * A Dagger module that supplies the styles layer. It provides a device compatibility checker built
 * from the CPU ABI and SDK level, a FileDownloader that uses the named OkHttp client, and an
 * OfflineStyleLoader assembled from injected dependencies. None of the provider methods carries a
 * scope annotation, so Dagger creates a new instance for each injection.
 */
package com.seltatia.styles

import android.content.res.Resources
import android.os.Build
import com.renrevo.models.FileDownloader
import com.renrevo.models.TempFileCache
import com.seltatia.R
import com.seltatia.android.preferences.JsonPreferences
import com.seltatia.infrastructure.device.DeviceInfo
import com.seltatia.library.data.LibraryState
import com.seltatia.styles.imageloader.DeviceCompatibility
import com.seltatia.styles.imageloader.OfflineStyleLoader
import com.seltatia.styles.repository.SegmentationSettings
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient

@Module
class StylesModule {

    @Provides
    fun provideOfflineSupportChecker(): DeviceCompatibility {
        // Both values are read from the running device each time this provider is called.
        return DeviceCompatibility(Build.CPU_ABI, Build.VERSION.SDK_INT)
    }

    @Provides
    fun provideNeuralModels(@Named("okHttpClient") okHttpClient: OkHttpClient): FileDownloader {
        return FileDownloader(okHttpClient)
    }

    @Provides
    fun provideStylesRepository(
            resources: Resources,
            offlineSupportChecker: DeviceCompatibility,
            libraryRepository: LibraryState,
            offlineModels: TempFileCache,
            segmentationRepository: SegmentationSettings,
            deviceInformationProvider: DeviceInfo,
            cache: JsonPreferences
    ): OfflineStyleLoader {
        // The host address comes from string resources, so changing it means editing
        // R.string.api_host_address rather than this code.
        return OfflineStyleLoader(resources.getString(R.string.api_host_address), offlineSupportChecker, libraryRepository, offlineModels, segmentationRepository, deviceInformationProvider, cache)
    }
}

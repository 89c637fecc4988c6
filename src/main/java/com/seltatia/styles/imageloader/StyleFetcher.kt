/*
 * Fetches style models for two request codes and stores what comes back. Models tagged with the
 * segmentation code update SegmentationSettings. Models tagged with the daily code are mapped to
 * library styles and saved in DailyStylesRepository, which getDailyStyles reads back. fetchStyles
 * makes a blocking network call through execute, so callers must run it off the main thread.
 */
package com.seltatia.styles.imageloader

import com.seltatia.api.analytics.AnalyticsService
import com.seltatia.api.analytics.ModelsRequest
import com.seltatia.api.analytics.ModelsResponse
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.library.actions.StyleMapper
import com.seltatia.styles.repository.DailyStylesRepository
import com.seltatia.styles.repository.SegmentationSettings
import javax.inject.Inject

class StyleFetcher @Inject constructor(
        private val api: AnalyticsService,
        private val dailyStylesRepository: DailyStylesRepository,
        private val segmentationRepository: SegmentationSettings
) {

    companion object {
        /**
         * fetch returns this when given null codes.
         */
        private val emptyResponse = ModelsResponse(emptyList(), 0)
    }

    fun getDailyStyles(): List<LibraryStyle> {
        // The stored styles are copied into a new list, so the caller receives its own mutable
        // list.
        val styles = arrayListOf<LibraryStyle>()
        styles.addAll(dailyStylesRepository.getStyles())
        return styles
    }

    fun fetchStyles() {
        // Both codes are requested in one call, and the response is then sorted by each model's
        // codes.
        val stylesResponse = fetch(listOf("daily", "segmentation_1704"))
        storeStyles(stylesResponse)
    }

    private fun storeStyles(stylesResponse: ModelsResponse) {
        val dailyStyles = arrayListOf<LibraryStyle>()
        val models = stylesResponse.models
        for (styleDTO in models) {
            val codes = styleDTO.codes
            if (codes != null) {
                // when takes only the first matching branch, so a model carrying both codes
                // updates segmentation and is not added to the daily list; models with null codes
                // are skipped.
                when {
                    codes.contains("segmentation_1704") -> {
                        segmentationRepository.setSegmentationModelName(styleDTO.modelOffline)
                        segmentationRepository.setSegmentationUrls(styleDTO.modelOfflineUrlSet)
                    }
                    codes.contains("daily") -> dailyStyles.add(StyleMapper.toLibraryStyle(styleDTO))
                }
            }
        }
        // The stored list replaces the previous one, so a response with no daily models clears the
        // saved daily styles.
        dailyStylesRepository.setStyles(dailyStyles)
    }

    private fun fetch(codes: List<String>?): ModelsResponse {
        if (codes == null) {
            return emptyResponse
        }
        // execute is synchronous and blocks the calling thread until the response arrives.
        return api.fetchModels(ModelsRequest(codes, arrayListOf())).execute().body()!!
    }
}

/*
 * Keeps the daily styles in JsonPreferences under one key. On write, StyleMapper converts library
 * styles to API Model objects, and on read it converts them back. The private CachedStyles wrapper
 * is the shape that gets serialized.
 */
package com.seltatia.styles.repository

import com.squareup.moshi.Json
import com.seltatia.android.preferences.JsonPreferences
import com.seltatia.model.Model
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.library.actions.StyleMapper
import javax.inject.Inject

class DailyStylesRepository @Inject constructor(
		private val preferenceCache: JsonPreferences
) {
	companion object {
		private const val CACHE_KEY = "daily_repository"
	}

	fun getStyles(): List<LibraryStyle> {
		val cachedStyles = preferenceCache.getObject(CACHE_KEY, CachedStyles::class.java)
		val libraryStyles = arrayListOf<LibraryStyle>()
		// Both a missing cache entry and a null styles list produce an empty result.
		if (cachedStyles?.styles != null) {
			cachedStyles.styles.mapTo(libraryStyles) { StyleMapper.toLibraryStyle(it) }

		}
		return libraryStyles
	}

	fun setStyles(styles: List<LibraryStyle>) {
		preferenceCache.putObject(CACHE_KEY, CachedStyles(StyleMapper.toApiStyles(styles)), CachedStyles::class.java)
	}

	private class CachedStyles(
			@field:Json(name = "styles") val styles: List<Model>
	)
}

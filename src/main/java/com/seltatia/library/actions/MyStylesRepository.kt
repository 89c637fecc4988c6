package com.seltatia.library.actions

import com.squareup.moshi.Json
import com.jakewharton.rxrelay2.BehaviorRelay
import com.seltatia.android.preferences.JsonPreferences
import com.seltatia.model.Model
import com.seltatia.styles.model.StyleCatalog
import java.util.Collections

class MyStylesRepository(
    private val cache: JsonPreferences,
    private val stylesSyncChannel: BehaviorRelay<StyleCatalog>
) {

    // Stored form of the user's own styles
    class MyStylesRecord(
        @field:Json(name = "my_styles")
        val styles: List<Model>?
    )

    companion object {
        private const val KEY = "library_my_styles_repository"
    }

    /**
     * Assigning a new list saves it. The in-place edits below bypass this setter, so each of them
     * calls saveStyles itself.
     */
    var styles: MutableList<LibraryStyle> = mutableListOf()
        set(value) {
            field = value
            saveStyles()
        }

    init {
        try {
            loadStyles()
        } catch (e: Exception) {
            e.printStackTrace()
            // Unreadable stored data: start over with an empty list
            styles = mutableListOf()
            saveStyles()
        }
    }

    private fun loadStyles() {
        cache.getObject(KEY, MyStylesRecord::class.java)?.let {
            it.styles?.let {
                // This goes through the setter, so a successful load is written straight back and
                // sent on the channel.
                styles = it.map(StyleMapper::toLibraryStyle).toMutableList()
            }
        }
    }

    fun prependStyle(style: LibraryStyle) {
        styles.add(0, style)
        saveStyles()
    }

    // Moves an item by swapping it with its neighbours one step at a time
    fun moveStyle(fromIndex: Int, toIndex: Int) {
        // Adjacent swaps shift the items in between. Moving 1 to 3 swaps (1,2), then (2,3). Equal
        // indices swap nothing but still save.
        if (fromIndex < toIndex) {
            for (i in fromIndex until toIndex) {
                Collections.swap(styles, i, i + 1)
            }
        } else {
            for (i in fromIndex downTo toIndex + 1) {
                Collections.swap(styles, i, i - 1)
            }
        }
        saveStyles()
    }

    fun removeStyle(style: LibraryStyle) {
        // Matches by id only, through LibraryStyle.equals, and removes just the first match.
        styles.remove(style)
        saveStyles()
    }

    private fun saveStyles() {
        val record = MyStylesRecord(styles.map { StyleMapper.toApiStyle(it) })
        cache.putObject(KEY, record, MyStylesRecord::class.java)
        // When the channel has a value, its art styles are kept. Otherwise an empty art list is
        // sent.
        if (stylesSyncChannel.hasValue()) {
            stylesSyncChannel.accept(StyleCatalog(stylesSyncChannel.value!!.styles, styles))
        } else {
            stylesSyncChannel.accept(StyleCatalog(mutableListOf(), styles))
        }
    }
}

/*
 * Caches the library blocks and the user's style list in the shared LibraryState, and fetches them
 * from LibraryApi with blocking execute() calls only when the cached list is empty or a reload is
 * forced. The observe methods wrap those loaders in a Single that subscribes on the io scheduler,
 * while the load methods block whatever thread calls them. Edits to my styles change the cached
 * list first and then post the whole remaining id list, so the server receives the local order.
 */
package com.seltatia.library.data

import com.seltatia.api.library.LibraryApi
import com.seltatia.api.library.StyleIdsRequest
import com.seltatia.library.actions.LibraryBlock
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.library.actions.StyleMapper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LibraryRepository @Inject constructor(private val libraryApi: LibraryApi, private val libraryRepository: LibraryState) {

    /**
     * If the response body is null, the cached list is returned as it was, so an empty cache stays
     * empty and triggers a new fetch on the next call.
     */
    private fun loadLibrary(force: Boolean): List<LibraryBlock> {
        var library = libraryRepository.library
        if (library.isEmpty() || force) {
            val response = libraryApi.getLibrary().execute().body()
            if (response != null) {
                library = StyleMapper.toLibraryBlocks(response)
                libraryRepository.library = library
            }
        }
        return library
    }

    fun observeLibrary(force: Boolean): Single<List<LibraryBlock>> {
        return Single.fromCallable { loadLibrary(force) }
            .doOnError { timber.log.Timber.e(it) }
            .subscribeOn(Schedulers.io())
    }

    fun loadMyStyles(force: Boolean): List<LibraryStyle> {
        var styles = libraryRepository.myStylesStorage.styles
        if (styles.isEmpty() || force) {
            // The same cache rule as loadLibrary applies; only styles with a non-empty id reach
            // the cache, and they keep the order of the response.
            val response = libraryApi.getStyles().execute().body()
            if (response != null) {
                // Styles without an id are skipped.
                styles = response.result!!.filter { it.id.isNotEmpty() }.map(StyleMapper::toLibraryStyle).toMutableList()
                libraryRepository.myStylesStorage.styles = styles
            }
        }
        return styles
    }

    fun observeMyStyles(force: Boolean): Single<List<LibraryStyle>> {
        return Single.fromCallable { loadMyStyles(force) }
            .subscribeOn(Schedulers.io())
    }

    // The fetched removed styles are returned but not kept in the state.
    fun loadRemovedStyles(force: Boolean): List<LibraryStyle> {
        var removedStyles = libraryRepository.removedStyles
        if (removedStyles.isEmpty() || force) {
            val response = libraryApi.getDeletedStyles().execute().body()
            if (response != null) {
                removedStyles = response.styles!!.map { StyleMapper.toLibraryStyle(it) }.toMutableList()
            }
        }
        return removedStyles
    }

    fun observeRemovedStyles(force: Boolean): Single<List<LibraryStyle>> {
        return Single.fromCallable { loadRemovedStyles(force) }
            .doOnError { timber.log.Timber.e(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Both fetches run synchronously on the calling thread, library first; removed styles are not
     * reloaded here.
     */
    fun refresh() {
        loadLibrary(true)
        loadMyStyles(true)
    }

    fun syncStyles(styles: List<LibraryStyle>): Single<Unit> {
        // No scheduler is set, so the blocking post runs on the thread that subscribes.
        return Single.fromCallable { syncStylesSync(styles) }
    }

    fun syncStoredStyles(): Single<Unit> {
        return syncStyles(libraryRepository.myStylesStorage.styles)
    }

    fun syncStylesSync(styles: List<LibraryStyle>) {
        // Ids are sent in list order and the response is not read.
        libraryApi.postStyles(StyleIdsRequest(styles.map { it.id }.toMutableList())).execute()
    }

    fun containsStyle(style: LibraryStyle): Boolean {
        // Membership uses LibraryStyle equality, not identity.
        return style in libraryRepository.myStylesStorage.styles
    }

    fun removeStyleAt(index: Int): Single<Unit> {
        // The style is copied to removedStyles before removeAt, because afterwards the same index
        // points at the next style; an index outside the list throws before any change is made.
        libraryRepository.removedStyles.add(libraryRepository.myStylesStorage.styles[index])
        libraryRepository.myStylesStorage.styles.removeAt(index)
        return syncStoredStyles()
    }

    fun moveStyle(from: Int, to: Int): Single<Unit> {
        // The reorder is applied locally before the sync, so the posted ids already carry the new
        // order.
        libraryRepository.myStylesStorage.moveStyle(from, to)
        return syncStoredStyles()
    }
}

/*
 * Injectable factory that wraps a given Action in a new LibraryAdapter on each call.
 */
package com.seltatia.styles.ui

import com.seltatia.callbacks.Action
import javax.inject.Inject

class LibraryAdapterFactory @Inject constructor() {
    fun createLibraryAdapter(libraryAction: Action): LibraryAdapter {
        return LibraryAdapter(libraryAction)
    }
}

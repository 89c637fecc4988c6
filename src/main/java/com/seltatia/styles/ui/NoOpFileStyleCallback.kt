/*
 * Private BiCallback over a file and a style whose accept ignores both arguments, including nulls.
 */
package com.seltatia.styles.ui

import com.seltatia.callbacks.BiCallback
import com.seltatia.library.actions.LibraryStyle
import java.io.File

private object NoOpFileStyleCallback : BiCallback<File, LibraryStyle> {

    override fun accept(file: File?, style: LibraryStyle?) {
    }
}

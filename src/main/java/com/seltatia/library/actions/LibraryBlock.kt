/*
 * An immutable named group of library styles, keyed by an id.
 */
package com.seltatia.library.actions

data class LibraryBlock(
    val id: String,
    val name: String?,
    val styles: List<LibraryStyle>
)

/*
 * Holds two style lists and merges them on request; getAllStyles builds a new mutable list each
 * call, with the styles entries followed by the myStyles entries.
 */
package com.seltatia.styles.model

import com.seltatia.library.actions.LibraryStyle

class StyleCatalog(val styles: List<LibraryStyle>, private val myStyles: List<LibraryStyle>) {
   fun getAllStyles() = mutableListOf<LibraryStyle>().apply {
            addAll(styles)
            addAll(myStyles)
        }
}

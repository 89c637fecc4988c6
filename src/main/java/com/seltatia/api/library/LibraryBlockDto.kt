package com.seltatia.api.library

import com.seltatia.model.Model

/**
 * A library block as the server sends it; toLibraryBlock turns it into a LibraryBlock.
 */
class LibraryBlockDto(val id: String, val name: String?, val styles: List<Model>)

/*
 * Shared holder for the style storage, the cached library blocks (replaced wholesale on reload)
 * and the styles removed locally.
 */
package com.seltatia.library.data

import com.seltatia.library.actions.LibraryBlock
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.library.actions.MyStylesRepository
import javax.inject.Inject

class LibraryState @Inject constructor(
    val myStylesStorage: MyStylesRepository,
    var library: List<LibraryBlock>,
    val removedStyles: MutableList<LibraryStyle>
) {
}

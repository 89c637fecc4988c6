/*
 * Holder for the library item; it adds nothing to ItemHolder.
 */
package com.seltatia.styles.ui

import com.seltatia.widgets.recyclerview.ItemHolder

class LibraryItemViewHolder : ItemHolder()

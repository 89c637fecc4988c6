/*
 * Holder type for blocked-user rows; it adds nothing to ItemHolder.
 */
package com.seltatia.blocked

import com.seltatia.widgets.recyclerview.ItemHolder

class BlockedUserViewHolder : ItemHolder()

/*
 * Declares an ItemHolder subtype with no members of its own.
 */
package com.seltatia.feed.suggested.ui

import com.seltatia.widgets.recyclerview.ItemHolder

class SuggestedFriendItem() : ItemHolder()

/*
 * Base binder for one blocked-account reason row in a recycler list. Subclasses fill the shared
 * BlockReasonViewHolder in bindHolder, and they turn the terms-of-use wording into a link through
 * linkifyText.
 */
package com.seltatia.profile.blockedaccount

import android.text.util.Linkify
import android.widget.TextView

import com.seltatia.R
import com.seltatia.widgets.recyclerview.LifecycleItem

import java.util.regex.Matcher
import java.util.regex.Pattern

abstract class BlockReasonBinder : LifecycleItem<BlockReasonViewHolder>() {

    // Points every match at the same fixed link
    private class LinkTransformFilter(private val link: String) : Linkify.TransformFilter {
        override fun transformUrl(match: Matcher, url: String): String {
            return link
        }
    }

    /**
     * The layout id also serves as the view type, so every reason binder shares one row type.
     */
    override fun getViewType(): Int = R.layout.profile_blocked_account_reason_view

    override fun createHolder(): BlockReasonViewHolder = createBlockReasonViewHolder()

    /**
     * Unbinding calls the bindBlockReason hook, which does nothing unless a subclass overrides it.
     */
    override fun unbindHolder(holder: BlockReasonViewHolder) = bindBlockReason(holder)

    open fun bindBlockReason(holder: BlockReasonViewHolder) {

    }

    open fun createBlockReasonViewHolder(): BlockReasonViewHolder = BlockReasonViewHolder()

    /**
     * stringToReplace is compiled as a regular expression, so every match in the view's current
     * text becomes a link to the same fixed URL.
     */
    fun linkifyText(stringToReplace: String, link: String, view: TextView) {
        val filter = LinkTransformFilter(link)
        Linkify.addLinks(view, Pattern.compile(stringToReplace), null, null, filter)
    }
}

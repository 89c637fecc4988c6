/*
 * Binds the posts-blocked reason: it sets the explanation text, hides the unblock section and
 * makes email addresses and the terms-of-use wording clickable.
 */
package com.seltatia.profile.blockedaccount

import android.text.util.Linkify
import android.view.View

import com.seltatia.R

class PostsBlockedReasonBinder : BlockReasonBinder() {

    override fun bindHolder(viewHolder: BlockReasonViewHolder) {
        val context = viewHolder.whatHappenedText.context

        viewHolder.whatHappenedText.setText(R.string.posts_blocked_what_happened_text)

        viewHolder.howToUnblockTitle.visibility = View.GONE
        viewHolder.howToUnblockText.visibility = View.GONE

        // Email linking runs first because the mask form of addLinks removes existing URL spans;
        // running it after linkifyText would erase the terms link.
        Linkify.addLinks(viewHolder.whatHappenedText, Linkify.EMAIL_ADDRESSES)

        val stringToReplace = context.getString(R.string.settings_terms_of_use)
        val link = context.getString(R.string.terms_of_use_url)

        linkifyText(stringToReplace, link, viewHolder.whatHappenedText)
    }

}

/*
 * Binds the profile-blocked reason by adding link spans only: emails in the unblock text and the
 * terms-of-use link in the explanation, without changing text or visibility.
 */
package com.seltatia.profile.blockedaccount

import android.text.util.Linkify

import com.seltatia.R

class ProfileBlockedReasonBinder : BlockReasonBinder() {

    override fun bindHolder(viewHolder: BlockReasonViewHolder) {
        val context = viewHolder.whatHappenedText.context

        Linkify.addLinks(viewHolder.howToUnblockText, Linkify.EMAIL_ADDRESSES)

        val stringToReplace = context.getString(R.string.settings_terms_of_use)
        val link = context.getString(R.string.terms_of_use_url)

        linkifyText(stringToReplace, link, viewHolder.whatHappenedText)
    }

}

/*
 * Holds the views of one blocked-reason row, filled by ButterKnife through the @BindView ids.
 */
package com.seltatia.profile.blockedaccount

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.seltatia.R
import com.seltatia.widgets.recyclerview.ItemHolder

class BlockReasonViewHolder : ItemHolder() {

    /**
     * lateinit fields must be bound before a binder reads them; reading one earlier throws.
     */
    @BindView(R.id.reportedContent) lateinit var reportedContent: View
    @BindView(R.id.whatHappenedText) lateinit var whatHappenedText: TextView
    @BindView(R.id.howToUnblockTitle) lateinit var howToUnblockTitle: TextView
    @BindView(R.id.howToUnblockText) lateinit var howToUnblockText: TextView

}

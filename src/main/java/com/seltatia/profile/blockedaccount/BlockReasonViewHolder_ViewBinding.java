/*
 * Connects a block-reason list item's holder to its layout by copying four child views into its
 * fields on construction. In unbind, it clears them again, and unbind may run only once per
 * binding. Each lookup fails with the quoted field description if its id is missing from the view.
 */
package com.seltatia.profile.blockedaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class BlockReasonViewHolder_ViewBinding implements Unbinder {
    private BlockReasonViewHolder target;

    public BlockReasonViewHolder_ViewBinding(BlockReasonViewHolder blockReasonViewHolder, View view) {
        this.target = blockReasonViewHolder;
        // The three TextView lookups also check the view's type, while reportedContent is kept as
        // a plain View.
        blockReasonViewHolder.howToUnblockTitle = Utils.findRequiredViewAsType(view, R.id.how_to_unblock_title, "field 'howToUnblockTitle'", TextView.class);
        blockReasonViewHolder.howToUnblockText = Utils.findRequiredViewAsType(view, R.id.how_to_unblock_text, "field 'howToUnblockText'", TextView.class);
        blockReasonViewHolder.whatHappenedText = Utils.findRequiredViewAsType(view, R.id.what_happened_text, "field 'whatHappenedText'", TextView.class);
        blockReasonViewHolder.reportedContent = Utils.findRequiredView(view, R.id.reported_content, "field 'reportedContent'");
    }

    @Override
    public void unbind() {
        BlockReasonViewHolder blockReasonViewHolder = this.target;
        if (blockReasonViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are cleared, so a second unbind call reaches the
        // null check and throws.
        this.target = null;
        blockReasonViewHolder.howToUnblockTitle = null;
        blockReasonViewHolder.howToUnblockText = null;
        blockReasonViewHolder.whatHappenedText = null;
        blockReasonViewHolder.reportedContent = null;
    }
}

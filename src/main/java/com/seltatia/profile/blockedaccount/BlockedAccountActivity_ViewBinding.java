/*
 * Binds the activity's toolbar and reported-content list from the given root view on construction,
 * and clears both fields in unbind. Each lookup checks the view's type and fails with the quoted
 * field description if the id is absent.
 */
package com.seltatia.profile.blockedaccount;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class BlockedAccountActivity_ViewBinding implements Unbinder {
    private BlockedAccountActivity target;

    public BlockedAccountActivity_ViewBinding(BlockedAccountActivity blockedAccountActivity, View view) {
        this.target = blockedAccountActivity;
        // Toolbar's id is taken from the separately imported R class, while the list's id names
        // com.seltatia.R explicitly.
        blockedAccountActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        blockedAccountActivity.contentList = Utils.findRequiredViewAsType(view, com.seltatia.R.id.reported_content_list, "field 'contentList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BlockedAccountActivity blockedAccountActivity = this.target;
        if (blockedAccountActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw at the null check instead of
        // clearing fields again.
        this.target = null;
        blockedAccountActivity.toolbar = null;
        blockedAccountActivity.contentList = null;
    }
}

/*
 * A view holder whose single click handler runs a replaceable action, which is a no-op EmptyAction
 * until something assigns onShowRemovedClick.
 */
package com.seltatia.store.mystyles;

import butterknife.OnClick;

import com.seltatia.p.EmptyAction;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

public class ShowRemovedStylesViewHolder extends BaseViewHolder {
    h.c.a_2 onShowRemovedClick = new EmptyAction();

    @OnClick
    public void onShowRemovedStylesClicked() {
        onShowRemovedClick.a();
    }
}

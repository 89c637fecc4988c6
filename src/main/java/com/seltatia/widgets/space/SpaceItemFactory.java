/*
 * Injectable factory for SpaceItems, whose constructor is visible only inside this package.
 */
package com.seltatia.widgets.space;

import javax.inject.Inject;

public class SpaceItemFactory {
    @Inject
    public SpaceItemFactory() {

    }

    public SpaceItem createItem(int spaceHeight) {
        return new SpaceItem(spaceHeight);
    }

}

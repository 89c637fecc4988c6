/*
 * Injectable factory for SubtitleItems, whose constructor is visible only inside this package.
 */
package com.seltatia.widgets.subtitle;

import javax.inject.Inject;

public class SubtitleItemFactory {
    @Inject
    public SubtitleItemFactory() {

    }

    public SubtitleItem createItem(String text) {
        return new SubtitleItem(text);
    }

}

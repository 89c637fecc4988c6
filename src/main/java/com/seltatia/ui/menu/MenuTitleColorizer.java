/*
 * Recolors a menu item's whole title by wrapping it in a SpannableString with a
 * ForegroundColorSpan of the given color.
 */
package com.seltatia.ui.menu;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

public class MenuTitleColorizer {

    public static void colorTitle(MenuItem item, int color) {
        SpannableString spanTitle = new SpannableString(item.getTitle());
        spanTitle.setSpan(new ForegroundColorSpan(color), 0,  spanTitle.length(), 0);
        item.setTitle(spanTitle);
    }
}

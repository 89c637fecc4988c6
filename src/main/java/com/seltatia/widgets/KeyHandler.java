/*
 * Single-method callback that takes a key code and its KeyEvent and returns a boolean.
 */
package com.seltatia.widgets;

import android.view.KeyEvent;

public interface KeyHandler {
    boolean onKey(int keyCode, KeyEvent event);
}

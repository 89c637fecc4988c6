package com.seltatia.lifecycle;

/**
 * Three values. Code that branches on this must handle NONE as well as BACKGROUND and FOREGROUND.
 */
public enum AppState {
    BACKGROUND, FOREGROUND, NONE
}

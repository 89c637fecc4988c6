package com.seltatia.styles.ui;

/**
 * Callbacks from StyleGestureView. onDrag's deltaX is positive when the finger has moved left of
 * where it went down.
 */
public interface StyleGestureListener {

    /**
     * Called when the user reaches the threshold for a drag operation
     * @param deltaX - Movement in x direction since the last ACTION_DOWN
     */
    void onDrag(float deltaX);

    /**
     * Called when the user stops touching the screen
     */
    void onTouchRelease();

    /**
     * Called when the gesture detector reports a press on the view
     */
    void onStylePressed();

    /**
     * Called when the user presses the display
     */
    void onTouchDown();
}

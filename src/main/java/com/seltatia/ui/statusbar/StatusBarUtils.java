/*
 * Helpers that change an activity's window flags for fullscreen, translucent or colored status
 * bars and screen wake, and that measure the status bar. animateStatusBarColor drives
 * applyStatusBarColor on each frame, which switches between a solid color and translucency based
 * on the color's alpha. Version checks make the color calls no-ops, or return Color.TRANSPARENT,
 * before Lollipop. They also make the translucent call a no-op before KitKat.
 */
package com.seltatia.ui.statusbar;

import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;

import com.seltatia.android.common.R;

public class StatusBarUtils {

    public static void enableFullscreen(Activity activity) {
        if (activity != null) {
            // Must run before the activity sets its content view, since window features cannot be
            // requested afterwards; a null activity is ignored.
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static int getStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status bar reports Color.TRANSPARENT rather than the window's stored
            // color, matching how applyStatusBarColor treats zero alpha.
            if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                return Color.TRANSPARENT;
            } else {
                return window.getStatusBarColor();
            }
        } else {
            return Color.TRANSPARENT;
        }
    }

    public static void setTranslucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void animateStatusBarColor(Activity activity,
                                             int from,
                                             int to,
                                             long duration,
                                             final AnimatorListenerAdapter listener) {
        // Below Lollipop or with a null activity nothing happens and the listener is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity != null) {
            final Window window = activity.getWindow();
            // A zero duration skips the animator: the target color is applied at once and
            // onAnimationEnd is called with null, so listeners must tolerate a null animator.
            if (duration == 0) {
                applyStatusBarColor(window, to);
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
            } else {
                // ArgbEvaluator blends each channel separately, so going from 0x00000000 to
                // 0xFF00FF00 passes through partly transparent greens, each taking the solid path
                // once alpha is above zero.
                ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int color = (int) animation.getAnimatedValue();
                        applyStatusBarColor(window, color);
                    }
                });
                // Color changes start slowly and speed up toward the end.
                valueAnimator.setInterpolator(new AccelerateInterpolator());
                valueAnimator.setDuration(duration);
                if (listener != null) {
                    valueAnimator.addListener(listener);
                }
                valueAnimator.start();
            }
        }
    }

    // A fully transparent color falls back to a translucent status bar.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void applyStatusBarColor(Window window, int color) {
        // Solid colors need translucency cleared and system bar background drawing enabled before
        // setStatusBarColor takes effect.
        if (Color.alpha(color) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static boolean isStatusBarTall(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        // Compares the platform's status bar height with this library's own dimen, e.g. 72 px
        // against 63 px counts as tall.
        int standardStatusBarHeight = activity.getResources().getDimensionPixelSize(
                R.dimen.status_bar_height);
        return statusBarHeight > standardStatusBarHeight;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform dimen is absent, and the height then stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Stays in effect until allowScreenOff clears the same flag.
     */
    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void allowScreenOff(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}

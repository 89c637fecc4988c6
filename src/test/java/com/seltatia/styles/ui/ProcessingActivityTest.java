/*
 * Drives the processing screen under Robolectric against a local ApiServer that each test instance
 * starts and tearDown stops. Most tests sign the app in through Seed, open the camera, press
 * capture and build ProcessingActivity from the intent the camera started. They then tap a style
 * row and wait, with Seed.waitFor turning the main looper, for the processed image to show. From
 * there they check the check mark on style rows, the alpha a drag sets, saving, sharing, the
 * adjustment and crop screens that settings opens, and removing a style by dragging it onto the
 * remove area.
 */
package com.seltatia.styles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltatia.R;
import com.seltatia.camera.ui.CameraActivity;
import com.seltatia.services.bootstrap.Bootstrap;
import com.seltatia.testing.Seed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * The processing screen as the camera opens it, for a signed-in user whose library the server
 * holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessingActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server here, and
     * tearDown stops it.
     */
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Declared only for its throws clause: Java lets field initializers throw checked exceptions
     * only when every constructor declares them.
     */
    public ProcessingActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        // The Seed helpers reach the server at the fixed ApiServer.PORT, so this server must stop
        // before the next test's instance starts its own.
        server.stop();
    }

    /**
     * Signs the app in before the screen opens; openAsIs skips this and opens the screen for a
     * guest.
     */
    private ProcessingActivity open() throws Exception {
        new Seed().signInApp("500001", "artist");
        return openAsIs();
    }

    private ProcessingActivity openAsIs() throws Exception {
        return openScreen().get();
    }

    /**
     * Returns the controller rather than the activity so a test can recreate the screen; the
     * camera screen is set up only after both permissions are granted.
     */
    private org.robolectric.android.controller.ActivityController<ProcessingActivity> openScreen() throws Exception {
        Bootstrap.run();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).setup().get();
        camera.findViewById(R.id.capture_button).performClick();
        // Capture starts the next screen asynchronously, so this waits until an activity start is
        // recorded, peeking without consuming it.
        Seed.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the capture's intent, so a later look at started
        // activities, as in the share test, sees only starts made after this.
        return Robolectric.buildActivity(ProcessingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /**
     * Returns the attached row whose style_name text equals the name, or null when none shows it;
     * rows without a style_name view are skipped.
     */
    private static View styleItem(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.style_name);
            if (label != null && name.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps a style of the list and waits for the server's result on screen. */
    private static RecyclerView process(ProcessingActivity activity, String style) throws Exception {
        RecyclerView list = activity.findViewById(R.id.styles_list);
        // The list fills only once the styles have loaded, so the row may not exist yet.
        Seed.waitFor(() -> styleItem(list, style) != null);
        styleItem(list, style).performClick();
        View processed = activity.findViewById(R.id.processed_image);
        // The processed image turning visible marks the end of processing.
        Seed.waitFor(() -> processed.getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void aLibraryStyleProcessesOnTheServerAndTakesTheCheckMark() throws Exception {
        ProcessingActivity activity = open();

        RecyclerView list = process(activity, "Mosaic");

        // Wave is another row of the same list and must stay without the mark.
        assertEquals(View.VISIBLE, styleItem(list, "Mosaic").findViewById(R.id.checked_mark).getVisibility());
        assertEquals(View.GONE, styleItem(list, "Wave").findViewById(R.id.checked_mark).getVisibility());
    }

    @Test
    public void afterATurnTheNextStyleTakesTheCheckMarkFromThePreviousOne() throws Exception {
        new Seed().signInApp("500001", "artist");
        org.robolectric.android.controller.ActivityController<ProcessingActivity> screen = openScreen();
        process(screen.get(), "Mosaic");

        // recreate destroys the activity and builds a new one; processing Wave on that new
        // instance must move the mark off Mosaic, which the first instance checked.
        RecyclerView list = process(screen.recreate().get(), "Wave");

        assertEquals(View.VISIBLE, styleItem(list, "Wave").findViewById(R.id.checked_mark).getVisibility());
        assertEquals(View.GONE, styleItem(list, "Mosaic").findViewById(R.id.checked_mark).getVisibility());
    }

    @Test
    public void enablingOfflineProcessingMovesTheCheckMark() throws Exception {
        ProcessingActivity activity = open();
        RecyclerView list = process(activity, "Mosaic");
        // With online processing off, the tap on Wave below opens an AlertDialog, which the test
        // confirms with its positive button.
        activity.getConfigService().setOnlineProcessing(false);

        styleItem(list, "Wave").performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, styleItem(list, "Wave").findViewById(R.id.checked_mark).getVisibility());
        assertEquals(View.GONE, styleItem(list, "Mosaic").findViewById(R.id.checked_mark).getVisibility());
    }

    @Test
    public void aGuestSeesEachStyleOnce() throws Exception {
        // Created only for its constructor, which re-enables ButterKnife clicks and sets the
        // ANDROID_ID; no account is signed in.
        new Seed();
        RecyclerView list = openAsIs().findViewById(R.id.styles_list);
        // Both calls have answered once the five library styles stand beside the daily one.
        Seed.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 9);
        // A further 100 ms of looper time lets any late answer add rows before counting, so a
        // duplicate would show.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);

        int suns = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.style_name);
            suns += label != null && "Sun of the day".equals(label.getText().toString()) ? 1 : 0;
        }
        assertEquals(1, suns);
    }

    @Test
    public void aDragBlendsFromFullStrength() throws Exception {
        ProcessingActivity activity = open();
        process(activity, "Mosaic");
        View gestures = activity.findViewById(R.id.style_gesture_view);
        // Read after processing, when the image has been laid out; the expected alpha below
        // depends on it.
        int width = activity.findViewById(R.id.processed_image).getMeasuredWidth();

        // Down at x 200 and a move to x 136 drag 64 pixels to the left.
        gestures.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 200, 100, 0));
        gestures.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 136, 100, 0));

        // The expected value measures the drag against 60 % of the width from full strength 255:
        // for a width of 480 that is 255 - (int) (64 / 288 * 255) = 255 - 56 = 199, shown as 199 *
        // 100 / 255 = 78 percent by integer division.
        int alpha = 255 - (int) (64.0 / (width * 0.6) * 255);
        assertEquals(alpha * 100 / 255 + "%", ((TextView) activity.findViewById(R.id.alpha_text)).getText().toString());
    }

    @Test
    public void saveWritesTheStyledPicture() throws Exception {
        ProcessingActivity activity = open();
        process(activity, "Mosaic");
        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);

        activity.findViewById(R.id.save).performClick();

        // Saving finishes in the background, so this waits until a matching file has content.
        Seed.waitFor(() -> saved(pictures) != null);
        // decodeFile returns null for bytes that are not an image, so this checks the file holds a
        // picture.
        assertNotNull(android.graphics.BitmapFactory.decodeFile(saved(pictures).getPath()));
    }

    /**
     * Depth-first search for the first non-empty file whose name ends in _processed.jpg; a
     * directory for which listFiles returns null counts as empty, and null means nothing matched.
     */
    private static java.io.File saved(java.io.File dir) {
        java.io.File[] files = dir.listFiles();
        for (java.io.File file : files == null ? new java.io.File[0] : files) {
            java.io.File found = file.isDirectory() ? saved(file) : file.getName().endsWith("_processed.jpg") && file.length() > 0 ? file : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void shareOpensANewPostWithTheStyleId() throws Exception {
        new com.seltatia.feed.FeedLockManager(app, com.seltatia.PrismaApplication.getAppComponent(app).androidComponent())
                .onInstallStatusChanged(com.seltatia.infrastructure.install.AppUpdateType.UPDATE);
        ProcessingActivity activity = open();
        process(activity, "Mosaic");

        activity.findViewById(R.id.share_prisma).performClick();

        // The capture's intent was consumed in openScreen, so the next started activity is the one
        // the share tap opened.
        Seed.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent post = shadowOf(app).getNextStartedActivity();
        assertEquals(com.seltatia.feed.newpost.ui.FeedNewPostActivity.class.getName(), post.getComponent().getClassName());
        // The style id is the lowercase mosaic, while style_name carries the label Mosaic.
        assertEquals("mosaic", post.getStringExtra("style_id"));
        assertEquals("Mosaic", post.getStringExtra("style_name"));
    }

    private com.seltatia.adjustment.ui.AdjustmentActivity openAdjustment() throws Exception {
        ProcessingActivity activity = open();
        process(activity, "Mosaic");
        activity.findViewById(R.id.settings).performClick();
        // Read without waiting, so the settings click must have started the activity by the time
        // it returns.
        Intent adjust = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(com.seltatia.adjustment.ui.AdjustmentActivity.class, adjust).setup().get();
    }

    @Test
    public void aMovedSliderKeepsItsValueAndSaves() throws Exception {
        com.seltatia.adjustment.ui.AdjustmentActivity adjustment = openAdjustment();
        RecyclerView sliders = adjustment.findViewById(R.id.adjustment_settings);
        Seed.waitFor(() -> sliders.findViewById(R.id.adjustment_transformation_value) != null);
        android.widget.SeekBar slider = sliders.findViewById(R.id.adjustment_transformation_value);
        // The value label is a sibling of the slider, found through their common parent.
        TextView value = ((View) slider.getParent()).findViewById(R.id.adjustment_transformation_value_text);
        String before = value.getText().toString();
        int y = slider.getHeight() / 2;

        // A down and up two pixels from the right end, at half height, moves the thumb toward the
        // right end, which must change the label text.
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, slider.getWidth() - 2, y, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 5, android.view.MotionEvent.ACTION_UP, slider.getWidth() - 2, y, 0));
        String moved = value.getText().toString();
        assertTrue(before + " -> " + moved, !moved.equals(before));

        adjustment.findViewById(R.id.adjustment_save).performClick();

        // Saving ends by finishing the activity, so isFinishing marks the point where the result
        // is set.
        Seed.waitFor(adjustment::isFinishing);
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(adjustment);
        assertEquals(android.app.Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(new java.io.File(shadow.getResultIntent().getStringExtra("EXTRA_RESULT_FILE")).length() > 0);
    }

    @Test
    public void aCropComesBackAsTheChosenArea() throws Exception {
        com.seltatia.adjustment.ui.AdjustmentActivity adjustment = openAdjustment();
        adjustment.findViewById(R.id.adjustment_crop_image).performClick();
        // Kept, since receiveResult matches the crop's result to this request by its intent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        com.seltatia.adjustment.ui.StyleCropActivity crop = Robolectric.buildActivity(com.seltatia.adjustment.ui.StyleCropActivity.class,
                opened).setup().get();
        RecyclerView ratios = crop.findViewById(R.id.aspect_ratio_list);
        Seed.waitFor(() -> ratioButton(ratios, "9:16") != null);

        ratioButton(ratios, "9:16").performClick();
        crop.findViewById(R.id.save_button).performClick();
        // ButterKnife re-enables clicks on the next main-looper turn; let it run before the next click.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        shadowOf(adjustment).receiveResult(opened, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The preview's aspect must come within 0.02 of 9:16, that is 0.5625; a 540 by 960 bitmap
        // gives exactly that, while a square one at 1.0 keeps the wait going.
        Seed.waitFor(() -> {
            android.graphics.Bitmap preview = adjustment.getGpuImageView().getGpuImage().getBitmapWithFilterApplied();
            return Math.abs((float) preview.getWidth() / preview.getHeight() - 9f / 16) < 0.02f;
        });
        adjustment.findViewById(R.id.adjustment_save).performClick();

        Seed.waitFor(adjustment::isFinishing);
        android.graphics.Bitmap saved = android.graphics.BitmapFactory.decodeFile(
                shadowOf(adjustment).getResultIntent().getStringExtra("EXTRA_RESULT_FILE"));
        assertEquals(9f / 16, (float) saved.getWidth() / saved.getHeight(), 0.02f);
        // The whole area is picture: no black frame in the corners.
        assertTrue(android.graphics.Color.red(saved.getPixel(2, 2)) + android.graphics.Color.blue(saved.getPixel(2, 2)) > 60);
        // Two pixels short of the last column and row, as the top-left check is two pixels in from
        // index 0.
        int right = saved.getWidth() - 3, bottom = saved.getHeight() - 3;
        assertTrue(android.graphics.Color.red(saved.getPixel(right, bottom)) + android.graphics.Color.blue(saved.getPixel(right, bottom)) > 60);
    }

    /**
     * Matches children that are TextViews themselves, unlike styleItem, which looks inside each
     * row.
     */
    private static View ratioButton(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof TextView && label.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A touch at a point of the screen, delivered to the view in its own coordinates. */
    private static void touch(View view, int action, float screenX, float screenY, long time) {
        int[] at = new int[2];
        // The view's top-left on screen; subtracting it makes the event view-local, so a screen y
        // of 130 on a view at y 120 arrives as 10.
        view.getLocationOnScreen(at);
        android.view.MotionEvent event = android.view.MotionEvent.obtain(0, time, action, screenX, screenY, 0);
        event.offsetLocation(-at[0], -at[1]);
        view.dispatchTouchEvent(event);
    }

    @Test
    public void aStyleDroppedOnTheRemoveAreaLeavesTheLibrary() throws Exception {
        ProcessingActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.styles_list);
        Seed.waitFor(() -> styleItem(list, "Mosaic") != null);
        int[] item = new int[2];
        styleItem(list, "Mosaic").getLocationOnScreen(item);
        // Ten pixels inside the Mosaic row's top-left corner, in screen coordinates as touch
        // expects.
        float x = item[0] + 10, y = item[1] + 10;

        touch(list, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        // Idling past the long-press timeout lets the long press fire on the held row, which shows
        // the drag layout checked next.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        View removeArea = activity.findViewById(R.id.remove_style_area);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.style_drag_layout).getVisibility());
        // A screen y of half the remove area's height lies inside the area when it begins at the
        // top of the screen; the times 800 and 900 follow the down at 0.
        touch(list, android.view.MotionEvent.ACTION_MOVE, x, removeArea.getHeight() / 2f, 800);
        touch(list, android.view.MotionEvent.ACTION_UP, x, removeArea.getHeight() / 2f, 900);

        // Waits on the server's library for the signed-in account, not on the screen; only the
        // dropped style may leave.
        Seed.waitFor(() -> !new Seed().libraryStyles().contains("mosaic"));
        assertTrue(new Seed().libraryStyles().contains("wave"));
        // A further second of looper time lets the list drop the row before it is looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(null, styleItem(list, "Mosaic"));
    }
}

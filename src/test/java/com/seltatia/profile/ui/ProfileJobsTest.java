/*
 * Drives the profile screens of a signed-in user against a local ApiServer and checks results both
 * on screen and on the server. Each test seeds users, posts, follows, reports or blocks through
 * Seed, signs the app in with signInApp, builds the screen under test, and polls with Seed.waitFor
 * until the views reflect the server. Server-side effects are read back by logging in again with
 * seed.login and querying following, blocked, me or isSignedIn. JUnit makes a new instance for
 * each test, so each test gets its own server and seed, and tearDown stops the server.
 */
package com.seltatia.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltatia.R;
import com.seltatia.blocked.BlockedUsersActivity;
import com.seltatia.starter.StarterActivity;
import com.seltatia.testing.Seed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * Profiles of a signed-in user: their own, another user's, the blocked list and signing out.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();
    private final Seed seed = new Seed();

    public ProfileJobsTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the text of the view with the given id under root. It throws ClassCastException if
     * that view is not a TextView, and NullPointerException if no view has the id.
     */
    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Opens the own-profile screen with an explicit intent; setup() runs it through create, start
     * and resume.
     */
    private MyProfileActivity myProfile() {
        return Robolectric.buildActivity(MyProfileActivity.class, new Intent(app, MyProfileActivity.class)).setup().get();
    }

    @Test
    public void myProfileShowsTheServersCountsAndPosts() throws Exception {
        seed.signInApp("930001", "myself");
        Seed.Account me = seed.login("930001");
        seed.post(me, "one", "mosaic");
        seed.post(me, "two", "wave");
        seed.follow(seed.user("930002", "fan"), me.id);

        MyProfileActivity profile = myProfile();

        View root = profile.getWindow().getDecorView();
        // The photo count is polled first because the profile arrives later. Once it reads 2, the
        // other counts are asserted straight away.
        Seed.waitFor(() -> "2".equals(text(root, R.id.photos_count_text)));
        assertEquals("1", text(root, R.id.followers_count_text));
        assertEquals("0", text(root, R.id.following_count_text));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_view).getVisibility());
        RecyclerView posts = profile.findViewById(R.id.feed_details_list);
        // The post list gets its adapter only after loading, so both the adapter and a non-zero
        // item count are polled.
        Seed.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
    }

    @Test
    public void myProfileSaysWhenMyPostsAreBlocked() throws Exception {
        seed.signInApp("930041", "myself");
        // A second user reports one of my posts. The profile screen is then expected to show the
        // blocked-posts notice.
        seed.report(seed.user("930042", "judge"), seed.post(seed.login("930041"), "one", "mosaic"));

        MyProfileActivity profile = myProfile();

        Seed.waitFor(() -> profile.findViewById(R.id.blocked_account_view).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.posts_has_been_blocked), text(profile.getWindow().getDecorView(), R.id.blocked_account_text));
    }

    @Test
    public void anotherUsersProfileFollowsAndBlocks() throws Exception {
        Seed.Account other = seed.user("930011", "other");
        seed.signInApp("930012", "myself");
        // StarterActivity handles the user deep link and starts UserProfileActivity. The test
        // builds that started intent into the real screen, since the test host does not open
        // started activities itself.
        Robolectric.buildActivity(StarterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("seltatia://user?id=" + other.id))).setup();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Seed.waitFor(() -> "other".equals(text(profile.getWindow().getDecorView(), R.id.profile_username_text)));

        profile.findViewById(R.id.follow_button).performClick();
        // The unfollow button becoming visible marks that the follow has completed; the server is
        // then checked to hold it.
        Seed.waitFor(() -> profile.findViewById(R.id.unfollow_button).getVisibility() == View.VISIBLE);
        assertTrue(seed.following(seed.login("930012")).contains(other.id));

        // Blocking lives in the options menu, so the item is clicked through the shadow rather
        // than through a view.
        shadowOf(profile).clickMenuItem(R.id.action_block_user);
        Seed.waitFor(() -> seed.blocked(seed.login("930012")).contains(other.id));
    }

    @Test
    public void aBlockedUserIsUnblockedFromTheList() throws Exception {
        Seed.Account other = seed.user("930021", "pest");
        seed.signInApp("930022", "myself");
        seed.block(seed.login("930022"), other.id);
        // Two users are blocked, so after the first is unblocked the list still has a row to show.
        seed.block(seed.login("930022"), seed.user("930023", "nuisance").id);
        org.robolectric.android.controller.ActivityController<BlockedUsersActivity> controller =
                Robolectric.buildActivity(BlockedUsersActivity.class, new Intent(app, BlockedUsersActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.feed_users_list);
        // Waits for more than one child so both blocked rows are laid out before the first row is
        // read, which is expected to be pest.
        Seed.waitFor(() -> list.getChildCount() > 1);
        View row = list.getChildAt(0);
        assertEquals("pest", text(row, R.id.user_username_text));
        // A blocked row shows only the unblock button; its block button is gone.
        assertEquals(View.GONE, row.findViewById(R.id.block_button).getVisibility());

        row.findViewById(R.id.unblock_button).performClick();

        // After the unblock call, the same row swaps to the block button, and the server must no
        // longer list pest as blocked.
        Seed.waitFor(() -> row.findViewById(R.id.block_button).getVisibility() == View.VISIBLE);
        assertFalse(seed.blocked(seed.login("930022")).contains(other.id));

        // On return the list reloads (a loading row may come first); the reused first row shows the user still blocked.
        controller.pause().resume();
        // The username-view check stops text() from casting a row that has no username. After
        // that, only nuisance, who is still blocked, can be first.
        Seed.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.user_username_text) != null
                && "nuisance".equals(text(list.getChildAt(0), R.id.user_username_text)));
        // Unblock being visible proves the reused row was rebound from the new data rather than
        // keeping the block state shown for pest.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.unblock_button).getVisibility());
    }

    @Test
    public void signingOutFromMyProfileShowsTheSignIn() throws Exception {
        seed.signInApp("930031", "myself");
        // The token is read before signing out so the server can be asked afterwards whether that
        // session is still valid.
        String token = new com.seltatia.account.SessionStore(app).getSession().token;
        MyProfileActivity profile = myProfile();
        Seed.waitFor(() -> profile.findViewById(R.id.profile_view).getVisibility() == View.VISIBLE);

        profile.findViewById(R.id.menu_button).performClick();
        // The sign-out entry appears after menu_button is tapped, and Seed.clickMenuItem picks it
        // by id.
        Seed.clickMenuItem(R.id.profile_sign_out);

        // Signing out keeps this screen but swaps the profile view for the sign-in view. The local
        // session is gone by then, while the server-side end of the session is polled.
        Seed.waitFor(() -> profile.findViewById(R.id.login_view).getVisibility() == View.VISIBLE);
        assertTrue(new com.seltatia.account.SessionStore(app).getSession() == null);
        Seed.waitFor(() -> !seed.isSignedIn(token));
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheProfilePicture() throws Exception {
        seed.signInApp("930041", "myself");
        MyProfileActivity profile = myProfile();
        Seed.waitFor(() -> profile.findViewById(R.id.profile_view).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.menu_button).performClick();
        Seed.clickMenuItem(R.id.profile_change_profile_picture);
        // The change-picture entry opens a dialog, and its gallery button must start
        // ProfileGalleryActivity.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.gallery_button).performClick();
        assertEquals(com.seltatia.main.gallery.ProfileGalleryActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A real 32 x 32 JPEG is written to the cache directory so the upload has an actual file
        // to send.
        java.io.File picked = new java.io.File(app.getCacheDir(), "picked.jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The gallery screen answers with the cropped picture, as it does after the crop screen.
        profile.getSupportFragmentManager().getFragments().get(0).onActivityResult(1, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));

        // The upload is confirmed from the server's own record: the user's image_url must point
        // under /images/user_.
        Seed.waitFor(() -> seed.me(seed.login("930041")).getString("image_url").contains("/images/user_"));
    }

    @Test
    public void theCropScreenReturnsTheTurnedCentreSquare() throws Exception {
        // 64 x 32 picture, red above blue, as the gallery hands it to the crop screen.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 32, android.graphics.Bitmap.Config.ARGB_8888);
        // The canvas is filled blue and then rows 0 to 15 are painted red, giving red above blue.
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.BLUE);
        android.graphics.Paint red = new android.graphics.Paint();
        red.setColor(android.graphics.Color.RED);
        canvas.drawRect(0, 0, 64, 16, red);
        java.io.File picked = new java.io.File(app.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop screen reads the picture from the intent's data URI.
        CropProfilePictureActivity crop = Robolectric.buildActivity(CropProfilePictureActivity.class,
                new Intent(app, CropProfilePictureActivity.class).setData(Uri.fromFile(picked))).setup().get();

        crop.findViewById(R.id.rotate_right).performClick();
        // Idling the main looper runs any work the rotate tap queued before Next is pressed.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Next must finish the screen with RESULT_OK and a data URI pointing at the cropped file,
        // as the asserts below check.
        crop.findViewById(R.id.next).performClick();

        assertTrue(crop.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(crop).getResultCode());
        android.graphics.Bitmap square = android.graphics.BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getData().getPath());
        // The centre square of a 64 x 32 picture takes its shorter side, 32, so the result is 32 x
        // 32.
        assertEquals(32, square.getWidth());
        assertEquals(32, square.getHeight());
        // Turned clockwise, the red top lies on the right.
        assertTrue(android.graphics.Color.blue(square.getPixel(4, 16)) > 200 && android.graphics.Color.red(square.getPixel(4, 16)) < 60);
        // Both samples sit on the middle row. x 4, checked above, falls in the former blue bottom,
        // and x 28 falls in the former red top, which a clockwise turn moves to columns 16 to 31.
        assertTrue(android.graphics.Color.red(square.getPixel(28, 16)) > 200 && android.graphics.Color.blue(square.getPixel(28, 16)) < 60);
    }


}

package com.seltatia.feed.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltatia.R;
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
 * A post opened from its deep link shows its row with the author and the server's like count.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedSinglePostActivityTest {
    /**
     * JUnit creates a new instance of the class for each test method, so every test starts its own
     * server here and tearDown stops that server.
     */
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The empty constructor declares throws Exception because Java requires every constructor to
     * declare the checked exceptions that a field initializer such as ApiServer.start() may throw.
     */
    public FeedSinglePostActivityTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the post as its deep link does and waits for its row. */
    private View openPost(String postId) throws Exception {
        // The starter is only set up so that it fires its intents. Nothing from it is kept, and
        // its started intents are read from the shadow application's queue in the order they were
        // fired.
        Robolectric.buildActivity(StarterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("seltatia://post?id=" + postId))).setup();
        shadowOf(app).getNextStartedActivity(); // the likes list, on top
        // Built from the intent the starter fired, the screen gets whatever extras the starter
        // attached, instead of a hand-made intent.
        FeedSinglePostActivity activity = Robolectric.buildActivity(FeedSinglePostActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.feed_details_list);
        // The list fills after a server round trip. The wait therefore needs a first child that
        // also holds the likes view, not just any child.
        Seed.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.feed_item_likes) != null);
        return list.getChildAt(0);
    }


    /**
     * Passes count twice: once as the quantity that picks the plural form of post_likes, and once
     * as its format argument. likes(2) and likes(0) can then come out as different forms, and the
     * assertions follow the resource's own wording.
     */
    private String likes(int count) {
        return app.getResources().getQuantityString(R.plurals.post_likes, count, count);
    }

    @Test
    public void aPostFromItsDeepLinkShowsItsAuthorAndLikes() throws Exception {
        Seed seed = new Seed();
        Seed.Account author = seed.user("100001", "painter");
        String postId = seed.post(author, "sunset", "mosaic");
        // Two separate accounts like the post, so the server's count is 2 and the row must show
        // likes(2).
        seed.like(seed.user("100002", "fan_one"), postId);
        seed.like(seed.user("100003", "fan_two"), postId);

        View row = openPost(postId);

        TextView likes = row.findViewById(R.id.feed_item_likes);
        ShowMoreTextView caption = row.findViewById(R.id.feed_item_post);
        assertEquals(likes(2), likes.getText().toString());
        // The caption view's content is the author's username with an @ before the post title. The
        // style id given to seed.post does not appear in it.
        assertEquals("@painter sunset", caption.contentView.getText().toString());
    }

    @Test
    public void likeAndUnlikeReachTheServer() throws Exception {
        Seed seed = new Seed();
        String postId = seed.post(seed.user("100011", "painter"), "sunset", "mosaic");
        // The app is signed in as a third account, so the like comes from a user who is not the
        // author.
        seed.signInApp("100012", "reader");
        View row = openPost(postId);
        TextView likes = row.findViewById(R.id.feed_item_likes);

        // The wait reads like_count from the server rather than from the view, which proves the
        // request arrived. The label is then compared with the one-like form.
        row.findViewById(R.id.feed_item_like_button).performClick();
        Seed.waitFor(() -> seed.post(postId).getInt("like_count") == 1);
        assertEquals(likes(1), likes.getText().toString());

        // A second click on the same button takes the like back, so the server's count returns to
        // 0 and the label shows likes(0).
        row.findViewById(R.id.feed_item_like_button).performClick();
        Seed.waitFor(() -> seed.post(postId).getInt("like_count") == 0);
        assertEquals(likes(0), likes.getText().toString());
    }

    @Test
    public void aCommentSentFromThePostReachesTheServer() throws Exception {
        Seed seed = new Seed();
        String postId = seed.post(seed.user("100021", "painter"), "sunset", "mosaic");
        seed.signInApp("100022", "reader");
        View row = openPost(postId);
        // The comments button starts a separate activity, built here from the recorded intent, and
        // the comment is typed and sent there.
        row.findViewById(R.id.feed_item_comments).performClick();
        com.seltatia.feed.comments.ui.FeedItemCommentsActivity comments = Robolectric.buildActivity(
                com.seltatia.feed.comments.ui.FeedItemCommentsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        ((TextView) comments.findViewById(R.id.feed_item_new_comment_text)).setText("lovely");
        comments.findViewById(R.id.feed_item_new_comment_send).performClick();

        // Only the server's comment_count is checked. The test ends once it reaches 1.
        Seed.waitFor(() -> seed.post(postId).getInt("comment_count") == 1);
    }

    @Test
    public void theAuthorDeletesTheirPost() throws Exception {
        Seed seed = new Seed();
        // Signing in as 100031 and then creating the post under seed.login("100031") makes the
        // app's user the post's author.
        seed.signInApp("100031", "painter");
        String postId = seed.post(seed.login("100031"), "sunset", "mosaic");
        View row = openPost(postId);

        row.findViewById(R.id.feed_item_show_menu_button).performClick();
        Seed.clickMenuItem(R.id.action_delete_post);

        // The wait ends once the post's path is reported missing on the server.
        Seed.waitFor(() -> seed.missing("/post/" + postId));
    }

    @Test
    public void aReportedPostLeavesTheReportersFeed() throws Exception {
        Seed seed = new Seed();
        String postId = seed.post(seed.user("100071", "painter"), "sunset", "mosaic");
        seed.signInApp("100072", "reader");
        View row = openPost(postId);

        row.findViewById(R.id.feed_item_show_menu_button).performClick();
        Seed.clickMenuItem(R.id.action_report_post);
        // The report choice appears in a dialog opened by the menu item, taken here as the latest
        // dialog shown.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.report_spam_button).performClick();

        // The reporter's feed is read from the server on each check until the post id no longer
        // appears in it.
        Seed.waitFor(() -> !new Seed().feed(seed.login("100072")).contains(postId));
    }


    @Test
    public void thePlaceOfAPostOpensItsLocationGallery() throws Exception {
        Seed seed = new Seed();
        Seed.Account painter = seed.user("100041", "painter");
        // The painter visits the place before the post is created, and the subtitle is expected to
        // contain those coordinates as text.
        seed.visitPlace(painter, 48.85, 2.35);
        String postId = seed.post(painter, "sunset", "mosaic");
        View row = openPost(postId);
        TextView subtitle = row.findViewById(R.id.feed_item_subtitle);
        android.text.Spanned text = (android.text.Spanned) subtitle.getText();
        int place = text.toString().indexOf("48.85, 2.35");
        // Requiring place > 0 means the coordinates were found and are not at the start of the
        // subtitle. The failure message is the whole subtitle text.
        assertTrue(text.toString(), place > 0);

        // Takes the clickable span that covers the first character of the coordinates and calls
        // its onClick directly, as a tap on that text would.
        text.getSpans(place, place + 1, android.text.style.ClickableSpan.class)[0].onClick(subtitle);

        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(com.seltatia.feed.gallery.ui.FeedForLocationGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        com.seltatia.feed.gallery.ui.FeedForLocationGalleryActivity location = Robolectric.buildActivity(
                com.seltatia.feed.gallery.ui.FeedForLocationGalleryActivity.class, gallery).setup().get();
        RecyclerView grid = location.findViewById(R.id.feed_gallery_list);
        // The grid is ready only once it has an adapter with items and at least one laid-out
        // child.
        Seed.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
    }

    @Test
    public void theLikesListOnTopOfTheDeepLinkShowsWhoLiked() throws Exception {
        Seed seed = new Seed();
        String postId = seed.post(seed.user("100051", "painter"), "sunset", "mosaic");
        seed.like(seed.user("100052", "fan_one"), postId);
        // The likes list is the first intent the starter fires, so the next recorded intent here
        // is the likes screen, not the post screen.
        Robolectric.buildActivity(StarterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("seltatia://post?id=" + postId))).setup();

        com.seltatia.feed.likes.ui.PostLikesActivity likes = Robolectric.buildActivity(
                com.seltatia.feed.likes.ui.PostLikesActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        RecyclerView list = likes.findViewById(R.id.feed_users_list);
        Seed.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.user_username_text) != null);
        // The post has a single liker, so the first row must be that liker's username.
        assertEquals("fan_one", ((TextView) list.getChildAt(0).findViewById(R.id.user_username_text)).getText().toString());
    }

    /** Taps the post row's style tag, then the gallery's first post, and waits for the details. */
    private FeedStyleDetailsActivity openStyleDetails(View row, String tag) throws Exception {
        TextView subtitle = row.findViewById(R.id.feed_item_subtitle);
        android.text.Spanned text = (android.text.Spanned) subtitle.getText();
        // The tag is matched as displayed in the subtitle, for example "#Wave" for the style id
        // "wave". The tag must appear there, or indexOf returns -1.
        int start = text.toString().indexOf(tag);

        text.getSpans(start, start + 1, android.text.style.ClickableSpan.class)[0].onClick(subtitle);

        com.seltatia.feed.gallery.ui.FeedStyleGalleryActivity gallery = Robolectric.buildActivity(
                com.seltatia.feed.gallery.ui.FeedStyleGalleryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.feed_gallery_list);
        // Clicking the first tile before the adapter has bound it would do nothing. The wait
        // therefore also requires a click listener on that tile.
        Seed.waitFor(() -> grid.findViewById(R.id.feed_image_wrapper_1) != null && grid.findViewById(R.id.feed_image_wrapper_1).hasOnClickListeners());
        grid.findViewById(R.id.feed_image_wrapper_1).performClick();
        FeedStyleDetailsActivity details = Robolectric.buildActivity(FeedStyleDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = details.findViewById(R.id.feed_details_list);
        Seed.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.feed_item_post) != null);
        return details;
    }

    @Test
    public void theStyleTagOpensTheStyleGalleryAndItsDetailsAtTheTappedPost() throws Exception {
        Seed seed = new Seed();
        Seed.Account painter = seed.user("100061", "painter");
        String older = seed.post(painter, "older", "wave");
        // The second post has the same style. The gallery's first tile is expected to lead to it,
        // not to the older post whose tag was tapped.
        seed.post(painter, "sunset", "wave");

        FeedStyleDetailsActivity details = openStyleDetails(openPost(older), "#Wave");

        RecyclerView list = details.findViewById(R.id.feed_details_list);
        // The details screen opens at the tile's post, so its first row is the later post,
        // "sunset".
        assertEquals("@painter sunset", ((ShowMoreTextView) list.getChildAt(0).findViewById(R.id.feed_item_post)).contentView.getText().toString());
    }

    @Test
    public void addOnTheDetailsOfAStyleNoLibraryBlockHoldsLeavesTheScreenOpen() throws Exception {
        Seed seed = new Seed();
        String postId = seed.post(seed.user("100091", "painter"), "sunset", "daily_sun");
        // The style id daily_sun is shown in the subtitle as "#Sun of the day". No sign-in or
        // library is seeded for this test.
        FeedStyleDetailsActivity details = openStyleDetails(openPost(postId), "#Sun of the day");

        shadowOf(details).clickMenuItem(R.id.action_add);

        // The only check is that tapping add leaves the details screen open.
        assertEquals(false, details.isFinishing());
    }

    @Test
    public void theAuthorsPictureOpensTheirProfileAndShareSendsThePostsLink() throws Exception {
        Seed seed = new Seed();
        Seed.Account painter = seed.user("100081", "painter");
        String postId = seed.post(painter, "sunset", "mosaic");
        View row = openPost(postId);

        // The author's photo starts the profile screen. Only the started component is checked.
        row.findViewById(R.id.feed_item_user_photo).performClick();
        Intent author = shadowOf(app).getNextStartedActivity();
        assertEquals(com.seltatia.profile.ui.UserProfileActivity.class.getName(), author.getComponent().getClassName());

        row.findViewById(R.id.feed_item_show_menu_button).performClick();
        Seed.clickMenuItem(R.id.action_share_post);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // A share usually goes through a chooser that wraps the send intent in EXTRA_INTENT. If
        // the started intent has no such extra, the text is read from the started intent itself.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://links.example/p/" + postId, (send == null ? chooser : send).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theMapOfLikesOfOnesOwnPostMarksWhereTheyCameFrom() throws Exception {
        Seed seed = new Seed();
        seed.signInApp("100091", "painter");
        // The app user owns the post, and the map-of-likes button is expected to be visible on
        // that own post.
        String postId = seed.post(seed.login("100091"), "sunset", "mosaic");
        Seed.Account fan = seed.user("100092", "fan_one");
        // The fan visits a place before liking, so the like has a place that the map can mark.
        seed.visitPlace(fan, 48.85, 2.35);
        seed.like(fan, postId);
        View row = openPost(postId);
        assertEquals(View.VISIBLE, row.findViewById(R.id.feed_item_map_likes_button).getVisibility());

        row.findViewById(R.id.feed_item_map_likes_button).performClick();

        com.seltatia.feed.likemap.PostLikesMapActivity map = Robolectric.buildActivity(
                com.seltatia.feed.likemap.PostLikesMapActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The map view's private map field and that map's markers list are read by reflection. One
        // liker with one visited place should give exactly one marker.
        Object googleMap = org.robolectric.util.ReflectionHelpers.getField(map.findViewById(R.id.mapview), "map");
        Seed.waitFor(() -> org.robolectric.util.ReflectionHelpers.<java.util.List<?>>getField(googleMap, "markers").size() == 1);
    }
}

/*
 * Launches StarterActivity with the launcher intent or a deep link and reads the activities it
 * starts from the application's started queue, newest first. A first launch yields onboarding over
 * the feed-less home. Once FeedLockManager records an update install, the next launch starts
 * HomeActivity alone. A post link starts likes, the single post and home, and a last test resolves
 * each supported link form through the package manager.
 */
package com.seltatia.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.seltatia.PrismaApplication;
import com.seltatia.feed.FeedLockManager;
import com.seltatia.feed.detail.ui.FeedSinglePostActivity;
import com.seltatia.feed.likes.ui.PostLikesActivity;
import com.seltatia.infrastructure.install.AppUpdateType;
import com.seltatia.main.home.HomeActivity;
import com.seltatia.main.home.HomeNoFeedActivity;
import com.seltatia.onboarding.ui.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the launcher as the launcher does and checks where it routes.
 */
@RunWith(RobolectricTestRunner.class)
public class StarterActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private StarterActivity launch(Intent intent) {
        return Robolectric.buildActivity(StarterActivity.class, intent).setup().get();
    }

    private Intent launcherIntent() {
        // Built from the manifest's launcher entry, so the starter is opened the way the home
        // screen would open it.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * The most recently started activity first.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Returns null once the queue is empty, which lets a test assert that nothing else was
        // started.
        return next == null ? null : next.getComponent().getClassName();
    }

    private FeedLockManager feedLockManager() {
        // Uses the app's injected Android component so the manager works on the same state the
        // starter reads.
        return new FeedLockManager(app, PrismaApplication.getAppComponent(app).androidComponent());
    }

    @Test
    public void aFirstLaunchOpensHomeWithOnboardingOnTop() {
        launch(launcherIntent());

        // Onboarding is on top; a fresh install locks the feed, so home is the screen without it.
        assertEquals(OnboardingActivity.class.getName(), nextStarted());
        assertEquals(HomeNoFeedActivity.class.getName(), nextStarted());
    }

    @Test
    public void aLaterLaunchWithTheFeedOpenOpensHomeAlone() {
        launch(launcherIntent());
        // Clears the first launch's intents so only the second launch's are read.
        shadowOf(app).clearNextStartedActivities();
        // Reporting an UPDATE install is what opens the feed for the next launch.
        feedLockManager().onInstallStatusChanged(AppUpdateType.UPDATE);

        launch(launcherIntent());

        assertEquals(HomeActivity.class.getName(), nextStarted());
        // A null here proves that onboarding was not started again.
        assertNull(nextStarted());
    }

    @Test
    public void aDeepLinkToAPostOpensItOverHome() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("seltatia://post?id=42")));

        // With newest first, PostLikesActivity was started last and home first. The post screen in
        // between carries the link's id as post_id.
        assertEquals(PostLikesActivity.class.getName(), nextStarted());
        Intent post = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedSinglePostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("42", post.getStringExtra("post_id"));
        assertEquals(HomeNoFeedActivity.class.getName(), nextStarted());
    }

    @Test
    public void eachLinkFormResolvesToTheStarter() {
        for (String link : new String[]{"seltatia://post?id=1", "seltatia://user?id=1", "seltatia://comments?id=1",
                "seltatia://post-share?id=1", "https://links.example/p/1"}) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
            // The link serves as the assertion message, naming the form that failed. A link that
            // nothing resolves gives null and fails too.
            assertEquals(link, StarterActivity.class.getName(), info == null ? null : info.activityInfo.name);
        }
    }
}

/*
 * Runs sign-in, upload, feed, like and follow calls end to end against a local ApiServer. Requests
 * go through an OkHttp client that signs them from the same SessionStore that RemoteConfig and
 * login receive. Services come from NetworkModule. Each test signs in by code, then checks the
 * server's answers through the repositories.
 */
package com.seltatia.feed.cache

import com.jakewharton.rxrelay2.BehaviorRelay
import com.seltatia.account.SessionStore
import com.seltatia.analytics.providers.ProviderGroups
import com.seltatia.analytics2.AppAnalytics
import com.seltatia.analytics3.DeviceInfoEnricher
import com.seltatia.infrastructure.device.DefaultVersionProvider
import com.seltatia.infrastructure.device.DeviceInfo
import com.seltatia.api.NetworkModule
import com.seltatia.config.RemoteConfig
import com.seltatia.feed.followers.data.FollowersRepository
import com.seltatia.feed.followers.data.FollowStateCache
import com.seltatia.feed.likes.cache.FeedLikeService
import com.seltatia.feed.newpost.upload.FeedPostUploader
import com.seltatia.feed.newpost.upload.UploadState
import com.seltatia.http.AuthHeadersInterceptor
import com.seltatia.login.accountkit.LoginService
import com.seltatia.profile.user.FollowCounter
import com.seltatia.profile.user.ProfilePreferences
import com.seltatia.profile.user.UserProfileManager
import com.squareup.moshi.Moshi
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class FeedRepositoryTest {

    /**
     * Each test gets a new server, since JUnit creates a new instance per test; tearDown stops it.
     */
    private val server = ApiServer.start()
    private val app = RuntimeEnvironment.getApplication()
    private val sessionStore = SessionStore(app)
    /**
     * The client shares sessionStore with RemoteConfig, so a session stored there signs every
     * later request.
     */
    private val client = OkHttpClient.Builder().addInterceptor(AuthHeadersInterceptor(sessionStore)).build()
    private val moshi = Moshi.Builder().build()
    private val module = NetworkModule()
    /**
     * userApi serves profiles and follow counts; postApi serves uploads, the feed and likes.
     */
    private val userApi = module.provideFeedService(client, moshi, app.resources)
    private val postApi = module.provideApiService(client, moshi, app.resources)
    private val profiles = UserProfileManager(ProfilePreferences(app), FollowCounter(userApi), userApi)
    private val login = LoginService(RemoteConfig(sessionStore), module.provideStyleService(client, moshi, app.resources), profiles)

    @Before
    fun setUp() {
        // as the Application does at start; events go to the log
        AppAnalytics.initialize(DeviceInfoEnricher(DeviceInfo(app, DefaultVersionProvider())), ProviderGroups.firebaseProviders, true)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Blocks for the first login emission; the second test relies on two codes giving two
     * different users.
     */
    private fun signIn(code: String) = login.loginWithAccountKit(code).blockingFirst()

    private fun picture(): File {
        val file = File(app.cacheDir, "post.jpg")
        // Writes a 40 by 30 black JPEG into the app cache with the JDK's ImageIO.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file)
        return file
    }

    @Test
    fun aSignedInUsersPostReachesTheirFollowingFeedAndCanBeLiked() {
        signIn("111111")
        // The code alone doesn't complete login; choosing a username does.
        assertFalse(login.isLoggedIn())
        profiles.changeUsername("First_Poster").blockingFirst()
        assertTrue(login.isLoggedIn())
        // The chosen name is stored lower-cased.
        assertEquals("first_poster", profiles.profile.name)

        // A BehaviorRelay replays its latest state to a late subscriber, so the wait below can't
        // miss an early result.
        val uploads = BehaviorRelay.create<UploadState>()
        FeedPostUploader(postApi, uploads, null).upload("first", "mosaic", "Mosaic", picture())
        // Waits up to 10 seconds for either outcome; on timeout blockingFirst throws and the test
        // fails.
        val posted = uploads.filter { it.hasResult() || it.isFailed }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertTrue(posted.hasResult())

        val repository = FeedRepository(FeedPageCache(), PostCache(), postApi, profiles)
        val feed = repository.followingPosts(true).blockingFirst()
        assertEquals(listOf(posted.result.id), feed.map { it.id })
        assertEquals("first", feed[0].title)

        val liked = FeedLikeService(postApi, PostCache()).toggleLike(feed[0]).blockingFirst()
        assertTrue(liked.liked)
        // The like count is read from a new fetch made after the like.
        assertEquals(1, repository.followingPosts(true).blockingFirst()[0].likesCount)
    }

    @Test
    fun followersAndFollowingPageThroughTheirOwnLists() {
        signIn("222222")
        // Captured before the second sign-in replaces the profile.
        val followed = profiles.profile.userId
        signIn("333333")
        val follower = profiles.profile.userId
        val followers = FollowersRepository(module.provideUploadService(client, moshi, app.resources), profiles, FollowStateCache())

        // The second user, signed in last, follows the first.
        followers.follow(followed).blockingFirst()

        assertEquals(listOf(follower), followers.loadFollowers(followed).load().blockingFirst().map { it.userId })
        assertEquals(listOf(followed), followers.loadFollowing(follower).load().blockingFirst().map { it.userId })
        // Following is one-way: the followed user follows nobody.
        assertEquals(emptyList<String>(), followers.loadFollowing(followed).load().blockingFirst().map { it.userId })
    }
}

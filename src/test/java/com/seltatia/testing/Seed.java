package com.seltatia.testing;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/**
 * What other people do on the server stand-in before a test opens the app: sign in, pick a
 * username, post, like and follow, through the server's own endpoints. Also waits for the app's
 * background requests, turning the main looper meanwhile.
 */
public final class Seed {
    private static final String HOST = "http://127.0.0.1:" + ApiServer.PORT;
    private static final MediaType JSON = MediaType.parse("application/json");
    private final OkHttpClient client = new OkHttpClient();

    public Seed() throws ReflectiveOperationException {
        // ButterKnife turns clicks back on with a message on the main looper; a click at the end of
        // an earlier test leaves that message on the old looper. A fresh process starts with them on.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // A device has an Android ID, which the app sends as its device id; the test host has none.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /** A signed-in account: its id and session token. */
    public static final class Account {
        public final String id;
        public final String token;

        Account(String id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    private JSONObject call(Request.Builder request, String token) throws IOException {
        if (token != null) {
            request.header("prisma-user-token", token);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException(response.code() + " " + body);
            }
            return new JSONObject(body);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** Another session of the account that the code names. */
    public Account login(String code) throws Exception {
        JSONObject login = call(new Request.Builder().url(HOST + "/auth/accountkit")
                .post(RequestBody.create(JSON, "{\"code\":\"" + code + "\"}")), null);
        return new Account(login.getJSONObject("user").getString("id"), login.getString("token"));
    }

    public Account user(String code, String username) throws Exception {
        Account account = login(code);
        call(new Request.Builder().url(HOST + "/user/me")
                .put(RequestBody.create(JSON, "{\"username\":\"" + username + "\"}")), account.token);
        return account;
    }

    public String post(Account author, String title, String styleId) throws Exception {
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", title)
                .addFormDataPart("style_id", styleId)
                .addFormDataPart("image", "post.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg()))
                .build();
        return call(new Request.Builder().url(HOST + "/feed").post(form), author.token).getJSONObject("post").getString("id");
    }

    public void like(Account liker, String postId) throws Exception {
        call(new Request.Builder().url(HOST + "/post/" + postId + "/like").post(RequestBody.create(JSON, "")), liker.token);
    }

    public void report(Account reporter, String postId) throws Exception {
        call(new Request.Builder().url(HOST + "/post/" + postId + "/report").post(RequestBody.create(JSON, "")), reporter.token);
    }

    public void follow(Account follower, String userId) throws Exception {
        call(new Request.Builder().url(HOST + "/user/" + userId + "/follow").put(RequestBody.create(JSON, "")), follower.token);
    }

    /** The post as the server answers it. */
    public JSONObject post(String postId) throws Exception {
        return call(new Request.Builder().url(HOST + "/post/" + postId), null).getJSONObject("post");
    }

    /** The posts of the account that the code names, newest first. */
    public org.json.JSONArray posts(String code) throws Exception {
        Account account = login(code);
        return call(new Request.Builder().url(HOST + "/user/" + account.id + "/posts"), account.token).getJSONArray("posts");
    }

    /** The discover feed as the account sees it. */
    public String feed(Account account) throws Exception {
        return call(new Request.Builder().url(HOST + "/feed?mode=discover"), account.token).toString();
    }

    /** Whether the server still knows the session token. */
    public boolean isSignedIn(String token) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(HOST + "/user/me").header("prisma-user-token", token).build()).execute()) {
            return response.isSuccessful();
        }
    }

    /** Whether the server answers 404 at the path. */
    public boolean missing(String path) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(HOST + path).build()).execute()) {
            return response.code() == 404;
        }
    }

    /** The account browses the feed around a place, which the server keeps as its location. */
    public void visitPlace(Account account, double lat, double lng) throws Exception {
        call(new Request.Builder().url(HOST + "/feed?lat=" + lat + "&lng=" + lng), account.token);
    }

    /** The ids that the account follows. */
    public String following(Account account) throws Exception {
        return call(new Request.Builder().url(HOST + "/user/" + account.id + "/followings"), account.token).toString();
    }

    /** The account's own profile as the server answers it. */
    public JSONObject me(Account account) throws Exception {
        return call(new Request.Builder().url(HOST + "/user/me"), account.token).getJSONObject("user");
    }

    /** A push setting's value on the server. */
    public boolean pushSetting(String id) throws Exception {
        org.json.JSONArray settings = call(new Request.Builder().url(HOST + "/push_settings"), null).getJSONArray("settings");
        for (int i = 0; i < settings.length(); i++) {
            if (id.equals(settings.getJSONObject(i).getString("id"))) {
                return settings.getJSONObject(i).getBoolean("value");
            }
        }
        throw new AssertionError("no setting " + id);
    }

    /** The users that the account blocked. */
    public String blocked(Account account) throws Exception {
        return call(new Request.Builder().url(HOST + "/user/blocked"), account.token).toString();
    }

    public void block(Account account, String userId) throws Exception {
        call(new Request.Builder().url(HOST + "/user/block").put(RequestBody.create(JSON, "{\"userId\":\"" + userId + "\"}")), account.token);
    }

    /** Sets the account's library to just these styles. */
    public void setLibrary(Account account, String... ids) throws Exception {
        call(new Request.Builder().url(HOST + "/library/styles").put(RequestBody.create(JSON,
                new org.json.JSONObject().put("ids", new org.json.JSONArray(java.util.Arrays.asList(ids))).toString())), account.token);
    }

    /** The style ids in the library of the account that the app is signed in with. */
    public String libraryStyles() throws Exception {
        String token = new com.seltatia.account.SessionStore(org.robolectric.RuntimeEnvironment.getApplication()).getSession().token;
        return call(new Request.Builder().url(HOST + "/library/styles"), token).toString();
    }

    /** Signs the app itself in, as its sign-in screens do, and picks the username. */
    public void signInApp(String code, String username) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.seltatia.account.SessionStore sessions = new com.seltatia.account.SessionStore(app);
        OkHttpClient appClient = new OkHttpClient.Builder().addInterceptor(new com.seltatia.http.AuthHeadersInterceptor(sessions)).build();
        com.squareup.moshi.Moshi moshi = new com.squareup.moshi.Moshi.Builder().build();
        com.seltatia.api.NetworkModule module = new com.seltatia.api.NetworkModule();
        com.seltatia.api.blocking.UserApi users = module.provideFeedService(appClient, moshi, app.getResources());
        com.seltatia.profile.user.UserProfileManager profiles = new com.seltatia.profile.user.UserProfileManager(
                new com.seltatia.profile.user.ProfilePreferences(app), new com.seltatia.profile.user.FollowCounter(users), users);
        new com.seltatia.login.accountkit.LoginService(new com.seltatia.config.RemoteConfig(sessions),
                module.provideStyleService(appClient, moshi, app.getResources()), profiles).loginWithAccountKit(code).blockingFirst();
        profiles.changeUsername(username).blockingFirst();
    }

    private static byte[] jpeg() throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", bytes);
        return bytes.toByteArray();
    }

    /** Whether the app logged the analytics event (the Firebase stand-in writes events to the log). */
    public static boolean logged(String event) {
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith(event + " ")) {
                return true;
            }
        }
        return false;
    }

    /** Picks the item of the popup menu that is showing. */
    public static void clickMenuItem(int id) {
        android.widget.ListView items = findList(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == id) {
                items.performItemClick(null, i, i);
            }
        }
    }

    private static android.widget.ListView findList(android.view.View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Turns the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}

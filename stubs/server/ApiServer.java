// Stand-in for the app's own REST servers (api, subscriptions, push and config hosts), which can't be
// had: a small HTTP server on 127.0.0.1 that serves every endpoint of the app's Retrofit interfaces
// from state kept in memory (users, sessions, posts, likes, comments, follows, blocks, the style
// library, settings). Style processing is a renderer: the uploaded picture comes back with a tint
// that depends on the style. JSON field names are the ones that the app's Moshi converter reads.
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiServer {
    /** The port that the app's host address settings name. */
    public static final int PORT = 8917;

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final Pattern USERNAME = Pattern.compile("(?![0-9]{3,20}$)[a-z0-9_]{3,20}");

    static final class User {
        final String id;
        String username;
        String imageUrl;
        boolean banned;
        final Set<String> following = new LinkedHashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        List<String> styles = new ArrayList<>();
        final List<String> removedStyles = new ArrayList<>();

        User(String id) {
            this.id = id;
        }
    }

    static final class Post {
        final String id;
        final String userId;
        final String title;
        final String styleId;
        final String imageUrl;
        final long createdAt;
        final int width;
        final int height;
        Double lat;
        Double lng;
        String location;
        final Set<String> likers = new LinkedHashSet<>();
        int anonLikes;
        final List<Map<String, Object>> comments = new ArrayList<>();
        final List<String> reports = new ArrayList<>();

        Post(String id, String userId, String title, String styleId, String imageUrl, long createdAt, int width, int height) {
            this.id = id;
            this.userId = userId;
            this.title = title;
            this.styleId = styleId;
            this.imageUrl = imageUrl;
            this.createdAt = createdAt;
            this.width = width;
            this.height = height;
        }
    }

    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String error) {
            super(error);
            this.status = status;
        }
    }

    private interface Route {
        Object handle(Request request) throws Exception;
    }

    /** One request, with the session's user when the request carries a live token. */
    final class Request {
        final HttpExchange exchange;
        final Matcher path;
        final Map<String, String> query;
        final byte[] body;
        final User user;

        Request(HttpExchange exchange, Matcher path, byte[] body) {
            this.exchange = exchange;
            this.path = path;
            this.body = body;
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            String token = exchange.getRequestHeaders().getFirst("prisma-user-token");
            String userId = token == null ? null : sessions.get(token);
            this.user = userId == null ? null : users.get(userId);
        }

        String path(int group) {
            return path.group(group);
        }

        String query(String name) {
            return query.get(name);
        }

        int intQuery(String name, int fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> json() throws IOException {
            Object parsed = JSON.fromJson(new String(body, StandardCharsets.UTF_8));
            return parsed instanceof Map ? (Map<String, Object>) parsed : new HashMap<String, Object>();
        }

        User me() {
            if (user == null) {
                throw new HttpError(401, "unauthorized");
            }
            return user;
        }
    }

    private final HttpServer http;
    private final String host;
    private final List<Object[]> routes = new ArrayList<>();
    private final AtomicLong clock = new AtomicLong(1_600_000_000L);
    private final AtomicLong ids = new AtomicLong(1);

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> accounts = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, Map<String, Object>> styles = new LinkedHashMap<>();
    final Map<String, List<String>> blocks = new LinkedHashMap<>();
    final Map<String, Boolean> pushSettings = new LinkedHashMap<>();
    final Map<String, Object> devices = new HashMap<>();
    final List<Map<String, Object>> subscriptions = new ArrayList<>();
    final List<String> downloadRequests = new ArrayList<>();
    final Map<String, String> pushTokens = new HashMap<>();
    final Map<String, double[]> lastLocations = new HashMap<>();

    private ApiServer(int port) throws IOException {
        host = "http://127.0.0.1:" + port;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        seed();
        routes();
    }

    public static ApiServer start() throws IOException {
        return start(PORT);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("server stand-in on 127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
    }

    // ---- the style catalogue, subscriptions and push settings that the server offers ----

    private void seed() {
        String[][] catalogue = {
                {"mosaic", "Mosaic", "Classics", "false"},
                {"wave", "Wave", "Classics", "false"},
                {"gothic", "Gothic", "Classics", "true"},
                {"neon", "Neon", "Modern", "false"},
                {"ink", "Ink", "Modern", "true"},
                {"daily_sun", "Sun of the day", "Daily", "false"},
        };
        for (String[] entry : catalogue) {
            Map<String, Object> style = new LinkedHashMap<>();
            style.put("id", entry[0]);
            style.put("artwork", entry[1]);
            style.put("description", entry[1] + " style");
            style.put("model", entry[0]);
            style.put("image_url", host + "/images/style_" + entry[0] + ".jpg");
            style.put("image_url_set", new ArrayList<>());
            style.put("model_offline", entry[0] + ".pie");
            style.put("model_offline_url_set", new ArrayList<>());
            style.put("can_segm", Boolean.FALSE);
            style.put("can_blend", Boolean.TRUE);
            style.put("codes", entry[2].equals("Daily") ? Arrays.asList("daily") : new ArrayList<>());
            style.put("can_add", Boolean.TRUE);
            style.put("paid", Boolean.valueOf(entry[3]));
            styles.put(entry[0], style);
            if (!entry[2].equals("Daily")) {
                blocks.computeIfAbsent(entry[2], k -> new ArrayList<>()).add(entry[0]);
            }
        }
        pushSettings.put("newstyle", Boolean.TRUE);
        pushSettings.put("likes", Boolean.TRUE);
    }

    // ---- routing ----

    private void route(String method, String regex, Route route) {
        routes.add(new Object[]{method, Pattern.compile(regex), route});
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            for (Object[] entry : routes) {
                Matcher matcher = ((Pattern) entry[1]).matcher(path);
                if (entry[0].equals(exchange.getRequestMethod()) && matcher.matches()) {
                    Object result = ((Route) entry[2]).handle(new Request(exchange, matcher, body));
                    if (result instanceof byte[]) {
                        send(exchange, 200, "image/jpeg", (byte[]) result);
                    } else {
                        send(exchange, 200, "application/json", JSON.toJson(result).getBytes(StandardCharsets.UTF_8));
                    }
                    return;
                }
            }
            throw new HttpError(404, "not_found");
        } catch (HttpError e) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("status", "error");
            error.put("error", e.getMessage());
            error.put("code", e.status);
            send(exchange, e.status, "application/json", JSON.toJson(error).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new HttpError(400, "bad_query");
                }
            }
        }
        return query;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private String newId(String prefix) {
        return prefix + ids.getAndIncrement();
    }

    // ---- views: state as the app's DTOs read it ----

    private Map<String, Object> userView(User user, User viewer) {
        int postCount = 0;
        boolean bannedPosts = false;
        for (Post post : posts.values()) {
            if (post.userId.equals(user.id)) {
                postCount++;
                bannedPosts |= !post.reports.isEmpty();
            }
        }
        int followers = 0;
        for (User other : users.values()) {
            if (other.following.contains(user.id)) {
                followers++;
            }
        }
        return map("id", user.id, "username", user.username, "image_url", picture(user),
                "image_url_set", new ArrayList<>(), "external_url", "https://links.example/u/" + user.id,
                "post_count", postCount, "follower_count", followers, "following_count", user.following.size(),
                "is_following", viewer != null && viewer.following.contains(user.id),
                "is_follower", viewer != null && user.following.contains(viewer.id),
                "banned", user.banned, "banned_posts", bannedPosts);
    }

    /** Every user has a picture: their own, or the default one until they set it. */
    private String picture(User user) {
        return user.imageUrl != null ? user.imageUrl : host + "/images/default_user.jpg";
    }

    private Map<String, Object> postView(Post post, User viewer) {
        return map("id", post.id, "title", post.title, "style", styles.get(post.styleId),
                "user", userView(users.get(post.userId), viewer), "image_url", post.imageUrl,
                "image_url_set", new ArrayList<>(), "created_at", post.createdAt,
                "like_count", post.likers.size() + post.anonLikes, "comment_count", post.comments.size(),
                "liked", viewer != null && post.likers.contains(viewer.id), "lat", post.lat == null ? 0.0 : post.lat, "lng", post.lng == null ? 0.0 : post.lng,
                "location", post.location, "external_url", "https://links.example/p/" + post.id,
                "image_width", post.width, "image_height", post.height);
    }

    private boolean visible(Post post, User viewer) {
        return viewer == null || (!viewer.blocked.contains(post.userId) && !post.reports.contains(viewer.id));
    }

    /** One page of the posts that pass the filter, in the given order, after the max_id cursor. */
    private Map<String, Object> page(Request request, List<Post> ordered) {
        int limit = request.intQuery("limit", 20);
        String maxId = request.query("max_id");
        int start = 0;
        if (maxId != null && !maxId.isEmpty()) {
            for (int i = 0; i < ordered.size(); i++) {
                if (ordered.get(i).id.equals(maxId)) {
                    start = i + 1;
                }
            }
        }
        List<Object> views = new ArrayList<>();
        int end = Math.min(ordered.size(), start + limit);
        for (Post post : ordered.subList(start, end)) {
            views.add(postView(post, request.user));
        }
        return map("posts", views, "next_max_id", end < ordered.size() ? ordered.get(end - 1).id : null);
    }

    private List<Post> newestFirst(User viewer) {
        List<Post> list = new ArrayList<>();
        for (Post post : posts.values()) {
            if (visible(post, viewer)) {
                list.add(post);
            }
        }
        list.sort(Comparator.comparingLong((Post p) -> p.createdAt).reversed());
        return list;
    }

    private List<Object> userList(List<User> list, User viewer, int offset, int limit) {
        List<Object> views = new ArrayList<>();
        for (User user : list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + limit))) {
            views.add(userView(user, viewer));
        }
        return views;
    }

    private User user(String id) {
        User user = users.get(id);
        if (user == null) {
            throw new HttpError(404, "user_not_found");
        }
        return user;
    }

    private Post post(String id) {
        Post post = posts.get(id);
        if (post == null) {
            throw new HttpError(404, "post_not_found");
        }
        return post;
    }

    private List<Object> styleList(List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            if (styles.containsKey(id)) {
                list.add(styles.get(id));
            }
        }
        return list;
    }

    /** A sign-in with no code or token is refused. */
    private static Object required(Object credential) {
        if (credential == null || String.valueOf(credential).trim().isEmpty()) {
            throw new HttpError(400, "invalid_credentials");
        }
        return credential;
    }

    /** The catalogue's styles less the daily ones, which come apart, through /models. */
    private List<String> catalogueStyles() {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> style : styles.entrySet()) {
            if (!((List<?>) style.getValue().get("codes")).contains("daily")) {
                ids.add(style.getKey());
            }
        }
        return ids;
    }

    private Map<String, Object> login(String account) {
        String userId = accounts.get(account);
        if (userId == null) {
            userId = newId("u");
            accounts.put(account, userId);
            User user = new User(userId);
            user.styles.addAll(catalogueStyles());
            users.put(userId, user);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return map("token", token, "user", userView(users.get(userId), users.get(userId)));
    }

    // ---- multipart bodies: the named parts of a form ----

    private static Map<String, byte[]> multipart(Request request) {
        String type = request.exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!m.find()) {
            throw new HttpError(400, "not_multipart");
        }
        byte[] boundary = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        byte[] body = request.body;
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headerStart = at + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private String storeImage(String name, byte[] data) {
        images.put(name, data);
        return host + "/images/" + name;
    }

    private static int[] size(byte[] jpeg) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(jpeg));
        return image == null ? new int[]{0, 0} : new int[]{image.getWidth(), image.getHeight()};
    }

    /** The style "renderer": the picture tinted with a colour made from the style's name. */
    static byte[] stylize(byte[] jpeg, String style) throws IOException {
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(jpeg));
        if (source == null) {
            throw new HttpError(422, "unreadable_image");
        }
        int tint = style.hashCode();
        int tr = (tint >> 16) & 0xFF, tg = (tint >> 8) & 0xFF, tb = tint & 0xFF;
        BufferedImage out = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                int p = source.getRGB(x, y);
                int r = (((p >> 16) & 0xFF) + tr) / 2, g = (((p >> 8) & 0xFF) + tg) / 2, b = ((p & 0xFF) + tb) / 2;
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", bytes);
        return bytes.toByteArray();
    }

    /**
     * Also answers the graph host's user picture route: where Facebook's picture endpoint gives
     * the user's profile photo, this gives a 64 by 64 JPEG of one flat colour taken from the hash
     * of the name.
     */
    private static byte[] swatch(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        return bytes.toByteArray();
    }

    // ---- the endpoints ----

    private void routes() {
        // sign-in: a code from the phone or e-mail sign-in, or a Facebook token, names an account
        route("POST", "/auth/accountkit", r -> login("code:" + required(r.json().get("code"))));
        route("POST", "/auth/facebook", r -> login("facebook:" + required(r.json().get("token"))));
        route("POST", "/auth/logout", r -> {
            String token = r.exchange.getRequestHeaders().getFirst("prisma-user-token");
            if (token != null) {
                sessions.remove(token);
            }
            return map();
        });

        // the signed-in user
        route("GET", "/user/me", r -> map("user", userView(r.me(), r.user)));
        route("PUT", "/user/me", r -> {
            String username = String.valueOf(r.json().get("username"));
            if (!USERNAME.matcher(username).matches()) {
                throw new HttpError(400, "invalid_username");
            }
            for (User other : users.values()) {
                if (username.equals(other.username) && other != r.me()) {
                    throw new HttpError(400, "username_existed");
                }
            }
            r.me().username = username;
            return map();
        });
        route("POST", "/user_image", r -> {
            byte[] image = multipart(r).get("image");
            if (image == null) {
                throw new HttpError(400, "no_image");
            }
            r.me().imageUrl = storeImage("user_" + r.me().id + "_" + ids.getAndIncrement() + ".jpg", image);
            return map();
        });
        route("DELETE", "/user_image", r -> {
            r.me().imageUrl = null;
            return map();
        });
        route("GET", "/last_likes", r -> {
            // The like count of each of the user's posts, by post id.
            int total = 0;
            Map<String, Object> liked = new LinkedHashMap<>();
            for (Post post : posts.values()) {
                if (post.userId.equals(r.me().id)) {
                    total += post.likers.size() + post.anonLikes;
                    liked.put(post.id, post.likers.size() + post.anonLikes);
                }
            }
            return map("total", total, "posts", liked);
        });

        // other users
        route("GET", "/user", r -> {
            for (User user : users.values()) {
                if (r.query("username") != null && r.query("username").equals(user.username)) {
                    return map("user", userView(user, r.user));
                }
            }
            throw new HttpError(404, "user_not_found");
        });
        route("GET", "/user/blocked", r -> {
            List<Object> list = new ArrayList<>();
            List<String> blocked = new ArrayList<>(r.me().blocked);
            int offset = r.intQuery("offset", 0);
            for (String id : blocked.subList(Math.min(offset, blocked.size()), Math.min(blocked.size(), offset + r.intQuery("limit", 100)))) {
                User user = users.get(id);
                list.add(map("id", user.id, "imageUrl", picture(user), "username", user.username));
            }
            return map("blocked", list);
        });
        route("PUT", "/user/block", r -> {
            r.me().blocked.add(user(String.valueOf(r.json().get("userId"))).id);
            return map();
        });
        route("DELETE", "/user/unblock", r -> {
            r.me().blocked.remove(String.valueOf(r.json().get("userId")));
            return map();
        });
        route("GET", "/user/([^/]+)", r -> map("user", userView(user(r.path(1)), r.user)));
        route("POST", "/user/([^/]+)/report", r -> {
            user(r.path(1));
            r.me().blocked.add(r.path(1));
            return map();
        });
        route("PUT", "/user/([^/]+)/follow", r -> {
            r.me().following.add(user(r.path(1)).id);
            return map();
        });
        route("PUT", "/user/([^/]+)/unfollow", r -> {
            r.me().following.remove(r.path(1));
            return map();
        });
        route("GET", "/user/([^/]+)/followers", r -> {
            User target = user(r.path(1));
            List<User> followers = new ArrayList<>();
            for (User user : users.values()) {
                if (user.following.contains(target.id)) {
                    followers.add(user);
                }
            }
            return map("result", userList(followers, r.user, r.intQuery("offset", 0), r.intQuery("limit", 50)));
        });
        route("GET", "/user/([^/]+)/followings", r -> {
            List<User> followings = new ArrayList<>();
            for (String id : user(r.path(1)).following) {
                followings.add(users.get(id));
            }
            return map("result", userList(followings, r.user, r.intQuery("offset", 0), r.intQuery("limit", 50)));
        });
        route("GET", "/user/([^/]+)/posts", r -> {
            User owner = user(r.path(1));
            List<Post> list = new ArrayList<>();
            for (Post post : newestFirst(r.user)) {
                if (post.userId.equals(owner.id) && ("banned".equals(r.query("mode")) == !post.reports.isEmpty())) {
                    list.add(post);
                }
            }
            if ("likes_desc".equals(r.query("mode"))) {
                list.sort(Comparator.comparingInt((Post p) -> p.likers.size() + p.anonLikes).reversed());
            }
            return page(r, list);
        });
        route("GET", "/friends_suggest", r -> {
            List<User> suggestions = new ArrayList<>();
            for (User user : users.values()) {
                if (r.user == null || (user != r.user && !r.user.following.contains(user.id) && !r.user.blocked.contains(user.id))) {
                    if (user.username != null) {
                        suggestions.add(user);
                    }
                }
            }
            return map("users", userList(suggestions, r.user, r.intQuery("offset", 0), r.intQuery("limit", 50)));
        });
        route("GET", "/search_user", r -> {
            String q = r.query("q") == null ? "" : r.query("q").toLowerCase();
            List<User> found = new ArrayList<>();
            for (User user : users.values()) {
                if (user.username != null && user.username.contains(q) && (r.user == null || !r.user.blocked.contains(user.id))) {
                    found.add(user);
                }
            }
            return map("result", userList(found, r.user, 0, 50));
        });

        // the feed
        route("GET", "/feed", r -> {
            List<Post> list = newestFirst(r.user);
            String mode = r.query("mode");
            if (r.query("lat") != null && r.query("lng") != null) {
                double lat = Double.parseDouble(r.query("lat")), lng = Double.parseDouble(r.query("lng"));
                if (r.user != null) {
                    lastLocations.put(r.user.id, new double[]{lat, lng});
                }
                list.removeIf(p -> p.lat == null || p.lng == null);
                list.sort(Comparator.comparingDouble((Post p) -> Math.hypot(p.lat - lat, p.lng - lng)));
            } else if ("following".equals(mode)) {
                // A guest follows nobody, so the page is empty.
                User me = r.user;
                list.removeIf(p -> me == null || !p.userId.equals(me.id) && !me.following.contains(p.userId));
            } else if ("discover".equals(mode) || "popular".equals(mode)) {
                list.sort(Comparator.comparingInt((Post p) -> p.likers.size() + p.anonLikes).reversed());
            }
            return page(r, list);
        });
        route("POST", "/feed", r -> {
            User me = r.me();
            if (me.banned) {
                throw new HttpError(403, "account_blocked");
            }
            Map<String, byte[]> parts = multipart(r);
            byte[] image = parts.get("image");
            if (image == null) {
                throw new HttpError(400, "no_image");
            }
            String id = newId("p");
            int[] size = size(image);
            Post post = new Post(id, me.id, parts.containsKey("title") ? new String(parts.get("title"), StandardCharsets.UTF_8) : "",
                    parts.containsKey("style_id") ? new String(parts.get("style_id"), StandardCharsets.UTF_8) : null,
                    storeImage("post_" + id + ".jpg", image), clock.incrementAndGet(), size[0], size[1]);
            double[] location = lastLocations.get(me.id);
            if (location != null) {
                post.lat = location[0];
                post.lng = location[1];
                // The place is named by its coordinates; no geocoder runs here.
                post.location = String.format(java.util.Locale.US, "%.2f, %.2f", location[0], location[1]);
            }
            posts.put(id, post);
            return map("post", postView(post, me));
        });
        route("GET", "/feed_by_style", r -> {
            List<Post> list = newestFirst(r.user);
            list.removeIf(p -> !String.valueOf(r.query("style_id")).equals(p.styleId));
            return page(r, list);
        });
        route("GET", "/post/([^/]+)", r -> map("post", postView(post(r.path(1)), r.user)));
        route("DELETE", "/post/([^/]+)", r -> {
            if (!post(r.path(1)).userId.equals(r.me().id)) {
                throw new HttpError(403, "not_owner");
            }
            posts.remove(r.path(1));
            return map();
        });
        route("POST", "/post/([^/]+)/like", r -> {
            Post post = post(r.path(1));
            if (r.user == null) {
                post.anonLikes++;
            } else {
                post.likers.add(r.user.id);
            }
            return map();
        });
        route("POST", "/post/([^/]+)/unlike", r -> {
            Post post = post(r.path(1));
            if (r.user == null) {
                post.anonLikes = Math.max(0, post.anonLikes - 1);
            } else {
                post.likers.remove(r.user.id);
            }
            return map();
        });
        route("GET", "/post/([^/]+)/likers2", r -> {
            Post post = post(r.path(1));
            List<User> likers = new ArrayList<>();
            for (String id : post.likers) {
                likers.add(users.get(id));
            }
            return map("result", userList(likers, r.user, r.intQuery("offset", 0), r.intQuery("limit", 100)),
                    "anon_likes", post.anonLikes, "total_likes", post.likers.size() + post.anonLikes);
        });
        route("GET", "/post/([^/]+)/likes_map", r -> {
            List<Object> points = new ArrayList<>();
            for (String id : post(r.path(1)).likers) {
                double[] location = lastLocations.get(id);
                if (location != null) {
                    points.add(map("lat", location[0], "lng", location[1]));
                }
            }
            return map("map", points);
        });
        route("POST", "/post/([^/]+)/report", r -> {
            post(r.path(1)).reports.add(r.me().id);
            return map("posts", new ArrayList<>(), "next_max_id", null);
        });
        route("GET", "/post/([^/]+)/comments", r -> {
            List<Map<String, Object>> comments = new ArrayList<>(post(r.path(1)).comments);
            if ("desc".equals(r.query("order"))) {
                Collections.reverse(comments);
            }
            List<Object> views = new ArrayList<>();
            int offset = r.intQuery("offset", 0);
            for (Map<String, Object> comment : comments.subList(Math.min(offset, comments.size()), Math.min(comments.size(), offset + r.intQuery("limit", 50)))) {
                views.add(map("id", comment.get("id"), "created_at", comment.get("created_at"), "message", comment.get("message"),
                        "user", userView(users.get((String) comment.get("user")), r.user)));
            }
            return map("result", views);
        });
        route("POST", "/post/([^/]+)/comments", r -> {
            String message = r.query("message");
            if (message == null || message.trim().isEmpty()) {
                throw new HttpError(400, "empty_comment");
            }
            post(r.path(1)).comments.add(map("id", newId("c"), "created_at", clock.incrementAndGet(), "message", message, "user", r.me().id));
            return map();
        });
        route("DELETE", "/post/([^/]+)/comments/([^/]+)", r -> {
            Post post = post(r.path(1));
            User me = r.me();
            boolean removed = post.comments.removeIf(c -> c.get("id").equals(r.path(2))
                    && (me.id.equals(c.get("user")) || me.id.equals(post.userId)));
            if (!removed) {
                throw new HttpError(404, "comment_not_found");
            }
            return map();
        });
        route("POST", "/post/([^/]+)/comments/([^/]+)/report", r -> {
            Post post = post(r.path(1));
            post.comments.removeIf(c -> c.get("id").equals(r.path(2)));
            return map();
        });
        route("POST", "/user/schedule_download", r -> {
            Object email = r.json().get("email");
            if (email == null || !String.valueOf(email).contains("@")) {
                throw new HttpError(400, "invalid_email");
            }
            downloadRequests.add(String.valueOf(email));
            return map();
        });

        // the style library
        route("GET", "/library", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<String>> block : blocks.entrySet()) {
                list.add(map("id", block.getKey().toLowerCase(), "name", block.getKey(), "styles", styleList(block.getValue())));
            }
            return map("blocks", list);
        });
        route("GET", "/library/styles", r -> map("result", styleList(r.user == null ? catalogueStyles() : r.user.styles)));
        route("PUT", "/library/styles", r -> {
            User me = r.me();
            List<String> chosen = new ArrayList<>();
            for (Object id : (List<?>) r.json().get("ids")) {
                chosen.add(String.valueOf(id));
            }
            for (String id : me.styles) {
                if (!chosen.contains(id) && !me.removedStyles.contains(id)) {
                    me.removedStyles.add(id);
                }
            }
            me.removedStyles.removeAll(chosen);
            me.styles = chosen;
            return map();
        });
        route("GET", "/library/styles_deleted", r -> map("styles", styleList(r.user == null ? new ArrayList<>() : r.user.removedStyles)));
        route("POST", "/models", r -> {
            List<Object> models = new ArrayList<>();
            List<?> codes = (List<?>) r.json().get("codes");
            for (Map<String, Object> style : styles.values()) {
                for (Object code : (List<?>) style.get("codes")) {
                    if (codes != null && codes.contains(code)) {
                        models.add(style);
                        break;
                    }
                }
            }
            return map("models", models, "version", styles.size());
        });

        // style processing: upload, then fetch the picture in a style
        route("POST", "/upload/sign", r -> {
            if (r.body.length == 0) {
                throw new HttpError(400, "no_image");
            }
            String path = newId("upload");
            images.put(path, r.body);
            return map("path", path);
        });
        route("GET", "/process_direct/([^/]+)/([^/]+)", r -> {
            byte[] upload = images.get(r.path(1));
            if (upload == null) {
                throw new HttpError(404, "upload_not_found");
            }
            return stylize(upload, r.path(2));
        });
        // the Facebook graph host: a user's picture, by their token
        route("GET", "/([^/]+)/picture", r -> swatch("facebook_" + r.path(1)));
        route("GET", "/images/(.+)", r -> {
            byte[] image = images.get(r.path(1));
            if (image == null && (r.path(1).startsWith("style_") || r.path(1).equals("default_user.jpg"))) {
                return swatch(r.path(1));
            }
            if (image == null) {
                throw new HttpError(404, "image_not_found");
            }
            return image;
        });

        // config, settings, devices, subscriptions
        route("POST", "/config", r -> {
            List<Object> list = new ArrayList<>();
            list.add(map("name", "prisma.sub.month", "is_actual", Boolean.TRUE));
            list.add(map("name", "prisma.sub.year", "is_actual", Boolean.TRUE));
            return map("feed_off", Boolean.FALSE, "subscriptions", list);
        });
        route("GET", "/push_settings", r -> pushSettingsView());
        route("PUT", "/push_settings/([^/]+)/([^/]+)", r -> {
            if (!pushSettings.containsKey(r.path(1))) {
                throw new HttpError(404, "setting_not_found");
            }
            pushSettings.put(r.path(1), Boolean.valueOf(r.path(2)));
            return pushSettingsView();
        });
        route("POST", "/push_setup", r -> {
            pushTokens.put(String.valueOf(r.query("app_id")), String.valueOf(r.query("token")));
            return map();
        });
        route("POST", "/push", r -> {
            Map<String, Object> body = r.json();
            pushTokens.put(String.valueOf(body.get("deviceId")), String.valueOf(body.get("token")));
            return map();
        });
        route("PUT", "/device_consent", r -> {
            Map<String, Object> body = r.json();
            devices.put("consent:" + body.get("consent_type"), body.get("value"));
            return map();
        });
        route("PUT", "/device_info", r -> {
            Map<String, Object> body = r.json();
            devices.put(String.valueOf(body.get("anonId")), body);
            return map();
        });
        route("POST", "/subscription-android", r -> {
            Map<String, Object> body = r.json();
            if (body.get("token") == null || body.get("subscriptionId") == null) {
                throw new HttpError(400, "incomplete_purchase");
            }
            subscriptions.add(body);
            return map();
        });
    }

    private Map<String, Object> pushSettingsView() {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Boolean> setting : pushSettings.entrySet()) {
            list.add(map("id", setting.getKey(), "title", setting.getKey(), "value", setting.getValue()));
        }
        return map("settings", list);
    }
}

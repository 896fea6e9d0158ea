// Stand-in for the app's content server: the endpoints and their state. Content (categories,
// images, lessons, banner, community works, players, guess-game words, ad creatives) comes from
// the data files; what clients post (sign-ins, uploads, works, ratings, game results, vouchers,
// feedback) is kept in memory for the life of the server. Links in answers point at this server.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import server.Server.Response;

/**
 * route matches the path by prefix, passing files, uploads, sketches, feedback, config and ads to
 * their handlers and /easydrawing/v1/ paths to api; null means nothing matched. post checks for
 * POST before its lambda runs, while get is handed data the handler already built. Bad input
 * throws ApiException with a status such as 400 or 404. Lesson ratings and view counts change the
 * loaded JSON objects in place under the lessons lock. caller tries the X-User-Id header, the uid
 * cookie, then the last sign-in, which clients without either share.
 */
class Content {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String API = "/easydrawing/v1/";

    /** An answer with a non-zero status code. */
    static class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final File dataDir;
    private final File filesDir;
    private final JsonArray categories;
    private final Map<String, JsonObject> images = new LinkedHashMap<>();
    private final List<JsonObject> lessons = new ArrayList<>();
    private final JsonObject banner;
    private final Map<String, JsonObject> players = new LinkedHashMap<>();
    private final List<JsonObject> works = Collections.synchronizedList(new ArrayList<>());
    private final JsonObject evaluations;
    private final JsonObject ads;
    private final int configVersion;
    private final Guesser guesser;
    private final long startSeconds = now();

    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private volatile String currentUserId;
    private final Map<String, long[]> scores = new ConcurrentHashMap<>();
    private final Map<String, String> enteredVouchers = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, String> uploadTypes = new ConcurrentHashMap<>();
    private final List<JsonObject> sketches = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, AtomicInteger> adEvents = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    Content(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.filesDir = new File(dataDir, "files");
        categories = read("categories.json").getAsJsonArray();
        for (JsonElement e : read("images.json").getAsJsonArray()) {
            images.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : read("lessons.json").getAsJsonArray()) {
            lessons.add(e.getAsJsonObject());
        }
        banner = read("banner.json").getAsJsonObject();
        for (JsonElement e : read("players.json").getAsJsonArray()) {
            players.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : read("gallery.json").getAsJsonArray()) {
            JsonObject work = e.getAsJsonObject();
            work.addProperty("read", true);
            works.add(work);
        }
        evaluations = read("evaluations.json").getAsJsonObject();
        ads = read("ads.json").getAsJsonObject();
        JsonObject game = read("game.json").getAsJsonObject();
        configVersion = game.get("configVersion").getAsInt();
        guesser = new Guesser(game);
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ routing

    Response route(Request r) throws IOException {
        String p = r.path;
        if (p.startsWith("/files/")) {
            return staticFile(p.substring("/files/".length()));
        }
        if (p.startsWith("/imageView/")) {
            // the image host's resize form /imageView/W/H/<path>: the picture is served as stored
            String[] parts = p.split("/", 5);
            return parts.length == 5 ? staticFile(parts[4].startsWith("files/") ? parts[4].substring(6) : parts[4]) : null;
        }
        if (p.startsWith("/uploads/")) {
            return upload(r, p.substring("/uploads/".length()));
        }
        if (p.startsWith("/sketches/") && p.endsWith(".png")) {
            String word = p.substring("/sketches/".length(), p.length() - 4);
            return guesser.words.containsKey(word) ? new Response("image/png", guesser.sketchPng(word, 112)) : null;
        }
        if (p.startsWith("/photo_effect/") || p.startsWith("/photoframe/")) {
            // the photo editor's effect textures and frames, as stored
            return staticFile(p.substring(1));
        }
        if (p.equals("/upload")) {
            return uploadMultipart(r);
        }
        if (p.equals("/feedback")) {
            return feedback(r);
        }
        if (p.equals("/matrix/clientConfig/getConfig")) {
            return clientConfig(r);
        }
        if (p.startsWith("/ads/v1/ad_unit/")) {
            return adUnit(r, p.substring("/ads/v1/ad_unit/".length()));
        }
        if (p.startsWith("/ads/v1/track/")) {
            return adTrack(r, p.substring("/ads/v1/track/".length()));
        }
        if (p.startsWith(API)) {
            return api(r, p.substring(API.length()).split("/"));
        }
        return null;
    }

    private Response api(Request r, String[] s) throws IOException {
        String first = s[0];
        int n = s.length;
        switch (first) {
            case "category":
                if (n == 1) {
                    return get(r, categories());
                }
                if (n == 3 && s[2].equals("images")) {
                    return get(r, categoryImages(r, s[1]));
                }
                break;
            case "banner":
                return n == 1 ? get(r, promoterConfig(r)) : null;
            case "lesson":
                if (n == 1) {
                    return get(r, lessons(r));
                }
                if (n == 3 && s[2].equals("images")) {
                    return get(r, lessonImages(r, s[1]));
                }
                if (n == 3 && s[2].equals("star")) {
                    return post(r, () -> rateLesson(r, s[1]));
                }
                break;
            case "images":
                return n == 1 ? get(r, randomImages(r)) : null;
            case "image":
                if (n == 2) {
                    return get(r, imageDetail(r, image(s[1])));
                }
                if (n == 3 && s[2].equals("tag")) {
                    return get(r, imageTags(r, image(s[1])));
                }
                break;
            case "good_gallery":
                return n == 1 ? get(r, goodGallery(r)) : null;
            case "gallery":
                if (n == 1) {
                    return post(r, () -> postWork(r));
                }
                if (n == 2) {
                    return get(r, readWork(r, s[1]));
                }
                break;
            case "user":
                if (n == 4 && s[2].equals("gallery") && s[3].equals("evaluated")) {
                    return get(r, evaluated(r, s[1]));
                }
                if (n == 3 && s[2].equals("voucher")) {
                    return post(r, () -> voucher(r, s[1]));
                }
                break;
            case "sketch":
                if (n == 1) {
                    return get(r, sketches(r));
                }
                if (n == 2 && s[1].equals("example")) {
                    return get(r, sketchExample(r));
                }
                break;
            case "predict":
                return n == 1 ? post(r, () -> predict(r)) : null;
            case "leaderboard":
                return n == 1 ? get(r, leaderboard(r)) : null;
            case "gameEnd":
                return n == 1 ? post(r, () -> gameEnd(r)) : null;
            case "oauth":
                if (n == 2 && s[1].equals("sign_in")) {
                    return signIn(r);
                }
                if (n == 2 && s[1].equals("sign_out")) {
                    Response answer = get(r, JsonNull.INSTANCE);
                    currentUserId = null;
                    return answer;
                }
                break;
            case "misc":
                if (n == 2 && s[1].equals("signUploadRequest")) {
                    return post(r, () -> signUpload(r));
                }
                break;
            default:
                break;
        }
        return null;
    }

    private interface Answer {
        JsonElement get() throws IOException;
    }

    private static Response get(Request r, JsonElement data) {
        if (!r.method.equals("GET") && !r.method.equals("HEAD")) {
            throw new ApiException(405, "use GET");
        }
        return Response.ok(data);
    }

    private static Response post(Request r, Answer answer) throws IOException {
        if (!r.method.equals("POST")) {
            throw new ApiException(405, "use POST");
        }
        return Response.ok(answer.get());
    }

    // ------------------------------------------------------------------ helpers

    private String url(Request r, String rel) {
        if (rel == null || rel.isEmpty() || rel.startsWith("http://") || rel.startsWith("https://")) {
            return rel == null ? "" : rel;
        }
        return r.baseUrl() + rel;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private JsonObject image(String id) {
        JsonObject image = images.get(id);
        if (image == null) {
            throw new ApiException(404, "no image " + id);
        }
        return image;
    }

    private static int[] paging(Request r, int defaultLimit) {
        int limit = r.intQuery("limit", defaultLimit);
        int offset = r.intQuery("offset", 0);
        if (limit < 0 || offset < 0) {
            throw new ApiException(400, "limit and offset must not be negative");
        }
        return new int[]{limit == 0 ? defaultLimit : limit, offset};
    }

    /** One page of the list and its paging block {total, limit, offset}. */
    private static JsonArray page(List<JsonElement> all, int[] limitOffset, JsonObject pagingOut) {
        int limit = limitOffset[0];
        int offset = limitOffset[1];
        JsonArray out = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            out.add(all.get(i));
        }
        pagingOut.addProperty("total", all.size());
        pagingOut.addProperty("limit", limit);
        pagingOut.addProperty("offset", offset);
        return out;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Wall-clock seconds, read through java.time so that a test's fake clock doesn't reach the server. */
    private static long now() {
        return Instant.now().getEpochSecond();
    }

    // ------------------------------------------------------------------ images, categories, lessons

    private JsonObject tile(Request r, JsonObject image) {
        JsonObject t = new JsonObject();
        String id = str(image, "id");
        t.addProperty("id", id);
        t.addProperty("imageID", id);
        t.addProperty("name", str(image, "name"));
        t.addProperty("figure", url(r, str(image, "figure")));
        t.addProperty("dashImg", url(r, str(image, "dashImg")));
        t.addProperty("scenesImg", url(r, str(image, "figure")));
        t.addProperty("price", image.get("price").getAsInt());
        t.addProperty("isLock", image.get("price").getAsInt() > 0);
        t.addProperty("isHot", bool(image, "isHot"));
        t.addProperty("isNew", bool(image, "isNew"));
        t.addProperty("favorite_count", image.get("favorite_count").getAsInt());
        t.addProperty("pathColor", str(image, "pathColor"));
        t.addProperty("png", url(r, str(image, "png")));
        t.addProperty("region", url(r, str(image, "region")));
        t.addProperty("color", palette(image));
        return t;
    }

    /** The coloring palette [{color, areas:[ids]}] as the JSON text the app stores, or "". */
    private String palette(JsonObject image) {
        String file = str(image, "color");
        if (file.isEmpty()) {
            return "";
        }
        try {
            return GSON.toJson(read(file));
        } catch (IOException e) {
            throw new ApiException(500, "cannot read " + file);
        }
    }

    private JsonObject imageDetail(Request r, JsonObject image) throws IOException {
        JsonObject d = tile(r, image);
        d.addProperty("pen", str(image, "pen"));
        JsonArray colorImages = new JsonArray();
        for (JsonElement e : image.getAsJsonArray("colorImageList")) {
            colorImages.add(url(r, e.getAsString()));
        }
        d.add("colorImageList", colorImages);
        d.add("steps", image.get("steps"));
        d.add("animation", read(str(image, "animation")));
        return d;
    }

    private JsonObject categories() {
        JsonArray list = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            list.add(Guesser.obj("id", str(c, "id"), "name", str(c, "name"),
                    "imageCount", c.getAsJsonArray("images").size()));
        }
        return Guesser.obj("categoryList", list);
    }

    private JsonObject imageList(Request r, JsonArray ids, int[] limitOffset) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement id : ids) {
            all.add(tile(r, image(id.getAsString())));
        }
        JsonObject paging = new JsonObject();
        JsonArray pageItems = page(all, limitOffset, paging);
        return Guesser.obj("imageList", pageItems, "paging", paging);
    }

    private JsonObject categoryImages(Request r, String id) {
        for (JsonElement e : categories) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return imageList(r, e.getAsJsonObject().getAsJsonArray("images"), paging(r, 16));
            }
        }
        throw new ApiException(404, "no category " + id);
    }

    private JsonObject promoterConfig(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : banner.getAsJsonArray("bannerList")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            String figure = str(b, "figure");
            // "course" stands for the app's own course picture, not a file here
            b.addProperty("figure", figure.equals("course") ? figure : url(r, figure));
            list.add(b);
        }
        return Guesser.obj("duration", banner.get("duration").getAsInt(), "bannerList", list);
    }

    /**
     * type "random" shuffles with a seed of the day, so the pages of one day fit together; "new"
     * and "hot" put those images first; anything else keeps the data order.
     */
    private JsonObject randomImages(Request r) {
        String type = r.query("type");
        List<JsonObject> order = new ArrayList<>(images.values());
        if ("random".equals(type)) {
            Collections.shuffle(order, new Random(LocalDate.now().toEpochDay()));
        } else if ("new".equals(type) || "hot".equals(type)) {
            String flag = "new".equals(type) ? "isNew" : "isHot";
            order.sort(Comparator.comparing(o -> !bool(o, flag)));
        }
        JsonArray ids = new JsonArray();
        for (JsonObject o : order) {
            ids.add(str(o, "id"));
        }
        return Guesser.obj("bannerData", promoterConfig(r), "imageData", imageList(r, ids, paging(r, 16)));
    }

    private JsonObject imageTags(Request r, JsonObject image) {
        List<JsonElement> tags = new ArrayList<>();
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement id : c.getAsJsonArray("images")) {
                if (id.getAsString().equals(str(image, "id"))) {
                    tags.add(Guesser.obj("id", str(c, "id"), "name", str(c, "name")));
                }
            }
        }
        if (bool(image, "isHot")) {
            tags.add(Guesser.obj("id", "hot", "name", "Hot"));
        }
        if (bool(image, "isNew")) {
            tags.add(Guesser.obj("id", "new", "name", "New"));
        }
        JsonObject paging = new JsonObject();
        JsonArray pageItems = page(tags, paging(r, 10), paging);
        return Guesser.obj("tagList", pageItems, "paging", paging);
    }

    private JsonObject lesson(String id) {
        for (JsonObject l : lessons) {
            if (str(l, "id").equals(id)) {
                return l;
            }
        }
        throw new ApiException(404, "no lesson " + id);
    }

    /** A lesson opens opensAfterSeconds after the server started; until then it is a reminder card. */
    private JsonObject course(Request r, JsonObject l) {
        long start = startSeconds + l.get("opensAfterSeconds").getAsLong();
        long left = start - now();
        JsonObject teacher = l.getAsJsonObject("teacher");
        return Guesser.obj("id", str(l, "id"), "name", str(l, "name"), "figure", url(r, str(l, "figure")),
                "color", str(l, "color"), "star", Math.round(l.get("star").getAsDouble() * 10) / 10.0,
                "isLock", bool(l, "isLock"), "image_count", l.getAsJsonArray("images").size(),
                "star_count", l.get("star_count").getAsInt(), "view_count", l.get("view_count").getAsInt(),
                "teacher", Guesser.obj("name", str(teacher, "name"), "avatar", url(r, str(teacher, "avatar"))),
                "countdown", left > 0 ? String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60) : "",
                "start_time", start, "isReminderCard", left > 0);
    }

    private JsonObject lessons(Request r) {
        List<JsonElement> all = new ArrayList<>();
        synchronized (lessons) {
            for (JsonObject l : lessons) {
                all.add(course(r, l));
            }
        }
        JsonObject paging = new JsonObject();
        JsonArray list = page(all, paging(r, 10), paging);
        return Guesser.obj("lessonList", list, "utc", now(), "total", all.size());
    }

    private JsonObject lessonImages(Request r, String id) {
        JsonObject l = lesson(id);
        int[] limitOffset = paging(r, 16);
        if (limitOffset[1] == 0) {
            synchronized (lessons) {
                l.addProperty("view_count", l.get("view_count").getAsInt() + 1);
            }
        }
        return imageList(r, l.getAsJsonArray("images"), limitOffset);
    }

    /** Adds one rating (0 < star <= 5) and answers the lesson's new average. */
    private JsonObject rateLesson(Request r, String id) {
        JsonObject l = lesson(id);
        JsonObject body = r.json();
        if (!body.has("star")) {
            throw new ApiException(400, "star required");
        }
        double star = body.get("star").getAsDouble();
        if (!(star > 0 && star <= 5)) {
            throw new ApiException(400, "star must be in (0, 5]");
        }
        synchronized (lessons) {
            int count = l.get("star_count").getAsInt();
            double average = (l.get("star").getAsDouble() * count + star) / (count + 1);
            l.addProperty("star", average);
            l.addProperty("star_count", count + 1);
            return Guesser.obj("star", Math.round(average * 10) / 10.0);
        }
    }

    // ------------------------------------------------------------------ users

    /** The caller: header X-User-Id, cookie uid, else whoever signed in last on this server. */
    private String caller(Request r) {
        String id = r.header("X-User-Id");
        if (id == null || id.isEmpty()) {
            id = r.cookie("uid");
        }
        if (id == null || id.isEmpty()) {
            id = currentUserId;
        }
        return id;
    }

    private JsonObject userInfo(Request r, String id) {
        JsonObject user = users.get(id);
        if (user == null) {
            user = players.get(id);
        }
        if (user == null) {
            return Guesser.obj("id", id, "name", "", "avatar", "");
        }
        return Guesser.obj("id", id, "name", str(user, "name"), "avatar", url(r, str(user, "avatar")));
    }

    /**
     * The user comes from the token: a JWT's claims (sub/user_id, name or e-mail, picture) when
     * the token is one, else an id, name and avatar derived from a hash of type and token.
     */
    private Response signIn(Request r) {
        if (!r.method.equals("POST")) {
            throw new ApiException(405, "use POST");
        }
        Map<String, String> form = r.form();
        String type = form.getOrDefault("type", "");
        String token = form.get("idToken");
        if (token == null || token.isEmpty()) {
            throw new ApiException(401, "idToken required");
        }
        String hash = digest("SHA-256", (type + ":" + token).getBytes(StandardCharsets.UTF_8));
        String id = "u" + hash.substring(0, 16);
        String name = "Artist " + hash.substring(16, 20).toUpperCase();
        String avatar = "files/avatar/avatar_" + (1 + Integer.parseInt(hash.substring(20, 22), 16) % 4) + ".png";
        String[] jwt = token.split("\\.");
        if (jwt.length == 3) {
            try {
                JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                id = claims.has("user_id") ? str(claims, "user_id") : claims.has("sub") ? str(claims, "sub") : id;
                name = claims.has("name") ? str(claims, "name")
                        : claims.has("email") ? str(claims, "email").split("@")[0] : name;
                avatar = claims.has("picture") ? str(claims, "picture") : avatar;
            } catch (RuntimeException notJwt) {
                // an opaque token with dots: the derived user stays
            }
        }
        JsonObject user = Guesser.obj("id", id, "name", name, "avatar", avatar, "type", type);
        users.put(id, user);
        currentUserId = id;
        return Response.ok(Guesser.obj("userInfo", userInfo(r, id))).header("Set-Cookie", "uid=" + id + "; Path=/");
    }

    private static String voucherCode(String uid) {
        return digest("SHA-1", ("voucher:" + uid).getBytes(StandardCharsets.UTF_8)).substring(0, 6).toUpperCase();
    }

    /**
     * An empty voucher only reads the state. A voucher is accepted once per user, must be another
     * known user's code, and counts as an invite for that user.
     */
    private JsonObject voucher(Request r, String uid) {
        String voucher = str(r.json(), "voucher").trim().toUpperCase();
        if (!voucher.isEmpty()) {
            if (enteredVouchers.containsKey(uid)) {
                throw new ApiException(409, "a voucher was already entered");
            }
            if (voucher.equals(voucherCode(uid))) {
                throw new ApiException(400, "this is your own voucher");
            }
            boolean known = false;
            for (String other : allUserIds()) {
                known |= voucherCode(other).equals(voucher);
            }
            if (!known) {
                throw new ApiException(404, "unknown voucher");
            }
            enteredVouchers.put(uid, voucher);
        }
        String code = voucherCode(uid);
        int invites = 0;
        for (String entered : enteredVouchers.values()) {
            invites += entered.equals(code) ? 1 : 0;
        }
        return Guesser.obj("voucher", code, "inviteCount", invites, "hasInputVoucher", enteredVouchers.containsKey(uid));
    }

    private List<String> allUserIds() {
        List<String> all = new ArrayList<>(players.keySet());
        all.addAll(users.keySet());
        return all;
    }

    // ------------------------------------------------------------------ works (community gallery)

    private JsonObject galleryItem(Request r, JsonObject w) {
        String imageId = str(w, "imageId");
        return Guesser.obj("id", str(w, "id"), "c_time", str(w, "c_time"), "evaluation", str(w, "evaluation"),
                "translated_evaluation", str(w, "evaluation"), "figure", url(r, str(w, "figure")),
                "score", str(w, "score"), "imageInfo", images.containsKey(imageId) ? tile(r, images.get(imageId)) : null,
                "userInfo", userInfo(r, str(w, "userId")));
    }

    private JsonObject uploadWork(Request r, JsonObject w) {
        String imageId = str(w, "imageId");
        return Guesser.obj("beanType", 22, "id", str(w, "id"), "c_time", str(w, "c_time"),
                "imageInfo", images.containsKey(imageId) ? tile(r, images.get(imageId)) : null,
                "userId", str(w, "userId"), "figure", url(r, str(w, "figure")), "score", str(w, "score"),
                "read", bool(w, "read"), "evaluation", str(w, "evaluation"),
                "evaluatedTeacher", str(w, "score").isEmpty() ? "" : str(evaluations, "teacher"));
    }

    /** Works scored 4 or 5; order "score" puts the best first, otherwise the newest come first. */
    private JsonObject goodGallery(Request r) {
        List<JsonObject> good = new ArrayList<>();
        synchronized (works) {
            for (JsonObject w : works) {
                if (!str(w, "score").isEmpty() && Integer.parseInt(str(w, "score")) >= 4) {
                    good.add(w);
                }
            }
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject w) -> Long.parseLong(str(w, "c_time"))).reversed();
        if ("score".equals(r.query("order"))) {
            good.sort(Comparator.comparing((JsonObject w) -> Integer.parseInt(str(w, "score"))).reversed().thenComparing(newest));
        } else {
            good.sort(newest);
        }
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject w : good) {
            all.add(galleryItem(r, w));
        }
        JsonObject paging = new JsonObject();
        JsonArray list = page(all, paging(r, 6), paging);
        return Guesser.obj("galleryList", list, "paging", paging);
    }

    private JsonObject work(String id) {
        synchronized (works) {
            for (JsonObject w : works) {
                if (str(w, "id").equals(id)) {
                    return w;
                }
            }
        }
        throw new ApiException(404, "no gallery work " + id);
    }

    /** Reading a work marks it read. */
    private JsonObject readWork(Request r, String id) {
        JsonObject w = work(id);
        w.addProperty("read", true);
        return uploadWork(r, w);
    }

    /**
     * Posts the caller's work {imageId, figure}. When the figure was uploaded here, the teacher
     * scores it at once by how much of the picture is drawn (ink coverage); other figures stay
     * unscored.
     */
    private JsonObject postWork(Request r) {
        String uid = caller(r);
        if (uid == null) {
            throw new ApiException(401, "sign in first");
        }
        JsonObject body = r.json();
        String figure = str(body, "figure");
        if (figure.isEmpty()) {
            throw new ApiException(400, "figure required");
        }
        JsonObject w = Guesser.obj("id", "g_" + ids.incrementAndGet() + "_" + now(), "imageId", str(body, "imageId"),
                "userId", uid, "figure", figure, "c_time", String.valueOf(now()), "read", false);
        Integer score = scoreUpload(figure);
        w.addProperty("score", score == null ? "" : String.valueOf(score));
        w.addProperty("evaluation", score == null ? "" : str(evaluations.getAsJsonObject("byScore"), String.valueOf(score)));
        works.add(w);
        return uploadWork(r, w);
    }

    private Integer scoreUpload(String figure) {
        int at = figure.indexOf("/uploads/");
        if (at < 0) {
            return null;
        }
        String key = figure.substring(at + "/uploads/".length()).split("\\?")[0];
        byte[] data = uploads.get(key);
        if (data == null) {
            return null;
        }
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            if (image == null) {
                return null;
            }
            long inked = 0;
            long total = (long) image.getWidth() * image.getHeight();
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int c = image.getRGB(x, y);
                    int lum = (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
                    if ((c >>> 24) > 127 && lum < 160) {
                        inked++;
                    }
                }
            }
            double coverage = inked / (double) total;
            return 1 + (int) Math.min(4, coverage * 40);
        } catch (IOException e) {
            return null;
        }
    }

    /** The user's scored works, newest first; paging is the number of them. */
    private JsonObject evaluated(Request r, String uid) {
        List<JsonObject> mine = new ArrayList<>();
        synchronized (works) {
            for (JsonObject w : works) {
                if (str(w, "userId").equals(uid) && !str(w, "score").isEmpty()) {
                    mine.add(w);
                }
            }
        }
        mine.sort(Comparator.comparing((JsonObject w) -> Long.parseLong(str(w, "c_time"))).reversed());
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject w : mine) {
            all.add(uploadWork(r, w));
        }
        JsonArray list = page(all, paging(r, 20), new JsonObject());
        return Guesser.obj("paging", all.size(), "galleryList", list);
    }

    // ------------------------------------------------------------------ guess game

    /** Sends the words only to a client whose configVersion is older than the server's. */
    private Response clientConfig(Request r) {
        int version = r.intQuery("configVersion", 0);
        JsonArray games = new JsonArray();
        if (version < configVersion) {
            for (String word : guesser.words.keySet()) {
                games.add(Guesser.obj("name", word));
            }
        }
        return get(r, Guesser.obj("guessGames", games, "configVersion", configVersion));
    }

    private JsonObject predict(Request r) {
        JsonElement img = r.json().get("img");
        if (img == null || !img.isJsonArray() || img.getAsJsonArray().size() == 0) {
            throw new ApiException(400, "img matrix required");
        }
        JsonArray rows = img.getAsJsonArray();
        int[][] matrix = new int[rows.size()][];
        for (int y = 0; y < rows.size(); y++) {
            JsonArray row = rows.get(y).getAsJsonArray();
            matrix[y] = new int[row.size()];
            for (int x = 0; x < row.size(); x++) {
                matrix[y][x] = (int) Math.round(row.get(x).getAsDouble());
            }
            if (matrix[y].length != matrix[0].length) {
                throw new ApiException(400, "img rows differ in length");
            }
        }
        JsonArray prediction = new JsonArray();
        for (Guesser.Guess g : guesser.guess(Guesser.ink(matrix), 3)) {
            prediction.add(Guesser.obj("name", g.name, "score", Math.round(g.score * 1000) / 1000.0));
        }
        return Guesser.obj("prediction", prediction);
    }

    private JsonObject sketchAsImage(Request r, String word) {
        String figure = r.baseUrl() + "sketches/" + URLEncoder.encode(word, StandardCharsets.UTF_8).replace("+", "%20") + ".png";
        JsonArray colorImages = new JsonArray();
        colorImages.add(figure);
        JsonArray steps = new JsonArray();
        for (int s : guesser.steps(word)) {
            steps.add(s);
        }
        return Guesser.obj("id", "sketch_" + word, "imageID", "sketch_" + word, "name", word, "figure", figure,
                "dashImg", figure, "colorImageList", colorImages, "pathColor", "", "steps", steps,
                "animation", guesser.lottie(word), "isHot", false, "isNew", false, "price", 0, "pen", "Pen",
                "png", "", "region", "", "color", "");
    }

    /** Lesson images of that name, then the word's own sketch animation. */
    private JsonObject sketchExample(Request r) throws IOException {
        String name = r.query("name");
        if (name == null || name.isEmpty()) {
            throw new ApiException(400, "name required");
        }
        JsonArray list = new JsonArray();
        for (JsonObject image : images.values()) {
            if (str(image, "name").equalsIgnoreCase(name)) {
                list.add(imageDetail(r, image));
            }
        }
        if (guesser.words.containsKey(name)) {
            list.add(sketchAsImage(r, name));
        }
        return Guesser.obj("exampleList", list);
    }

    /** Drawings of a word (all words without a name): players' recognized drawings, newest first, then the word's sketch. */
    private JsonObject sketches(Request r) {
        String name = r.query("name");
        List<JsonElement> all = new ArrayList<>();
        synchronized (sketches) {
            for (int i = sketches.size() - 1; i >= 0; i--) {
                JsonObject s = sketches.get(i);
                if (name == null || str(s, "name").equals(name)) {
                    all.add(s);
                }
            }
        }
        for (String word : guesser.words.keySet()) {
            if (name == null || word.equals(name)) {
                all.add(Guesser.obj("id", "sketch_" + word, "name", word, "c_time", String.valueOf(startSeconds),
                        "img", r.baseUrl() + "sketches/" + URLEncoder.encode(word, StandardCharsets.UTF_8).replace("+", "%20") + ".png"));
            }
        }
        JsonObject paging = new JsonObject();
        JsonArray list = page(all, paging(r, 20), paging);
        return Guesser.obj("sketchList", list, "paging", paging);
    }

    private JsonObject scoreEntry(Request r, String id, long[] score, int position) {
        JsonObject info = userInfo(r, id);
        return Guesser.obj("id", id, "name", str(info, "name"), "avatar", str(info, "avatar"), "level", score[0],
                "finishedCount", score[1], "costTime", score[2], "position", position);
    }

    private List<Map.Entry<String, long[]>> ranking() {
        Map<String, long[]> all = new LinkedHashMap<>();
        for (JsonObject p : players.values()) {
            all.put(str(p, "id"), new long[]{p.get("level").getAsLong(), p.get("finishedCount").getAsLong(),
                    p.get("costTime").getAsLong()});
        }
        all.putAll(scores);
        List<Map.Entry<String, long[]>> list = new ArrayList<>(all.entrySet());
        list.sort((a, b) -> a.getValue()[0] != b.getValue()[0] ? Long.compare(b.getValue()[0], a.getValue()[0])
                : a.getValue()[1] != b.getValue()[1] ? Long.compare(b.getValue()[1], a.getValue()[1])
                : Long.compare(a.getValue()[2], b.getValue()[2]));
        return list;
    }

    /** Ranked by level, then finished drawings, then less time; myData is the caller's row. */
    private JsonObject leaderboard(Request r) {
        String uid = caller(r);
        List<Map.Entry<String, long[]>> ranking = ranking();
        JsonArray others = new JsonArray();
        JsonElement mine = JsonNull.INSTANCE;
        for (int i = 0; i < ranking.size(); i++) {
            Map.Entry<String, long[]> e = ranking.get(i);
            JsonObject entry = scoreEntry(r, e.getKey(), e.getValue(), i + 1);
            if (e.getKey().equals(uid)) {
                mine = entry;
            }
            if (i < 20) {
                others.add(entry);
            }
        }
        if (uid != null && mine.isJsonNull()) {
            mine = scoreEntry(r, uid, new long[3], ranking.size() + 1);
        }
        return Guesser.obj("myData", mine, "otherData", others);
    }

    /**
     * Records a finished game for the caller: the highest level reached, the recognized drawings
     * and the time; recognized drawings with an image join the word's sketch gallery. Answers the
     * computed result with the caller's totals and place.
     */
    private JsonObject gameEnd(Request r) {
        JsonObject body = r.json();
        JsonArray competition = body.has("competition") && body.get("competition").isJsonArray()
                ? body.getAsJsonArray("competition") : new JsonArray();
        int level = body.has("level") ? body.get("level").getAsInt() : 0;
        int roundPass = body.has("round_pass") ? body.get("round_pass").getAsInt() : 0;
        long duration = body.has("total_duration") ? body.get("total_duration").getAsLong() : 0;
        int recognized = 0;
        for (JsonElement e : competition) {
            JsonObject round = e.getAsJsonObject();
            if (bool(round, "recognized")) {
                recognized++;
                if (!str(round, "imgUrl").isEmpty()) {
                    sketches.add(Guesser.obj("id", "s_" + ids.incrementAndGet(), "name", str(round, "name"),
                            "img", str(round, "imgUrl"), "c_time", String.valueOf(now())));
                }
            }
        }
        String uid = caller(r);
        JsonObject result = Guesser.obj("level", level, "round_pass", roundPass, "total_duration", duration,
                "recognizedCount", recognized);
        if (uid != null) {
            long[] score = scores.computeIfAbsent(uid, k -> new long[3]);
            synchronized (score) {
                score[0] = Math.max(score[0], level);
                score[1] += recognized;
                score[2] += duration;
            }
            List<Map.Entry<String, long[]>> ranking = ranking();
            for (int i = 0; i < ranking.size(); i++) {
                if (ranking.get(i).getKey().equals(uid)) {
                    result.addProperty("position", i + 1);
                }
            }
            result.addProperty("finishedCount", score[1]);
            result.addProperty("costTime", score[2]);
        }
        return result;
    }

    // ------------------------------------------------------------------ files and uploads

    private Response staticFile(String rel) throws IOException {
        File file = new File(filesDir, rel).getCanonicalFile();
        if (!file.getPath().startsWith(filesDir.getCanonicalPath() + File.separator) || !file.isFile()) {
            return null;
        }
        return Response.file(file);
    }

    private static String sign(String key) {
        return digest("SHA-256", ("upload:" + key).getBytes(StandardCharsets.UTF_8)).substring(0, 16);
    }

    private static void checkKey(String key) {
        if (key.isEmpty() || key.startsWith("/") || key.contains("..")) {
            throw new ApiException(400, "bad upload key");
        }
    }

    /** {contentType, key} gives a signed URL that takes the file by PUT (or POST). */
    private JsonObject signUpload(Request r) {
        JsonObject body = r.json();
        String key = str(body, "key");
        checkKey(key);
        String type = str(body, "contentType");
        if (!type.isEmpty()) {
            uploadTypes.put(key, type);
        }
        String url = r.baseUrl() + "uploads/" + key + "?sign=" + sign(key);
        return Guesser.obj("url", url, "key", key);
    }

    private Response upload(Request r, String key) {
        if (r.method.equals("GET") || r.method.equals("HEAD")) {
            byte[] data = uploads.get(key);
            if (data == null) {
                return null;
            }
            return new Response(uploadTypes.getOrDefault(key, Response.contentType(key)), data);
        }
        if (!r.method.equals("PUT") && !r.method.equals("POST")) {
            throw new ApiException(405, "use GET or PUT");
        }
        checkKey(key);
        if (!sign(key).equals(r.query("sign"))) {
            throw new ApiException(403, "bad signature");
        }
        String md5 = store(key, r.body, r.header("Content-Type"));
        return Response.ok(Guesser.obj("url", r.baseUrl() + "uploads/" + key, "key", key, "md5", md5))
                .header("ETag", "\"" + md5 + "\"");
    }

    private String store(String key, byte[] data, String contentType) {
        uploads.put(key, data);
        if (contentType != null && !contentType.isEmpty() && !contentType.startsWith("multipart/")) {
            uploadTypes.put(key, contentType);
        }
        return digest("MD5", data);
    }

    /** Multipart: a file part and a "path" part (the folder); the file is stored under path/md5.ext. */
    private Response uploadMultipart(Request r) {
        if (!r.method.equals("POST")) {
            throw new ApiException(405, "use POST");
        }
        Request.Part file = null;
        String folder = "upload";
        for (Request.Part part : r.multipart()) {
            if (part.filename != null) {
                file = part;
            } else if ("path".equals(part.name)) {
                folder = part.text().trim().replaceAll("^/+|/+$", "");
            }
        }
        if (file == null || file.data.length == 0) {
            throw new ApiException(400, "file part required");
        }
        String name = file.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase()
                : "image/jpeg".equals(file.contentType) ? ".jpg" : ".png";
        String md5 = digest("MD5", file.data);
        String key = (folder.isEmpty() ? "" : folder + "/") + md5 + ext;
        checkKey(key);
        store(key, file.data, file.contentType);
        return Response.ok(Guesser.obj("url", r.baseUrl() + "uploads/" + key, "key", key, "md5", md5));
    }

    private Response feedback(Request r) {
        if (!r.method.equals("POST")) {
            throw new ApiException(405, "use POST");
        }
        Map<String, String> form = r.form();
        if (form.isEmpty()) {
            throw new ApiException(400, "empty feedback");
        }
        feedback.add(form);
        return Response.ok(Guesser.obj("id", "fb_" + feedback.size(), "fields", form.size()));
    }

    // ------------------------------------------------------------------ in-house ads

    /**
     * The unit's format comes from ads.json, else from its name (banner / inter, splash, reward);
     * the creatives of that format go out best bid first, with tracking links back to this server.
     */
    private Response adUnit(Request r, String unitId) {
        if (!r.method.equals("GET")) {
            throw new ApiException(405, "use GET");
        }
        JsonObject units = ads.getAsJsonObject("units");
        String lower = unitId.toLowerCase();
        String format = units.has(unitId) ? units.get(unitId).getAsString()
                : lower.contains("banner") ? "banner"
                : lower.contains("inter") || lower.contains("splash") || lower.contains("reward") ? "interstitial" : "";
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : ads.getAsJsonArray("creatives")) {
            if (str(e.getAsJsonObject(), "format").equals(format)) {
                chosen.add(e.getAsJsonObject());
            }
        }
        chosen.sort(Comparator.comparing((JsonObject o) -> o.get("bids").getAsDouble()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject c : chosen) {
            JsonObject ad = c.deepCopy();
            ad.remove("format");
            ad.addProperty("ad_unit_id", unitId);
            JsonObject creative = ad.getAsJsonObject("creative");
            creative.addProperty("image_url", url(r, str(creative, "image_url")));
            JsonObject ui = creative.getAsJsonObject("ui_info");
            ui.addProperty("avatar", url(r, str(ui, "avatar")));
            String q = "?ad_id=" + str(c, "ad_id") + "&unit=" + URLEncoder.encode(unitId, StandardCharsets.UTF_8);
            JsonArray imp = new JsonArray();
            imp.add(r.baseUrl() + "ads/v1/track/imp" + q);
            JsonArray click = new JsonArray();
            click.add(r.baseUrl() + "ads/v1/track/click" + q);
            ad.add("imp_track_urls", imp);
            ad.add("click_track_urls", click);
            list.add(ad);
        }
        return Response.ok(Guesser.obj("ads", list));
    }

    private Response adTrack(Request r, String kind) {
        if (!kind.equals("imp") && !kind.equals("click")) {
            return null;
        }
        String adId = r.query("ad_id");
        if (adId == null || adId.isEmpty()) {
            throw new ApiException(400, "ad_id required");
        }
        int count = adEvents.computeIfAbsent(kind + ":" + adId, k -> new AtomicInteger()).incrementAndGet();
        return Response.ok(Guesser.obj("event", kind, "ad_id", adId, "count", count));
    }
}

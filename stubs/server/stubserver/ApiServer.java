/*
 * Answers the app's HTTP requests from one JSON document, loaded once from DATA_FILE and kept in
 * memory, which tests can read through data() or edit through change() between requests. handle
 * first adds every request to received and then routes on the path alone. Generated images, a
 * minimal video header, the video network's view and like endpoints, appdetails, savefav, the log
 * URL and the Mtv endpoints each get their own answer, and any other path gets a 404 envelope. Mtv
 * answers are built by mtv, videos and video from the videos, categories, pages and live arrays,
 * then wrapped by envelope with responseCode 1, or 0 when the answer is null. Because handle and
 * change are synchronized, an edit never runs in the middle of a request, and a RuntimeException
 * thrown while answering becomes a 500 envelope.
 */
package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/**
 * Stands in for the web APIs the app calls and that can't be reached here: its own API
 * (portal.example appdetails, media.example and motorsports.example /api.php/api/Mtv/..., the
 * videos.example savefav and the logs.example/offers.example log URL), the image and stream hosts,
 * any host's front page "/",
 * and the video network's API at https://api.valrebex.com (/videos/ID for view and like counts,
 * PUT/DELETE /users/U/likes/ID). It routes on the path whatever the host, ignores X-API-KEY, and
 * answers from one data file (stubs/server/api-data.json), kept in memory so tests can change it.
 * ServerHarness puts it in front of the app.
 */
public final class ApiServer implements HttpHandler {
    public static final String DATA_FILE = "stubs/server/api-data.json";
    private static final String MTV = "/api.php/api/Mtv/";
    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    /** One request as it arrived: method, Host, path, decoded query and body. */
    public static final class Received {
        public final String method, host, path, body;
        public final Map<String, String> query;

        Received(String method, String host, String path, Map<String, String> query, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + host + path + " " + query + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final JsonObject data;
    private final Instant started = Instant.now();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final Set<String> likes = new HashSet<>();

    public ApiServer() throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(DATA_FILE), UTF_8)) {
            data = new JsonParser().parse(r).getAsJsonObject();
        }
    }

    /** The live data; read it or change it through {@link #change}. */
    public JsonObject data() {
        return data;
    }

    /** Changes the data between two requests, e.g. {@code change(d -> d.getAsJsonObject("updateid").addProperty("video", "2"))}. */
    public synchronized void change(Consumer<JsonObject> edit) {
        edit.accept(data);
    }

    /** Every request received so far, oldest first. */
    public List<Received> received() {
        return Collections.unmodifiableList(received);
    }

    /** The requests whose path contains the given part, e.g. "savefav", "mtvapplog", "/likes/". */
    public List<Received> received(String pathPart) {
        List<Received> out = new ArrayList<>();
        for (Received r : received) if (r.path.contains(pathPart)) out.add(r);
        return out;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        received.add(new Received(ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Host"), path, q, body));
        try {
            if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/stream/")) {
                // the smallest MP4 start: one 'ftyp' box
                send(ex, 200, "video/mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'i', 's', 'o', '2'});
            } else if (path.startsWith("/videos/")) {
                valrebexVideo(ex, path.substring("/videos/".length()));
            } else if (path.matches("/users/[^/]+/likes/[^/]+")) {
                like(ex, path);
            } else if (path.endsWith("/appdetails")) {
                JsonObject domain = new JsonObject();
                domain.add("domain", data.get("domain"));
                JsonObject out = envelope(1, "Sucess", null);
                out.add("message", array(domain));
                json(ex, 200, out);
            } else if (path.endsWith("/savefav") || path.endsWith("/mtvapplog")) {
                json(ex, 200, envelope(1, "Sucess", new JsonArray()));
            } else if (path.equals("/")) {
                // a host's front page (the refresh service loads http://www.google.com first)
                send(ex, 200, "text/html; charset=utf-8", "<html><body>Search</body></html>".getBytes(UTF_8));
            } else if (path.startsWith(MTV)) {
                JsonElement answer = mtv(path.substring(MTV.length()), q);
                json(ex, 200, answer == null ? envelope(0, "Error", null) : envelope(1, "Sucess", answer));
            } else {
                json(ex, 404, envelope(0, "Error", null));
            }
        } catch (RuntimeException e) {
            json(ex, 500, envelope(0, e.toString(), null));
        }
    }

    /** The response of one /api.php/api/Mtv/ endpoint, or null for "no data". */
    private JsonElement mtv(String endpoint, Map<String, String> q) {
        switch (endpoint) {
            case "videocategory":
                return data.get("categories");
            case "settings":
                return array(data.get("settings"));
            case "updateid":
                return array(data.get("updateid"));
            case "videotitle": {
                JsonArray titles = new JsonArray();
                for (JsonElement v : data.getAsJsonArray("videos")) titles.add(str(v, "title"));
                return titles;
            }
            case "videocount": {
                String flag = q.getOrDefault("videoflag", "1");
                String key = flag.equals("3") ? "hot" : flag.equals("2") ? "cool" : null;
                int n = 0;
                for (JsonElement v : data.getAsJsonArray("videos")) if (key == null || !str(v, key).isEmpty()) n++;
                JsonObject count = new JsonObject();
                count.addProperty(flag.equals("3") ? "hotstuffviodeos" : flag.equals("2") ? "coolstuff_videos" : "totalviodeos", String.valueOf(n));
                return array(count);
            }
            case "livevideosnew":
            case "livevideo": {
                JsonArray events = new JsonArray();
                for (String tag : new String[] {"LIVE", "UPCOMING"}) liveEvents(tag).forEach(events::add);
                JsonObject out = new JsonObject();
                out.add("livevideos", events);
                return events.size() == 0 ? null : out;
            }
            case "allpages": {
                JsonArray pages = new JsonArray();
                for (JsonElement p : data.getAsJsonArray("pages")) {
                    JsonObject page = new JsonObject();
                    page.add("pageid", p.getAsJsonObject().get("pageid"));
                    pages.add(page);
                }
                JsonObject out = new JsonObject();
                out.add("allpages", pages);
                return out;
            }
            case "adspot":
                for (JsonElement p : data.getAsJsonArray("pages")) {
                    if (str(p, "pageid").equals(q.get("pageid"))) {
                        JsonObject out = new JsonObject();
                        out.add("adspot", p.getAsJsonObject().get("adspot"));
                        return out;
                    }
                }
                return null;
            case "video":
                return videos(q);
            default:
                return null;
        }
    }

    /** video?...: filters the list, then answers the page after mobileid (the whole list without it). */
    private JsonElement videos(Map<String, String> q) {
        JsonObject sub = q.containsKey("vsubcategory") ? category(q.get("vsubcategory")) : null;
        List<JsonObject> all = new ArrayList<>();
        if (sub != null && sub.has("events")) {
            all.addAll(liveEvents(str(sub, "events")));
        } else {
            for (JsonElement e : data.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                String s = str(v, "sub"), group = str(category(s), "parant_id");
                if (q.containsKey("id") && !str(v, "id").equals(q.get("id"))) continue;
                if (!q.getOrDefault("category", "0").equals("0") && !q.get("category").equals(group)) continue;
                if (q.containsKey("vsubcategory") && !q.get("vsubcategory").equals(s) && !q.get("vsubcategory").equals(group)) continue;
                if (q.containsKey("filter") && !q.get("filter").equals(str(v, "filter"))) continue;
                if (q.containsKey("hotstuffid") && !q.get("hotstuffid").equals(str(v, "hot"))) continue;
                if (q.containsKey("coolstuffid") && !q.get("coolstuffid").equals(str(v, "cool"))) continue;
                all.add(video(v, q.containsKey("id")));
            }
        }
        if (q.containsKey("string")) all.removeIf(v -> !str(v, "title").toLowerCase().contains(q.get("string").toLowerCase()));
        JsonArray filters = new JsonArray();
        for (JsonElement f : data.getAsJsonArray("filters")) {
            if (all.stream().anyMatch(v -> str(v, "filter").equals(str(f, "id")))) filters.add(f);
        }
        int from = 0;
        int size = all.size();
        if (q.containsKey("mobileid")) {
            // the page after the item with that id; an id not in the list gives an empty page
            if (!q.get("mobileid").equals("0")) from = all.size();
            for (int i = 0; i < all.size(); i++) if (str(all.get(i), "id").equals(q.get("mobileid"))) from = i + 1;
            size = data.get("pagesize").getAsInt();
        }
        JsonArray page = new JsonArray();
        for (JsonObject v : all.subList(from, Math.min(all.size(), from + size))) page.add(v);
        if (page.size() == 0) return null;
        JsonObject out = new JsonObject();
        out.add("filter", filters);
        out.add("videos", page);
        out.add("addetails", data.get("addetails"));
        return out;
    }

    /** One video with the keys the app reads; with its related videos (same subcategory, else same group) when asked. */
    private JsonObject video(JsonObject v, boolean related) {
        JsonObject sub = category(str(v, "sub")), group = category(str(sub, "parant_id"));
        String link = str(v, "link");
        JsonObject out = new JsonObject();
        for (String k : new String[] {"id", "vimeo_id", "added_on", "filter", "title"}) out.addProperty(k, str(v, k));
        out.addProperty("v_name", str(v, "title"));
        out.addProperty("v_title", str(v, "title"));
        out.addProperty("v_description", str(v, "title") + ". " + str(group, "vc_name") + ", " + str(sub, "vc_name") + ".");
        out.addProperty("v_type", link.contains("youtube") ? "1" : "2");
        for (String k : new String[] {"v_yvideodetails", "v_vimeo_videodetails", "v_directvideourl"}) out.addProperty(k, link);
        out.addProperty("v_url_fulldetails", "http://videos.example/" + str(v, "vimeo_id"));
        out.addProperty("vimeovideoweb", "http://videos.example/" + str(v, "vimeo_id"));
        out.addProperty("v_tumbnailimage", "http://media.example/images/video-" + str(v, "id") + ".png");
        out.addProperty("v_category", str(sub, "parant_id"));
        out.addProperty("v_subcategory", str(sub, "id"));
        out.addProperty("category", str(group, "vc_name"));
        out.addProperty("subcategory", str(sub, "vc_name"));
        out.addProperty("hotstuff_video_id", str(v, "hot"));
        out.addProperty("coolstuff_video_id", str(v, "cool"));
        out.addProperty("modified_on", str(v, "added_on"));
        out.addProperty("added_by", "1");
        out.addProperty("status", "1");
        if (related) {
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("videos")) {
                JsonObject o = e.getAsJsonObject();
                if (o != v && str(category(str(o, "sub")), "parant_id").equals(str(sub, "parant_id"))) near.add(o);
            }
            near.sort(Comparator.comparing(o -> !str(o, "sub").equals(str(v, "sub")))); // same subcategory first
            JsonArray rel = new JsonArray();
            for (JsonObject o : near.subList(0, Math.min(6, near.size()))) rel.add(video(o, false));
            out.add("related_videos", rel);
        }
        return out;
    }

    /** The live events with the given tag now (LIVE, UPCOMING soonest first, REPLAY latest first); times from the server's start. */
    private List<JsonObject> liveEvents(String tag) {
        Instant now = Instant.now();
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("live")) {
            JsonObject l = e.getAsJsonObject();
            // Event times are counted from this server's start instead of a fixed schedule. For
            // example, an entry with starts_in 0 and minutes 30 is LIVE for the first 30 minutes
            // the server runs and REPLAY after that, while starts_in 5 keeps it UPCOMING for 5
            // minutes.
            Instant start = started.plusSeconds(60L * l.get("starts_in").getAsLong());
            Instant end = start.plusSeconds(60L * l.get("minutes").getAsLong());
            String state = now.isBefore(start) ? "UPCOMING" : now.isBefore(end) ? "LIVE" : "REPLAY";
            if (!state.equals(tag)) continue;
            String utcStart = UTC.format(start);
            JsonObject out = new JsonObject();
            out.addProperty("id", str(l, "id"));
            out.addProperty("title", str(l, "title"));
            out.addProperty("v_title", str(l, "title"));
            out.addProperty("v_description", str(l, "title") + ", live on the racing channel.");
            out.addProperty("img", "http://media.example/images/live-" + str(l, "id") + ".png");
            out.addProperty("iframe", str(l, "iframe"));
            out.addProperty("liveurl", str(l, "liveurl"));
            out.addProperty("tagstring", state);
            out.addProperty("start_date", utcStart.substring(0, 10));
            out.addProperty("start_time", utcStart.substring(11));
            out.addProperty("utc_startdate_time", utcStart);
            out.addProperty("utc_enddate_time", UTC.format(end));
            out.addProperty("added_on", utcStart);
            events.add(out);
        }
        events.sort((a, b) -> str(a, "utc_startdate_time").compareTo(str(b, "utc_startdate_time")) * (tag.equals("REPLAY") ? -1 : 1));
        return events;
    }

    /** GET /videos/ID of the video network: plays and likes of the video with that vimeo_id. */
    private void valrebexVideo(HttpExchange ex, String vimeoId) throws IOException {
        JsonObject v = byVimeoId(vimeoId);
        if (v == null) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "The requested video could not be found");
            json(ex, 404, error);
            return;
        }
        JsonObject out = new JsonObject(), stats = new JsonObject(), likes = new JsonObject(), connections = new JsonObject(), metadata = new JsonObject();
        out.addProperty("uri", "/videos/" + vimeoId);
        out.addProperty("name", str(v, "title"));
        out.addProperty("link", "http://videos.example/" + vimeoId);
        stats.add("plays", v.get("plays"));
        out.add("stats", stats);
        likes.addProperty("uri", "/videos/" + vimeoId + "/likes");
        likes.add("total", v.get("likes"));
        connections.add("likes", likes);
        metadata.add("connections", connections);
        out.add("metadata", metadata);
        json(ex, 200, out);
    }

    /** PUT (like) or DELETE (unlike) /users/U/likes/ID: changes that video's likes total once per user. */
    private void like(HttpExchange ex, String path) throws IOException {
        String vimeoId = path.substring(path.lastIndexOf('/') + 1);
        JsonObject v = byVimeoId(vimeoId);
        String method = ex.getRequestMethod();
        if (v == null || !(method.equals("PUT") || method.equals("DELETE"))) {
            json(ex, v == null ? 404 : 405, new JsonObject());
            return;
        }
        // Likes are kept only in memory and keyed on the whole path, so each user and video pair
        // counts once. A second PUT from the same user leaves the total unchanged, and a DELETE
        // without an earlier PUT changes nothing.
        boolean changed = method.equals("PUT") ? likes.add(path) : likes.remove(path);
        if (changed) v.addProperty("likes", v.get("likes").getAsInt() + (method.equals("PUT") ? 1 : -1));
        send(ex, 204, null, null);
    }

    private JsonObject byVimeoId(String vimeoId) {
        for (JsonElement e : data.getAsJsonArray("videos")) if (str(e, "vimeo_id").equals(vimeoId)) return e.getAsJsonObject();
        return null;
    }

    /** The category or subcategory with that id, or an empty object. */
    private JsonObject category(String id) {
        for (JsonElement c : data.getAsJsonArray("categories")) {
            if (str(c, "id").equals(id)) return c.getAsJsonObject();
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("subcategory")) if (str(s, "id").equals(id)) return s.getAsJsonObject();
        }
        return new JsonObject();
    }

    private static JsonObject envelope(int code, String status, JsonElement response) {
        JsonObject out = new JsonObject();
        out.addProperty("responseCode", code);
        out.addProperty("responseStatus", status);
        out.addProperty("responseMessage", code == 1 ? "Data found" : "No data available");
        out.add("response", response);
        return out;
    }

    private static JsonArray array(JsonElement one) {
        JsonArray out = new JsonArray();
        out.add(one);
        return out;
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return out;
    }

    /** A 160x90 placeholder in a colour taken from the image's name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        // Instead of a real picture, every image is this generated block. The hash masked with
        // 0x7f7f7f and ORed with 0x404040 puts each colour channel between 0x40 and 0x7f, and the
        // bottom 20 rows are a light band. The same path always gives the same colour.
        int rgb = 0x404040 | (name.hashCode() & 0x7f7f7f);
        for (int y = 0; y < 90; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, y < 70 ? rgb : 0xe0e0e0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", body.toString().getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) ex.getResponseBody().write(body);
        ex.close();
    }
}

// Stand-in for the app's content API server (can't be had): answers the endpoints the app calls, computed from catalogue.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {
    static final int PAGE_SIZE = 12;
    static final String[] KINDS = {"movies", "series", "animes", "streams"};

    private final HttpServer http;
    private final JsonObject catalogue;
    private final List<String> suggestions = new ArrayList<>();
    private final Set<String> watchlist = new HashSet<>();

    /** Starts on a free port of this machine, serving stubs/server/catalogue.json. */
    public ContentServer() throws IOException {
        catalogue = new Gson().fromJson(Files.readString(Paths.get("stubs/server/catalogue.json")), JsonObject.class);
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        if (path[0].equals("subs")) {
            subtitleZip(exchange, path[1]);
            return;
        }
        JsonElement answer;
        try {
            answer = answer(path, params);
        } catch (RuntimeException e) {
            answer = null;
        }
        // The catalogue names this server's own links as $SERVER/.
        byte[] body = answer == null ? new byte[0]
                : answer.toString().replace("$SERVER/", url()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String[] path, Map<String, String> params) {
        switch (path[0]) {
            case "settings":
                return catalogue.get("settings");
            case "login":
                return login(params.get("email"), params.get("password"));
            case "upcoming":
                return upcoming();
            case "genres":
                return genresOf(path[1]);
            case "subtitles":
                return find(items("media"), path[1]).get("subtitles");
            case "featured":
                return featured();
            case "search":
                return search(params.getOrDefault("q", "").toLowerCase());
            case "suggest":
                suggestions.add(params.get("title"));
                JsonObject thanks = new JsonObject();
                thanks.addProperty("count", suggestions.size());
                return thanks;
            case "password":
                return user(params.get("email")) == null ? null : status(1);
            case "embed":
                return qualities(path[1]);
        }
        if (path[0].equals("watchlist")) {
            if (path[1].equals("add")) {
                watchlist.add(params.get("id"));
            } else if (path[1].equals("remove")) {
                watchlist.remove(params.get("id"));
            } else {
                return status(watchlist.contains(path[1]) ? 1 : 0);
            }
            return status(1);
        }
        if (path.length == 2 && path[1].equals("top")) {
            // The top of "media" ranks the kinds its home row opens: movies and series.
            JsonArray ranked = path[0].equals("media") ? catalogue.getAsJsonArray("movies").deepCopy() : items(path[0]);
            if (path[0].equals("media")) {
                ranked.addAll(catalogue.getAsJsonArray("series"));
            }
            return page(top(ranked), 1);
        }
        if (path.length == 3 && path[2].equals("next")) {
            return next(items(path[0]), path[1]);
        }
        if (path.length == 2 && path[1].equals("episodes")) {
            return latestEpisodes(path[0]);
        }
        if (path.length == 3 && path[1].equals("genre")) {
            return page(inGenre(items(path[0]), path[2]), Integer.parseInt(params.getOrDefault("page", "1")));
        }
        return path.length == 2 ? find(catalogue.getAsJsonArray(path[0]), path[1]) : null;
    }

    /** The titles of a kind, or of every kind for "media". */
    private JsonArray items(String kind) {
        if (!kind.equals("media")) {
            return catalogue.getAsJsonArray(kind);
        }
        JsonArray all = new JsonArray();
        for (String k : KINDS) {
            all.addAll(catalogue.getAsJsonArray(k));
        }
        return all;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The title after this one, the first after the last. */
    private static JsonElement next(JsonArray items, String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                return items.get((i + 1) % items.size());
            }
        }
        return null;
    }

    private JsonObject genresOf(String id) {
        JsonObject item = find(items("media"), id);
        JsonObject answer = new JsonObject();
        answer.add("genres", item.get("genres"));
        return answer;
    }

    /** The ten best rated titles, best first. */
    private static JsonArray top(JsonArray items) {
        List<JsonElement> sorted = new ArrayList<>();
        items.forEach(sorted::add);
        sorted.sort((a, b) -> Float.compare(rating(b), rating(a)));
        JsonArray best = new JsonArray();
        sorted.stream().limit(10).forEach(best::add);
        return best;
    }

    private static float rating(JsonElement item) {
        JsonElement vote = item.getAsJsonObject().get("voteAverage");
        return vote == null ? 0 : vote.getAsFloat();
    }

    private static JsonArray inGenre(JsonArray items, String genre) {
        if (genre.equals("all")) {
            return items;
        }
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            for (JsonElement g : item.getAsJsonObject().getAsJsonArray("genres")) {
                if (g.getAsJsonObject().get("id").getAsString().equals(genre)) {
                    found.add(item);
                    break;
                }
            }
        }
        return found;
    }

    private static JsonObject page(JsonArray items, int page) {
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            data.add(items.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("lastPage", Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return answer;
    }

    /** The zip of the subtitle served under this name: one entry, its file, in its format. */
    private void subtitleZip(HttpExchange exchange, String name) throws IOException {
        JsonObject found = null;
        for (JsonElement item : items("media")) {
            JsonElement subtitles = item.getAsJsonObject().get("subtitles");
            for (JsonElement s : subtitles == null ? new JsonArray() : subtitles.getAsJsonArray()) {
                if (s.getAsJsonObject().get("ZipDownloadLink").getAsString().endsWith("/subs/" + name)) {
                    found = s.getAsJsonObject();
                }
            }
        }
        if (found == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String cue = found.get("SubFormat").getAsString().equals("vtt")
                ? "WEBVTT\n\n00:00:01.000 --> 00:00:04.000\n" : "1\n00:00:01,000 --> 00:00:04,000\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(found.get("SubFileName").getAsString()));
            zip.write((cue + found.get("LanguageName").getAsString() + "\n").getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    /** A video host's answer for a title or an episode: the links it streams from. */
    private JsonObject qualities(String id) {
        JsonArray auto = new JsonArray();
        for (JsonElement item : items("media")) {
            JsonObject title = item.getAsJsonObject();
            if (title.get("id").getAsString().equals(id) && title.has("videos")) {
                title.getAsJsonArray("videos").forEach(v -> auto.add(url(v)));
            }
            for (JsonElement season : title.has("sources") ? title.getAsJsonArray("sources") : new JsonArray()) {
                for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (episode.getAsJsonObject().get("id").getAsString().equals(id)) {
                        episode.getAsJsonObject().getAsJsonArray("sources").forEach(s -> auto.add(url(s)));
                    }
                }
            }
        }
        if (auto.isEmpty()) {
            return null;
        }
        JsonObject qualities = new JsonObject();
        qualities.add("auto", auto);
        JsonObject answer = new JsonObject();
        answer.add("qualities", qualities);
        return answer;
    }

    private static JsonObject url(JsonElement source) {
        JsonObject url = new JsonObject();
        url.add("url", source.getAsJsonObject().get("link"));
        return url;
    }

    /** Titles released after today, each with a title and its poster as the image the row shows. */
    private JsonObject upcoming() {
        JsonArray soon = new JsonArray();
        for (JsonElement item : items("media")) {
            JsonElement date = item.getAsJsonObject().get("releaseDate");
            if (date != null && LocalDate.parse(date.getAsString()).isAfter(LocalDate.now())) {
                JsonObject title = item.getAsJsonObject().deepCopy();
                title.add("title", title.has("title") ? title.get("title") : title.get("name"));
                title.add("imagePath", title.get("posterPath"));
                soon.add(title);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("upcoming", soon);
        return answer;
    }

    private JsonObject user(String email) {
        for (JsonElement u : catalogue.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("email").getAsString().equals(email)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject status(int status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    /** The titles whose title or name holds the query, with their kind. */
    private JsonObject search(String query) {
        JsonArray found = new JsonArray();
        String[] kinds = {"movie", "serie", "anime", "streaming"};
        for (int k = 0; k < KINDS.length; k++) {
            for (JsonElement e : catalogue.getAsJsonArray(KINDS[k])) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                String name = (item.has("title") ? item.get("title") : item.get("name")).getAsString();
                if (!query.isEmpty() && name.toLowerCase().contains(query)) {
                    item.addProperty("mediaKind", kinds[k]);
                    found.add(item);
                }
            }
        }
        return page(found, 1);
    }

    /** The titles flagged as featured, newest first. */
    private JsonArray featured() {
        JsonArray found = new JsonArray();
        String[] types = {"movie", "serie", "anime"};
        for (int k = 0; k < types.length; k++) {
            for (JsonElement e : catalogue.getAsJsonArray(KINDS[k])) {
                JsonObject item = e.getAsJsonObject();
                if (item.has("featured")) {
                    JsonObject f = new JsonObject();
                    f.add("id", item.get("id"));
                    f.add("title", item.has("title") ? item.get("title") : item.get("name"));
                    f.add("posterPath", item.get("posterPath"));
                    f.addProperty("type", types[k]);
                    found.add(f);
                }
            }
        }
        return found;
    }

    /** Every episode of the kind's titles, the last added first. */
    private JsonArray latestEpisodes(String kind) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray(kind)) {
            for (JsonElement season : e.getAsJsonObject().getAsJsonArray("sources")) {
                for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    JsonObject latest = new JsonObject();
                    for (String key : new String[] {"id", "name", "link", "stillPath"}) {
                        latest.add(key, episode.getAsJsonObject().get(key));
                    }
                    latest.add("mediaId", e.getAsJsonObject().get("id"));
                    latest.add("premium", e.getAsJsonObject().get("premium"));
                    found.add(0, latest);
                }
            }
        }
        JsonArray answer = new JsonArray();
        found.forEach(answer::add);
        return answer;
    }

    /** The account with this email and password; never premium. */
    private JsonObject login(String email, String password) {
        JsonObject user = user(email);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return null;
        }
        JsonObject account = new JsonObject();
        account.add("id", user.get("id"));
        account.add("name", user.get("name"));
        account.add("email", user.get("email"));
        account.addProperty("premium", 0);
        return account;
    }

    private static Map<String, String> form(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}

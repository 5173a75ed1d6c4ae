package contentserver;

import static contentserver.Catalogue.num;
import static contentserver.Catalogue.str;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The RPC methods behind GET /info/?method=..., answered from the catalogue. Every reply is the
 * envelope {"result": ..., "error": null} or {"result": null, "error": {"code", "message"}}.
 */
final class Rpc {
    static final int UNKNOWN_METHOD = -32601;
    static final int BAD_PARAMS = -32602;
    static final int NOT_FOUND = 404;
    private static final long DAY = 86_400L;

    private final Catalogue cat;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    Rpc(Catalogue cat) {
        this.cat = cat;
    }

    static final class RpcError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Answers one request; base (e.g. "http://127.0.0.1:8765/") replaces "{base}" in the reply. */
    String call(Map<String, String> p, String base) {
        JsonObject env = new JsonObject();
        try {
            JsonElement result = dispatch(p.getOrDefault("method", ""), p);
            env.add("result", result);
            env.add("error", JsonNull.INSTANCE);
        } catch (RpcError e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", e.code);
            err.addProperty("message", e.getMessage());
            env.add("result", JsonNull.INSTANCE);
            env.add("error", err);
        }
        return gson.toJson(env).replace("{base}", base);
    }

    private JsonElement dispatch(String method, Map<String, String> p) {
        switch (method) {
            case "feed": return feed(req(p, "feedid"));
            case "feeddata": return list(known(cat.source(req(p, "feedsource")), "feed source", p.get("feedsource")));
            case "series.info": return seriesThumb(req(p, "id"));
            case "series.list": return list(cat.ofType("Series"));
            case "films.list": return list(cat.thumbs.stream().filter(Catalogue::isFilm).toList());
            case "episodes.list": return episodes(seriesThumb(req(p, "id")), season(p), p.getOrDefault("campaign", ""));
            case "episodes.byid": return list(cat.resolve(idList(req(p, "episode_ids", true))));
            case "episode.info": return episodeInfo(p.getOrDefault("id", "").trim(), p.getOrDefault("url", "").trim());
            case "clips.list": return list(clips(req(p, "id"), season(p)));
            case "series.extras": return list(cat.owned(ownerId(req(p, "id")), season(p), "Vignette"));
            case "series.news": return list(cat.owned(ownerId(req(p, "id")), season(p), "news", "social-kit"));
            case "search": return search(req(p, "query", true));
            case "schedule.get": return schedule(number(p, "start"), number(p, "end"), p.getOrDefault("offset", ""));
            case "seenit.list": return seenIt();
            case "docshowcase.info": return docShowcaseInfo();
            case "docshowcase.aboutdocumentary": return aboutDocumentary(req(p, "url"));
            default: throw new RpcError(UNKNOWN_METHOD, "unknown method: " + method);
        }
    }

    // ---- parameters -------------------------------------------------------------------------

    private static String req(Map<String, String> p, String name) {
        return req(p, name, false);
    }

    private static String req(Map<String, String> p, String name, boolean emptyAllowed) {
        String v = p.get(name);
        if (v == null || (!emptyAllowed && v.isBlank())) {
            throw new RpcError(BAD_PARAMS, "missing required parameter: " + name);
        }
        return v.trim();
    }

    private static long number(Map<String, String> p, String name) {
        String v = req(p, name);
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new RpcError(BAD_PARAMS, "parameter " + name + " is not a number: " + v);
        }
    }

    /** season is optional; 0 (the default) means every season. */
    private static int season(Map<String, String> p) {
        return p.containsKey("season") ? (int) number(p, "season") : 0;
    }

    private static <T> T known(T value, String what, String id) {
        if (value == null) {
            throw new RpcError(NOT_FOUND, "unknown " + what + ": " + id);
        }
        return value;
    }

    private static List<JsonElement> idList(String joined) {
        List<JsonElement> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.isBlank()) {
                ids.add(new com.google.gson.JsonPrimitive(id.trim()));
            }
        }
        return ids;
    }

    private static JsonArray list(List<JsonObject> thumbs) {
        JsonArray a = new JsonArray();
        thumbs.forEach(a::add);
        return a;
    }

    // ---- catalogue methods ------------------------------------------------------------------

    private JsonArray feed(String feedId) {
        JsonArray entries = known(cat.root.getAsJsonObject("feeds").getAsJsonArray(feedId), "feed", feedId);
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            List<JsonObject> data = cat.source(str(entry, "DataSource"));
            JsonObject f = new JsonObject();
            for (String key : new String[] {"Id", "Title", "Template", "DataSource"}) {
                f.addProperty(key, str(entry, key));
            }
            f.addProperty("Size", data == null ? 0 : data.size());
            f.add("Data", list(data == null ? List.of() : data));
            out.add(f);
        }
        return out;
    }

    private JsonObject seriesThumb(String id) {
        JsonObject t = cat.thumb(id);
        if (t == null || !Catalogue.isType(t, "Series")) {
            throw new RpcError(NOT_FOUND, "unknown series: " + id);
        }
        return t;
    }

    /** Any known thumb id (series, documentary, showcase, episode) that extras/news can hang on. */
    private String ownerId(String id) {
        return str(known(cat.thumb(id), "id", id), "Id");
    }

    private JsonArray episodes(JsonObject series, int season, String campaign) {
        List<JsonObject> eps = cat.owned(str(series, "Id"), campaign.isBlank() ? season : 0, "Episode");
        if (!campaign.isBlank()) {
            eps.removeIf(t -> !Catalogue.hasCategory(t, campaign.trim()));
        }
        return list(eps);
    }

    /** Clips of a series or documentary; for an episode id, the clips of its series and season. */
    private List<JsonObject> clips(String id, int season) {
        JsonObject t = known(cat.thumb(id), "id", id);
        if (Catalogue.isType(t, "Episode")) {
            return cat.owned(Catalogue.owner(t), num(t, "Season"), "Clip");
        }
        return cat.owned(id, season, "Clip");
    }

    /**
     * By id; failing that by page path, taken from url, or from id when it holds a path (the app
     * passes "/series/a/b" or "....html" as id). The series is the thumb's owner, if catalogued.
     */
    private JsonObject episodeInfo(String id, String url) {
        if (id.isEmpty() && url.isEmpty()) {
            throw new RpcError(BAD_PARAMS, "missing required parameter: id or url");
        }
        JsonObject t = cat.thumb(id);
        if (t == null && (id.contains(".html") || id.startsWith("/") || id.contains("://"))) {
            t = cat.byPath(id);
        }
        if (t == null) {
            t = cat.byPath(url);
        }
        t = known(t, "episode", id.isEmpty() ? url : id);
        JsonObject out = new JsonObject();
        out.add("episode", t);
        JsonObject series = cat.thumb(Catalogue.owner(t));
        out.add("series", series == null ? JsonNull.INSTANCE : series);
        return out;
    }

    private JsonArray search(String query) {
        String q = query.toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        if (!q.isBlank()) {
            for (JsonObject t : cat.thumbs) {
                for (String key : new String[] {"Title", "Description", "Series"}) {
                    String v = str(t, key);
                    if (v != null && v.toLowerCase(Locale.ROOT).contains(q)) {
                        hits.add(t);
                        break;
                    }
                }
            }
        }
        return list(hits);
    }

    private JsonArray seenIt() {
        JsonArray out = new JsonArray();
        for (JsonElement id : cat.root.getAsJsonArray("seenit")) {
            JsonObject series = cat.thumb(id.getAsString());
            JsonObject s = new JsonObject();
            s.addProperty("Id", str(series, "Id"));
            s.addProperty("Title", str(series, "Title"));
            s.add("Items", list(cat.owned(str(series, "Id"), 0, "Episode")));
            out.add(s);
        }
        return out;
    }

    // ---- schedule ---------------------------------------------------------------------------

    /**
     * Programmes whose AirTime (epoch seconds) lies in [start, end). The catalogue's day template
     * ("HH:mm" slots, each running until the next) is laid on every calendar day of the window,
     * with days counted in the zone of the app's "offset" parameter (e.g. "+0530", default UTC).
     */
    private JsonArray schedule(long start, long end, String offset) {
        JsonArray slots = cat.root.getAsJsonArray("schedule");
        long zone = zoneSeconds(offset);
        JsonArray out = new JsonArray();
        if (end - start > 31 * DAY) {
            throw new RpcError(BAD_PARAMS, "schedule window longer than 31 days");
        }
        for (long day = Math.floorDiv(start + zone, DAY) * DAY - zone; day < end; day += DAY) {
            for (int i = 0; i < slots.size(); i++) {
                JsonObject slot = slots.get(i).getAsJsonObject();
                long at = day + secondOfDay(slot);
                long next = i + 1 < slots.size() ? day + secondOfDay(slots.get(i + 1).getAsJsonObject()) : day + DAY;
                if (at >= start && at < end) {
                    out.add(program(cat.thumb(str(slot, "Id")), at, next - at));
                }
            }
        }
        return out;
    }

    private static long secondOfDay(JsonObject slot) {
        return LocalTime.parse(str(slot, "Time")).toSecondOfDay();
    }

    private static long zoneSeconds(String offset) {
        try {
            return ZoneOffset.of(offset.replace(" ", "+").trim().replaceAll("^([+-]\\d\\d)(\\d\\d)$", "$1:$2")).getTotalSeconds();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject program(JsonObject t, long airTime, long duration) {
        JsonObject p = new JsonObject();
        String series = str(t, "Series");
        String path = str(t, "Path");
        p.addProperty("AirTime", airTime);
        p.addProperty("Title", series != null ? series : str(t, "Title"));
        p.addProperty("EpisodeName", str(t, "Title"));
        p.addProperty("SeriesName", series);
        p.addProperty("Blurb", str(t, "Description"));
        p.addProperty("Duration", (double) duration);
        p.addProperty("Poster", str(t, "Poster"));
        // The programme's page on the channel's site, as a site path (the app adds the site).
        p.addProperty("Url", path);
        return p;
    }

    // ---- documentary showcase ---------------------------------------------------------------

    private JsonObject docShowcaseInfo() {
        JsonObject src = cat.root.getAsJsonObject("docshowcase");
        JsonObject info = new JsonObject();
        for (String key : new String[] {"NewEpisodes", "FeaturedDoc", "DocsFeedId"}) {
            info.addProperty(key, str(src, key));
        }
        info.add("Data", cat.thumb(str(src, "Data")));
        JsonObject out = new JsonObject();
        out.add("info", info);
        return out;
    }

    /**
     * The documentary whose page path (or id) is url. PremiereDate and EncoreReplays are epoch
     * seconds, FilmLength minutes, computed now from the catalogue's minute offsets.
     */
    private JsonObject aboutDocumentary(String url) {
        JsonObject doc = null;
        JsonObject byPath = cat.byPath(url);
        for (JsonElement e : cat.root.getAsJsonArray("documentaries")) {
            String id = str(e.getAsJsonObject(), "Id");
            if (id.equals(url) || (byPath != null && id.equals(str(byPath, "Id")))) {
                doc = e.getAsJsonObject();
            }
        }
        doc = known(doc, "documentary", url);
        JsonObject thumb = cat.thumb(str(doc, "Id"));
        long premiere = System.currentTimeMillis() / 60_000 * 60_000 + num(doc, "PremiereInMinutes") * 60_000L;
        JsonArray encores = new JsonArray();
        for (JsonElement m : doc.getAsJsonArray("EncoreInMinutes")) {
            encores.add((premiere + m.getAsLong() * 60_000L) / 1000);
        }
        JsonObject info = new JsonObject();
        info.addProperty("PremiereDate", premiere / 1000);
        info.add("EncoreReplays", encores);
        info.addProperty("FilmLength", num(doc, "FilmLength"));
        info.addProperty("FilmBy", str(doc, "FilmBy"));
        info.add("Data", thumb);
        info.add("Videos", list(cat.resolve(doc.getAsJsonArray("Videos"))));
        info.add("CroppedPreviewImages", thumb.get("CroppedPreviewImages"));
        JsonObject out = new JsonObject();
        out.add("info", info);
        return out;
    }
}

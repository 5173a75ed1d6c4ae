package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The catalogue data file (classpath resource /contentserver/catalogue.json) and lookups over it.
 * Thumbs are kept exactly as written (PascalCase keys as the app's models declare them); every
 * thumb belongs to the owner named by the first entry of its Category (a series, a documentary
 * or "Films"), further Category entries are campaign keys.
 */
final class Catalogue {
    static final String RESOURCE = "/contentserver/catalogue.json";
    private static final Pattern VIDEO_ID = Pattern.compile("\\{base}hls/([^/\"]+)/");
    private static final Pattern LANG_PREFIX =
            Pattern.compile("^/(da|de|el|es|es-es|es-ES|fr|ga|he|hu|it|ja|nl|no|pt|ru|sv|zh|tt|zz)/");

    final JsonObject root;
    final List<JsonObject> thumbs = new ArrayList<>();
    final Map<String, JsonObject> byId = new LinkedHashMap<>();
    /** Video ids that have an HLS stream, i.e. every {base}hls/&lt;id&gt;/ the catalogue mentions. */
    final Set<String> videoIds = new HashSet<>();

    private Catalogue(String text) {
        root = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("thumbs")) {
            JsonObject t = e.getAsJsonObject();
            thumbs.add(t);
            byId.put(str(t, "Id"), t);
        }
        Matcher m = VIDEO_ID.matcher(text);
        while (m.find()) {
            videoIds.add(m.group(1));
        }
    }

    static Catalogue load() {
        try (InputStream in = Catalogue.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("missing classpath resource " + RESOURCE);
            }
            return new Catalogue(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean hasCategory(JsonObject t, String category) {
        JsonArray c = t.getAsJsonArray("Category");
        if (c != null) {
            for (JsonElement e : c) {
                if (e.getAsString().equals(category)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first Category entry: the series or documentary a thumb belongs to. */
    static String owner(JsonObject t) {
        JsonArray c = t.getAsJsonArray("Category");
        return c == null || c.size() == 0 ? null : c.get(0).getAsString();
    }

    static boolean isType(JsonObject t, String... types) {
        return Arrays.asList(types).contains(str(t, "Type"));
    }

    /** Same rule as the app's Thumb.IsFilm(). */
    static boolean isFilm(JsonObject t) {
        return hasCategory(t, "Films") || isType(t, "Alriria Films", "Documentary");
    }

    JsonObject thumb(String id) {
        return id == null ? null : byId.get(id);
    }

    List<JsonObject> ofType(String... types) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : thumbs) {
            if (isType(t, types)) {
                out.add(t);
            }
        }
        return out;
    }

    /**
     * Thumbs of the given types owned by ownerId. A season above 0 keeps that season plus the
     * thumbs that have no season; 0 keeps all. Sorted by season and episode number.
     */
    List<JsonObject> owned(String ownerId, int season, String... types) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : thumbs) {
            int s = num(t, "Season");
            if (ownerId.equals(owner(t)) && isType(t, types) && (season <= 0 || s == 0 || s == season)) {
                out.add(t);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject t) -> num(t, "Season")).thenComparingInt(t -> num(t, "Episode")));
        return out;
    }

    /** The thumbs a named source (feeds' DataSource, feeddata's feedsource) lists, or null. */
    List<JsonObject> source(String name) {
        JsonArray ids = root.getAsJsonObject("sources").getAsJsonArray(name);
        return ids == null ? null : resolve(ids);
    }

    List<JsonObject> resolve(Iterable<JsonElement> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject t = thumb(id.getAsString().trim());
            if (t != null) {
                out.add(t);
            }
        }
        return out;
    }

    /**
     * Page path of a URL or path: host, query, language prefix (/fr/...), ".html" suffix and
     * trailing slash are dropped, so "https://x/fr/series/a/b.html" becomes "/series/a/b".
     */
    static String pagePath(String url) {
        String p = url.trim().replace("{base}", "/");
        int scheme = p.indexOf("://");
        if (scheme >= 0) {
            int slash = p.indexOf('/', scheme + 3);
            p = slash < 0 ? "/" : p.substring(slash);
        }
        p = p.replaceAll("[?#].*$", "");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        p = LANG_PREFIX.matcher(p.replaceAll("/+", "/")).replaceFirst("/");
        if (p.endsWith(".html")) {
            p = p.substring(0, p.length() - 5);
        }
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /** The thumb whose Path is the page path of url, or null. */
    JsonObject byPath(String url) {
        if (url == null || url.isBlank()) {
            return null;
        }
        String wanted = pagePath(url);
        for (JsonObject t : thumbs) {
            String path = str(t, "Path");
            if (path != null && pagePath(path).equals(wanted)) {
                return t;
            }
        }
        return null;
    }
}

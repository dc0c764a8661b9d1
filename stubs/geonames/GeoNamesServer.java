// Stand-in for the GeoNames "searchJSON" web service (https://api.geonames.org/searchJSON),
// for tries and tests on machines that cannot reach the real service. Answers only
// GET /searchJSON?q=..&maxRows=..&username=.. from a small gazetteer file
// (stubs/geonames/gazetteer.tsv, or the system property "geonames.gazetteer").
package geonames;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves one GET route from a tab-separated gazetteer read once at start, where each row that is
 * not blank or a # comment must have exactly eight columns, mapped in order to the JSON field
 * names, and a query is answered by a case-insensitive substring match of q against the first two
 * columns.
 */
public final class GeoNamesServer {
    private static final String[] FIELDS =
            {"name", "toponymName", "lat", "lng", "countryCode", "countryName", "fclName", "adminName1"};

    private final HttpServer server;
    private final List<String[]> places;

    private GeoNamesServer(HttpServer server, List<String[]> places) {
        this.server = server;
        this.places = places;
    }

    public static GeoNamesServer start(int port) throws IOException {
        Path file = Path.of(System.getProperty("geonames.gazetteer", "stubs/geonames/gazetteer.tsv"));
        List<String[]> places = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] cols = line.split("\t", -1);
            if (cols.length != FIELDS.length) throw new IOException(file + ": bad line: " + line);
            places.add(cols);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        GeoNamesServer gn = new GeoNamesServer(http, List.copyOf(places));
        http.createContext("/", gn::handle);
        http.start();
        return gn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            if (!"/searchJSON".equals(ex.getRequestURI().getPath()) || !"GET".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, String> params = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.putIfAbsent(key, value);
            }
            byte[] body = search(params).toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private JsonObject search(Map<String, String> params) {
        JsonObject result = new JsonObject();
        if (params.getOrDefault("username", "").isBlank()) {
            JsonObject status = new JsonObject();
            status.addProperty("message", "invalid username");
            status.addProperty("value", 10);
            result.add("status", status);
            return result;
        }
        String q = params.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        int maxRows;
        try {
            maxRows = Math.max(0, Integer.parseInt(params.getOrDefault("maxRows", "").trim()));
        } catch (NumberFormatException e) {
            maxRows = 100;
        }
        JsonArray rows = new JsonArray();
        int total = 0;
        for (String[] p : q.isEmpty() ? List.<String[]>of() : places) {
            // GeoNames ranks matches by relevance and searches more than these names, but here
            // rows stay in file order and match only when q is a substring of name or toponymName.
            if (!p[0].toLowerCase(Locale.ROOT).contains(q) && !p[1].toLowerCase(Locale.ROOT).contains(q)) continue;
            if (total++ >= maxRows) continue;
            JsonObject place = new JsonObject();
            for (int i = 0; i < FIELDS.length; i++) place.addProperty(FIELDS[i], p[i]);
            rows.add(place);
        }
        result.addProperty("totalResultsCount", total);
        result.add("geonames", rows);
        return result;
    }

    public static void main(String[] args) throws IOException {
        GeoNamesServer gn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(gn.baseUrl());
    }
}

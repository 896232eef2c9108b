/*
 * Stand-in for the novel server, used by the tests and the start launcher. It serves on loopback
 * and answers from the data set it ships (/server/data.json on the class path), computing each
 * answer from it: filter, sort and page. Changes made through it live in memory until reset().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class NovelServer {

    private static final String DATA = "/server/data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<Integer, NovelServer> RUNNING = new HashMap<>();

    /** One endpoint: computes the answer (anything Gson can write) for a request. */
    interface Route {
        Object answer(Request request);
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private JsonObject data;

    private NovelServer(int port) throws IOException {
        data = load();
        get("/bookstore/home", this::home);
        get("/bookstore/new", this::newBooks);
        get("/bookstore/classify", this::classify);
        get("/bookstore/menu_books", this::menuBooks);
        get("/bookstore/heat_tags", this::heatTags);
        get("/bookstore/ranking", this::ranking);
        get("/bookstore/category_books", this::categoryBooks);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port, or returns the one this JVM already runs there. */
    public static synchronized NovelServer start(int port) {
        NovelServer running = RUNNING.get(port);
        if (running != null) return running;
        try {
            NovelServer server = new NovelServer(port);
            RUNNING.put(server.port(), server);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the novel server on port " + port, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        NovelServer server = start(Integer.parseInt(args[0]));
        System.out.println("Novel server on http://127.0.0.1:" + server.port() + "/");
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        synchronized (NovelServer.class) {
            RUNNING.remove(port(), this);
        }
        http.stop(0);
    }

    /** Reloads the data set, undoing every change made since it was loaded. */
    public synchronized void reset() {
        data = load();
    }

    private void get(String path, Route route) {
        routes.put("GET " + path, route);
    }

    // Endpoints

    private Object home(Request request) {
        int gender = request.gender();
        JsonObject home = new JsonObject();
        home.add("banners", toArray(ofGender("banners", gender)));
        home.add("recommendsNovel", simple(books(gender).sorted(highest("score")).limit(4)));
        home.add("heatNovel", simple(books(gender).sorted(highest("readCount")).limit(8)));
        home.add("newNovel", simple(books(gender).sorted(highest("createdAt")).limit(3)));
        home.add("classicNovel", simple(books(gender)
                .filter(book -> "完结".equals(book.get("status").getAsString()))
                .sorted(highest("score")).limit(3)));
        return home;
    }

    private Object newBooks(Request request) {
        return page(ordered(books(request.gender()), "new"), request);
    }

    private Object classify(Request request) {
        int gender = request.gender();
        JsonObject classify = new JsonObject();
        classify.add("categoryTags", toArray(ofGender("categories", gender).map(category -> {
            JsonObject tag = category.deepCopy();
            tag.addProperty("id", category.get("id").getAsString());
            tag.addProperty("cover", topCover(books(gender).filter(
                    book -> book.get("categoryId").getAsInt() == category.get("id").getAsInt())));
            return tag;
        })));
        classify.add("rankingMenus", toArray(ofGender("menus", gender).map(menu -> {
            JsonObject item = new JsonObject();
            item.add("id", menu.get("key"));
            item.add("name", menu.get("name"));
            return item;
        })));
        classify.add("bookTags", heatTags(request));
        return classify;
    }

    /** A page of a ranking menu's books: the books of the menu's gender in the menu's order. */
    private Object menuBooks(Request request) {
        int gender = request.gender();
        String key = request.param("menu");
        JsonObject menu = ofGender("menus", gender).filter(item -> key.equals(item.get("key").getAsString()))
                .findFirst().orElseThrow(() -> new BadRequest("no such menu: " + key));
        return page(ordered(books(gender), menu.get("order").getAsString()), request);
    }

    /** A page of a gender's books in a ranking order. */
    private Object ranking(Request request) {
        return page(ordered(books(request.gender()), request.param("order")), request);
    }

    /** A page of a category's books, in the order asked, by heat when none is. */
    private Object categoryBooks(Request request) {
        int category = request.intParam("category");
        String order = request.has("order") ? request.param("order") : "heat";
        return page(ordered(list("books").filter(book -> book.get("categoryId").getAsInt() == category), order), request);
    }

    private JsonArray heatTags(Request request) {
        int gender = request.gender();
        return toArray(ofGender("heatTags", gender).map(heatTag -> {
            JsonObject tag = heatTag.deepCopy();
            tag.addProperty("cover", topCover(books(gender).filter(
                    book -> book.getAsJsonArray("tags").contains(heatTag.get("name")))));
            return tag;
        }));
    }

    // Data helpers

    /** The cover of the most read of these books, standing for their group. */
    private static String topCover(Stream<JsonObject> books) {
        return books.sorted(highest("readCount")).map(book -> book.get("cover").getAsString())
                .findFirst().orElse(null);
    }

    /** Books in a ranking order: heat (most read), score, new (newest) or final (completed, by score). */
    private static Stream<JsonObject> ordered(Stream<JsonObject> books, String order) {
        switch (order) {
            case "heat": return books.sorted(highest("readCount"));
            case "score": return books.sorted(highest("score"));
            case "new": return books.sorted(highest("createdAt"));
            case "final": return books.filter(book -> "完结".equals(book.get("status").getAsString()))
                    .sorted(highest("score"));
            default: throw new BadRequest("no such order: " + order);
        }
    }

    /** The request's page (page and size parameters, page 1 first) of the books, simple form. */
    private static JsonArray page(Stream<JsonObject> books, Request request) {
        int page = request.positiveInt("page");
        int size = request.positiveInt("size");
        return simple(books.skip((long) (page - 1) * size).limit(size));
    }

    private static JsonObject load() {
        InputStream in = NovelServer.class.getResourceAsStream(DATA);
        if (in == null) throw new IllegalStateException(DATA + " is not on the class path");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The objects of one top-level list of the data set. */
    private Stream<JsonObject> list(String name) {
        return StreamSupport.stream(data.getAsJsonArray(name).spliterator(), false)
                .map(JsonElement::getAsJsonObject);
    }

    private Stream<JsonObject> ofGender(String name, int gender) {
        return list(name).filter(item -> item.get("gender").getAsInt() == gender);
    }

    private Stream<JsonObject> books(int gender) {
        return ofGender("books", gender);
    }

    /** Highest value of a numeric field first; equal values by id, lowest first. */
    private static Comparator<JsonObject> highest(String field) {
        return Comparator.comparingDouble((JsonObject item) -> item.get(field).getAsDouble())
                .reversed()
                .thenComparingLong(item -> item.get("id").getAsLong());
    }

    /** A book without its chapters, with their count instead. */
    private static JsonObject simple(JsonObject book) {
        JsonObject simple = book.deepCopy();
        JsonElement chapters = simple.remove("chapters");
        simple.addProperty("chapterCount", chapters == null ? 0 : chapters.getAsJsonArray().size());
        return simple;
    }

    private static JsonArray simple(Stream<JsonObject> books) {
        return toArray(books.map(NovelServer::simple));
    }

    private static JsonArray toArray(Stream<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(item -> array.add(item.deepCopy()));
        return array;
    }

    // HTTP

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            Route route = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            if (route == null) {
                status = 404;
                body = error("no such path: " + exchange.getRequestURI().getPath());
            } else {
                Request request = new Request(exchange);
                synchronized (this) {
                    body = route.answer(request);
                }
            }
        } catch (BadRequest e) {
            status = 400;
            body = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = error(String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    /** A bad or missing parameter: answered with 400. */
    static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    /** A request's URL-decoded query parameters, with the checks the endpoints share. */
    static final class Request {
        final HttpExchange exchange;
        private final Map<String, String> params = new HashMap<>();

        Request(HttpExchange exchange) {
            this.exchange = exchange;
            String query = exchange.getRequestURI().getRawQuery();
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(name), decode(value));
            }
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new BadRequest("bad URL encoding: " + text);
            }
        }

        boolean has(String name) {
            return params.containsKey(name);
        }

        String param(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) throw new BadRequest("missing parameter: " + name);
            return value;
        }

        int intParam(String name) {
            String value = param(name);
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw new BadRequest("parameter " + name + " is not a number: " + value);
            }
        }

        int positiveInt(String name) {
            int value = intParam(name);
            if (value < 1) throw new BadRequest("parameter " + name + " must be at least 1: " + value);
            return value;
        }

        /** The gender parameter: 1 for male readers, 2 for female readers. */
        int gender() {
            int gender = intParam("gender");
            if (gender != 1 && gender != 2) throw new BadRequest("gender must be 1 or 2: " + gender);
            return gender;
        }
    }
}

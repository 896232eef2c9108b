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
    /** Where each book's recommendations go on from. */
    private final Map<Long, Integer> recommendCursors = new HashMap<>();

    private NovelServer(int port) throws IOException {
        data = load();
        get("/bookstore/home", this::home);
        get("/bookstore/new", this::newBooks);
        get("/bookstore/classify", this::classify);
        get("/bookstore/menu_books", this::menuBooks);
        get("/bookstore/heat_tags", this::heatTags);
        get("/bookstore/ranking", this::ranking);
        get("/bookstore/category_books", this::categoryBooks);
        get("/bookstore/detail", this::detail);
        get("/app/config", request -> data.get("config"));
        get("/user/last_read", this::lastRead);
        get("/user/unread", this::unread);
        get("/bookstore/chapter", this::chapter);
        get("/bookstore/author_books", this::authorBooks);
        get("/bookstore/recommend", this::recommend);
        get("/comment/list", this::comments);
        post("/comment/like", this::likeComment);
        post("/comment/delete", this::deleteComment);
        post("/comment/reply", this::replyComment);
        post("/comment/add", this::addComment);
        get("/popularize/info", this::popularize);
        get("/popularize/award", this::inviteAward);
        get("/popularize/users", this::invitedUsers);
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
        recommendCursors.clear();
    }

    private void get(String path, Route route) {
        routes.put("GET " + path, route);
    }

    private void post(String path, Route route) {
        routes.put("POST " + path, route);
    }

    // Endpoints

    private Object home(Request request) {
        int gender = request.intParam("gender");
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
        return page(ordered(books(request.intParam("gender")), "new"), request);
    }

    private Object classify(Request request) {
        int gender = request.intParam("gender");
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
        int gender = request.intParam("gender");
        String key = request.param("menu");
        JsonObject menu = ofGender("menus", gender).filter(item -> key.equals(item.get("key").getAsString()))
                .findFirst().orElseThrow(() -> new BadRequest("no such menu: " + key));
        return page(ordered(books(gender), menu.get("order").getAsString()), request);
    }

    /** A page of a gender's books in a ranking order. */
    private Object ranking(Request request) {
        return page(ordered(books(request.intParam("gender")), request.param("order")), request);
    }

    /** A page of a category's books, in the order asked, by heat when none is. */
    private Object categoryBooks(Request request) {
        int category = request.intParam("category");
        String order = request.has("order") ? request.param("order") : "heat";
        return page(ordered(list("books").filter(book -> book.get("categoryId").getAsInt() == category), order), request);
    }

    /**
     * A book's detail page: the book with its chapters' ids and titles, its category, its status
     * (1 completed, 0 not), its comment count and, with user_id, that user's own review.
     */
    private Object detail(Request request) {
        JsonObject book = book(request.longParam("book_id"));
        JsonObject detail = simple(book);
        detail.add("title", book.get("name"));
        detail.add("categoryName", book.get("category"));
        detail.addProperty("status", "完结".equals(book.get("status").getAsString()) ? 1 : 0);
        JsonArray chapters = new JsonArray();
        book.getAsJsonArray("chapters").forEach(chapter -> {
            JsonObject item = new JsonObject();
            item.add("id", chapter.getAsJsonObject().get("id"));
            item.add("title", chapter.getAsJsonObject().get("title"));
            chapters.add(item);
        });
        detail.add("chapters", chapters);
        long bookId = book.get("id").getAsLong();
        detail.addProperty("comment", list("comments").filter(c -> c.get("bookId").getAsLong() == bookId).count());
        if (request.has("user_id")) {
            long userId = request.longParam("user_id");
            list("comments").filter(c -> c.get("bookId").getAsLong() == bookId && c.get("userId").getAsLong() == userId)
                    .findFirst().ifPresent(own -> {
                        detail.addProperty("comment_user_has", 1);
                        detail.add("comment_rank", own.get("star"));
                        detail.add("comment_addtime", own.get("createdAt"));
                        detail.add("comment_content", own.get("content"));
                    });
        }
        return detail;
    }

    /** One chapter of a book, with its text. */
    private Object chapter(Request request) {
        long chapterId = request.longParam("chapter_id");
        return StreamSupport.stream(book(request.longParam("book_id")).getAsJsonArray("chapters").spliterator(), false)
                .map(JsonElement::getAsJsonObject).filter(chapter -> chapter.get("id").getAsLong() == chapterId)
                .findFirst().orElseThrow(() -> new BadRequest("no such chapter: " + chapterId));
    }

    /** The books of an author, highest score first. */
    private Object authorBooks(Request request) {
        String author = request.param("author");
        return simple(list("books").filter(book -> author.equals(book.get("author").getAsString())).sorted(highest("score")));
    }

    /**
     * Four books of the book's category to recommend, highest score first, without the book
     * itself; each call for the same book gives the next four, round the list.
     */
    private Object recommend(Request request) {
        long bookId = request.longParam("book_id");
        long categoryId = request.longParam("category_id");
        java.util.List<JsonObject> books = list("books")
                .filter(book -> book.get("categoryId").getAsLong() == categoryId && book.get("id").getAsLong() != bookId)
                .sorted(highest("score")).collect(java.util.stream.Collectors.toList());
        int start = recommendCursors.merge(bookId, 4, Integer::sum) - 4;
        return simple(java.util.stream.IntStream.range(0, Math.min(4, books.size()))
                .mapToObj(i -> books.get((start + i) % books.size())));
    }

    /** The number of the user's unread messages. */
    private Object unread(Request request) {
        long userId = request.longParam("user_id");
        JsonObject answer = new JsonObject();
        answer.add("count", list("users").filter(u -> u.get("userId").getAsLong() == userId).findFirst()
                .orElseThrow(() -> new BadRequest("no such user: " + userId)).get("unreadCount"));
        return answer;
    }

    /** The user's last-read book, as the shelf keeps books, with the chapter read; null if none. */
    private Object lastRead(Request request) {
        long userId = request.longParam("user_id");
        JsonObject user = list("users").filter(u -> u.get("userId").getAsLong() == userId).findFirst()
                .orElseThrow(() -> new BadRequest("no such user: " + userId));
        if (!user.has("lastRead")) return null;
        JsonObject lastRead = user.getAsJsonObject("lastRead");
        JsonObject book = book(lastRead.get("bookId").getAsLong());
        JsonArray chapters = book.getAsJsonArray("chapters");
        int pos = lastRead.get("chapterPos").getAsInt();
        JsonObject bean = new JsonObject();
        bean.addProperty("bookId", book.get("id").getAsString());
        bean.add("title", book.get("name"));
        bean.add("author", book.get("author"));
        bean.add("cover", book.get("cover"));
        bean.add("score", book.get("score"));
        bean.addProperty("chapterCount", chapters.size());
        bean.addProperty("chapterIndex", pos);
        JsonObject answer = new JsonObject();
        answer.add("bookBean", bean);
        answer.add("chapterId", chapters.get(pos).getAsJsonObject().get("id"));
        answer.addProperty("chapterPos", pos);
        return answer;
    }

    private JsonObject book(long id) {
        return list("books").filter(book -> book.get("id").getAsLong() == id).findFirst()
                .orElseThrow(() -> new BadRequest("no such book: " + id));
    }

    private JsonArray heatTags(Request request) {
        int gender = request.intParam("gender");
        return toArray(ofGender("heatTags", gender).map(heatTag -> {
            JsonObject tag = heatTag.deepCopy();
            tag.addProperty("cover", topCover(books(gender).filter(
                    book -> book.getAsJsonArray("tags").contains(heatTag.get("name")))));
            return tag;
        }));
    }

    // Comments: each keeps the ids of the users who liked it (likedBy) and its replies in memory.

    /**
     * A page of a book's comments, hot (most liked first) or new (newest first), with the count of
     * all of them, whether more pages follow and, with user_id, whether that user liked each.
     */
    private Object comments(Request request) {
        long bookId = request.longParam("book_id");
        String sort = request.param("sort");
        int page = request.intParam("page");
        int size = request.intParam("size");
        Long userId = request.has("user_id") ? request.longParam("user_id") : null;
        java.util.List<JsonObject> all = list("comments").filter(c -> c.get("bookId").getAsLong() == bookId)
                .sorted(highest("hot".equals(sort) ? "likes" : "createdAt")).collect(java.util.stream.Collectors.toList());
        long skip = (long) (page - 1) * size;
        JsonObject answer = new JsonObject();
        answer.addProperty("total", all.size());
        answer.addProperty("hasMore", skip + size < all.size());
        answer.add("comments", toArray(all.stream().skip(skip).limit(size).map(c -> commentFor(c, userId))));
        return answer;
    }

    /** Likes (state 1) or unlikes (state 0) a comment for a user; answers the comment as that user sees it. */
    private Object likeComment(Request request) {
        JsonObject comment = comment(request.longParam("comment_id"));
        long userId = user(request.longParam("user_id")).get("userId").getAsLong();
        int state = request.intParam("state");
        JsonArray likedBy = likedBy(comment);
        boolean liked = likedBy.contains(new com.google.gson.JsonPrimitive(userId));
        if (state == 1 && !liked) {
            likedBy.add(userId);
            comment.addProperty("likes", comment.get("likes").getAsInt() + 1);
        } else if (state == 0 && liked) {
            likedBy.remove(new com.google.gson.JsonPrimitive(userId));
            comment.addProperty("likes", Math.max(0, comment.get("likes").getAsInt() - 1));
        }
        return commentFor(comment, userId);
    }

    /** Deletes a comment of a book if it is the user's own; answers whether it was deleted. */
    private Object deleteComment(Request request) {
        long bookId = request.longParam("book_id");
        long commentId = request.longParam("comment_id");
        long userId = request.longParam("user_id");
        JsonArray comments = data.getAsJsonArray("comments");
        boolean deleted = false;
        for (int i = 0; i < comments.size(); i++) {
            JsonObject comment = comments.get(i).getAsJsonObject();
            if (comment.get("id").getAsLong() == commentId && comment.get("bookId").getAsLong() == bookId
                    && comment.get("userId").getAsLong() == userId) {
                comments.remove(i);
                deleted = true;
                break;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("deleted", deleted);
        return answer;
    }

    /** A user's reply to a comment; answers the reply. */
    private Object replyComment(Request request) {
        JsonObject comment = comment(request.longParam("comment_id"));
        JsonObject user = user(request.longParam("user_id"));
        String content = request.param("content").trim();
        if (content.isEmpty()) throw new BadRequest("missing parameter: content");
        if (!comment.has("replies")) comment.add("replies", new JsonArray());
        JsonObject reply = new JsonObject();
        reply.addProperty("id", list("comments").filter(c -> c.has("replies"))
                .flatMap(c -> StreamSupport.stream(c.getAsJsonArray("replies").spliterator(), false))
                .mapToLong(r -> r.getAsJsonObject().get("id").getAsLong()).max().orElse(0) + 1);
        reply.add("commentId", comment.get("id"));
        reply.add("userId", user.get("userId"));
        reply.add("nickname", user.get("nickname"));
        reply.addProperty("content", content);
        reply.addProperty("createdAt", System.currentTimeMillis());
        comment.getAsJsonArray("replies").add(reply);
        return reply;
    }

    /** A user's review of a book, with a star mark of 1 to 5; a user reviews a book once. Answers the review. */
    private Object addComment(Request request) {
        long bookId = book(request.longParam("book_id")).get("id").getAsLong();
        JsonObject user = user(request.longParam("user_id"));
        long userId = user.get("userId").getAsLong();
        int star = request.intParam("star");
        String content = request.param("content").trim();
        if (content.isEmpty()) throw new BadRequest("missing parameter: content");
        if (list("comments").anyMatch(c -> c.get("bookId").getAsLong() == bookId && c.get("userId").getAsLong() == userId)) {
            throw new BadRequest("user " + userId + " has already reviewed book " + bookId);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", list("comments").mapToLong(c -> c.get("id").getAsLong()).max().orElse(0) + 1);
        comment.addProperty("bookId", bookId);
        comment.addProperty("userId", userId);
        comment.add("nickname", user.get("nickname"));
        comment.addProperty("content", content);
        comment.addProperty("star", star);
        comment.addProperty("likes", 0);
        comment.addProperty("createdAt", System.currentTimeMillis());
        data.getAsJsonArray("comments").add(comment);
        return commentFor(comment, userId);
    }

    private JsonObject comment(long id) {
        return list("comments").filter(c -> c.get("id").getAsLong() == id).findFirst()
                .orElseThrow(() -> new BadRequest("no such comment: " + id));
    }

    /** A user of the data set, by the user id that comments carry. */
    private JsonObject user(long userId) {
        return list("users").filter(user -> user.get("userId").getAsLong() == userId).findFirst()
                .orElseThrow(() -> new BadRequest("no such user: " + userId));
    }

    private static JsonArray likedBy(JsonObject comment) {
        if (!comment.has("likedBy")) comment.add("likedBy", new JsonArray());
        return comment.getAsJsonArray("likedBy");
    }

    /** A comment as a user sees it: whether the user liked it and how many replies it has. */
    private static JsonObject commentFor(JsonObject comment, Long userId) {
        JsonObject view = comment.deepCopy();
        JsonElement likedBy = view.remove("likedBy");
        JsonElement replies = view.remove("replies");
        view.addProperty("liked", userId != null && likedBy != null
                && likedBy.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(userId)));
        view.addProperty("replyCount", replies == null ? 0 : replies.getAsJsonArray().size());
        return view;
    }

    // Invitations: each record holds a user's invite code, the ids of the users it invited and
    // when the award for them ends (awardExpireAt, in milliseconds; 0 for never).

    /** A user's invite code and how many users it invited. */
    private Object popularize(Request request) {
        JsonObject invitation = invitation(request.longParam("user_id"));
        JsonObject answer = new JsonObject();
        answer.add("inviteCode", invitation.get("inviteCode"));
        answer.addProperty("popularizeCount", invitation.getAsJsonArray("invitedUserIds").size());
        return answer;
    }

    /** Until when a user is ad-free for inviting: awardTime in seconds, -1 for ever. */
    private Object inviteAward(Request request) {
        long expireAt = invitation(request.longParam("user_id")).get("awardExpireAt").getAsLong();
        JsonObject answer = new JsonObject();
        answer.addProperty("awardTime", expireAt == 0 ? -1 : expireAt / 1000);
        return answer;
    }

    /** The users a user invited, in the order invited, with their ids and nicknames. */
    private Object invitedUsers(Request request) {
        return toArray(StreamSupport.stream(invitation(request.longParam("user_id"))
                .getAsJsonArray("invitedUserIds").spliterator(), false).map(id -> {
                    JsonObject user = user(id.getAsLong());
                    JsonObject item = new JsonObject();
                    item.add("id", user.get("id"));
                    item.add("userId", user.get("userId"));
                    item.add("nickname", user.get("nickname"));
                    return item;
                }));
    }

    /** The invitation record of a user of the data set. */
    private JsonObject invitation(long userId) {
        user(userId);
        return list("invitations").filter(invitation -> invitation.get("userId").getAsLong() == userId).findFirst()
                .orElseThrow(() -> new BadRequest("user " + userId + " has no invitation"));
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
        int page = request.intParam("page");
        int size = request.intParam("size");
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

        long longParam(String name) {
            String value = param(name);
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new BadRequest("parameter " + name + " is not a number: " + value);
            }
        }
    }
}

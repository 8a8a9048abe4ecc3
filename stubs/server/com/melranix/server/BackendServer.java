/*
 * Stand-in for the app's backend, the JSON API behind controller/rest/RestApi.java, for the tests
 * and the start command: a small HTTP server on a loopback port that serves the twelve POST paths
 * with real logic over in-memory state seeded from recipes.json, and the recipe pictures over GET.
 * JSON names are the @SerializedName values of the app's model/myobjects.
 */
package com.melranix.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every member is static, so all request threads share one state. handle runs answer under the
 * class lock, the same lock that start, stop and receivedRecipes take as static synchronized
 * methods, so a request never sees the state half seeded or half changed.
 */
public final class BackendServer {
    /** Recipes per page of /all-recipes, small so that paging shows with the seed data. */
    static final int PAGE_SIZE = 3;
    /**
     * The four tag sets a filter may name, in the order matchesFilter checks them; a recipe's tags
     * object is expected to hold an array under any set a filter names.
     */
    private static final String[] TAG_SETS = {"meal", "products", "cuisine", "occasion"};
    private static final Gson GSON = new Gson();

    /**
     * Null while stopped; start and stop test it to tell whether the server runs.
     */
    private static HttpServer server;
    private static ExecutorService executor;
    /**
     * Kept across stop so that a restart asks for the same port; it is 0 before the first start,
     * which lets the system pick a free port.
     */
    private static int lastPort;
    /**
     * Prefix of every recipe_picture URL that view builds, so pictures point back at this server's
     * port.
     */
    private static String baseUrl;

    // In-memory state, seeded at each start. Marks map user id to recipe id to the date added (s).
    private static List<JsonObject> recipes;
    private static List<JsonObject> users;
    /**
     * One more than the highest user id seen, so new users never reuse a seeded id.
     */
    private static int nextUserId;
    /**
     * Each inner map keeps insertion order, oldest mark first; markedList reverses it to list
     * newest first.
     */
    private static Map<Integer, LinkedHashMap<Integer, Long>> favourites;
    private static Map<Integer, LinkedHashMap<Integer, Long>> groceries;
    private static Map<Integer, LinkedHashMap<Integer, Long>> likes;
    /**
     * User id to the ingredient ids marked as at hand; recipe ids are not part of the key.
     */
    private static Map<Integer, Set<Integer>> haves;
    /**
     * Deep copies of the add-recipe bodies, in the order they arrived.
     */
    private static List<JsonObject> received;

    private BackendServer() {
    }

    /**
     * Seeds the state and starts serving on 127.0.0.1; returns the base URL "http://127.0.0.1:PORT/".
     * While running, a second call returns the same URL. A restart takes the previous port again
     * when it is free, so a client built with the old URL still reaches it.
     */
    public static synchronized String start() {
        // A running server is not seeded again, so its marks and users survive a second call.
        if (server != null) {
            return baseUrl;
        }
        // Seeding happens before the socket opens, so a stop followed by start always begins from
        // the recipes.json data again.
        seed();
        try {
            try {
                // Backlog 0 leaves the queue length to the system default.
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", lastPort), 0);
            } catch (BindException e) {
                // The old port is taken, so port 0 asks the system for any free one; clients
                // holding the old URL then no longer reach the server.
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Daemon threads, so a running server never keeps the JVM alive by itself.
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        // A single context for "/" hands every path to handle, which does its own routing.
        server.createContext("/", BackendServer::handle);
        server.start();
        // Read back from the bound socket because a request for port 0 only learns its real port
        // here.
        lastPort = server.getAddress().getPort();
        // Requests that arrive before this line wait on the class lock that start holds, so view
        // always has a baseUrl.
        baseUrl = "http://127.0.0.1:" + lastPort + "/";
        return baseUrl;
    }

    /** Stops serving; the state is dropped and seeded again at the next start. */
    public static synchronized void stop() {
        if (server != null) {
            // Delay 0 closes at once without waiting for open exchanges; shutdownNow then
            // interrupts the worker threads. baseUrl and lastPort stay set for the next start.
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The add-recipe bodies received since the last start, oldest first, as sent. */
    public static synchronized List<JsonObject> receivedRecipes() {
        // Deep copies, so a caller changing the list or its objects never changes what the server
        // holds.
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject body : received) {
            copy.add(body.deepCopy());
        }
        return copy;
    }

    private static void seed() {
        JsonObject data;
        try (InputStream in = BackendServer.class.getResourceAsStream("recipes.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        recipes = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("recipes")) {
            JsonObject recipe = element.getAsJsonObject();
            // Method steps carry their ids as strings, numbered within the recipe.
            int recipeId = recipe.get("recipe_id").getAsInt();
            JsonArray steps = recipe.getAsJsonArray("new_method");
            for (int i = 0; i < steps.size(); i++) {
                // Step ids are recipe id times 100 plus the 1-based position: recipe 7's three
                // steps become "701", "702" and "703", each with recipe_id "7", both as strings.
                steps.get(i).getAsJsonObject().addProperty("method_id", String.valueOf(recipeId * 100 + i + 1));
                steps.get(i).getAsJsonObject().addProperty("recipe_id", String.valueOf(recipeId));
            }
            recipes.add(recipe);
        }
        // Newest first, as the app lists them.
        recipes.sort((a, b) -> Long.compare(b.get("date_created").getAsLong(), a.get("date_created").getAsLong()));
        users = new ArrayList<>();
        nextUserId = 1;
        for (JsonElement element : data.getAsJsonArray("users")) {
            users.add(element.getAsJsonObject());
            // Example: seeded users 1 and 4 give nextUserId 5; with no users it stays 1.
            nextUserId = Math.max(nextUserId, element.getAsJsonObject().get("user_id").getAsInt() + 1);
        }
        favourites = new HashMap<>();
        groceries = new HashMap<>();
        likes = new HashMap<>();
        haves = new HashMap<>();
        received = new ArrayList<>();
    }

    /**
     * Picture GETs are served without the lock because they read only class resources. Any other
     * non-POST gets 405; a body that is not a JSON object gets 400; a path that answer does not
     * know gets 404. The finally block closes the exchange on every path, including a thrown
     * exception.
     */
    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/pictures/")) {
                servePicture(exchange, path.substring("/pictures/".length()));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, failure("Only POST is served"));
                return;
            }
            JsonObject body;
            try {
                // An empty body parses to JsonNull and an array is not an object; getAsJsonObject
                // throws on both, as parseString throws on malformed text, so each of these ends
                // in the 400.
                body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                send(exchange, 400, failure("The request is not a JSON object"));
                return;
            }
            JsonObject answer;
            synchronized (BackendServer.class) {
                answer = answer(path, body);
            }
            if (answer == null) {
                send(exchange, 404, failure("Unknown path " + path));
            } else {
                send(exchange, 200, answer);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * Matched against the whole path only: a query string is not part of getPath, but a trailing
     * slash makes a different, unknown path and a null answer.
     */
    private static JsonObject answer(String path, JsonObject body) {
        switch (path) {
            case "/user-add": return register(body);
            case "/login-email": return logInEmail(body);
            // Both networks read the same auth_key field; the network name keeps equal tokens from
            // the two networks apart.
            case "/login-facebook": return logInSocial("facebook", text(body, "auth_key"));
            case "/login-twitter": return logInSocial("twitter", text(body, "auth_key"));
            case "/i-have": return toggleHave(body);
            case "/all-recipes": return recipePage(body);
            case "/favourite": return toggle(favourites, body, "Added to favourites", "Removed from favourites");
            case "/grocery": return toggle(groceries, body, "Added to the grocery list", "Removed from the grocery list");
            case "/get-favourites": return markedList(favourites, body);
            case "/get-grocery": return markedList(groceries, body);
            case "/like": return toggle(likes, body, "Liked", "Like removed");
            case "/add-recipe-json": return addRecipe(body);
            default: return null;
        }
    }

    // ---- users

    private static JsonObject register(JsonObject body) {
        String email = text(body, "email");
        String password = text(body, "password");
        // Whitespace-only values count as missing, so "  " is refused like null.
        if (isBlank(email) || isBlank(password)) {
            return failure("An e-mail and a password are required");
        }
        if (userByEmail(email) != null) {
            return failure("This e-mail is already registered");
        }
        // The e-mail is stored trimmed; the password is stored exactly as sent, and a missing name
        // becomes "" in newUser.
        JsonObject user = newUser(text(body, "name"), email.trim());
        user.addProperty("password", password);
        return signedIn(user, "Registered");
    }

    private static JsonObject logInEmail(JsonObject body) {
        // Social users carry no password property, so they can never sign in here, and their empty
        // e-mail is never looked up because a blank e-mail is refused first.
        JsonObject user = isBlank(text(body, "email")) ? null : userByEmail(text(body, "email"));
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(text(body, "password"))) {
            return failure("Wrong e-mail or password");
        }
        return signedIn(user, "Signed in");
    }

    /** A token seen before signs its user in; a new one makes a user. */
    private static JsonObject logInSocial(String network, String token) {
        if (isBlank(token)) {
            return failure("No " + network + " token");
        }
        // Example: network "twitter" and token "abc" give the key "twitter:abc", stored as the
        // user's social value.
        String key = network + ":" + token;
        for (JsonObject user : users) {
            if (user.has("social") && user.get("social").getAsString().equals(key)) {
                return signedIn(user, "Signed in");
            }
        }
        // Read before newUser increments the counter, so the name carries the new user's own id:
        // "facebook" with nextUserId 5 gives "Facebook user 5".
        String name = network.substring(0, 1).toUpperCase(Locale.ROOT) + network.substring(1) + " user " + nextUserId;
        JsonObject user = newUser(name, "");
        user.addProperty("social", key);
        return signedIn(user, "Registered");
    }

    private static JsonObject newUser(String name, String email) {
        JsonObject user = new JsonObject();
        // Post-increment: the user takes the current value and the counter moves on by one.
        user.addProperty("user_id", nextUserId++);
        user.addProperty("name", name == null ? "" : name);
        user.addProperty("email", email);
        users.add(user);
        return user;
    }

    private static JsonObject userByEmail(String email) {
        for (JsonObject user : users) {
            if (user.get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject user(int userId) {
        for (JsonObject user : users) {
            if (user.get("user_id").getAsInt() == userId) {
                return user;
            }
        }
        return null;
    }

    /**
     * Only id, name and e-mail go out; the stored password and social key stay in the server's
     * state.
     */
    private static JsonObject signedIn(JsonObject user, String message) {
        JsonObject result = new JsonObject();
        result.add("user_id", user.get("user_id"));
        result.add("name", user.get("name"));
        result.add("email", user.get("email"));
        JsonObject answer = success(message);
        answer.add("result", result);
        return answer;
    }

    // ---- recipes

    /** A page of the recipes whose titles contain the search and which match the filter. */
    private static JsonObject recipePage(JsonObject body) {
        int userId = number(body, "user_id", -1);
        // A signed-out app sends -1 and gets the recipes without marks.
        if (userId > 0 && user(userId) == null) {
            return listFailure("Unknown user");
        }
        String search = text(body, "search");
        // Lower-cased with Locale.ROOT on both sides, so the match ignores case independently of
        // the machine's locale.
        search = isBlank(search) ? null : search.trim().toLowerCase(Locale.ROOT);
        JsonObject filter = body.has("filter") && body.get("filter").isJsonObject() ? body.getAsJsonObject("filter") : null;
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject recipe : recipes) {
            // A recipe passes the search when either its English or its Arabic title contains it.
            if (search != null && !recipe.get("title_en").getAsString().toLowerCase(Locale.ROOT).contains(search)
                    && !recipe.get("title_ar").getAsString().toLowerCase(Locale.ROOT).contains(search)) {
                continue;
            }
            if (matchesFilter(recipe.getAsJsonObject("tags"), filter)) {
                matches.add(recipe);
            }
        }
        // Pages start at 1 and lower values are clamped to 1. Example: 7 matches give (7 + 2) / 3
        // = 3 pages; page 3 covers indexes 6 to 6, one recipe. A page past the end returns an
        // empty result but still echoes that page number; no matches give 0 pages.
        int page = Math.max(1, number(body, "page", 1));
        int totalPages = (matches.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, matches.size()); i++) {
            result.add(view(matches.get(i), userId, null));
        }
        return list(result, totalPages, page);
    }

    /** For each tag set with entries, the recipe must carry one of them. */
    private static boolean matchesFilter(JsonObject tags, JsonObject filter) {
        if (filter == null) {
            return true;
        }
        for (String set : TAG_SETS) {
            // A set that is missing, not an array or empty puts no limit on the recipes.
            if (!filter.has(set) || !filter.get(set).isJsonArray() || filter.getAsJsonArray(set).size() == 0) {
                continue;
            }
            // Within one set any wanted tag matching any of the recipe's tags suffices; across
            // sets every non-empty set must match. Example: meal ["dinner"] and cuisine ["thai",
            // "indian"] keep a recipe tagged dinner and indian.
            boolean any = false;
            for (JsonElement wanted : filter.getAsJsonArray(set)) {
                for (JsonElement tag : tags.getAsJsonArray(set)) {
                    any |= tag.getAsString().equalsIgnoreCase(wanted.getAsString());
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject recipe(int recipeId) {
        for (JsonObject recipe : recipes) {
            if (recipe.get("recipe_id").getAsInt() == recipeId) {
                return recipe;
            }
        }
        return null;
    }

    /**
     * The recipe as the app reads it, with this user's marks; dateAdded (seconds) is the date it
     * joined a list, sent as date_add when given.
     */
    private static JsonObject view(JsonObject recipe, int userId, Long dateAdded) {
        // Works on a copy, so removing tags and adding flags leave the stored recipe unchanged.
        JsonObject view = recipe.deepCopy();
        view.remove("tags");
        int recipeId = recipe.get("recipe_id").getAsInt();
        // remove both drops the picture field and returns its file name, which becomes an absolute
        // URL: "a.png" gives baseUrl + "pictures/a.png".
        view.addProperty("recipe_picture", baseUrl + "pictures/" + view.remove("picture").getAsString());
        // The three flags go out as 1 or 0 from isMarked, not as booleans.
        view.addProperty("is_favourite", isMarked(favourites, userId, recipeId));
        view.addProperty("is_grocery", isMarked(groceries, userId, recipeId));
        view.addProperty("is_like", isMarked(likes, userId, recipeId));
        // Because haves is keyed by ingredient id alone, an id marked in one recipe shows as had
        // in every recipe that uses the same id.
        Set<Integer> had = haves.getOrDefault(userId, Collections.emptySet());
        for (JsonElement ingredient : view.getAsJsonArray("ingredients")) {
            JsonObject entry = ingredient.getAsJsonObject();
            entry.addProperty("have", had.contains(entry.get("ingredient_id").getAsInt()));
        }
        // Only list entries and toggle answers pass a date, so recipe pages carry no date_add.
        if (dateAdded != null) {
            view.addProperty("date_add", dateAdded);
        }
        return view;
    }

    private static int isMarked(Map<Integer, LinkedHashMap<Integer, Long>> store, int userId, int recipeId) {
        return store.containsKey(userId) && store.get(userId).containsKey(recipeId) ? 1 : 0;
    }

    private static LinkedHashMap<Integer, Long> marks(Map<Integer, LinkedHashMap<Integer, Long>> store, int userId) {
        // Creates and stores an empty map on first use, so even a read through markedList leaves
        // an entry for that user id.
        return store.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }

    /** Adds the recipe to the user's marks (status 1) or takes it off (status 0). */
    private static JsonObject toggle(Map<Integer, LinkedHashMap<Integer, Long>> store, JsonObject body, String added, String removed) {
        int userId = number(body, "user_id", -1);
        // Unlike the list paths, toggles need a real user, so -1 or an unknown id is refused.
        if (user(userId) == null) {
            return failure("Unknown user");
        }
        JsonObject recipe = recipe(number(body, "recipe_id", -1));
        if (recipe == null) {
            return failure("Unknown recipe");
        }
        int recipeId = recipe.get("recipe_id").getAsInt();
        LinkedHashMap<Integer, Long> marks = marks(store, userId);
        // remove returns the old date or null; null means the recipe was not marked, so this call
        // adds it. Adding again later stores a new date and puts the recipe last in insertion
        // order.
        boolean add = marks.remove(recipeId) == null;
        if (add) {
            // Seconds since the epoch, the unit date_add carries.
            marks.put(recipeId, System.currentTimeMillis() / 1000);
        }
        JsonObject answer = success(add ? added : removed);
        answer.addProperty("status", add ? 1 : 0);
        JsonArray result = new JsonArray();
        // After a removal get returns null, so the answer's recipe carries no date_add.
        result.add(view(recipe, userId, marks.get(recipeId)));
        answer.add("result", result);
        return answer;
    }

    /** The user's favourites or grocery list, newest first, each with its date_add. */
    private static JsonObject markedList(Map<Integer, LinkedHashMap<Integer, Long>> store, JsonObject body) {
        int userId = number(body, "user_id", -1);
        // A signed-out app asks too (-1) and has an empty list.
        if (userId > 0 && user(userId) == null) {
            return listFailure("Unknown user");
        }
        // The copied entries come oldest first; reversing puts the latest mark first, with
        // total_pages and current_page fixed at 1.
        List<Map.Entry<Integer, Long>> entries = new ArrayList<>(marks(store, userId).entrySet());
        Collections.reverse(entries);
        JsonArray result = new JsonArray();
        for (Map.Entry<Integer, Long> entry : entries) {
            // Marks only ever hold ids that toggle found in recipes, so recipe never returns null
            // here.
            result.add(view(recipe(entry.getKey()), userId, entry.getValue()));
        }
        return list(result, 1, 1);
    }

    /** Marks the ingredient as at hand for the user, or clears the mark. */
    private static JsonObject toggleHave(JsonObject body) {
        int userId = number(body, "user_id", -1);
        if (user(userId) == null) {
            return failure("Unknown user");
        }
        JsonObject recipe = recipe(number(body, "recipe_id", -1));
        int ingredientId = number(body, "ingredient_id", -1);
        JsonObject ingredient = null;
        if (recipe != null) {
            for (JsonElement element : recipe.getAsJsonArray("ingredients")) {
                // The ingredient must belong to the named recipe; an unknown recipe or an id it
                // lacks both end in "Unknown ingredient". The copy keeps the have flag out of the
                // seeded data.
                if (element.getAsJsonObject().get("ingredient_id").getAsInt() == ingredientId) {
                    ingredient = element.getAsJsonObject().deepCopy();
                }
            }
        }
        if (ingredient == null) {
            return failure("Unknown ingredient");
        }
        Set<Integer> had = haves.computeIfAbsent(userId, id -> new HashSet<>());
        // remove returns true when the mark was there, so have is false and the mark stays
        // cleared; otherwise the id is added back.
        boolean have = !had.remove(ingredientId);
        if (have) {
            had.add(ingredientId);
        }
        ingredient.addProperty("have", have);
        JsonObject answer = success(have ? "Marked" : "Unmarked");
        answer.addProperty("status", have ? 1 : 0);
        JsonArray result = new JsonArray();
        result.add(ingredient);
        answer.add("result", result);
        return answer;
    }

    /** Keeps the recipe sent for moderation. */
    private static JsonObject addRecipe(JsonObject body) {
        // Only the title is checked; everything else in the body is kept as sent.
        if (isBlank(text(body, "title"))) {
            return failure("A recipe needs a title");
        }
        received.add(body.deepCopy());
        return success("Thank you! Your recipe has been received and sent for moderation.");
    }

    // ---- JSON and HTTP

    private static JsonObject success(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 1);
        answer.addProperty("message", message);
        return answer;
    }

    /** Refusal in the int-success answers (RegisterResponse, ManageContainer, ...). */
    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 0);
        answer.addProperty("message", message);
        return answer;
    }

    /** The recipe lists (RecipeContainer) carry success as a boolean. */
    private static JsonObject list(JsonArray result, int totalPages, int currentPage) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "");
        answer.addProperty("total_pages", totalPages);
        answer.addProperty("current_page", currentPage);
        answer.add("result", result);
        return answer;
    }

    /**
     * Unlike list, carries no total_pages, current_page or result.
     */
    private static JsonObject listFailure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        // A JSON number comes back as its text, so 12 reads as "12".
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int number(JsonObject body, String key, int fallback) {
        JsonElement value = body.get(key);
        // Only JSON numbers count: the string "5" or a missing key gives the fallback.
        return value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber() ? fallback : value.getAsInt();
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static void servePicture(HttpExchange exchange, String name) throws IOException {
        // Only a bare name of letters, digits, underscores and hyphens ending in .png is looked
        // up, so names with slashes or dots elsewhere never reach the resource folder and get 404.
        InputStream in = name.matches("[0-9A-Za-z_-]+\\.png") ? BackendServer.class.getResourceAsStream("pictures/" + name) : null;
        if (in == null) {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes;
        try (InputStream picture = in) {
            bytes = picture.readAllBytes();
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        // The length is taken from the UTF-8 bytes, not the string, so Arabic titles still give
        // the right Content-Length.
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}

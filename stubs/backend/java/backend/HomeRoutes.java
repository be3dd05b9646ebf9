package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Endpoints of the app's start and home screen: the default child, the child list, the S3
 * credential, the home listing, the cities for the feed, the notification centre, the global
 * search and the version file of the update check, computed from the request, the state and the
 * data file.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "/defaultchildinfo", r -> Backend.ok("Default child", b.data.getAsJsonObject("default_child")));

        b.route("GET", "v1/child-list", r -> {
            State.User user = b.state.user(r.token());
            if (user == null) {
                throw new Backend.HttpError(401, "Unauthenticated");
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("child_list", b.state.childrenOf(user));
            return o;
        });

        b.route("GET", "identity/token/s3", r -> {
            State.User user = b.state.user(r.token());
            if (user == null) {
                throw new Backend.HttpError(401, "Unauthenticated");
            }
            JsonObject o = b.data.getAsJsonObject("s3").deepCopy();
            o.addProperty("success", "true");
            o.addProperty("identity_id", o.get("identity_pool_id").getAsString() + ":" + user.id);
            o.addProperty("token", UUID.randomUUID().toString());
            return o;
        });

        b.route("GET", "v1/listing/child_id/{child_id}/gender/{gender}/age/{age}/lat/{lat}/long/{long}",
                r -> listing(b, b.state.user(r.token()), r.param("child_id"), Request.parseInt(r.param("gender"), 0), r.param("age")));

        b.route("GET", "getCity", r -> Backend.ok("Cities", b.data.getAsJsonObject("home").getAsJsonArray("cities")));

        b.route("GET", "notificationByChild/{page_index}", r -> notifications(b, r));

        b.route("GET", "updateNotificationAsRead/{id}", r -> {
            JsonObject notification = notificationOf(b, user(b, r), r.param("id"));
            notification.addProperty("is_read", 1);
            return Backend.ok("Notification marked as read", null);
        });

        b.route("POST", "searchAll", r -> search(b, r));

        // The file the update check (Siren) reads: the minimum version per package name.
        b.route("GET", "version.json", r -> b.data.getAsJsonObject("home").getAsJsonObject("version"));
    }

    private static State.User user(Backend b, Request r) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        if (user == null) {
            throw new Backend.HttpError(401, "Unauthenticated");
        }
        return user;
    }

    /** Notifications per page of the notification centre. */
    static final int NOTIFICATIONS_PER_PAGE = 10;

    /**
     * One page (from 0) of the notifications of the user's children and of the user, newest
     * first, with the total count. Notifications are state records of kind "notification" holding
     * the fields the app reads (id, title, message, type, resource_id, child_id, is_read,
     * created_at, url) and "user_id" or "child_id" for whom they are.
     */
    private static JsonObject notifications(Backend b, Request r) throws Backend.HttpError {
        State.User user = user(b, r);
        int page = Math.max(0, r.intParam("page_index", 0));
        JsonArray mine = new JsonArray();
        List<JsonObject> all = b.state.records("notification");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (isFor(b, user, all.get(i))) {
                mine.add(all.get(i));
            }
        }
        JsonArray pageItems = new JsonArray();
        for (int i = page * NOTIFICATIONS_PER_PAGE; i < Math.min(mine.size(), (page + 1) * NOTIFICATIONS_PER_PAGE); i++) {
            pageItems.add(mine.get(i));
        }
        JsonObject o = Backend.ok("Notifications", pageItems);
        o.addProperty("count", mine.size());
        return o;
    }

    private static boolean isFor(Backend b, State.User user, JsonObject notification) {
        if (notification.has("user_id") && notification.get("user_id").getAsInt() == user.id) {
            return true;
        }
        if (!notification.has("child_id")) {
            return false;
        }
        for (JsonElement child : b.state.childrenOf(user)) {
            if (child.getAsJsonObject().get("child_id").getAsString().equals(notification.get("child_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject notificationOf(Backend b, State.User user, String id) throws Backend.HttpError {
        for (JsonObject n : b.state.records("notification")) {
            if (n.get("id").getAsString().equals(id) && isFor(b, user, n)) {
                return n;
            }
        }
        throw new Backend.HttpError(404, "No such notification");
    }

    /**
     * The global search: the catalogue items whose name (or description) holds the words asked
     * for, suited to the child's age and gender, grouped as the app reads them. Shopping hits are
     * the partner stores to search in; moments are private, so they come only to a signed-in user
     * and only from that user's children.
     */
    private static JsonObject search(Backend b, Request r) throws Backend.HttpError {
        String words = r.field("search") == null ? "" : r.field("search").trim().toLowerCase(Locale.ROOT);
        if (words.isEmpty()) {
            throw new Backend.HttpError(422, "Please enter something to search");
        }
        State.User user = b.state.user(r.token());
        JsonObject child = childOf(b, user, r.field("child_id"));
        // without a child of the user's (a guest's dummy child) the age is unknown: no age filter
        Integer age = child == null ? null : ageOf(child);
        int gender = child != null && child.has("gender_id") ? Request.parseInt(child.get("gender_id").getAsString(), 0)
                : Request.parseInt(r.field("gender_id"), 0);
        JsonObject home = b.data.getAsJsonObject("home");

        JsonArray product = new JsonArray();
        for (JsonElement e : home.getAsJsonObject("shopping").getAsJsonArray("partners")) {
            JsonObject partner = e.getAsJsonObject();
            JsonObject hit = new JsonObject();
            hit.addProperty("id", partner.get("id").getAsString());
            hit.addProperty("name", partner.get("name").getAsString());
            hit.add("our_partners_image", partner.get("our_partners_image"));
            hit.addProperty("search_url", partner.get("search_url").getAsString() + "&q=" + urlEncode(words));
            product.add(hit);
        }
        JsonArray video = new JsonArray();
        JsonArray blog = new JsonArray();
        for (JsonElement e : suitable(home.getAsJsonArray("videos"), age, gender)) {
            if (matches(e.getAsJsonObject(), words)) {
                video.add(e);
            }
        }
        for (JsonElement e : suitable(home.getAsJsonArray("expert"), age, gender)) {
            JsonObject item = e.getAsJsonObject();
            if (matches(item, words)) {
                if (item.has("duration")) {
                    JsonObject hit = item.deepCopy();
                    hit.add("website_url", item.get("url"));
                    video.add(hit);
                } else {
                    blog.add(item);
                }
            }
        }
        JsonArray moment = new JsonArray();
        if (user != null) {
            for (JsonElement c : b.state.childrenOf(user)) {
                for (JsonElement e : ofChild(b, "moment", c.getAsJsonObject().get("child_id").getAsString())) {
                    JsonObject m = e.getAsJsonObject();
                    String text = m.has("name") ? m.get("name").getAsString()
                            : m.has("description") ? m.get("description").getAsString() : "";
                    if (text.toLowerCase(Locale.ROOT).contains(words)) {
                        JsonObject hit = new JsonObject();
                        hit.add("id", m.get("id"));
                        hit.addProperty("name", text);
                        moment.add(hit);
                    }
                }
            }
        }
        JsonArray forum = new JsonArray();
        for (JsonElement e : suitable(home.getAsJsonArray("forums"), age, gender)) {
            JsonObject item = e.getAsJsonObject();
            if (matches(item, words)) {
                JsonObject hit = item.deepCopy();
                hit.add("updated_at", item.get("last_comment_date"));
                forum.add(hit);
            }
        }
        JsonObject data = new JsonObject();
        data.add("product", product);
        data.add("video", video);
        data.add("blog", blog);
        data.add("school", named(suitable(home.getAsJsonArray("schools"), age, gender), words));
        data.add("hospital", named(home.getAsJsonArray("hospitals"), words));
        data.add("moment", moment);
        data.add("forum", forum);
        return Backend.ok("Search results", data);
    }

    private static JsonArray named(JsonArray items, String words) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (matches(e.getAsJsonObject(), words)) {
                JsonObject hit = new JsonObject();
                hit.add("id", e.getAsJsonObject().get("id"));
                hit.add("name", e.getAsJsonObject().get("name"));
                out.add(hit);
            }
        }
        return out;
    }

    /** Every word asked for is in the item's name or description. */
    private static boolean matches(JsonObject item, String words) {
        String text = (item.has("name") ? item.get("name").getAsString() : "") + " "
                + (item.has("description") ? item.get("description").getAsString() : "");
        text = text.toLowerCase(Locale.ROOT);
        for (String word : words.split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static String urlEncode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's child with this id, or null (a guest's dummy child "0" is no one's). */
    private static JsonObject childOf(Backend b, State.User user, String childId) {
        for (JsonElement c : b.state.childrenOf(user)) {
            if (c.getAsJsonObject().get("child_id").getAsString().equals(childId)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** Completed years from the child's dob ("yyyy-MM-dd ..."); -1 while it lies ahead (expecting). */
    private static int ageOf(JsonObject child) {
        if (!child.has("dob")) {
            return 0;
        }
        LocalDate dob = LocalDate.parse(child.get("dob").getAsString().trim().split(" ")[0]);
        LocalDate today = LocalDate.now();
        return dob.isAfter(today) ? -1 : Period.between(dob, today).getYears();
    }

    /**
     * The home feed for one child: the sections of the data file whose items suit the child's age
     * (years; a negative age is weeks of pregnancy) and gender, plus the child's own reminders and
     * moments kept in the state, and the user's Kid Coins (none for a guest).
     */
    static JsonObject listing(Backend b, State.User user, String childId, int gender, String ageParam) {
        int age = Request.parseInt(ageParam, 0);
        if (ageParam != null && ageParam.trim().startsWith("-")) {
            age = -1;
        }
        JsonObject home = b.data.getAsJsonObject("home");
        JsonObject titles = home.getAsJsonObject("titles");
        JsonArray sections = new JsonArray();

        JsonObject banner = new JsonObject();
        banner.add("gallery", suitable(home.getAsJsonArray("gallery"), age, gender));
        banner.add("feature", suitable(home.getAsJsonArray("feature"), age, gender));
        sections.add(section("banner", titles, "banner", banner));

        addList(sections, titles, "record", suitable(home.getAsJsonArray("records"), age, gender));
        addList(sections, titles, "reminder", ofChild(b, "reminder", childId));
        addList(sections, titles, "moment", MomentRoutes.published(ofChild(b, "moment", childId)));
        addList(sections, titles, "video", suitable(home.getAsJsonArray("videos"), age, gender));
        addList(sections, titles, "forum", suitable(home.getAsJsonArray("forums"), age, gender));
        JsonObject quiz = home.getAsJsonObject("quiz");
        if (fits(quiz, age, gender)) {
            sections.add(section("quiz", titles, "quiz", quiz.get("image")));
        }
        addList(sections, titles, "offer", suitable(home.getAsJsonArray("offers"), age, gender));
        addList(sections, titles, "brand", suitable(home.getAsJsonArray("brands"), age, gender));
        addList(sections, titles, "expert", suitable(home.getAsJsonArray("expert"), age, gender));
        int points = user != null && user.profile.has("kid_coins") ? user.profile.get("kid_coins").getAsInt() : 0;
        sections.add(section("kid_coins", titles, "points", new JsonPrimitive(points)));
        JsonObject shopping = home.getAsJsonObject("shopping").deepCopy();
        JsonArray categories = suitable(shopping.getAsJsonArray("homeCategory"), age, gender);
        for (JsonElement category : categories) {
            for (JsonElement partner : shopping.getAsJsonArray("partners")) {
                if (partner.getAsJsonObject().get("id").getAsString()
                        .equals(category.getAsJsonObject().get("partner_id").getAsString())) {
                    category.getAsJsonObject().add("our_partner", partner);
                }
            }
        }
        shopping.add("homeCategory", categories);
        JsonObject shoppingSection = section("shopping", titles, "available_points", new JsonPrimitive(points));
        for (String key : shopping.keySet()) {
            shoppingSection.add(key, shopping.get(key));
        }
        sections.add(shoppingSection);
        JsonObject texts = home.getAsJsonObject("texts");
        for (String type : new String[]{"add_relative", "create_reminder", "ask_question", "sharing_app"}) {
            sections.add(section(type, titles, type, texts.get(type)));
        }
        return Backend.ok("Home listing", sections);
    }

    private static void addList(JsonArray sections, JsonObject titles, String type, JsonArray items) {
        if (items.size() > 0) {
            sections.add(section(type, titles, type, items));
        }
    }

    private static JsonObject section(String type, JsonObject titles, String key, JsonElement value) {
        JsonObject s = new JsonObject();
        s.addProperty("type", type);
        s.addProperty("title", titles.has(type) ? titles.get(type).getAsString() : "");
        s.add(key, value);
        return s;
    }

    /** The records of one kind that belong to a child, newest first. */
    static JsonArray ofChild(Backend b, String kind, String childId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : b.state.records(kind)) {
            if (o.has("child_id") && o.get("child_id").getAsString().equals(childId)) {
                out.add(o);
            }
        }
        JsonArray reversed = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) {
            reversed.add(out.get(i));
        }
        return reversed;
    }

    /** The items of a catalogue list that suit an age (null: any) and a gender. */
    static JsonArray suitable(JsonArray items, Integer age, int gender) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (fits(e.getAsJsonObject(), age, gender)) {
                out.add(e);
            }
        }
        return out;
    }

    static boolean fits(JsonObject item, Integer age, int gender) {
        if (age != null && item.has("age_from") && age < item.get("age_from").getAsInt()) {
            return false;
        }
        if (age != null && item.has("age_to") && age > item.get("age_to").getAsInt()) {
            return false;
        }
        int itemGender = item.has("gender_id") ? item.get("gender_id").getAsInt() : 0;
        return itemGender == 0 || gender == 0 || itemGender == gender;
    }
}

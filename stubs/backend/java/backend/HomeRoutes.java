package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Endpoints of the app's start and home screen: the default child, the child list, the S3
 * credential and the home listing, computed from the request, the state and the data file.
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
                r -> listing(b, r.param("child_id"), Request.parseInt(r.param("gender"), 0), r.param("age")));
    }

    /**
     * The home feed for one child: the sections of the data file whose items suit the child's age
     * (years; a negative age is weeks of pregnancy) and gender, plus the child's own reminders and
     * moments kept in the state.
     */
    static JsonObject listing(Backend b, String childId, int gender, String ageParam) {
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
        addList(sections, titles, "moment", ofChild(b, "moment", childId));
        addList(sections, titles, "video", suitable(home.getAsJsonArray("videos"), age, gender));
        addList(sections, titles, "forum", suitable(home.getAsJsonArray("forums"), age, gender));
        JsonObject quiz = home.getAsJsonObject("quiz");
        if (fits(quiz, age, gender)) {
            sections.add(section("quiz", titles, "quiz", quiz.get("image")));
        }
        addList(sections, titles, "offer", suitable(home.getAsJsonArray("offers"), age, gender));
        addList(sections, titles, "brand", suitable(home.getAsJsonArray("brands"), age, gender));
        addList(sections, titles, "expert", suitable(ResourceRoutes.expertItems(b, 0), age, gender));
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

    /** The items of a catalogue list that suit an age and a gender. */
    static JsonArray suitable(JsonArray items, int age, int gender) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (fits(e.getAsJsonObject(), age, gender)) {
                out.add(e);
            }
        }
        return out;
    }

    static boolean fits(JsonObject item, int age, int gender) {
        if (item.has("age_from") && age < item.get("age_from").getAsInt()) {
            return false;
        }
        if (item.has("age_to") && age > item.get("age_to").getAsInt()) {
            return false;
        }
        int itemGender = item.has("gender_id") ? item.get("gender_id").getAsInt() : 0;
        return itemGender == 0 || gender == 0 || itemGender == gender;
    }
}

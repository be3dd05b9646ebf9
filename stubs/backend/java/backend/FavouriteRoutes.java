package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourites as the favourites screens read them: the grouped overview
 * ("user/favourite/group": per kind the total and the newest ten), the flat list the app keeps on
 * the device ("/user/favourite"), and the "see all" pages of favourite moments, forum topics,
 * hospitals and schools.
 * <p>
 * Nothing is stored here: a favourite is what the other parts keep when the user marks one.
 * A moment is a favourite when the user liked it (the moment's "liked_by"), a forum topic when
 * the user liked it (a "user_forum" record of type forum, status like), a hospital or a school
 * when a "favourite" record names it (resource_type 22 or 21), a blog or a video when a
 * "favourite" record of that type names it (liked through "userForums"), a product when it is on
 * the user's wish list
 * ("ecom_item" records of type wishlist). Undoing the mark in its part removes it here.
 */
final class FavouriteRoutes {

    /** Items of each kind in the grouped overview and on a see-all page. */
    static final int PAGE_SIZE = 10;

    private FavouriteRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "user/favourite/group", r -> {
            State.User user = signedIn(b, r);
            JsonObject data = new JsonObject();
            data.add("moment", group(moments(b, user)));
            data.add("blog", group(resources(b, user, "blog")));
            data.add("video", group(resources(b, user, "video")));
            data.add("product", group(products(b, user)));
            data.add("school", group(places(b, user, HospitalSchoolRoutes.SCHOOL)));
            data.add("hospital", group(places(b, user, HospitalSchoolRoutes.HOSPITAL)));
            data.add("forum", group(forums(b, user)));
            return Backend.ok("Favourites", data);
        });

        b.route("GET", "/user/favourite", r -> {
            State.User user = signedIn(b, r);
            JsonArray list = new JsonArray();
            addAll(list, moments(b, user), "moment");
            addAll(list, resources(b, user, "blog"), "blog");
            addAll(list, resources(b, user, "video"), "video");
            addAll(list, places(b, user, HospitalSchoolRoutes.HOSPITAL), "hospital");
            addAll(list, places(b, user, HospitalSchoolRoutes.SCHOOL), "school");
            addAll(list, forums(b, user), "forum");
            for (JsonObject p : products(b, user)) {
                JsonObject o = new JsonObject();
                o.add("product_id", p.get("product_id"));
                o.addProperty("type", "wishlist");
                list.add(o);
            }
            return Backend.ok("Favourites", list);
        });

        b.route("GET", "v1/moments/favourite/page/{page}", r -> page(r, "page", moments(b, signedIn(b, r))));

        b.route("GET", "forumFavourite/page_index/{page_index}", r -> page(r, "page_index", forums(b, signedIn(b, r))));

        b.route("GET", "v1/hospital/favourite/page/{page}",
                r -> page(r, "page", places(b, signedIn(b, r), HospitalSchoolRoutes.HOSPITAL)));

        b.route("GET", "v1/school/favourite/page/{page}",
                r -> page(r, "page", places(b, signedIn(b, r), HospitalSchoolRoutes.SCHOOL)));
    }

    private static State.User signedIn(Backend b, Request r) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        if (user == null) {
            throw new Backend.HttpError(401, "Unauthenticated");
        }
        return user;
    }

    /** {count, list}: the total and the newest page of one kind. */
    private static JsonObject group(List<JsonObject> items) {
        JsonObject o = new JsonObject();
        o.addProperty("count", items.size());
        JsonArray list = new JsonArray();
        for (int i = 0; i < items.size() && i < PAGE_SIZE; i++) {
            list.add(items.get(i));
        }
        o.add("list", list);
        return o;
    }

    /** One page (numbered from 0 by the path parameter) of a kind, with the total in "count". */
    private static JsonObject page(Request r, String param, List<JsonObject> items) {
        int page = Math.max(0, r.intParam(param, 0));
        JsonArray list = new JsonArray();
        for (int i = page * PAGE_SIZE; i < items.size() && i < (page + 1) * PAGE_SIZE; i++) {
            list.add(items.get(i));
        }
        JsonObject o = Backend.ok("Favourites", list);
        o.addProperty("count", items.size());
        return o;
    }

    private static void addAll(JsonArray list, List<JsonObject> items, String type) {
        for (JsonObject item : items) {
            JsonObject o = new JsonObject();
            o.add("id", item.get("id"));
            o.addProperty("type", type);
            list.add(o);
        }
    }

    /** The published moments the user liked and may still see, newest first, as the moment lists give them. */
    private static List<JsonObject> moments(Backend b, State.User user) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = b.state.records("moment");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i);
            if (m.get("is_draft").getAsBoolean() || !has(m.getAsJsonArray("liked_by"), user.id)) {
                continue;
            }
            if (m.get("is_public").getAsBoolean() || m.get("user_id").getAsInt() == user.id
                    || isChildOf(b, user, m.get("child_id").getAsString())) {
                out.add(MomentRoutes.listItem(b, m));
            }
        }
        return out;
    }

    /** The forum topics the user liked, latest like first, as the forum lists give them. */
    private static List<JsonObject> forums(Backend b, State.User user) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> reactions = b.state.records(ForumRoutes.REACTIONS);
        List<Integer> seen = new ArrayList<>();
        for (int i = reactions.size() - 1; i >= 0; i--) {
            JsonObject like = reactions.get(i);
            if (like.get("user_id").getAsInt() != user.id || !"forum".equals(like.get("type").getAsString())
                    || !"like".equals(like.get("status").getAsString()) || seen.contains(like.get("id").getAsInt())) {
                continue;
            }
            JsonObject topic = ForumRoutes.topic(b, like.get("id").getAsString());
            if (topic != null) {
                seen.add(like.get("id").getAsInt());
                JsonObject o = ForumRoutes.topicView(b, topic);
                o.addProperty("is_like_forum", 1);
                JsonObject category = forumCategory(b, topic.get("category_id").getAsInt());
                o.addProperty("category_image", category == null ? "" : text(category, "category_image"));
                o.add("profile_path", topic.has("path") ? topic.get("path") : null);
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject forumCategory(Backend b, int id) {
        for (JsonElement e : b.data.getAsJsonObject("forum").getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("category_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The user's favourite hospitals or schools (a "favourite" record with that resource type),
     * latest first: id, name, the contact number, the number of tags (hospitals) or facilities
     * (schools) and the board.
     */
    private static List<JsonObject> places(Backend b, State.User user, int type) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> marks = b.state.records(HospitalSchoolRoutes.FAVOURITE);
        JsonArray places = b.data.getAsJsonObject("hospitals_schools")
                .getAsJsonArray(type == HospitalSchoolRoutes.HOSPITAL ? "hospitals" : "schools");
        for (int i = marks.size() - 1; i >= 0; i--) {
            JsonObject mark = marks.get(i);
            if (!mark.has("resource_type") || mark.get("user_id").getAsInt() != user.id
                    || mark.get("resource_type").getAsInt() != type) {
                continue;
            }
            JsonObject place = byId(places, mark.get("resource_id").getAsInt());
            if (place == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("id", place.get("id"));
            o.add("name", place.get("name"));
            o.addProperty("number", text(place.getAsJsonObject("address"), "number"));
            o.addProperty("resource_type_id", type);
            if (type == HospitalSchoolRoutes.HOSPITAL) {
                int tags = count(text(place, "tags"));
                o.addProperty("tags_count", tags);
                o.addProperty("facility_count", String.valueOf(tags));
            } else {
                int facilities = count(text(place, "facility_ids"));
                o.addProperty("facility_count", String.valueOf(facilities));
                o.addProperty("board_type", text(place, "board_type"));
            }
            out.add(o);
        }
        return out;
    }

    /**
     * The user's favourite blogs or videos, latest first: those a "favourite" record of that type
     * names (as the blog and video part keeps the likes), from the data file's resources and the
     * home feed's videos and expert suggestions, which are liked too.
     */
    private static List<JsonObject> resources(Backend b, State.User user, String type) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> marks = b.state.records(HospitalSchoolRoutes.FAVOURITE);
        for (int i = marks.size() - 1; i >= 0; i--) {
            JsonObject mark = marks.get(i);
            if (!mark.has("type") || mark.get("user_id").getAsInt() != user.id || !type.equals(mark.get("type").getAsString())) {
                continue;
            }
            JsonObject item = resource(b, type, mark.get("id").getAsInt());
            if (item == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("id", item.get("id"));
            o.addProperty("name", text(item, "name"));
            o.addProperty("description", text(item, "description"));
            String url = item.has("website_url") ? text(item, "website_url") : text(item, "url");
            o.addProperty("url", url);
            o.addProperty("website_url", url);
            o.addProperty("image", text(item, "image"));
            o.addProperty("duration", text(item, "duration"));
            o.addProperty("posted_date", text(item, "date"));
            o.addProperty("no_of_views", item.has("view_count") ? item.get("view_count").getAsInt() : 0);
            o.addProperty("no_of_likes", item.has("like_count") ? item.get("like_count").getAsInt() : 0);
            out.add(o);
        }
        return out;
    }

    private static JsonObject resource(Backend b, String type, int id) {
        List<JsonArray> sources = new ArrayList<>();
        if (b.data.has("resources")) {
            sources.add(b.data.getAsJsonObject("resources").getAsJsonArray("blog".equals(type) ? "blogs" : "videos"));
        }
        JsonObject home = b.data.getAsJsonObject("home");
        if ("video".equals(type)) {
            sources.add(home.getAsJsonArray("videos"));
        }
        sources.add(home.getAsJsonArray("expert"));
        for (JsonArray source : sources) {
            JsonObject found = source == null ? null : byId(source, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user's wish list (the shop keeps it as "ecom_item" records of type wishlist), latest first. */
    private static List<JsonObject> products(Backend b, State.User user) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> items = b.state.records("ecom_item");
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject item = items.get(i);
            if (item.get("user_id").getAsInt() == user.id && "wishlist".equals(item.get("type").getAsString())) {
                JsonObject o = item.deepCopy();
                o.remove("user_id");
                o.remove("type");
                out.add(o);
            }
        }
        return out;
    }

    private static boolean isChildOf(Backend b, State.User user, String childId) {
        for (JsonElement c : b.state.childrenOf(user)) {
            if (c.getAsJsonObject().get("child_id").getAsString().equals(childId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject byId(JsonArray items, int id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().has("id") && e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The number of entries of a comma-separated text. */
    private static int count(String text) {
        int n = 0;
        for (String s : text.split(",")) {
            if (!s.trim().isEmpty()) {
                n++;
            }
        }
        return n;
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of the resource screens: blogs (home, trending, by category, search, detail), videos
 * (home, trending, categories, channels, tags, search, languages, detail), expert suggestions, and
 * what the user does with them through "userForums" (like = favourite, view, follow) and
 * "unfavourite". The catalogue is the data file's "resources" key; likes and views change its
 * counts for the life of the server, favourites and follows are kept per user in the state
 * (records "favourite", "view" and "follow").
 * <p>
 * Ages are years; a negative age (weeks of pregnancy) means expecting, -1 in the catalogue.
 * Genders: 4 boy, 5 girl; any other value (0 not chosen, 6 expecting or "both") selects all.
 */
final class ResourceRoutes {

    private static final int PAGE_SIZE = 10;
    /** The "type" values of the userForums calls about resources. */
    private static final List<String> RESOURCE_KINDS = Arrays.asList("blog", "video", "blog_category", "video_category");

    private ResourceRoutes() {
    }

    static void register(Backend b) {
        JsonObject res = b.data.getAsJsonObject("resources");

        // ---- blogs
        b.route("GET", "blog/child/{child_id}/gender/{gender}/age/{age}", r -> {
            checkChild(b, r);
            int age = age(r.param("age"));
            int gender = gender(r.param("gender"));
            State.User user = b.state.user(r.token());
            JsonArray blogs = suitable(res.getAsJsonArray("blogs"), age, gender);
            JsonArray trending = new JsonArray();
            for (JsonElement e : blogs) {
                JsonObject blog = e.getAsJsonObject();
                if (flag(blog, "trending")) {
                    JsonObject o = blogItem(b, user, blog);
                    JsonArray category = new JsonArray();
                    category.add(name(res.getAsJsonArray("blog_categories"), blog.get("category_id").getAsInt()));
                    o.add("category", category);
                    trending.add(o);
                }
            }
            JsonObject page = new JsonObject();
            page.add("data", trending);
            JsonObject o = Backend.ok("Blogs", null);
            o.add("category", categories(b, user, res.getAsJsonArray("blog_categories"), blogs, "blog_category"));
            o.add("trending", page);
            return o;
        });

        b.route("GET", "blog/trending/child/{child_id}/gender/{gender}/age/{age}", r -> {
            State.User user = b.state.user(r.token());
            JsonArray list = new JsonArray();
            for (JsonElement e : suitable(res.getAsJsonArray("blogs"), age(r.param("age")), gender(r.param("gender")))) {
                if (flag(e.getAsJsonObject(), "trending")) {
                    list.add(blogItem(b, user, e.getAsJsonObject()));
                }
            }
            return pageOf(b, r, list, "Trending blogs");
        });

        b.route("GET", "blog/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}", r -> {
            int categoryId = Request.parseInt(r.param("category_id"), -1);
            if (find(res.getAsJsonArray("blog_categories"), categoryId) == null) {
                throw new Backend.HttpError(404, "No such category");
            }
            State.User user = b.state.user(r.token());
            JsonArray list = new JsonArray();
            for (JsonElement e : suitable(res.getAsJsonArray("blogs"), age(r.param("age")), gender(r.param("gender")))) {
                if (e.getAsJsonObject().get("category_id").getAsInt() == categoryId) {
                    list.add(blogItem(b, user, e.getAsJsonObject()));
                }
            }
            if (list.size() == 0) {
                return fail("No blogs in this category for this age yet");
            }
            return pageOf(b, r, list, "Blogs");
        });

        b.route("GET", "blog/category/list/child/{child_id}/gender/{gender_id}/age/{age}", r -> {
            JsonArray blogs = suitable(res.getAsJsonArray("blogs"), age(r.param("age")), gender(r.param("gender_id")));
            return Backend.ok("Blog categories",
                    categories(b, b.state.user(r.token()), res.getAsJsonArray("blog_categories"), blogs, "blog_category"));
        });

        b.route("GET", "blog/detail/{id}", r -> {
            JsonObject blog = find(res.getAsJsonArray("blogs"), Request.parseInt(r.param("id"), -1));
            if (blog == null) {
                throw new Backend.HttpError(404, "Blog not found");
            }
            return Backend.ok("Blog", blogItem(b, b.state.user(r.token()), blog));
        });

        b.route("POST", "blogByChild", r -> {
            State.User user = b.state.user(r.token());
            JsonArray list = new JsonArray();
            for (JsonElement e : search(res.getAsJsonArray("blogs"), r)) {
                JsonObject o = blogItem(b, user, e.getAsJsonObject());
                o.addProperty("image", "");
                list.add(o);
            }
            return searchPage(r, list);
        });

        b.route("GET", "blog/favourite/page_index/{page_index}", r -> favourites(b, r, "blog"));

        // ---- videos
        b.route("GET", "video/child/{child_id}/gender/{gender}/age/{age}/{tag}", r -> {
            checkChild(b, r);
            int age = age(r.param("age"));
            int gender = gender(r.param("gender"));
            int tag = Request.parseInt(r.param("tag"), 0);
            State.User user = b.state.user(r.token());
            JsonArray videos = suitable(res.getAsJsonArray("videos"), age, gender);
            JsonArray trending = new JsonArray();
            for (JsonElement e : videos) {
                JsonObject video = e.getAsJsonObject();
                if (flag(video, "trending") && (tag == 0 || hasTag(video, tag))) {
                    trending.add(videoItem(b, user, video));
                }
            }
            JsonObject trendingPage = new JsonObject();
            trendingPage.addProperty("current_page", 1);
            trendingPage.add("data", trending);
            JsonArray channels = new JsonArray();
            for (JsonElement e : res.getAsJsonArray("channels")) {
                if (count(videos, "channel_id", e.getAsJsonObject().get("id").getAsInt()) > 0) {
                    channels.add(e);
                }
            }
            JsonObject channelPage = new JsonObject();
            channelPage.addProperty("current_page", 1);
            channelPage.add("data", channels);
            JsonObject o = Backend.ok("Videos", null);
            o.add("video_tags", tags(res, age, gender));
            o.add("trending", trendingPage);
            o.add("category", categories(b, user, res.getAsJsonArray("video_categories"), videos, "video_category"));
            o.add("channel", channelPage);
            return o;
        });

        b.route("GET", "video/trending/child/{child_id}/gender/{gender}/age/{age}", r -> {
            State.User user = b.state.user(r.token());
            JsonArray list = new JsonArray();
            for (JsonElement e : suitable(res.getAsJsonArray("videos"), age(r.param("age")), gender(r.param("gender")))) {
                if (flag(e.getAsJsonObject(), "trending")) {
                    list.add(videoItem(b, user, e.getAsJsonObject()));
                }
            }
            return pageOf(b, r, list, "Trending videos");
        });

        b.route("GET", "video/category/list/child/{child_id}/gender/{gender_id}/age/{age}", r -> {
            JsonArray videos = suitable(res.getAsJsonArray("videos"), age(r.param("age")), gender(r.param("gender_id")));
            return Backend.ok("Video categories",
                    categories(b, b.state.user(r.token()), res.getAsJsonArray("video_categories"), videos, "video_category"));
        });

        b.route("GET", "video/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}", r ->
                videosOf(b, r, "category_id", res.getAsJsonArray("video_categories"), "No such category"));

        b.route("GET", "video/channel/list/child/{child_id}/gender/{gender}/age/{age}", r -> {
            JsonArray videos = suitable(res.getAsJsonArray("videos"), age(r.param("age")), gender(r.param("gender")));
            JsonArray list = new JsonArray();
            for (JsonElement e : res.getAsJsonArray("channels")) {
                JsonObject channel = e.getAsJsonObject();
                int id = channel.get("id").getAsInt();
                if (count(videos, "channel_id", id) > 0) {
                    JsonObject o = channel.deepCopy();
                    int views = 0;
                    for (JsonElement v : res.getAsJsonArray("videos")) {
                        if (v.getAsJsonObject().get("channel_id").getAsInt() == id) {
                            views += v.getAsJsonObject().get("view_count").getAsInt();
                        }
                    }
                    o.addProperty("view_count", views);
                    list.add(o);
                }
            }
            return pageOf(b, r, list, "Channels");
        });

        b.route("GET", "video/channel/{channel_id}/child/{child_id}/gender/{gender}/age/{age}", r -> {
            JsonObject o = videosOf(b, r, "channel_id", res.getAsJsonArray("channels"), "No such channel");
            JsonObject channel = find(res.getAsJsonArray("channels"), Request.parseInt(r.param("channel_id"), -1));
            o.add("channel", channel.deepCopy());
            return o;
        });

        b.route("GET", "video/tags/child/{child_id}/gender/{gender}/age/{age}", r -> {
            JsonObject o = Backend.ok("Video tags", null);
            o.add("video", tags(res, age(r.param("age")), gender(r.param("gender"))));
            return o;
        });

        b.route("POST", "videoByChild", r -> {
            State.User user = b.state.user(r.token());
            int tag = Request.parseInt(r.field("tags"), 0);
            int language = Request.parseInt(r.field("language_id"), 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : search(res.getAsJsonArray("videos"), r)) {
                JsonObject video = e.getAsJsonObject();
                if ((tag == 0 || hasTag(video, tag))
                        && (language == 0 || video.get("language_id").getAsInt() == language)) {
                    list.add(videoItem(b, user, video));
                }
            }
            return searchPage(r, list);
        });

        b.route("GET", "getCategoriesByResourceId/{id}", r -> {
            JsonObject byResource = res.getAsJsonObject("categories_by_resource");
            if (!byResource.has(r.param("id"))) {
                throw new Backend.HttpError(404, "No categories for this resource");
            }
            return Backend.ok("Categories", byResource.getAsJsonArray(r.param("id")));
        });

        b.route("GET", "video/detail/{id}", r -> {
            JsonObject video = video(b, Request.parseInt(r.param("id"), -1));
            if (video == null) {
                throw new Backend.HttpError(404, "Video not found");
            }
            return Backend.ok("Video", videoItem(b, b.state.user(r.token()), video));
        });

        b.route("GET", "video/favourite/page_index/{page_index}", r -> favourites(b, r, "video"));

        // ---- expert suggestions: the home feed's list (blogs, and videos, which have a duration)
        b.route("GET", "v1/expert-suggestion-category", r -> {
            JsonArray categories = new JsonArray();
            List<Integer> seen = new ArrayList<>();
            for (JsonElement e : expert(b)) {
                JsonObject item = e.getAsJsonObject();
                int id = item.get("category_id").getAsInt();
                if (!seen.contains(id)) {
                    seen.add(id);
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id);
                    o.addProperty("category_id", id);
                    o.add("category_name", item.get("category_name"));
                    categories.add(o);
                }
            }
            JsonObject o = Backend.ok("Expert suggestion categories", null);
            o.add("expert", categories);
            return o;
        });

        b.route("GET", "v1/expert-suggestion/{catID}", r -> {
            int categoryId = Request.parseInt(r.param("catID"), 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : expert(b)) {
                if (categoryId == 0 || e.getAsJsonObject().get("category_id").getAsInt() == categoryId) {
                    list.add(e);
                }
            }
            if (list.size() == 0) {
                throw new Backend.HttpError(404, "No such category");
            }
            JsonObject o = Backend.ok("Expert suggestions", null);
            o.add("expert", list);
            return o;
        });

        // ---- what the user does with a blog, a video or a category of either (the forum's own
        // kinds go on to ForumRoutes' "userForums")
        b.route("POST", "userForums", r -> {
            String type = r.field("type");
            if (!RESOURCE_KINDS.contains(type)) {
                return Backend.NEXT;
            }
            State.User user = b.state.user(r.token());
            if (user == null) {
                throw new Backend.HttpError(401, "Unauthenticated");
            }
            String status = r.field("status");
            int id = Request.parseInt(r.field("category_forum_comment_id"), -1);
            JsonObject target = target(b, type, id);
            if (target == null) {
                throw new Backend.HttpError(404, "No such " + type);
            }
            JsonObject record = new JsonObject();
            record.addProperty("user_id", user.id);
            record.addProperty("type", type);
            record.addProperty("id", id);
            if (r.field("child_id") != null) {
                record.addProperty("child_id", r.field("child_id"));
            }
            if ("like".equals(status)) {
                if (find(b, "favourite", user, type, id) == null) {
                    b.state.records("favourite").add(record);
                    add(target, "like_count", 1);
                }
                return Backend.ok("Added to your favourites", null);
            } else if ("view".equals(status)) {
                b.state.records("view").add(record);
                add(target, "view_count", 1);
                return Backend.ok("View counted", null);
            } else if ("follow".equals(status)) {
                if (find(b, "follow", user, type, id) == null) {
                    b.state.records("follow").add(record);
                }
                return Backend.ok("Following", null);
            }
            throw new Backend.HttpError(400, "Unknown status " + status);
        });

        b.route("GET", "unfavourite/{id}/{blog}", r -> unfavourite(b, r, r.param("blog")));
        b.route("GET", "unfavourite/{id}", r -> unfavourite(b, r, "video"));
    }

    /**
     * A signed-in user asking for a child that is not one of theirs gets errorType 401, on which
     * the blog and video screens drop the child from the device. The guest's child ("0") and
     * unknown users are answered from the catalogue.
     */
    private static void checkChild(Backend b, Request r) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        String childId = r.param("child_id");
        if (user == null || childId == null || "0".equals(childId)) {
            return;
        }
        for (JsonElement e : b.state.childrenOf(user)) {
            if (childId.equals(e.getAsJsonObject().get("child_id").getAsString())) {
                return;
            }
        }
        Backend.HttpError error = new Backend.HttpError(200, "Child not found");
        ((JsonObject) error.body).addProperty("errorType", "401");
        throw error;
    }

    private static JsonArray expert(Backend b) {
        return b.data.getAsJsonObject("home").getAsJsonArray("expert");
    }

    /** One page of the videos of a category or a channel; an empty page is a failure with a message. */
    private static JsonObject videosOf(Backend b, Request r, String key, JsonArray owners, String missing)
            throws Backend.HttpError {
        JsonObject res = b.data.getAsJsonObject("resources");
        int ownerId = Request.parseInt(r.param(key), -1);
        if (find(owners, ownerId) == null) {
            throw new Backend.HttpError(404, missing);
        }
        State.User user = b.state.user(r.token());
        JsonArray list = new JsonArray();
        for (JsonElement e : suitable(res.getAsJsonArray("videos"), age(r.param("age")), gender(r.param("gender")))) {
            if (e.getAsJsonObject().get(key).getAsInt() == ownerId) {
                list.add(videoItem(b, user, e.getAsJsonObject()));
            }
        }
        if (list.size() == 0) {
            return fail("No videos here for this age yet");
        }
        return pageOf(b, r, list, "Videos");
    }

    private static JsonObject unfavourite(Backend b, Request r, String type) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        if (user == null) {
            throw new Backend.HttpError(401, "Unauthenticated");
        }
        int id = Request.parseInt(r.param("id"), -1);
        JsonObject record = find(b, "favourite", user, type, id);
        if (record == null) {
            throw new Backend.HttpError(404, "Not in your favourites");
        }
        b.state.records("favourite").remove(record);
        JsonObject target = target(b, type, id);
        if (target != null) {
            add(target, "like_count", -1);
        }
        return Backend.ok("Removed from your favourites", null);
    }

    /** One page (page_index from 0) of the user's favourite blogs or videos, newest first. */
    private static JsonObject favourites(Backend b, Request r, String type) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        if (user == null) {
            throw new Backend.HttpError(401, "Unauthenticated");
        }
        List<JsonObject> mine = new ArrayList<>();
        List<JsonObject> all = b.state.records("favourite");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject f = all.get(i);
            // hospitals' and schools' favourites share the kind; they carry a resource_type instead of a type
            if (f.get("user_id").getAsInt() == user.id && f.has("type") && type.equals(f.get("type").getAsString())) {
                mine.add(f);
            }
        }
        int pageIndex = Math.max(0, r.intParam("page_index", 0));
        JsonArray list = new JsonArray();
        for (int i = pageIndex * PAGE_SIZE; i < Math.min(mine.size(), (pageIndex + 1) * PAGE_SIZE); i++) {
            int id = mine.get(i).get("id").getAsInt();
            JsonObject item = target(b, type, id);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", text(item, "name"));
            o.addProperty("type", type);
            o.addProperty("description", text(item, "description"));
            o.addProperty("no_of_views", item.get("view_count").getAsInt());
            o.addProperty("no_of_likes", item.get("like_count").getAsInt());
            String url = item.has("website_url") ? text(item, "website_url") : text(item, "url");
            o.addProperty("url", url);
            o.addProperty("website_url", url);
            if ("blog".equals(type)) {
                o.addProperty("posted_date", text(item, "date"));
                o.addProperty("is_like_blog", 1);
                JsonArray category = new JsonArray();
                JsonObject c = item.has("category_id")
                        ? find(b.data.getAsJsonObject("resources").getAsJsonArray("blog_categories"), item.get("category_id").getAsInt()) : null;
                category.add(c != null ? c.get("name").getAsString() : text(item, "category_name"));
                o.add("category", category);
            } else {
                o.addProperty("duration", text(item, "duration"));
                o.addProperty("is_like_video", 1);
            }
            list.add(o);
        }
        JsonObject o = Backend.ok("Favourites", list);
        o.addProperty("page_index", pageIndex);
        return o;
    }

    /** A blog as the lists read it: counts, and whether this user has it in their favourites. */
    private static JsonObject blogItem(Backend b, State.User user, JsonObject blog) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "description", "url", "author", "date", "like_count", "view_count"}) {
            o.add(key, blog.get(key));
        }
        o.add("website_url", blog.get("url"));
        o.addProperty("is_favourite", user != null && find(b, "favourite", user, "blog", blog.get("id").getAsInt()) != null);
        return o;
    }

    private static JsonObject videoItem(Backend b, State.User user, JsonObject video) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "description", "duration", "website_url", "like_count", "view_count"}) {
            o.add(key, video.get(key));
        }
        o.addProperty("is_favourite", user != null && find(b, "favourite", user, "video", video.get("id").getAsInt()) != null);
        return o;
    }

    /**
     * A video of the resources, or of the home feed's lists (its videos and its expert suggestions
     * are liked and viewed too).
     */
    private static JsonObject video(Backend b, int id) {
        JsonObject video = find(b.data.getAsJsonObject("resources").getAsJsonArray("videos"), id);
        if (video == null) {
            video = find(b.data.getAsJsonObject("home").getAsJsonArray("videos"), id);
        }
        if (video == null) {
            video = find(expert(b), id);
        }
        return video;
    }

    /** What a userForums or unfavourite call is about: a blog, a video or a category of either. */
    private static JsonObject target(Backend b, String type, int id) {
        JsonObject res = b.data.getAsJsonObject("resources");
        if ("blog".equals(type)) {
            JsonObject blog = find(res.getAsJsonArray("blogs"), id);
            return blog != null ? blog : find(expert(b), id);
        } else if ("video".equals(type)) {
            return video(b, id);
        } else if ("blog_category".equals(type)) {
            return find(res.getAsJsonArray("blog_categories"), id);
        } else if ("video_category".equals(type)) {
            return find(res.getAsJsonArray("video_categories"), id);
        }
        return null;
    }

    /** The categories that have items for the age, with the user's follow. */
    private static JsonArray categories(Backend b, State.User user, JsonArray categories, JsonArray items, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject category = e.getAsJsonObject();
            int id = category.get("id").getAsInt();
            if (count(items, "category_id", id) > 0) {
                JsonObject o = category.deepCopy();
                o.addProperty("is_follow", user != null && find(b, "follow", user, type, id) != null);
                out.add(o);
            }
        }
        return out;
    }

    private static JsonArray tags(JsonObject res, int age, int gender) {
        JsonArray out = new JsonArray();
        for (JsonElement e : res.getAsJsonArray("video_tags")) {
            JsonObject tag = e.getAsJsonObject();
            if (age >= tag.get("ages_from").getAsInt() && age <= tag.get("ages_to").getAsInt()) {
                out.add(tag);
            }
        }
        return out;
    }

    /**
     * The items whose name or description holds the search text (any case; empty matches all),
     * for the gender sent and overlapping the age range sent (age_from/age_to, empty for any).
     */
    private static JsonArray search(JsonArray items, Request r) {
        String text = r.field("search") == null ? "" : r.field("search").trim().toLowerCase(Locale.ROOT);
        int gender = gender(r.field("gender"));
        String from = r.field("age_from");
        String to = r.field("age_to");
        boolean byAge = from != null && !from.trim().isEmpty() && to != null && !to.trim().isEmpty();
        int ageFrom = byAge ? age(from) : 0;
        int ageTo = byAge ? age(to) : 0;
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String words = (item.get("name").getAsString() + " " + item.get("description").getAsString()).toLowerCase(Locale.ROOT);
            int itemGender = item.has("gender_id") ? item.get("gender_id").getAsInt() : 0;
            if (!words.contains(text) || (gender != 0 && itemGender != 0 && itemGender != gender)) {
                continue;
            }
            if (byAge && (item.get("age_to").getAsInt() < Math.min(ageFrom, ageTo)
                    || item.get("age_from").getAsInt() > Math.max(ageFrom, ageTo))) {
                continue;
            }
            out.add(item);
        }
        return out;
    }

    /** A search answer: page_index (from 0) in, page (from 1) and total_pages out. */
    private static JsonObject searchPage(Request r, JsonArray list) {
        int pageIndex = Math.max(0, Request.parseInt(r.field("page_index"), 0));
        int totalPages = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray page = slice(list, pageIndex * PAGE_SIZE);
        JsonObject o = Backend.ok(list.size() == 0 ? "No results found" : "Search results", page);
        o.addProperty("page", pageIndex + 1);
        o.addProperty("count", list.size());
        o.addProperty("total_pages", totalPages);
        return o;
    }

    /** A page (query "page", from 1) under "video", with the address of the next page or null. */
    private static JsonObject pageOf(Backend b, Request r, JsonArray list, String message) {
        int page = Math.max(1, Request.parseInt(r.query.get("page"), 1));
        JsonObject p = new JsonObject();
        p.addProperty("current_page", page);
        p.addProperty("total", list.size());
        p.add("data", slice(list, (page - 1) * PAGE_SIZE));
        boolean more = page * PAGE_SIZE < list.size();
        p.addProperty("next_page_url", more ? b.url() + r.path.substring(1) + "?page=" + (page + 1) : null);
        JsonObject o = Backend.ok(message, null);
        o.add("video", p);
        return o;
    }

    private static JsonArray slice(JsonArray list, int from) {
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + PAGE_SIZE); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static JsonArray suitable(JsonArray items, int age, int gender) {
        return HomeRoutes.suitable(items, age, gender);
    }

    /** Years; a negative value (weeks of pregnancy, even "-0") is -1, expecting. */
    static int age(String value) {
        if (value != null && value.trim().startsWith("-")) {
            return -1;
        }
        return Request.parseInt(value, 0);
    }

    /** 4 or 5; anything else selects both. */
    static int gender(String value) {
        int g = Request.parseInt(value, 0);
        return g == 4 || g == 5 ? g : 0;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static boolean hasTag(JsonObject video, int tag) {
        for (JsonElement t : video.getAsJsonArray("tag_ids")) {
            if (t.getAsInt() == tag) {
                return true;
            }
        }
        return false;
    }

    private static int count(JsonArray items, String key, int value) {
        int n = 0;
        for (JsonElement e : items) {
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsInt() == value) {
                n++;
            }
        }
        return n;
    }

    private static String name(JsonArray items, int id) {
        JsonObject o = find(items, id);
        return o == null ? "" : o.get("name").getAsString();
    }

    static JsonObject find(JsonArray items, int id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find(Backend b, String kind, State.User user, String type, int id) {
        for (Iterator<JsonObject> it = b.state.records(kind).iterator(); it.hasNext(); ) {
            JsonObject o = it.next();
            if (o.get("user_id").getAsInt() == user.id && o.has("type") && type.equals(o.get("type").getAsString())
                    && o.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    private static void add(JsonObject item, String key, int delta) {
        item.addProperty(key, Math.max(0, item.get(key).getAsInt() + delta));
    }
}

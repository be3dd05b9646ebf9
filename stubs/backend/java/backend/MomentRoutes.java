/*
 * Serves the moment endpoints from in-memory state. register first copies the data file's public
 * moments into the "moment" records, giving each moment and each of its media a fresh id. The
 * routes then find moments by id in those records. Lists reverse the insertion order so the newest
 * comes first, and are cut into pages of ten. Comments are kept as separate "moment_comment"
 * records that are matched to a moment by its id.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Endpoints of the moments (photo and video posts about a child): the list by child and page,
 * detail, like, comments, delete, drafts, posting or editing one, and the tags offered for them.
 * Moments are kept in the state as records of kind "moment" (the home listing reads them by
 * "child_id"); the data file's "moments" key gives the tags and a few public moments of other
 * parents, which are put into the state when the server starts. Media are S3 keys: type 37 is an
 * image, 38 a video.
 */
final class MomentRoutes {

    static final int IMAGE = 37;
    static final int VIDEO = 38;
    private static final int PAGE_SIZE = 10;

    private MomentRoutes() {
    }

    static void register(Backend b) {
        seedCatalogue(b);

        b.route("GET", "v1/categories-ddl", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("result", "success");
            o.add("data", b.data.getAsJsonObject("moments").getAsJsonObject("tags"));
            return o;
        });

        b.route("GET", "v1/children/{child_id}/moments/list/page/{page}", r -> {
            State.User user = b.state.user(r.token());
            String childId = r.param("child_id");
            boolean all = "0".equals(childId);
            if (!all && (user == null || !isChildOf(b, user, childId))) {
                return fail("Child not found");
            }
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject m : newestFirst(b)) {
                if (!m.get("is_draft").getAsBoolean()
                        && (all ? canSee(b, user, m) : childId.equals(m.get("child_id").getAsString()))) {
                    shown.add(m);
                }
            }
            int page = Math.max(0, r.intParam("page", 0));
            JsonArray items = new JsonArray();
            for (int i = page * PAGE_SIZE; i < Math.min(shown.size(), (page + 1) * PAGE_SIZE); i++) {
                items.add(listItem(b, shown.get(i)));
            }
            JsonObject o = Backend.ok("Moment list", items);
            o.addProperty("page_index", page);
            o.addProperty("count", shown.size());
            o.addProperty("total_pages", (shown.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            o.addProperty("draft_count", user == null ? 0 : draftsOf(b, user).size());
            return o;
        });

        b.route("GET", "v1/moments/detail/{moment_id}", r -> {
            State.User user = b.state.user(r.token());
            JsonObject m = find(b, r.param("moment_id"));
            if (m == null) {
                return fail("requested moment is deleted.");
            }
            boolean mine = user != null && m.get("user_id").getAsInt() == user.id;
            if (m.get("is_draft").getAsBoolean() ? !mine : !canSee(b, user, m)) {
                return fail("This moment is private.");
            }
            return Backend.ok("Moment detail", detail(b, m));
        });

        b.route("POST", "v1/moments/likes", r -> {
            State.User user = signedIn(b, r);
            JsonObject m = find(b, r.field("resource_id"));
            if (m == null || !published(b, user, m)) {
                return fail("requested moment is deleted.");
            }
            JsonArray likedBy = m.getAsJsonArray("liked_by");
            boolean liked = indexOf(likedBy, user.id) >= 0;
            if (liked) {
                likedBy.remove(indexOf(likedBy, user.id));
            } else {
                likedBy.add(user.id);
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            // the app compares these two texts exactly (MomentViewActivity.FavouriteLikeUnlike)
            o.addProperty("data", liked ? "Removed like" : "Added liks");
            o.addProperty("like_count", likedBy.size());
            return o;
        });

        b.route("DELETE", "v1/moments/delete/{id}", r -> {
            State.User user = signedIn(b, r);
            JsonObject m = find(b, r.param("id"));
            if (m == null) {
                return fail("requested moment is deleted.");
            }
            if (m.get("user_id").getAsInt() != user.id) {
                return fail("You can delete only your own moments.");
            }
            b.state.records("moment").remove(m);
            b.state.records("moment_comment").removeIf(c -> c.get("moment_id").getAsInt() == m.get("id").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("data", "Moment deleted successfully");
            return o;
        });

        b.route("GET", "v1/commentList/{resource_id}", r -> {
            JsonObject m = find(b, r.param("resource_id"));
            if (m == null || !published(b, b.state.user(r.token()), m)) {
                return fail("requested moment is deleted.");
            }
            JsonArray comments = new JsonArray();
            for (JsonObject c : b.state.records("moment_comment")) {
                if (c.get("moment_id").getAsInt() == m.get("id").getAsInt()) {
                    comments.add(comment(b, c));
                }
            }
            return Backend.ok("Comment list", comments);
        });

        b.route("POST", "v1/moments/comment", r -> {
            State.User user = signedIn(b, r);
            JsonObject m = find(b, r.field("resource_id"));
            String text = r.field("comment");
            JsonObject o = new JsonObject();
            if (m == null || !published(b, user, m)) {
                o.addProperty("success", false);
                o.addProperty("messasge", "requested moment is deleted.");
            } else if (text == null || text.trim().isEmpty()) {
                o.addProperty("success", false);
                o.addProperty("messasge", "Please enter comment");
            } else {
                JsonObject c = new JsonObject();
                c.addProperty("id", b.state.nextId());
                c.addProperty("moment_id", m.get("id").getAsInt());
                c.addProperty("user_id", user.id);
                c.addProperty("comment_text", text);
                c.addProperty("created_at", now());
                b.state.records("moment_comment").add(c);
                o.addProperty("success", true);
                // the key is spelled as the app's RfMomentComment reads it
                o.addProperty("messasge", "Comment added successfully");
            }
            return o;
        });

        b.route("GET", "v1/moments/draft", r -> {
            State.User user = signedIn(b, r);
            JsonArray items = new JsonArray();
            for (JsonObject m : draftsOf(b, user)) {
                items.add(listItem(b, m));
            }
            JsonObject o = Backend.ok("Draft moments", items);
            o.addProperty("count", items.size());
            return o;
        });

        b.route("POST", "v1/moments/create", r -> create(b, r, signedIn(b, r)));
    }

    /** Posts a new moment, or edits one of the user's own (resource_id), from the app's form. */
    private static JsonObject create(Backend b, Request r, State.User user) {
        String childId = r.field("child_id");
        if (childId == null || !isChildOf(b, user, childId)) {
            return fail("Child not found");
        }
        String editId = r.field("resource_id");
        JsonObject m;
        if (editId != null && !editId.isEmpty()) {
            m = find(b, editId);
            if (m == null || m.get("user_id").getAsInt() != user.id) {
                return fail("requested moment is deleted.");
            }
            m = m.deepCopy();
        } else {
            m = new JsonObject();
            m.addProperty("user_id", user.id);
            m.add("multiple_medias", new JsonArray());
            m.add("liked_by", new JsonArray());
            m.addProperty("created_at", now());
        }
        JsonArray medias = m.getAsJsonArray("multiple_medias");
        String deleted = r.field("deleted_media_ids");
        if (deleted != null) {
            for (String id : deleted.split(",")) {
                for (int i = medias.size() - 1; i >= 0; i--) {
                    if (medias.get(i).getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                        medias.remove(i);
                    }
                }
            }
        }
        try {
            addMedia(b, medias, r.field("moment_image"), IMAGE);
            addMedia(b, medias, r.field("moment_video"), VIDEO);
        } catch (RuntimeException e) {
            return fail("The media list can't be read.");
        }
        if (medias.size() == 0) {
            return fail("Please add a photo or video");
        }
        // the home listing reads a moment's media under this name
        m.add("multiple_images", medias);
        boolean draft = "1".equals(r.field("is_draft"));
        m.addProperty("child_id", childId);
        m.addProperty("name", text(r.field("title")));
        m.addProperty("description", text(r.field("description")));
        m.addProperty("is_public", "1".equals(r.field("is_public")));
        m.addProperty("is_draft", draft);
        m.addProperty("other_category", text(r.field("other_category")));
        JsonArray categories = new JsonArray();
        JsonObject tags = b.data.getAsJsonObject("moments").getAsJsonObject("tags");
        String categoryIds = r.field("category_id");
        if (categoryIds != null) {
            for (String id : categoryIds.split(",")) {
                if (tags.has(id.trim())) {
                    categories.add(Integer.parseInt(id.trim()));
                }
            }
        }
        m.add("category_ids", categories);
        String date = r.field("moment_date");
        if (date != null && !date.isEmpty()) {
            m.addProperty("moment_date", date);
        } else if (!m.has("moment_date")) {
            m.addProperty("moment_date", now());
        }
        m.addProperty("updated_at", now());
        if (m.has("id")) {
            List<JsonObject> moments = b.state.records("moment");
            // an edited moment (a published draft too) moves to the top of the lists
            moments.remove(find(b, editId));
            moments.add(m);
        } else {
            m.addProperty("id", b.state.nextId());
            b.state.records("moment").add(m);
        }
        return Backend.ok(draft ? "Moment saved as draft" : "Moment posted successfully", listItem(b, m));
    }

    /** Adds the media of a JSON array of {path, thumbnail_path, height, width}; a path is required. */
    private static void addMedia(Backend b, JsonArray medias, String json, int type) {
        if (json == null || json.trim().isEmpty()) {
            return;
        }
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject given = e.getAsJsonObject();
            String path = given.has("path") && !given.get("path").isJsonNull() ? given.get("path").getAsString() : "";
            if (path.trim().isEmpty()) {
                throw new IllegalArgumentException("media without a path");
            }
            JsonObject media = new JsonObject();
            media.addProperty("id", b.state.nextId());
            media.addProperty("type", type);
            media.addProperty("path", path);
            // the server keeps a thumbnail for every media: an image is its own
            String thumbnail = given.has("thumbnail_path") && !given.get("thumbnail_path").isJsonNull()
                    ? given.get("thumbnail_path").getAsString() : "";
            media.addProperty("thumbnail_path", type == IMAGE ? path : thumbnail);
            media.addProperty("height", given.has("height") ? given.get("height").getAsInt() : 0);
            media.addProperty("width", given.has("width") ? given.get("width").getAsInt() : 0);
            medias.add(media);
        }
    }

    /** A moment as the list, the draft list and the create reply give it (responsemodel.momentlist.Datum). */
    static JsonObject listItem(Backend b, JsonObject m) {
        JsonObject o = new JsonObject();
        o.add("id", m.get("id"));
        o.add("user_id", m.get("user_id"));
        o.add("name", m.get("name"));
        o.add("description", m.get("description"));
        o.add("is_public", m.get("is_public"));
        o.add("is_draft", m.get("is_draft"));
        o.add("moment_date", m.get("moment_date"));
        o.add("updated_at", m.get("updated_at"));
        o.add("other_category", m.get("other_category"));
        o.add("multiple_medias", m.get("multiple_medias"));
        o.addProperty("like_count", m.getAsJsonArray("liked_by").size());
        o.addProperty("comment_count", commentCount(b, m));
        JsonObject owner = owner(b, m);
        o.addProperty("created_user", fullName(owner));
        o.addProperty("profile_image", owner.has("profile_image") ? owner.get("profile_image").getAsString() : "");
        JsonObject child = child(b, m);
        o.addProperty("child_name", child.has("name") ? child.get("name").getAsString() : "");
        if (child.has("relationship_id")) {
            o.add("relationship_id", child.get("relationship_id"));
        }
        JsonArray momentChild = new JsonArray();
        JsonObject mc = new JsonObject();
        mc.addProperty("name", child.has("name") ? child.get("name").getAsString() : "");
        momentChild.add(mc);
        o.add("moment_child", momentChild);
        JsonArray childs = new JsonArray();
        childs.add(Request.parseInt(m.get("child_id").getAsString(), 0));
        o.add("childs", childs);
        JsonArray tagNames = new JsonArray();
        for (JsonObject tag : tags(b, m)) {
            tagNames.add(tag.get("name"));
        }
        o.add("tags", tagNames);
        return o;
    }

    /** A moment as the detail gives it (responsemodel.momentdetail.Data). */
    private static JsonObject detail(Backend b, JsonObject m) {
        JsonObject o = new JsonObject();
        o.add("id", m.get("id"));
        o.add("user_id", m.get("user_id"));
        o.add("title", m.get("name"));
        o.add("description", m.get("description"));
        o.add("is_public", m.get("is_public"));
        o.add("is_draft", m.get("is_draft"));
        o.add("created_at", m.get("created_at"));
        o.add("updated_at", m.get("updated_at"));
        o.add("other_category", m.get("other_category"));
        o.add("multiple_medias", m.get("multiple_medias"));
        o.addProperty("like_count", m.getAsJsonArray("liked_by").size());
        o.addProperty("comment_count", commentCount(b, m));
        JsonObject child = child(b, m);
        JsonObject mc = new JsonObject();
        mc.addProperty("resource_id", m.get("id").getAsInt());
        mc.addProperty("child_id", Request.parseInt(m.get("child_id").getAsString(), 0));
        mc.addProperty("name", child.has("name") ? child.get("name").getAsString() : "");
        if (child.has("dob")) {
            mc.add("dob", child.get("dob"));
        }
        JsonArray momentChild = new JsonArray();
        momentChild.add(mc);
        o.add("moment_child", momentChild);
        JsonArray tags = new JsonArray();
        for (JsonObject tag : tags(b, m)) {
            tag.addProperty("resource_id", m.get("id").getAsInt());
            tags.add(tag);
        }
        o.add("tags", tags);
        return o;
    }

    /** {category_id, name} of the moment's tags, as the data file names them. */
    private static List<JsonObject> tags(Backend b, JsonObject m) {
        JsonObject names = b.data.getAsJsonObject("moments").getAsJsonObject("tags");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : m.getAsJsonArray("category_ids")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("category_id", id.getAsInt());
            tag.addProperty("name", names.get(id.getAsString()).getAsString());
            out.add(tag);
        }
        return out;
    }

    /** A comment as the comment list gives it: the writer's name and picture, or their child and relationship. */
    private static JsonObject comment(Backend b, JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("comment_text", c.get("comment_text"));
        o.add("created_at", c.get("created_at"));
        State.User writer = b.state.users.get(c.get("user_id").getAsInt());
        JsonObject profile = writer == null ? new JsonObject() : writer.profile;
        if (!fullName(profile).isEmpty()) {
            o.add("first_name", profile.get("first_name"));
            o.add("last_name", profile.get("last_name"));
        }
        if (profile.has("profile_image")) {
            o.add("profile_path", profile.get("profile_image"));
        }
        JsonArray children = b.state.childrenOf(writer);
        if (children.size() > 0) {
            JsonObject child = children.get(0).getAsJsonObject();
            o.add("child_name", child.get("name"));
            if (child.has("relationship_id")) {
                o.addProperty("relationship_id", Request.parseInt(child.get("relationship_id").getAsString(), 0));
            }
        }
        return o;
    }

    /** Puts the data file's public moments of other parents into the state. */
    private static void seedCatalogue(Backend b) {
        for (JsonElement e : b.data.getAsJsonObject("moments").getAsJsonArray("public")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            JsonArray medias = new JsonArray();
            for (JsonElement me : m.getAsJsonArray("multiple_medias")) {
                JsonObject media = me.getAsJsonObject().deepCopy();
                media.addProperty("id", b.state.nextId());
                medias.add(media);
            }
            m.add("multiple_medias", medias);
            m.add("multiple_images", medias);
            m.addProperty("id", b.state.nextId());
            m.addProperty("is_draft", false);
            m.addProperty("is_public", true);
            m.add("liked_by", new JsonArray());
            b.state.records("moment").add(m);
        }
    }

    /** The moments of a list that are published (not drafts), for the home listing. */
    static JsonArray published(JsonArray moments) {
        JsonArray out = new JsonArray();
        for (JsonElement e : moments) {
            JsonObject m = e.getAsJsonObject();
            if (!m.has("is_draft") || !m.get("is_draft").getAsBoolean()) {
                out.add(e);
            }
        }
        return out;
    }

    /** Whether a moment is published and the user may see it (likes and comments go to these only). */
    private static boolean published(Backend b, State.User user, JsonObject m) {
        return !m.get("is_draft").getAsBoolean() && canSee(b, user, m);
    }

    /** Whether a user (null for a guest) may see a published moment: public, theirs, or of a child of theirs. */
    private static boolean canSee(Backend b, State.User user, JsonObject m) {
        if (m.get("is_public").getAsBoolean()) {
            return true;
        }
        return user != null && (m.get("user_id").getAsInt() == user.id || isChildOf(b, user, m.get("child_id").getAsString()));
    }

    private static boolean isChildOf(Backend b, State.User user, String childId) {
        for (JsonElement c : b.state.childrenOf(user)) {
            if (c.getAsJsonObject().get("child_id").getAsString().equals(childId)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> draftsOf(Backend b, State.User user) {
        List<JsonObject> drafts = new ArrayList<>();
        for (JsonObject m : newestFirst(b)) {
            if (m.get("is_draft").getAsBoolean() && m.get("user_id").getAsInt() == user.id) {
                drafts.add(m);
            }
        }
        return drafts;
    }

    private static List<JsonObject> newestFirst(Backend b) {
        List<JsonObject> out = new ArrayList<>(b.state.records("moment"));
        java.util.Collections.reverse(out);
        return out;
    }

    private static JsonObject find(Backend b, String id) {
        int wanted = Request.parseInt(id, -1);
        for (JsonObject m : b.state.records("moment")) {
            if (m.get("id").getAsInt() == wanted) {
                return m;
            }
        }
        return null;
    }

    private static int commentCount(Backend b, JsonObject m) {
        int count = 0;
        for (JsonObject c : b.state.records("moment_comment")) {
            if (c.get("moment_id").getAsInt() == m.get("id").getAsInt()) {
                count++;
            }
        }
        return count;
    }

    /** The profile of the moment's writer: a user of the state, or the catalogue's "created_user". */
    private static JsonObject owner(Backend b, JsonObject m) {
        State.User user = b.state.users.get(m.get("user_id").getAsInt());
        if (user != null) {
            return user.profile;
        }
        JsonObject o = new JsonObject();
        o.addProperty("first_name", m.has("created_user") ? m.get("created_user").getAsString() : "");
        return o;
    }

    /** The moment's child: a child of the state, or the catalogue's "child_name". */
    private static JsonObject child(Backend b, JsonObject m) {
        JsonObject child = b.state.children.get(Request.parseInt(m.get("child_id").getAsString(), -1));
        if (child != null) {
            return child;
        }
        JsonObject o = new JsonObject();
        if (m.has("child_name")) {
            o.add("name", m.get("child_name"));
        }
        return o;
    }

    private static String fullName(JsonObject profile) {
        String first = profile.has("first_name") && !profile.get("first_name").isJsonNull() ? profile.get("first_name").getAsString() : "";
        String last = profile.has("last_name") && !profile.get("last_name").isJsonNull() ? profile.get("last_name").getAsString() : "";
        return (first + " " + last).trim();
    }

    private static int indexOf(JsonArray array, int value) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getAsInt() == value) {
                return i;
            }
        }
        return -1;
    }

    private static State.User signedIn(Backend b, Request r) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        if (user == null) {
            throw new Backend.HttpError(401, "Unauthenticated");
        }
        return user;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}

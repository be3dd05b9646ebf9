package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Forum endpoints: the categories for a child ("getCategoriesForForum/{child_id}"), the topics of a
 * category ("getForumsByCategory/{category_id}"), a search over topics ("searchForums"), one topic
 * ("getForumsById/category_id/{category_id}/forum_id/{forum_id}", which the global search and
 * the pushes open too), its comments
 * ("getCommentsByForum/{forum_id}"), a new comment with text or with media keys ("forumComments"),
 * a new topic ("forums"), who liked and who viewed a topic ("forum/like/{forum_id}",
 * "forum/view/{forum_id}") and the user's reactions ("userForums": follow a category, view a
 * category or a topic, like a topic or a comment).
 * <p>
 * The catalogue topics are those of home.forums in the data file; their comments, likes and views
 * come from the data file's "forum" lists, written by its members. What users add is kept in the
 * state: topics as records of kind "forum" (in the shape the app's ForumModelList reads), comments
 * of kind "forum_comment" and reactions of kind "user_forum" ({user_id, type, status, id, child_id,
 * created_at}; reactions to other kinds of item, such as blogs and videos, are kept there too).
 * Every count, name and date the app shows is computed from these lists.
 */
final class ForumRoutes {

    static final String TOPICS = "forum";
    static final String COMMENTS = "forum_comment";
    static final String REACTIONS = "user_forum";
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Topics per page of a search. */
    static final int PAGE_SIZE = 10;

    private ForumRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "getCategoriesForForum/{child_id}", r -> categories(b, b.state.user(r.token()), r.param("child_id")));

        b.route("GET", "getForumsByCategory/{category_id}", r -> {
            JsonObject category = category(b, r.param("category_id"));
            if (category == null) {
                return failure("Category not found");
            }
            State.User user = b.state.user(r.token());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject topic : topics(b)) {
                if (topic.get("category_id").getAsInt() == category.get("category_id").getAsInt()) {
                    list.add(topic);
                }
            }
            return topicList(b, user, list, list.size(), "Forum list");
        });

        b.route("POST", "searchForums", r -> {
            String words = r.field("search") == null ? "" : r.field("search").trim().toLowerCase(Locale.ROOT);
            int page = Math.max(0, Request.parseInt(r.field("page_index"), 0));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject topic : topics(b)) {
                if (topic.get("name").getAsString().toLowerCase(Locale.ROOT).contains(words)
                        || topic.get("category_name").getAsString().toLowerCase(Locale.ROOT).contains(words)) {
                    found.add(topic);
                }
            }
            List<JsonObject> pageItems = found.subList(Math.min(found.size(), page * PAGE_SIZE),
                    Math.min(found.size(), (page + 1) * PAGE_SIZE));
            return topicList(b, b.state.user(r.token()), pageItems, found.size(), "Search results");
        });

        b.route("GET", "getForumsById/category_id/{category_id}/forum_id/{forum_id}", r -> {
            JsonObject topic = topic(b, r.param("forum_id"));
            if (topic == null) {
                throw new Backend.HttpError(404, "No such forum");
            }
            List<JsonObject> one = new ArrayList<>();
            one.add(topic);
            return topicList(b, b.state.user(r.token()), one, 1, "Forum");
        });

        b.route("GET", "getCommentsByForum/{forum_id}", r -> {
            JsonObject topic = topic(b, r.param("forum_id"));
            if (topic == null) {
                return failure("Forum not found");
            }
            State.User user = b.state.user(r.token());
            JsonArray list = new JsonArray();
            List<JsonObject> comments = commentsOf(b, topic.get("id").getAsInt());
            for (int i = comments.size() - 1; i >= 0; i--) {
                list.add(commentView(b, comments.get(i), user));
            }
            JsonObject o = Backend.ok("Comment list", list);
            o.addProperty("count", list.size());
            return o;
        });

        b.route("POST", "forumComments", r -> comment(b, signedIn(b, r), r));

        b.route("POST", "forums", r -> createTopic(b, signedIn(b, r), r));

        b.route("GET", "forum/like/{forum_id}", r -> people(b, r.param("forum_id"), "like", "Like list"));

        b.route("GET", "forum/view/{forum_id}", r -> people(b, r.param("forum_id"), "view", "View list"));

        b.route("POST", "userForums", r -> react(b, signedIn(b, r), r));
    }

    private static State.User signedIn(Backend b, Request r) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        if (user == null) {
            throw new Backend.HttpError(401, "Unauthenticated");
        }
        return user;
    }

    private static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject forumData(Backend b) {
        return b.data.getAsJsonObject("forum");
    }

    // ------------------------------------------------------------------ categories

    /** The categories that suit the child's age, with their counts, the user's follow and the latest comment. */
    private static JsonObject categories(Backend b, State.User user, String childId) {
        int age = childAge(b, childId);
        JsonArray list = new JsonArray();
        for (JsonElement e : forumData(b).getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            if (!HomeRoutes.fits(category, age, 0)) {
                continue;
            }
            int id = category.get("category_id").getAsInt();
            int topicCount = 0;
            int likes = 0;
            String updated = null;
            JsonObject latest = null;
            String latestDate = null;
            for (JsonObject topic : topics(b)) {
                if (topic.get("category_id").getAsInt() != id) {
                    continue;
                }
                topicCount++;
                int topicId = topic.get("id").getAsInt();
                likes += reactions(b, "forum", topicId, "like").size();
                updated = later(updated, topic.get("created_at").getAsString());
                for (JsonObject comment : commentsOf(b, topicId)) {
                    String at = comment.get("created_at").getAsString();
                    updated = later(updated, at);
                    if (latestDate == null || at.compareTo(latestDate) >= 0) {
                        latestDate = at;
                        latest = comment;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("category_id", category.get("category_id"));
            o.add("name", category.get("name"));
            o.add("category_image", category.get("category_image"));
            o.addProperty("no_of_forums", topicCount);
            o.addProperty("no_of_likes", likes);
            o.addProperty("no_of_views", category.get("views").getAsInt() + reactions(b, "category", id, "view").size());
            o.addProperty("last_updated_date", updated);
            o.addProperty("is_follow_category", user != null && reactionOf(b, user, "category", id, "follow") != null ? 1 : 0);
            o.addProperty("age", age);
            if (latest != null) {
                JsonObject person = person(b, latest);
                JsonObject c = new JsonObject();
                c.add("comments", latest.get("comments"));
                c.add("first_name", person.get("first_name"));
                c.add("last_name", person.get("last_name"));
                c.add("forums_id", latest.get("forum_id"));
                o.add("comments", c);
            }
            list.add(o);
        }
        return Backend.ok("Forum categories", list);
    }

    private static JsonObject category(Backend b, String id) {
        int wanted = Request.parseInt(id, -1);
        for (JsonElement e : forumData(b).getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("category_id").getAsInt() == wanted) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The child's age in years (-1 while expecting): a child kept in the state, or else the default
     * child that guests get (child id 0).
     */
    private static int childAge(Backend b, String childId) {
        JsonObject child = b.state.children.get(Request.parseInt(childId, -1));
        if (child == null) {
            child = b.data.getAsJsonObject("default_child");
        }
        if (child.has("gender_id") && Request.parseInt(child.get("gender_id").getAsString(), 0) == 6) {
            return -1;
        }
        Date dob = parse(child.has("dob") ? child.get("dob").getAsString() : null);
        if (dob == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(dob);
        Calendar now = Calendar.getInstance();
        if (born.after(now)) {
            return -1;
        }
        int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            years--;
        }
        return years;
    }

    // ------------------------------------------------------------------ topics

    /** Every topic: the catalogue's (home.forums) and the users' own, in creation order. */
    static List<JsonObject> topics(Backend b) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonObject("home").getAsJsonArray("forums")) {
            all.add(e.getAsJsonObject());
        }
        all.addAll(b.state.records(TOPICS));
        return all;
    }

    static JsonObject topic(Backend b, String id) {
        int wanted = Request.parseInt(id, -1);
        for (JsonObject topic : topics(b)) {
            if (topic.get("id").getAsInt() == wanted) {
                return topic;
            }
        }
        return null;
    }

    /** A list reply in the ForumModelList shape, newest topic first, with "count" the total found. */
    private static JsonObject topicList(Backend b, State.User user, List<JsonObject> topics, int total, String message) {
        List<JsonObject> sorted = new ArrayList<>(topics);
        sorted.sort((x, y) -> y.get("created_at").getAsString().compareTo(x.get("created_at").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject topic : sorted) {
            JsonObject o = topicView(b, topic);
            o.addProperty("total", total);
            list.add(o);
        }
        JsonObject o = Backend.ok(message, list);
        o.addProperty("count", total);
        return o;
    }

    /** A topic as the app reads it, with its counts, last comment and last viewers computed from the lists. */
    static JsonObject topicView(Backend b, JsonObject topic) {
        int id = topic.get("id").getAsInt();
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "created_user", "child_name", "relationship_id", "created_at",
                "forum_image", "path", "category_id", "category_name"}) {
            o.add(key, topic.has(key) ? topic.get(key) : JsonNull.INSTANCE);
        }
        List<JsonObject> comments = commentsOf(b, id);
        String lastComment = null;
        for (JsonObject comment : comments) {
            lastComment = later(lastComment, comment.get("created_at").getAsString());
        }
        List<JsonObject> views = reactions(b, "forum", id, "view");
        o.addProperty("view_count", views.size());
        o.addProperty("like_count", reactions(b, "forum", id, "like").size());
        o.addProperty("comment_count", comments.size());
        o.addProperty("last_comment_date", lastComment);
        // The latest viewer by name, and the pictures of the three latest distinct viewers.
        JsonArray pics = new JsonArray();
        List<String> seen = new ArrayList<>();
        String lastSeenBy = null;
        for (int i = views.size() - 1; i >= 0 && seen.size() < 3; i--) {
            JsonObject person = person(b, views.get(i));
            String key = personKey(views.get(i));
            if (lastSeenBy == null) {
                lastSeenBy = displayName(person);
            }
            if (!seen.contains(key)) {
                seen.add(key);
                pics.add(person.get("path"));
            }
        }
        o.addProperty("last_seen_by", lastSeenBy);
        o.add("last_seen_profile_pics", pics);
        return o;
    }

    /** A new topic from the "forums" form: category_id, topic and forum_image (an S3 key or empty). */
    private static JsonObject createTopic(Backend b, State.User user, Request r) {
        JsonObject category = category(b, r.field("category_id"));
        if (category == null) {
            return failure("Please select a valid category");
        }
        String name = r.field("topic");
        if (name == null || name.trim().isEmpty()) {
            return failure("The topic field is required.");
        }
        int id = 0;
        for (JsonObject topic : topics(b)) {
            id = Math.max(id, topic.get("id").getAsInt());
        }
        JsonObject person = person(b, user);
        JsonObject child = firstChild(b, user);
        String image = r.field("forum_image");
        JsonObject topic = new JsonObject();
        topic.addProperty("id", id + 1);
        topic.addProperty("user_id", user.id);
        topic.addProperty("name", name.trim());
        topic.add("category_id", category.get("category_id"));
        topic.add("category_name", category.get("name"));
        topic.add("created_user", person.get("full_name"));
        topic.add("child_name", child == null ? JsonNull.INSTANCE : child.get("name"));
        topic.addProperty("relationship_id", child == null ? 0 : Request.parseInt(text(child, "relationship_id"), 0));
        topic.addProperty("forum_image", image == null ? "" : image.trim());
        topic.add("path", person.get("path"));
        topic.add("profile_path", person.get("path"));
        topic.addProperty("created_at", format(new Date()));
        b.state.records(TOPICS).add(topic);
        return Backend.ok("Forum created successfully", topicView(b, topic));
    }

    // ------------------------------------------------------------------ comments

    /** The comments of a topic, oldest first: the catalogue's, then the users'. */
    private static List<JsonObject> commentsOf(Backend b, int forumId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : forumData(b).getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("forum_id").getAsInt() == forumId) {
                list.add(e.getAsJsonObject());
            }
        }
        for (JsonObject comment : b.state.records(COMMENTS)) {
            if (comment.get("forum_id").getAsInt() == forumId) {
                list.add(comment);
            }
        }
        return list;
    }

    private static JsonObject findComment(Backend b, int id) {
        for (JsonObject topic : topics(b)) {
            for (JsonObject comment : commentsOf(b, topic.get("id").getAsInt())) {
                if (comment.get("forum_comment_id").getAsInt() == id) {
                    return comment;
                }
            }
        }
        return null;
    }

    /** A comment as getCommentsByForum sends it: the writer, the text, the user's like and the media. */
    private static JsonObject commentView(Backend b, JsonObject comment, State.User user) {
        JsonObject person = person(b, comment);
        int id = comment.get("forum_comment_id").getAsInt();
        JsonObject o = new JsonObject();
        o.add("forum_comment_id", comment.get("forum_comment_id"));
        o.add("forum_id", comment.get("forum_id"));
        o.add("first_name", person.get("first_name"));
        o.add("last_name", person.get("last_name"));
        o.add("child_name", person.get("child_name"));
        o.add("relationship_id", person.get("relationship_id"));
        o.add("path", person.get("path"));
        o.add("comments", comment.get("comments"));
        o.add("created_at", comment.get("created_at"));
        o.addProperty("like_count", reactions(b, "comment", id, "like").size());
        o.addProperty("is_like_comment", user != null && reactionOf(b, user, "comment", id, "like") != null ? 1 : 0);
        o.add("attachment", comment.has("attachment") ? comment.get("attachment") : new JsonArray());
        return o;
    }

    /**
     * A comment on a topic: the text alone (form: forum_id, comments) or the text with media (JSON:
     * user_id, forum_id, comments and attachment, a list of {filename, thumbnail_path, width, height,
     * media_type}; the media type is image, video, pdf, txt, doc or docx).
     */
    private static JsonObject comment(Backend b, State.User user, Request r) {
        JsonObject topic = topic(b, r.field("forum_id"));
        if (topic == null) {
            return failure("Forum not found");
        }
        String text = r.field("comments");
        if (text == null || text.trim().isEmpty()) {
            return failure("The comments field is required.");
        }
        if (r.field("user_id") != null && Request.parseInt(r.field("user_id"), -1) != user.id) {
            return failure("You can only comment as yourself");
        }
        JsonArray media = new JsonArray();
        JsonElement attachment = r.json.get("attachment");
        if (attachment != null && attachment.isJsonArray()) {
            for (JsonElement e : attachment.getAsJsonArray()) {
                JsonObject file = e.getAsJsonObject();
                int type = mediaType(file.has("media_type") ? file.get("media_type").getAsString() : "");
                String path = file.has("filename") && !file.get("filename").isJsonNull() ? file.get("filename").getAsString() : "";
                if (type == 0 || path.trim().isEmpty()) {
                    return failure("Unsupported attachment");
                }
                JsonObject m = new JsonObject();
                m.addProperty("id", b.state.nextId());
                m.addProperty("path", path);
                m.addProperty("thumbnail_path", file.has("thumbnail_path") && !file.get("thumbnail_path").isJsonNull()
                        ? file.get("thumbnail_path").getAsString() : path);
                m.addProperty("width", file.has("width") ? file.get("width").getAsInt() : 0);
                m.addProperty("height", file.has("height") ? file.get("height").getAsInt() : 0);
                m.addProperty("media_type", type);
                media.add(m);
            }
        }
        int id = 0;
        for (JsonElement e : forumData(b).getAsJsonArray("comments")) {
            id = Math.max(id, e.getAsJsonObject().get("forum_comment_id").getAsInt());
        }
        for (JsonObject c : b.state.records(COMMENTS)) {
            id = Math.max(id, c.get("forum_comment_id").getAsInt());
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("forum_comment_id", id + 1);
        comment.add("forum_id", topic.get("id"));
        comment.addProperty("user_id", user.id);
        comment.addProperty("comments", text.trim());
        comment.addProperty("created_at", format(new Date()));
        comment.add("attachment", media);
        b.state.records(COMMENTS).add(comment);
        return Backend.ok("Comment added successfully", commentView(b, comment, user));
    }

    /** The app's media type codes (ForumCommentMediaType); 0 for a type it can't show. */
    private static int mediaType(String type) {
        switch (type.trim().toLowerCase(Locale.ROOT)) {
            case "image":
                return 37;
            case "video":
                return 38;
            case "pdf":
                return 57;
            case "txt":
                return 58;
            case "doc":
            case "docx":
                return 59;
            default:
                return 0;
        }
    }

    // ------------------------------------------------------------------ reactions

    /**
     * A reaction (form: category_forum_comment_id, status, type, child_id): follow or view a
     * category, view or like a topic, like a comment. A view is counted each time; a like or a
     * follow once per user. Reactions to other kinds of item are kept as they come.
     */
    private static JsonObject react(Backend b, State.User user, Request r) {
        String type = r.field("type") == null ? "" : r.field("type").trim();
        String status = r.field("status") == null ? "" : r.field("status").trim();
        int id = Request.parseInt(r.field("category_forum_comment_id"), -1);
        boolean ours = type.equals("category") || type.equals("forum") || type.equals("comment");
        if (ours) {
            boolean exists = type.equals("category") ? category(b, String.valueOf(id)) != null
                    : type.equals("forum") ? topic(b, String.valueOf(id)) != null : findComment(b, id) != null;
            if (!exists) {
                return failure("No such " + type);
            }
            boolean allowed = type.equals("category") ? status.equals("follow") || status.equals("view")
                    : type.equals("forum") ? status.equals("like") || status.equals("view") : status.equals("like");
            if (!allowed) {
                return failure("A " + type + " can't be marked \"" + status + "\"");
            }
            if (!status.equals("view") && reactionOf(b, user, type, id, status) != null) {
                return failure(status.equals("follow") ? "You already follow this category" : "You already like this " + type);
            }
        }
        JsonObject reaction = new JsonObject();
        reaction.addProperty("user_id", user.id);
        reaction.addProperty("type", type);
        reaction.addProperty("status", status);
        reaction.addProperty("id", id);
        if (r.field("child_id") != null) {
            reaction.addProperty("child_id", Request.parseInt(r.field("child_id"), 0));
        }
        reaction.addProperty("created_at", format(new Date()));
        b.state.records(REACTIONS).add(reaction);
        String done = status.equals("follow") ? "Followed" : status.equals("view") ? "Viewed" : "Liked";
        return Backend.ok(done + " successfully", null);
    }

    /** The reactions of one kind to an item, oldest first: the catalogue's (topics only), then the users'. */
    private static List<JsonObject> reactions(Backend b, String type, int id, String status) {
        List<JsonObject> list = new ArrayList<>();
        if (type.equals("forum")) {
            for (JsonElement e : forumData(b).getAsJsonArray(status.equals("like") ? "likes" : "views")) {
                if (e.getAsJsonObject().get("forum_id").getAsInt() == id) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        for (JsonObject reaction : b.state.records(REACTIONS)) {
            if (reaction.get("type").getAsString().equals(type) && reaction.get("status").getAsString().equals(status)
                    && reaction.get("id").getAsInt() == id) {
                list.add(reaction);
            }
        }
        return list;
    }

    private static JsonObject reactionOf(Backend b, State.User user, String type, int id, String status) {
        for (JsonObject reaction : reactions(b, type, id, status)) {
            if (reaction.has("user_id") && reaction.get("user_id").getAsInt() == user.id) {
                return reaction;
            }
        }
        return null;
    }

    /** Who liked or viewed a topic, latest first, each person once; "count" is the number of likes or views. */
    private static JsonObject people(Backend b, String forumId, String status, String message) {
        JsonObject topic = topic(b, forumId);
        if (topic == null) {
            return failure("Forum not found");
        }
        List<JsonObject> list = reactions(b, "forum", topic.get("id").getAsInt(), status);
        JsonArray data = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            String key = personKey(list.get(i));
            if (seen.contains(key)) {
                continue;
            }
            seen.add(key);
            JsonObject person = person(b, list.get(i));
            JsonObject o = new JsonObject();
            o.addProperty("full_name", displayName(person));
            o.add("path", person.get("path"));
            data.add(o);
        }
        JsonObject o = Backend.ok(message, data);
        o.addProperty("count", list.size());
        return o;
    }

    // ------------------------------------------------------------------ people

    private static String personKey(JsonObject item) {
        return item.has("member_id") ? "m" + item.get("member_id").getAsInt() : "u" + item.get("user_id").getAsInt();
    }

    /** The person behind a catalogue item (member_id) or a user's record (user_id). */
    private static JsonObject person(Backend b, JsonObject item) {
        if (item.has("member_id")) {
            for (JsonElement e : forumData(b).getAsJsonArray("members")) {
                JsonObject member = e.getAsJsonObject();
                if (member.get("id").getAsInt() == item.get("member_id").getAsInt()) {
                    JsonObject o = new JsonObject();
                    o.add("first_name", member.get("first_name"));
                    o.add("last_name", member.get("last_name"));
                    o.addProperty("full_name", member.get("first_name").getAsString() + " " + member.get("last_name").getAsString());
                    o.add("child_name", JsonNull.INSTANCE);
                    o.addProperty("relationship_id", 0);
                    o.add("path", member.get("path"));
                    return o;
                }
            }
        }
        return person(b, b.state.users.get(item.get("user_id").getAsInt()));
    }

    /**
     * A user's name as the forum shows it: the profile's first and last name (JSON null when the
     * profile has none, so the app names them by their first child), the child's name and
     * relationship, and the profile picture.
     */
    private static JsonObject person(Backend b, State.User user) {
        JsonObject o = new JsonObject();
        String first = text(user.profile, "first_name");
        String last = text(user.profile, "last_name");
        if (first.isEmpty() && last.isEmpty()) {
            o.add("first_name", JsonNull.INSTANCE);
            o.add("last_name", JsonNull.INSTANCE);
            o.add("full_name", JsonNull.INSTANCE);
        } else {
            o.addProperty("first_name", first);
            o.addProperty("last_name", last);
            o.addProperty("full_name", (first + " " + last).trim());
        }
        JsonObject child = firstChild(b, user);
        o.addProperty("child_name", child == null ? "" : text(child, "name"));
        o.addProperty("relationship_id", child == null ? 0 : Request.parseInt(text(child, "relationship_id"), 0));
        String path = text(user.profile, "profile_path");
        o.addProperty("path", path.isEmpty() ? text(user.profile, "profile_image") : path);
        return o;
    }

    /** The full name, or "<child>'s <relationship>" (the app's own labels) for a user without a name. */
    private static String displayName(JsonObject person) {
        if (!person.get("full_name").isJsonNull()) {
            return person.get("full_name").getAsString();
        }
        int relationship = person.get("relationship_id").getAsInt();
        String relation = relationship == 7 ? "Father" : relationship == 8 ? "Mother" : relationship == 9 ? "Grand Father"
                : relationship == 10 ? "Grand Mother" : relationship == 11 ? "Doctor" : relationship == 36 ? "Teacher" : "Other";
        return person.get("child_name").getAsString() + "'s " + relation;
    }

    private static JsonObject firstChild(Backend b, State.User user) {
        JsonArray children = b.state.childrenOf(user);
        return children.size() == 0 ? null : children.get(0).getAsJsonObject();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    // ------------------------------------------------------------------ dates

    private static String later(String a, String b) {
        return a == null || (b != null && b.compareTo(a) > 0) ? b : a;
    }

    /** Reads a UTC "yyyy-MM-dd HH:mm:ss" text (or its date part); null when it is not one. */
    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String format : new String[]{FORMAT, "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(format, Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return f.parse(text.trim());
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    private static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat(FORMAT, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the backend stand-in keeps of what the app sends, in memory for the life of the server:
 * users (by id and by the token they were given), their children, and the records each part adds.
 * Every record is a JsonObject in the shape the app reads back.
 */
public final class State {
    /** A signed-up user: the profile fields the app reads plus the token it sends back. */
    public static final class User {
        public int id;
        public String token;
        public String phone;
        public String countryCode;
        public JsonObject profile = new JsonObject();
    }

    private int nextId = 1;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, User> usersByToken = new LinkedHashMap<>();
    /** Children by id; each holds "parent_ids" (the users it belongs to) besides the fields the app reads. */
    public final Map<Integer, JsonObject> children = new LinkedHashMap<>();
    /** Records of the other parts, by kind ("moment", "reminder", ...), in creation order. */
    public final Map<String, List<JsonObject>> records = new LinkedHashMap<>();

    public synchronized int nextId() {
        return nextId++;
    }

    /** A new user with a fresh token, as the OTP check creates one. */
    public User addUser(String phone, String countryCode) {
        User user = new User();
        user.id = nextId();
        user.token = java.util.UUID.randomUUID().toString();
        user.phone = phone;
        user.countryCode = countryCode;
        users.put(user.id, user);
        usersByToken.put(user.token, user);
        return user;
    }

    /** Stores a child created by a user, with the ids the app reads back. */
    public JsonObject addChild(User parent, JsonObject child) {
        int id = nextId();
        child.addProperty("child_id", String.valueOf(id));
        child.addProperty("child_created_by_id", String.valueOf(parent.id));
        child.addProperty("user_child_rel_id", String.valueOf(nextId()));
        JsonArray parents = new JsonArray();
        parents.add(parent.id);
        child.add("parent_ids", parents);
        if (!child.has("address")) {
            JsonObject address = new JsonObject();
            address.addProperty("latitude", "0.0");
            address.addProperty("longitude", "0.0");
            child.add("address", address);
        }
        children.put(id, child);
        return child;
    }

    public User user(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    public List<JsonObject> records(String kind) {
        return records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /**
     * A child as one of its parents sees it: a parent who joined later (a "child_parent" record)
     * gets their own relationship and link id in place of the creator's.
     */
    private JsonObject asSeenBy(JsonObject child, User user) {
        for (JsonObject rel : records("child_parent")) {
            if (rel.get("child_id").getAsString().equals(child.get("child_id").getAsString())
                    && rel.get("user_id").getAsInt() == user.id) {
                JsonObject copy = child.deepCopy();
                for (String key : new String[]{"relationship_id", "other_relationship", "user_child_rel_id"}) {
                    copy.add(key, rel.get(key));
                }
                return copy;
            }
        }
        return child;
    }

    /** The children a user created or was joined to (ids in "parent_ids"), in creation order. */
    public JsonArray childrenOf(User user) {
        JsonArray list = new JsonArray();
        if (user == null) {
            return list;
        }
        for (JsonObject child : children.values()) {
            JsonArray parents = child.has("parent_ids") ? child.getAsJsonArray("parent_ids") : new JsonArray();
            for (int i = 0; i < parents.size(); i++) {
                if (parents.get(i).getAsInt() == user.id) {
                    list.add(asSeenBy(child, user));
                    break;
                }
            }
        }
        return list;
    }
}

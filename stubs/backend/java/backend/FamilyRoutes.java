package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Endpoints of the children and family part: reading and editing a child (creating one, POST
 * v1/child, is in {@link AuthRoutes}, which the sign-up after login shares), the parents
 * who share a child, invitations to co-parent (sent, listed, accepted, rejected), the user's own
 * profile and the invitations to friends. Everything is kept in the state: children in
 * {@link State#children}, the other parents of a child as records "child_parent", invitations as
 * records "invitation", friend invitations as records "friend_invite".
 */
final class FamilyRoutes {

    private FamilyRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "child_detail/{child_id}", r -> childDetail(b, r));
        b.route("PUT", "v1/child/{child_id}", r -> updateChild(b, r));
        b.route("GET", "parentslist/{child_id}", r -> parentList(b, r));
        b.route("DELETE", "removeParents/{user_child_rel_id}", r -> removeParent(b, r));
        b.route("POST", "invitation", r -> invite(b, r));
        b.route("GET", "invited/user/{mobileNo}", r -> invitationsFor(b, r, r.param("mobileNo")));
        b.route("GET", "getInvitationListbyMobileNumber/{mobileNumber}", r -> invitationsFor(b, r, r.param("mobileNumber")));
        b.route("GET", "invitation/detail/{uuid}", r -> invitationDetail(b, r));
        b.route("POST", "acceptInvitation", r -> answerInvitation(b, r, true));
        b.route("POST", "rejectInvitation", r -> answerInvitation(b, r, false));
        b.route("GET", "userDetail/{user_id}", r -> userDetail(b, r));
        b.route("POST", "updateUserProfile", r -> updateProfile(b, r));
        b.route("POST", "invitefriends", r -> inviteFriend(b, r));
    }

    // ---- children ----

    /** GET child_detail/{child_id}: the child as the asking parent sees it (their relationship). */
    private static Object childDetail(Backend b, Request r) throws Backend.HttpError {
        State.User user = signedIn(b, r);
        JsonObject child = childOf(b, user, r.param("child_id"));
        JsonObject rel = relationOf(b, child, user.id);
        JsonObject address = child.getAsJsonObject("address");
        JsonObject data = new JsonObject();
        data.addProperty("name", str(child, "name"));
        data.addProperty("dob", str(child, "dob"));
        data.addProperty("gender_id", str(child, "gender_id"));
        data.addProperty("relationship_id", Request.parseInt(str(rel, "relationship_id"), 0));
        data.addProperty("other_relationship", str(rel, "other_relationship"));
        data.addProperty("is_dummy", child.has("is_dummy") && child.get("is_dummy").getAsBoolean());
        data.addProperty("is_expecting", Request.parseInt(str(child, "is_expecting"), 0));
        data.addProperty("filename", str(child, "image"));
        data.addProperty("image_path", str(child, "image"));
        for (String key : new String[]{"address_title", "latitude", "longitude", "street2", "city", "state", "country", "pin"}) {
            data.addProperty(key, str(address, key));
        }
        return Backend.ok("Child detail", data);
    }

    /**
     * PUT v1/child/{child_id}: a parent edits the child and their own relationship to it. The app
     * sends it as a form (name, child_pic, gender_id, relationship_id, others_info, location[...])
     * or as JSON (name, childPic, genderId, relationId, othersInfo, locationAddressTitle, ...).
     */
    private static Object updateChild(Backend b, Request r) throws Backend.HttpError {
        State.User user = signedIn(b, r);
        JsonObject child = childOf(b, user, r.param("child_id"));
        String name = text(first(r.field("name"), r.field("child_full_name")));
        String dob = date(r.field("dob"));
        int gender = Request.parseInt(first(r.field("genderId"), r.field("gender_id")), 0);
        int relation = Request.parseInt(first(r.field("relationId"), r.field("relationship_id")), 0);
        if (name.isEmpty() && !"6".equals(str(child, "gender_id"))) {
            return failure("Please enter the child's name");
        }
        if (dob == null) {
            return failure("Please select the date of birth");
        }
        if (gender != 4 && gender != 5 && gender != 6) {
            return failure("Please select gender");
        }
        if (relation == 0) {
            return failure("Please select relationship");
        }
        child.addProperty("name", name);
        child.addProperty("dob", dob);
        child.addProperty("gender_id", String.valueOf(gender));
        child.addProperty("is_expecting", gender == 6 ? 1 : 0);
        String picture = first(r.field("childPic"), r.field("child_pic"));
        if (picture != null) {
            child.addProperty("image", picture);
        }
        JsonObject address = child.getAsJsonObject("address");
        String[][] location = {{"address_title", "locationAddressTitle"}, {"latitude", "locationLatitude"},
                {"longitude", "locationLongitude"}, {"street2", "locationStreet2"}, {"city", "locationCity"},
                {"state", "locationState"}, {"country", "locationCountry"}, {"pin", "locationPin"}};
        for (String[] pair : location) {
            String value = first(r.field(pair[1]), r.field("location[" + pair[0] + "]"));
            if (value != null) {
                address.addProperty(pair[0], value);
            }
        }
        JsonObject rel = relationOf(b, child, user.id);
        // the creator's link lives on the child itself
        JsonObject relHolder = str(child, "child_created_by_id").equals(String.valueOf(user.id)) ? child : rel;
        relHolder.addProperty("relationship_id", String.valueOf(relation));
        relHolder.addProperty("other_relationship", relation == 12 ? text(first(r.field("othersInfo"), r.field("others_info"))) : "");
        rel = relationOf(b, child, user.id);

        JsonObject out = new JsonObject();
        out.addProperty("id", str(child, "child_id"));
        out.addProperty("name", name);
        out.addProperty("dob", dob);
        out.addProperty("gender_id", gender);
        out.addProperty("relationship_id", relation);
        out.addProperty("other_relationship", str(rel, "other_relationship"));
        out.addProperty("child_pic", str(child, "image"));
        JsonObject outAddress = address.deepCopy();
        out.add("address", outAddress);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "Child updated");
        o.add("child", out);
        return o;
    }

    // ---- the parents of a child ----

    /** GET parentslist/{child_id}: everyone who shares the child, the creator first. */
    private static Object parentList(Backend b, Request r) throws Backend.HttpError {
        State.User user = signedIn(b, r);
        JsonObject child = childOf(b, user, r.param("child_id"));
        JsonArray list = new JsonArray();
        for (JsonObject rel : relations(b, child)) {
            State.User parent = b.state.users.get(Request.parseInt(str(rel, "user_id"), 0));
            JsonObject row = new JsonObject();
            row.addProperty("user_child_rel_id", Request.parseInt(str(rel, "user_child_rel_id"), 0));
            row.addProperty("user_id", Request.parseInt(str(rel, "user_id"), 0));
            row.addProperty("first_name", parent == null ? "" : str(parent.profile, "first_name"));
            row.addProperty("last_name", parent == null ? "" : str(parent.profile, "last_name"));
            row.addProperty("phone", parent == null ? "" : parent.phone);
            row.addProperty("relationship_id", Request.parseInt(str(rel, "relationship_id"), 0));
            row.addProperty("other_relationship", str(rel, "other_relationship"));
            list.add(row);
        }
        return Backend.ok("Parents", list);
    }

    /**
     * DELETE removeParents/{user_child_rel_id}: ends one parent's link to a child. The child's
     * creator may remove anyone else; any other parent may remove only themselves.
     */
    private static Object removeParent(Backend b, Request r) throws Backend.HttpError {
        State.User user = signedIn(b, r);
        String relId = r.param("user_child_rel_id");
        for (JsonObject child : b.state.children.values()) {
            if (!isParent(child, user.id)) {
                continue;
            }
            for (JsonObject rel : relations(b, child)) {
                if (!relId.equals(str(rel, "user_child_rel_id"))) {
                    continue;
                }
                int removed = Request.parseInt(str(rel, "user_id"), 0);
                int creator = Request.parseInt(str(child, "child_created_by_id"), 0);
                if (removed == creator) {
                    return failure("The parent who created the kid's profile cannot be removed");
                }
                if (user.id != creator && user.id != removed) {
                    return failure("Only the parent who created the kid's profile can remove other parents");
                }
                JsonArray parents = child.getAsJsonArray("parent_ids");
                for (Iterator<JsonElement> it = parents.iterator(); it.hasNext(); ) {
                    if (it.next().getAsInt() == removed) {
                        it.remove();
                    }
                }
                b.state.records("child_parent").remove(rel);
                return Backend.ok(user.id == removed ? "Kid removed from your profile" : "Parent removed", null);
            }
        }
        return failure("No such parent");
    }

    // ---- invitations to co-parent ----

    /**
     * POST invitation: a parent invites someone (name and 10-digit mobile number) to one or more
     * of their children, as a given relation. One invitation is kept per child.
     */
    private static Object invite(Backend b, Request r) throws Backend.HttpError {
        State.User user = signedIn(b, r);
        String name = text(r.field("name"));
        String mobile = digits(r.field("mobile_number"));
        int relation = Request.parseInt(r.field("relationship_id"), 0);
        List<String> childIds = new ArrayList<>();
        JsonElement ids = r.json.get("child_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                childIds.add(e.getAsString());
            }
        } else if (r.field("child_ids") != null) {
            for (String id : r.field("child_ids").replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (!id.isEmpty()) {
                    childIds.add(id);
                }
            }
        }
        if (name.isEmpty()) {
            return failure("Please enter name");
        }
        if (mobile.length() != 10) {
            return failure("Mobile Number must be 10 digits long");
        }
        if (mobile.equals(user.phone)) {
            return failure("You cannot send invitation to yourself");
        }
        if (relation == 0) {
            return failure("Please select relationship");
        }
        if (childIds.isEmpty()) {
            return failure("Please select a kid");
        }
        List<JsonObject> children = new ArrayList<>();
        for (String id : childIds) {
            JsonObject child = childOf(b, user, id);
            if ("1".equals(str(child, "is_expecting"))) {
                return failure("You can't add a relative for an expected child");
            }
            State.User invitee = userByPhone(b, mobile);
            if (invitee != null && isParent(child, invitee.id)) {
                return failure(name + " already shares " + str(child, "name") + "'s profile");
            }
            children.add(child);
        }
        for (JsonObject child : children) {
            JsonObject inv = new JsonObject();
            inv.addProperty("invitation_id", b.state.nextId());
            inv.addProperty("uuid", UUID.randomUUID().toString());
            inv.addProperty("child_id", str(child, "child_id"));
            inv.addProperty("invite_user_id", user.id);
            inv.addProperty("mobile_number", mobile);
            inv.addProperty("name", name);
            inv.addProperty("email", text(r.field("email")));
            inv.addProperty("relationship_id", relation);
            inv.addProperty("other_relationship", relation == 12 ? text(r.field("other_relationship")) : "");
            inv.addProperty("status", "pending");
            b.state.records("invitation").add(inv);
        }
        return Backend.ok("Invitation sent to " + name, null);
    }

    /** The pending invitations to a mobile number, asked by the user who owns it. */
    private static Object invitationsFor(Backend b, Request r, String mobileNo) throws Backend.HttpError {
        State.User user = signedIn(b, r);
        String mobile = digits(mobileNo);
        if (!mobile.equals(digits(user.phone))) {
            throw new Backend.HttpError(403, "These invitations are not yours");
        }
        JsonArray list = new JsonArray();
        for (JsonObject inv : b.state.records("invitation")) {
            if (mobile.equals(str(inv, "mobile_number")) && "pending".equals(str(inv, "status"))) {
                JsonObject child = b.state.children.get(Request.parseInt(str(inv, "child_id"), 0));
                if (child != null) {
                    list.add(invitationView(b, inv, child));
                }
            }
        }
        return Backend.ok("Invitations", list);
    }

    /** GET invitation/detail/{uuid}: one invitation, as the shared link names it. */
    private static Object invitationDetail(Backend b, Request r) throws Backend.HttpError {
        signedIn(b, r);
        for (JsonObject inv : b.state.records("invitation")) {
            if (r.param("uuid").equals(str(inv, "uuid"))) {
                JsonObject child = b.state.children.get(Request.parseInt(str(inv, "child_id"), 0));
                if (!"pending".equals(str(inv, "status")) || child == null) {
                    return failure("This invitation is no longer valid");
                }
                JsonObject data = invitationView(b, inv, child);
                data.addProperty("Is_accept_invitation", 0);
                return Backend.ok("Invitation", data);
            }
        }
        return failure("This invitation is no longer valid");
    }

    /**
     * POST acceptInvitation / rejectInvitation: the invited user answers. Accepting joins them to
     * the child as the relation they were invited as.
     */
    private static Object answerInvitation(Backend b, Request r, boolean accept) throws Backend.HttpError {
        State.User user = signedIn(b, r);
        JsonObject inv = null;
        for (JsonObject o : b.state.records("invitation")) {
            if (str(o, "invitation_id").equals(text(r.field("invitation_id")))) {
                inv = o;
            }
        }
        if (inv == null || !"pending".equals(str(inv, "status"))) {
            return failure("This invitation is no longer valid");
        }
        if (!str(inv, "mobile_number").equals(digits(user.phone))) {
            return failure("This invitation was sent to another mobile number");
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        if (!accept) {
            inv.addProperty("status", "rejected");
            o.addProperty("message", "Invitation rejected");
            return o;
        }
        JsonObject child = b.state.children.get(Request.parseInt(str(inv, "child_id"), 0));
        if (child == null) {
            return failure("This invitation is no longer valid");
        }
        inv.addProperty("status", "accepted");
        if (!isParent(child, user.id)) {
            child.getAsJsonArray("parent_ids").add(user.id);
            JsonObject rel = new JsonObject();
            rel.addProperty("user_child_rel_id", String.valueOf(b.state.nextId()));
            rel.addProperty("child_id", str(child, "child_id"));
            rel.addProperty("user_id", String.valueOf(user.id));
            rel.addProperty("relationship_id", str(inv, "relationship_id"));
            rel.addProperty("other_relationship", str(inv, "other_relationship"));
            b.state.records("child_parent").add(rel);
        }
        o.addProperty("message", "Invitation accepted");
        o.addProperty("user_child_rel_id", Request.parseInt(str(relationOf(b, child, user.id), "user_child_rel_id"), 0));
        return o;
    }

    /** An invitation in the shape the invitation screens read (child, inviter and relation). */
    private static JsonObject invitationView(Backend b, JsonObject inv, JsonObject child) {
        State.User inviter = b.state.users.get(Request.parseInt(str(inv, "invite_user_id"), 0));
        JsonObject o = new JsonObject();
        o.addProperty("invitation_id", inv.get("invitation_id").getAsInt());
        o.addProperty("uuid", str(inv, "uuid"));
        o.addProperty("child_id", Request.parseInt(str(child, "child_id"), 0));
        o.addProperty("child_name", str(child, "name"));
        o.addProperty("dob", str(child, "dob"));
        o.addProperty("gender_id", Request.parseInt(str(child, "gender_id"), 0));
        o.addProperty("filename", str(child, "image"));
        o.addProperty("name", str(inv, "name"));
        o.addProperty("invite_relationship_id", inv.get("relationship_id").getAsInt());
        o.addProperty("other_relationship", str(inv, "other_relationship"));
        o.addProperty("invite_user_id", Request.parseInt(str(inv, "invite_user_id"), 0));
        o.addProperty("invite_first_name", inviter == null ? "" : str(inviter.profile, "first_name"));
        o.addProperty("invite_last_name", inviter == null ? "" : str(inviter.profile, "last_name"));
        return o;
    }

    // ---- the user ----

    /** GET userDetail/{user_id}: the signed-in user's own profile and profile status. */
    private static Object userDetail(Backend b, Request r) throws Backend.HttpError {
        State.User user = signedIn(b, r);
        if (Request.parseInt(r.param("user_id"), -1) != user.id) {
            throw new Backend.HttpError(403, "Not your profile");
        }
        return Backend.ok("User detail", userJson(b, user, r.token()));
    }

    /** POST updateUserProfile: first and last name, e-mail and, when given, the picture's S3 key. */
    private static Object updateProfile(Backend b, Request r) throws Backend.HttpError {
        State.User user = signedIn(b, r);
        String first = text(r.field("first_name"));
        String last = text(r.field("last_name"));
        String email = text(r.field("email"));
        if (first.isEmpty() || last.isEmpty()) {
            return failure("Please enter first and last name");
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return failure("Please enter a valid e-mail");
        }
        user.profile.addProperty("first_name", first);
        user.profile.addProperty("last_name", last);
        user.profile.addProperty("email", email);
        if (r.field("parent_pic") != null) {
            user.profile.addProperty("profile_path",
                    b.data.getAsJsonObject("s3").get("cloudfront_url").getAsString() + r.field("parent_pic"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "Profile updated");
        o.add("user_detail", userJson(b, user, r.token()));
        return o;
    }

    /**
     * The user's profile fields, with profile status 2 when they have a child and 1 otherwise, and
     * the session token the request came with (as the login replies carry theirs).
     */
    private static JsonObject userJson(Backend b, State.User user, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("first_name", str(user.profile, "first_name"));
        o.addProperty("last_name", str(user.profile, "last_name"));
        o.addProperty("email", str(user.profile, "email"));
        o.addProperty("phone", user.phone);
        o.addProperty("country_code", user.countryCode);
        o.addProperty("unique_token", token);
        o.addProperty("profile_path", str(user.profile, "profile_path"));
        o.addProperty("profile_image", str(user.profile, "profile_path"));
        o.addProperty("profile_status", b.state.childrenOf(user).size() > 0 ? 2 : 1);
        return o;
    }

    /** POST invitefriends: invites a phone contact to the app, once. */
    private static Object inviteFriend(Backend b, Request r) throws Backend.HttpError {
        State.User user = signedIn(b, r);
        String phone = digits(r.field("phone"));
        String name = text(r.field("name"));
        if (phone.length() < 10) {
            return failure("Please choose a contact with a mobile number");
        }
        phone = phone.substring(phone.length() - 10);
        if (userByPhone(b, phone) != null) {
            return failure((name.isEmpty() ? phone : name) + " already uses the app");
        }
        for (JsonObject o : b.state.records("friend_invite")) {
            if (phone.equals(str(o, "phone")) && str(o, "user_id").equals(String.valueOf(user.id))) {
                return failure("You have already invited " + (name.isEmpty() ? phone : name));
            }
        }
        JsonObject invite = new JsonObject();
        invite.addProperty("user_id", String.valueOf(user.id));
        invite.addProperty("phone", phone);
        invite.addProperty("name", name);
        b.state.records("friend_invite").add(invite);
        return Backend.ok("Invitation sent to " + (name.isEmpty() ? phone : name), null);
    }

    // ---- helpers ----

    private static State.User signedIn(Backend b, Request r) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        if (user == null) {
            throw new Backend.HttpError(401, "Unauthenticated");
        }
        return user;
    }

    /** A child the user is a parent of, or a 404 error. */
    private static JsonObject childOf(Backend b, State.User user, String childId) throws Backend.HttpError {
        JsonObject child = b.state.children.get(Request.parseInt(childId, -1));
        if (child == null || !isParent(child, user.id)) {
            throw new Backend.HttpError(404, "No such child");
        }
        return child;
    }

    private static boolean isParent(JsonObject child, int userId) {
        for (JsonElement e : child.getAsJsonArray("parent_ids")) {
            if (e.getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The links of a child to its parents: the creator's (kept on the child itself) and one
     * "child_parent" record for each parent who joined later, while they are still parents.
     */
    static List<JsonObject> relations(Backend b, JsonObject child) {
        List<JsonObject> list = new ArrayList<>();
        int creator = Request.parseInt(str(child, "child_created_by_id"), 0);
        if (isParent(child, creator)) {
            list.add(creatorRelation(child));
        }
        for (JsonObject rel : b.state.records("child_parent")) {
            if (str(rel, "child_id").equals(str(child, "child_id"))
                    && isParent(child, Request.parseInt(str(rel, "user_id"), 0))) {
                list.add(rel);
            }
        }
        return list;
    }

    /** The creator's link, read from the child itself. */
    private static JsonObject creatorRelation(JsonObject child) {
        JsonObject rel = new JsonObject();
        rel.add("user_child_rel_id", child.get("user_child_rel_id"));
        rel.add("child_id", child.get("child_id"));
        rel.add("user_id", child.get("child_created_by_id"));
        rel.addProperty("relationship_id", str(child, "relationship_id"));
        rel.addProperty("other_relationship", str(child, "other_relationship"));
        return rel;
    }

    private static JsonObject relationOf(Backend b, JsonObject child, int userId) throws Backend.HttpError {
        for (JsonObject rel : relations(b, child)) {
            if (Request.parseInt(str(rel, "user_id"), 0) == userId) {
                return rel;
            }
        }
        throw new Backend.HttpError(404, "No such child");
    }

    private static State.User userByPhone(Backend b, String phone) {
        for (State.User u : b.state.users.values()) {
            if (phone.equals(digits(u.phone))) {
                return u;
            }
        }
        return null;
    }

    /** A date sent as "y-M-d" (any padding, an optional time after it) as "yyyy-MM-dd 00:00:00". */
    static String date(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.trim().split(" ")[0].split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            int y = Integer.parseInt(parts[0]), m = Integer.parseInt(parts[1]), d = Integer.parseInt(parts[2]);
            if (y < 1900 || m < 1 || m > 12 || d < 1 || d > 31) {
                return null;
            }
            return String.format("%04d-%02d-%02d 00:00:00", y, m, d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static String first(String a, String b) {
        return a != null ? a : b;
    }

    private static String text(String value) {
        return value == null || "null".equals(value) ? "" : value.trim();
    }

    private static String digits(String value) {
        return value == null ? "" : value.replaceAll("\\D", "");
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Endpoints of signing up and in: one-time codes by phone number (generate, resend, verify), the
 * phone number change, Google and Facebook sign-up, logout, the upload of the child kept on the
 * device, and the e-mail verification link.
 * <p>
 * Codes are four random digits, one pending code per phone number, kept in the records of kind
 * "otp" ({phone, country_code, otp}); a verified code is used up. A user's names, e-mail and
 * Google/Facebook ids are kept in {@link State.User#profile}. Pending e-mail verifications are the
 * records of kind "email_verification" ({uuid, user_id, email, verified}).
 */
final class AuthRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** What logout answers for an account that only an e-mail and password sign in to. */
    static final String EMAIL_ONLY = "user Login with email and password.";
    static final String LOGGED_OUT = "logout successfully.";

    private AuthRoutes() {
    }

    static void register(Backend b) {
        b.route("POST", "v1/auth/generate/otp", r -> issueCode(b, r, false));
        b.route("POST", "v1/auth/resend/otp", r -> issueCode(b, r, true));

        b.route("POST", "v1/auth/verify/otp", r -> {
            String phone = digits(r.field("phone"));
            String code = countryCode(r.field("country_code"));
            if (!useCode(b, phone, code, r.field("otp"))) {
                return failure("Invalid OTP. Please enter the code sent to your phone.");
            }
            State.User signedIn = b.state.user(r.token());
            State.User owner = userByPhone(b, phone, code);
            if (signedIn != null) {
                // A signed-in account adds this number to itself (before logging out).
                if (owner != null && owner != signedIn) {
                    return failure("This phone number is linked to another account.");
                }
                signedIn.phone = phone;
                signedIn.countryCode = code;
                return loginReply(b, signedIn, r.token(), "old_user");
            }
            boolean isNew = owner == null;
            if (isNew) {
                owner = b.state.addUser(phone, code);
                b.state.usersByToken.remove(owner.token);
            }
            return loginReply(b, owner, newToken(b, owner), isNew ? "new_user" : "old_user");
        });

        b.route("POST", "user/update/phone", r -> {
            State.User user = signedIn(b, r);
            String phone = digits(r.field("phone"));
            String code = countryCode(r.field("country_code"));
            if (!useCode(b, phone, code, r.field("otp"))) {
                return failure("Invalid OTP. Please enter the code sent to your phone.");
            }
            State.User owner = userByPhone(b, phone, code);
            if (owner != null && owner != user) {
                return failure("This phone number is linked to another account.");
            }
            user.phone = phone;
            user.countryCode = code;
            return loginReply(b, user, r.token(), "old_user");
        });

        b.route("POST", "user/signup", r -> {
            String googleId = r.field("google_id");
            String fbId = r.field("fb_id");
            String email = r.field("email");
            if (empty(googleId) && empty(fbId)) {
                return failure("Please sign in with Google or Facebook.");
            }
            State.User signedIn = b.state.user(r.token());
            State.User found = null;
            for (State.User u : b.state.users.values()) {
                if ((!empty(googleId) && googleId.equals(text(u.profile, "google_id")))
                        || (!empty(fbId) && fbId.equals(text(u.profile, "fb_id")))) {
                    found = u;
                    break;
                }
            }
            if (signedIn != null) {
                // A signed-in account adds its Google or Facebook sign-in (before logging out).
                if (found != null && found != signedIn) {
                    return failure("This Google or Facebook account is linked to another account.");
                }
                link(signedIn, googleId, fbId, email, r);
                return Backend.ok("Account updated", null);
            }
            if (found == null && !empty(email)) {
                for (State.User u : b.state.users.values()) {
                    if (email.equalsIgnoreCase(text(u.profile, "email"))) {
                        found = u;
                        break;
                    }
                }
            }
            boolean isNew = found == null;
            if (isNew) {
                found = b.state.addUser(digits(r.field("phone")), countryCode(r.field("country_code")));
                b.state.usersByToken.remove(found.token);
                if (empty(found.phone)) {
                    found.phone = null;
                    found.countryCode = null;
                }
            }
            link(found, googleId, fbId, email, r);
            JsonObject data = account(b, found, newToken(b, found));
            data.addProperty("is_social_signup", isNew);
            return Backend.ok(isNew ? "Signed up" : "Signed in", data);
        });

        b.route("GET", "v1/auth/logout", r -> {
            State.User user = signedIn(b, r);
            JsonObject o = new JsonObject();
            if (empty(user.phone) && empty(text(user.profile, "google_id")) && empty(text(user.profile, "fb_id"))) {
                // Nothing but the e-mail would sign this account in again: the app asks for a
                // phone number or a Google account first.
                o.addProperty("success", false);
                o.addProperty("message", "Add a phone number or a Google account before logging out.");
                o.addProperty("data", EMAIL_ONLY);
                return o;
            }
            b.state.usersByToken.remove(r.token());
            o.addProperty("success", true);
            o.addProperty("message", LOGGED_OUT);
            o.addProperty("data", LOGGED_OUT);
            return o;
        });

        b.route("POST", "v1/child", r -> {
            State.User user = signedIn(b, r);
            String dob = date(r.field("dob"));
            int gender = Request.parseInt(r.field("gender_id"), 0);
            boolean expecting = "true".equals(r.field("is_expecting")) || gender == 6;
            String name = r.field("child_full_name");
            if (dob == null) {
                return failure("Please select date of birth");
            }
            if (gender < 4 || gender > 6) {
                return failure("Please select gender");
            }
            if (empty(name) && !expecting) {
                return failure("Enter child name");
            }
            JsonObject child = new JsonObject();
            child.addProperty("name", empty(name) ? "" : name.trim());
            child.addProperty("dob", dob);
            child.addProperty("gender_id", String.valueOf(gender));
            child.addProperty("relationship_id", String.valueOf(Request.parseInt(r.field("relationship_id"), 0)));
            child.addProperty("other_relationship", "");
            child.addProperty("is_dummy", "true".equals(r.field("is_dummy")));
            child.addProperty("is_expecting", expecting ? 1 : 0);
            b.state.addChild(user, child);
            JsonObject o = Backend.ok("Child profile created", null);
            o.addProperty("child_id", child.get("child_id").getAsInt());
            return o;
        });

        b.route("GET", "/user/{uuid}/verifyemail", r -> {
            JsonObject pending = null;
            for (JsonObject v : b.state.records("email_verification")) {
                if (v.get("uuid").getAsString().equals(r.param("uuid"))) {
                    pending = v;
                }
            }
            if (pending == null) {
                return failure("This verification link is not valid.");
            }
            if (pending.has("verified") && pending.get("verified").getAsBoolean()) {
                return failure("This e-mail address is already verified.");
            }
            State.User user = b.state.users.get(pending.get("user_id").getAsInt());
            pending.addProperty("verified", true);
            user.profile.addProperty("email", pending.get("email").getAsString());
            user.profile.addProperty("email_verified", true);
            JsonObject o = Backend.ok("Your e-mail address " + pending.get("email").getAsString() + " is verified.",
                    account(b, user, newToken(b, user)));
            o.addProperty("uuid", r.param("uuid"));
            return o;
        });
    }

    /** Generate or resend: a new code for the number (never the one it replaces). */
    private static Object issueCode(Backend b, Request r, boolean resend) throws Backend.HttpError {
        String phone = digits(r.field("phone"));
        String code = countryCode(r.field("country_code"));
        if (phone.length() < 7 || phone.length() > 15) {
            return failure("Please enter a valid phone number.");
        }
        if (r.token() != null && b.state.user(r.token()) == null) {
            throw new Backend.HttpError(401, "Unauthenticated");
        }
        JsonObject pending = pendingCode(b, phone, code);
        if (resend && pending == null) {
            return failure("No OTP was sent to this number. Please request a new one.");
        }
        if (pending == null) {
            pending = new JsonObject();
            pending.addProperty("phone", phone);
            pending.addProperty("country_code", code);
            b.state.records("otp").add(pending);
        }
        String previous = pending.has("otp") ? pending.get("otp").getAsString() : null;
        String otp;
        do {
            otp = String.format("%04d", RANDOM.nextInt(10000));
        } while (otp.equals(previous));
        pending.addProperty("otp", otp);
        return Backend.ok(resend ? "OTP resent successfully" : "OTP sent successfully", null);
    }

    private static JsonObject pendingCode(Backend b, String phone, String code) {
        for (JsonObject o : b.state.records("otp")) {
            if (o.get("phone").getAsString().equals(phone) && o.get("country_code").getAsString().equals(code)) {
                return o;
            }
        }
        return null;
    }

    /** True when the code is the one pending for the number; it is then used up. */
    private static boolean useCode(Backend b, String phone, String code, String otp) {
        JsonObject pending = pendingCode(b, phone, code);
        if (pending == null || otp == null || !pending.get("otp").getAsString().equals(otp.trim())) {
            return false;
        }
        b.state.records("otp").remove(pending);
        return true;
    }

    private static State.User userByPhone(Backend b, String phone, String code) {
        for (State.User u : b.state.users.values()) {
            if (phone.equals(u.phone) && code.equals(countryCode(u.countryCode))) {
                return u;
            }
        }
        return null;
    }

    private static State.User signedIn(Backend b, Request r) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        if (user == null) {
            throw new Backend.HttpError(401, "Unauthenticated");
        }
        return user;
    }

    /** A new session token for the user (earlier sessions stay valid until they log out). */
    private static String newToken(Backend b, State.User user) {
        String token = UUID.randomUUID().toString();
        b.state.usersByToken.put(token, user);
        return token;
    }

    private static void link(State.User user, String googleId, String fbId, String email, Request r) {
        if (!empty(googleId)) {
            user.profile.addProperty("google_id", googleId);
        }
        if (!empty(fbId)) {
            user.profile.addProperty("fb_id", fbId);
        }
        if (!empty(email) && empty(text(user.profile, "email"))) {
            user.profile.addProperty("email", email);
        }
        for (String key : new String[]{"first_name", "last_name"}) {
            if (!empty(r.field(key)) && empty(text(user.profile, key))) {
                user.profile.addProperty(key, r.field(key));
            }
        }
    }

    /** The reply of a code check: the account under "user_detail". */
    private static JsonObject loginReply(Backend b, State.User user, String token, String newUser) {
        JsonObject o = Backend.ok("OTP verified", null);
        o.addProperty("new_user", newUser);
        o.add("user_detail", account(b, user, token));
        return o;
    }

    /**
     * The account as the login replies carry it: profile, the session token, the profile status
     * (1: no child yet, 2: children) and the children.
     */
    static JsonObject account(Backend b, State.User user, String token) {
        JsonObject a = new JsonObject();
        a.addProperty("id", user.id);
        for (String key : new String[]{"first_name", "last_name", "email", "google_id", "fb_id", "profile_path"}) {
            a.addProperty(key, text(user.profile, key));
        }
        a.addProperty("phone", user.phone);
        a.addProperty("country_code", user.countryCode == null ? null : "+" + countryCode(user.countryCode));
        a.addProperty("unique_token", token);
        a.addProperty("is_social_signup", !empty(text(user.profile, "google_id")) || !empty(text(user.profile, "fb_id")));
        a.addProperty("chat_status", "");
        a.addProperty("jabber_id", "");
        int favourites = 0;
        for (JsonObject f : b.state.records("favourite")) {
            if (f.has("user_id") && f.get("user_id").getAsInt() == user.id) {
                favourites++;
            }
        }
        a.addProperty("favourite_count", favourites);
        JsonArray children = new JsonArray();
        for (JsonElement e : b.state.childrenOf(user)) {
            JsonObject child = e.getAsJsonObject().deepCopy();
            child.remove("parent_ids");
            if (!child.has("is_dummy")) {
                child.addProperty("is_dummy", false);
            }
            if (!child.has("is_expecting")) {
                child.addProperty("is_expecting", "6".equals(child.get("gender_id").getAsString()) ? 1 : 0);
            }
            JsonObject address = child.getAsJsonObject("address");
            child.addProperty("latitude", Double.parseDouble(address.get("latitude").getAsString()));
            child.addProperty("longitude", Double.parseDouble(address.get("longitude").getAsString()));
            children.add(child);
        }
        a.addProperty("profile_status", children.size() == 0 ? 1 : 2);
        a.add("child_list", children);
        return a;
    }

    /** {"success":false} with the text under both keys the app reads ("message" and "error"). */
    static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        o.addProperty("error", message);
        return o;
    }

    /** "2024-6-5" (the app's unpadded y-M-d) as "2024-06-05 00:00:00"; null when it is no date. */
    private static String date(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.trim().split(" ")[0].split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return String.format("%04d-%02d-%02d 00:00:00", Integer.parseInt(parts[0]),
                    Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String digits(String value) {
        return value == null ? "" : value.replaceAll("[^0-9]", "");
    }

    /** "+91" and "91" are the same code. */
    static String countryCode(String value) {
        String d = digits(value);
        return d.isEmpty() ? "91" : d;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}

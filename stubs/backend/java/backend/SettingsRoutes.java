package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Endpoints of the settings screen: the privacy policy and about-us pages its web views open
 * ("privacy-policy", "about-us", HTML from the data file's "settings" key), and the user's
 * push-notification settings ("notificationSettings/{user_id}" reads them, "notificationSettings"
 * saves one): per kind of notification (resources_type_id) a tone (name and address) and whether
 * to vibrate ("1" or "0"). Saved settings are records of kind "notification_setting".
 */
final class SettingsRoutes {

    static final String SETTINGS = "notification_setting";

    private SettingsRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "privacy-policy", r -> page(b, "privacy_policy"));

        b.route("GET", "about-us", r -> page(b, "about_us"));

        b.route("GET", "notificationSettings/{user_id}", r -> {
            State.User user = signedIn(b, r);
            if (!String.valueOf(user.id).equals(r.param("user_id"))) {
                return failure("You can only read your own settings");
            }
            JsonArray list = new JsonArray();
            for (JsonObject s : b.state.records(SETTINGS)) {
                if (s.get("user_id").getAsString().equals(String.valueOf(user.id))) {
                    list.add(s);
                }
            }
            return Backend.ok("Notification settings", list);
        });

        b.route("POST", "notificationSettings", r -> {
            State.User user = signedIn(b, r);
            if (!String.valueOf(user.id).equals(r.field("user_id"))) {
                return failure("You can only change your own settings");
            }
            String type = r.field("resources_type_id");
            String vibration = r.field("vibration");
            if (type == null || type.trim().isEmpty()) {
                return failure("The resources type id field is required.");
            }
            if (!"1".equals(vibration) && !"0".equals(vibration)) {
                return failure("The vibration must be 1 or 0.");
            }
            JsonObject setting = null;
            for (JsonObject s : b.state.records(SETTINGS)) {
                if (s.get("user_id").getAsString().equals(String.valueOf(user.id))
                        && s.get("resources_type_id").getAsString().equals(type.trim())) {
                    setting = s;
                }
            }
            if (setting == null) {
                setting = new JsonObject();
                setting.addProperty("user_id", String.valueOf(user.id));
                setting.addProperty("resources_type_id", type.trim());
                b.state.records(SETTINGS).add(setting);
            }
            setting.addProperty("tone_name", r.field("tone_name") == null ? "" : r.field("tone_name"));
            setting.addProperty("tone_url", r.field("tone_url") == null ? "" : r.field("tone_url"));
            setting.addProperty("vibration", vibration);
            return Backend.ok("Notification settings saved", setting);
        });
    }

    /** An HTML page of the data file's "settings" part. */
    private static String page(Backend b, String key) {
        return b.data.getAsJsonObject("settings").get(key).getAsString();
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
}

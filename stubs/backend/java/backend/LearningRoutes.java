package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;

/**
 * Endpoints of the learning partners (WhiteHat Jr, Cuemath with TUCO, Vedantu, Edurific): the
 * "learning" catalogue every partner screen reads, and the partner names of the Kid Coins claim
 * form, from the data file's "learning" key. The offers shown suit the ages of the signed-in
 * user's children (all offers for a guest or a user without children).
 */
final class LearningRoutes {

    private LearningRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "learning", r -> learning(b, user(b, r, false)));

        b.route("GET", "learningpartner", r -> {
            user(b, r, true);
            JsonArray names = new JsonArray();
            for (JsonElement partner : catalogue(b).getAsJsonArray("partners")) {
                names.add(partner.getAsJsonObject().getAsJsonObject("type_info").get("brand"));
            }
            return Backend.ok("Learning partners", names);
        });
    }

    /**
     * The signed-in user, or null for a guest (no token). A token the server never gave is
     * refused, as is a guest where a user is needed.
     */
    private static State.User user(Backend b, Request r, boolean required) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        if ((r.token() != null && user == null) || (required && user == null)) {
            throw new Backend.HttpError(401, "Unauthenticated");
        }
        return user;
    }

    private static JsonObject catalogue(Backend b) {
        return b.data.getAsJsonObject("learning");
    }

    /**
     * The sections in the order the screens read them: the partner banners, the comparison page
     * (before the offers, as the WhiteHat Jr screen needs it first) and the partner offers.
     */
    private static JsonObject learning(Backend b, State.User user) {
        JsonObject catalogue = catalogue(b);
        JsonArray data = new JsonArray();

        JsonObject banner = new JsonObject();
        banner.addProperty("keyword", "banner");
        banner.add("screen_data", forChildren(b, user, catalogue.getAsJsonArray("banners")));
        data.add(banner);

        JsonObject comparison = catalogue.getAsJsonObject("comparison").deepCopy();
        comparison.addProperty("keyword", "learning_comparison");
        data.add(comparison);

        JsonObject offers = new JsonObject();
        offers.addProperty("keyword", "learning");
        offers.add("screen_data", forChildren(b, user, catalogue.getAsJsonArray("partners")));
        data.add(offers);

        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", data);
        return o;
    }

    /** The items whose age range (years) takes in at least one of the user's children. */
    private static JsonArray forChildren(Backend b, State.User user, JsonArray items) {
        JsonArray children = b.state.childrenOf(user);
        if (children.size() == 0) {
            return items.deepCopy();
        }
        JsonArray suited = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            for (JsonElement child : children) {
                int age = ageOf(child.getAsJsonObject());
                if (age >= item.get("age_from").getAsInt() && age <= item.get("age_to").getAsInt()) {
                    suited.add(item.deepCopy());
                    break;
                }
            }
        }
        return suited;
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
}

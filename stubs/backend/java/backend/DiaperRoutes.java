package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of the diaper tracker: the brands and sizes of the catalogue ("trackers"/"diaper" in
 * the data file), recording a change for a child, and the dashboard of a week and a month counted
 * from the changes kept in the state (records of kind "diaper").
 */
final class DiaperRoutes {

    /** The app sends dates without padding ("2024-3-5"). */
    static final DateTimeFormatter LOOSE_DATE = DateTimeFormatter.ofPattern("yyyy-M-d", Locale.US);

    private DiaperRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "getBrands", r -> {
            requireUser(b, r);
            JsonObject data = new JsonObject();
            data.add("brands", brands(b));
            return Backend.ok("Brands", data);
        });

        b.route("GET", "v1/children/{child_id}/diaper-tracker/details/date/{date}", r -> {
            JsonObject child = childOfUser(b, r);
            LocalDate date = parseDate(r.param("date"));
            JsonObject data = new JsonObject();
            data.add("brands", brands(b));
            data.add("used_diaper_list", usedOn(b, child, date));
            return Backend.ok("Diaper details", data);
        });

        b.route("POST", "v1/children/{child_id}/diaper-tracker/create", r -> {
            State.User user = requireUser(b, r);
            JsonObject child = childOfUser(b, r);
            JsonObject brand = find(brands(b), Request.parseInt(r.field("brand_id"), -1));
            if (brand == null) {
                return fail("Please select a valid brand.");
            }
            JsonObject size = find(brand.getAsJsonArray("sizes"), Request.parseInt(r.field("size_id"), -1));
            if (size == null) {
                return fail("Please select a size of this brand.");
            }
            String type = r.field("diaper_type");
            if (!"wet".equals(type) && !"soil".equals(type)) {
                return fail("Diaper type must be wet or soil.");
            }
            LocalDate date = parseDate(r.field("date"));
            LocalTime time;
            try {
                time = LocalTime.parse(String.valueOf(r.field("time")), DateTimeFormatter.ofPattern("H:mm"));
            } catch (DateTimeParseException e) {
                return fail("Please add valid date time");
            }
            if (date == null) {
                return fail("Please add valid date time");
            }
            if (LocalDateTime.of(date, time).isAfter(LocalDateTime.now())) {
                return fail("You can't select future time");
            }
            LocalDate dob = dateOfBirth(child);
            if (dob != null && date.isBefore(dob)) {
                return fail("You can not add a diaper change before the kid's date of birth.");
            }
            JsonObject change = new JsonObject();
            change.addProperty("id", b.state.nextId());
            change.addProperty("child_id", child.get("child_id").getAsString());
            change.addProperty("user_id", user.id);
            change.addProperty("brand_id", brand.get("id").getAsInt());
            change.addProperty("size_id", size.get("id").getAsInt());
            change.addProperty("diaper_type", type);
            change.addProperty("usage_date", date.toString());
            change.addProperty("usage_time", time.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            b.state.records("diaper").add(change);
            return Backend.ok("Diaper change added", null);
        });

        b.route("GET", "v1/children/{child_id}/diaper-tracker/details/date/{date}/month/{monthFrom}/{monthTo}/week/{weekFrom}/{weekTo}", r -> {
            JsonObject child = childOfUser(b, r);
            LocalDate date = parseDate(r.param("date"));
            LocalDate weekFrom = parseDate(r.param("weekFrom"));
            LocalDate weekTo = parseDate(r.param("weekTo"));
            LocalDate monthFrom = parseDate(r.param("monthFrom"));
            LocalDate monthTo = parseDate(r.param("monthTo"));
            if (date == null || weekFrom == null || weekTo == null || monthFrom == null || monthTo == null
                    || weekTo.isBefore(weekFrom) || monthTo.isBefore(monthFrom)) {
                return fail("Invalid date range.");
            }
            JsonObject catalogue = catalogue(b);
            JsonObject data = new JsonObject();
            data.add("weekly_usage_data", usage(b, child, weekFrom, weekTo, "usage_diaper_data", "used_diaper_list"));
            data.add("monthly_usage_data", usage(b, child, monthFrom, monthTo, "usage_monthly_data", "monthly_diaper_used_list"));
            JsonArray tips = catalogue.getAsJsonArray("tips");
            data.addProperty("tip_of_the_day", tips.size() == 0 ? "" : tips.get(date.getDayOfYear() % tips.size()).getAsString());
            data.add("banners", catalogue.get("banners"));
            data.add("video", catalogue.get("videos"));
            data.add("blog", catalogue.get("blogs"));
            return Backend.ok("Diaper dashboard", data);
        });
    }

    private static JsonObject catalogue(Backend b) {
        return b.data.getAsJsonObject("trackers").getAsJsonObject("diaper");
    }

    private static JsonArray brands(Backend b) {
        return catalogue(b).getAsJsonArray("brands");
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    static State.User requireUser(Backend b, Request r) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        if (user == null) {
            throw new Backend.HttpError(401, "Unauthenticated");
        }
        return user;
    }

    /** The child of the path, which must belong to the signed-in user. */
    static JsonObject childOfUser(Backend b, Request r) throws Backend.HttpError {
        State.User user = requireUser(b, r);
        JsonObject child = b.state.children.get(Request.parseInt(r.param("child_id"), -1));
        if (child != null) {
            for (JsonElement id : child.getAsJsonArray("parent_ids")) {
                if (id.getAsInt() == user.id) {
                    return child;
                }
            }
        }
        throw new Backend.HttpError(404, "No such child");
    }

    static LocalDate dateOfBirth(JsonObject child) {
        return child.has("dob") ? parseDate(child.get("dob").getAsString().split(" ")[0]) : null;
    }

    static LocalDate parseDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return LocalDate.parse(text.trim(), LOOSE_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static JsonObject find(JsonArray items, int id) {
        if (items != null) {
            for (JsonElement e : items) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The child's changes of one day, by time, with the brand and size they were recorded with. */
    private static JsonArray usedOn(Backend b, JsonObject child, LocalDate date) {
        List<JsonObject> changes = new ArrayList<>();
        String childId = child.get("child_id").getAsString();
        for (JsonObject change : b.state.records("diaper")) {
            if (change.get("child_id").getAsString().equals(childId)
                    && change.get("usage_date").getAsString().equals(String.valueOf(date))) {
                changes.add(change);
            }
        }
        changes.sort(Comparator.comparing(c -> c.get("usage_time").getAsString()));
        JsonArray out = new JsonArray();
        for (JsonObject change : changes) {
            JsonObject brand = find(brands(b), change.get("brand_id").getAsInt());
            JsonObject size = find(brand.getAsJsonArray("sizes"), change.get("size_id").getAsInt());
            JsonObject used = new JsonObject();
            used.add("user_id", change.get("user_id"));
            used.add("brand_id", change.get("brand_id"));
            used.add("brand_name", brand.get("name"));
            used.add("image", brand.get("image"));
            used.add("size_id", change.get("size_id"));
            used.add("size_name", size.get("size_name"));
            used.add("price", size.get("price"));
            used.add("diaper_type", change.get("diaper_type"));
            used.add("usage_time", change.get("usage_time"));
            out.add(used);
        }
        return out;
    }

    /** Every day from..to with its changes, and the count and cost of them all. */
    private static JsonObject usage(Backend b, JsonObject child, LocalDate from, LocalDate to, String daysKey, String listKey) {
        JsonArray days = new JsonArray();
        int count = 0;
        double cost = 0;
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            JsonArray used = usedOn(b, child, day);
            for (JsonElement e : used) {
                count++;
                cost += Double.parseDouble(e.getAsJsonObject().get("price").getAsString());
            }
            JsonObject d = new JsonObject();
            d.addProperty("usage_date", day.toString());
            d.add(listKey, used);
            days.add(d);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_diaper_usage", count);
        o.addProperty("total_diaper_expenditure", String.format(Locale.US, "%.2f", cost));
        o.add(daysKey, days);
        return o;
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * Hospitals and schools: the medical categories ("v1/categories/hospital"), the lists
 * ("hospitalByChild", "schoolByChild", filtered by the request's category, search, city, minimum
 * rating, board, medium and facilities, 10 a page), the details ("v1/hospital/detail/{id}",
 * "v1/school/detail/{id}"), the school filter choices ("v1/school/get-board",
 * "v1/school/get-medium", "v1/categories/school-facility"; the cities come from HomeRoutes'
 * "getCity"), reviews ("v1/review-list/...", "v1/write-a-review") and favourites ("favourite",
 * "v1/favourite").
 * <p>
 * The places come from the "hospitals_schools" part of the data file, with a few reviews of their
 * own; the reviews users write are kept in the state as records of kind "review" and favourites as
 * records of kind "favourite" (user_id, resource_id, resource_type). Resource type 22 is a
 * hospital and 21 a school, as the app sends them. Averages are computed from all the reviews.
 */
final class HospitalSchoolRoutes {

    static final String REVIEW = "review";
    static final String FAVOURITE = "favourite";
    static final int HOSPITAL = 22;
    static final int SCHOOL = 21;
    private static final int PAGE_SIZE = 10;

    private HospitalSchoolRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "v1/categories/hospital", r -> Backend.ok("Hospital categories", catalogue(b).getAsJsonArray("hospital_categories")));

        b.route("POST", "hospitalByChild", r -> list(b, r, HOSPITAL));

        b.route("POST", "schoolByChild", r -> list(b, r, SCHOOL));

        b.route("GET", "v1/hospital/detail/{id}", r -> detail(b, r, HOSPITAL));

        b.route("GET", "v1/school/detail/{id}", r -> detail(b, r, SCHOOL));

        b.route("GET", "v1/school/get-board", r -> Backend.ok("Boards", distinct(b, "board_type")));

        b.route("GET", "v1/school/get-medium", r -> Backend.ok("Mediums", distinct(b, "medium")));

        b.route("GET", "v1/categories/school-facility", r -> {
            JsonArray facilities = catalogue(b).getAsJsonArray("school_facilities");
            JsonObject o = Backend.ok("School facilities", facilities);
            o.addProperty("count", facilities.size());
            return o;
        });

        b.route("GET", "v1/review-list/resource/{resource}/resource_type/{resource_type}", r -> {
            int type = Request.parseInt(r.param("resource_type"), 0);
            JsonObject place = place(b, type, r.param("resource"));
            if (place == null) {
                return failure("Resource not found");
            }
            List<JsonObject> reviews = reviews(b, type, place.get("id").getAsInt());
            String average = String.valueOf(average(reviews));
            JsonArray list = new JsonArray();
            for (int i = reviews.size() - 1; i >= 0; i--) {
                JsonObject review = reviews.get(i).deepCopy();
                review.remove("user_id");
                review.remove("resource_id");
                review.remove("resource_type");
                review.addProperty("average_rating", average);
                list.add(review);
            }
            return Backend.ok("Reviews", list);
        });

        b.route("POST", "v1/write-a-review", r -> {
            State.User user = signedIn(b, r);
            int type = Request.parseInt(r.field("resource_type"), 0);
            JsonObject place = place(b, type, r.field("resource_id"));
            if (place == null) {
                return failure("Resource not found");
            }
            String text = r.field("review");
            if (text == null || text.trim().isEmpty()) {
                return failure("The review field is required.");
            }
            double rating = parseDouble(r.field("rating"));
            if (rating < 1 || rating > 5) {
                return failure("The rating must be between 1 and 5.");
            }
            JsonObject review = new JsonObject();
            review.addProperty("id", b.state.nextId());
            review.addProperty("user_id", user.id);
            review.addProperty("resource_id", place.get("id").getAsInt());
            review.addProperty("resource_type", type);
            review.addProperty("first_name", text(user.profile, "first_name"));
            review.addProperty("last_name", text(user.profile, "last_name"));
            review.addProperty("user_image", text(user.profile, "profile_path"));
            review.addProperty("rating", rating);
            review.addProperty("review", text.trim());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            review.addProperty("created_at", format.format(new Date()));
            b.state.records(REVIEW).add(review);
            return Backend.ok("Review added successfully", null);
        });

        b.route("POST", "favourite", r -> favourite(b, r));

        b.route("POST", "v1/favourite", r -> favourite(b, r));
    }

    private static JsonObject catalogue(Backend b) {
        return b.data.getAsJsonObject("hospitals_schools");
    }

    private static JsonArray places(Backend b, int type) {
        return catalogue(b).getAsJsonArray(type == HOSPITAL ? "hospitals" : "schools");
    }

    /** The hospital or school of that id, or null (also for an unknown resource type). */
    private static JsonObject place(Backend b, int type, String id) {
        if (type != HOSPITAL && type != SCHOOL || id == null) {
            return null;
        }
        for (JsonElement e : places(b, type)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The reviews of one place, oldest first: those of the data file, then those users wrote. */
    private static List<JsonObject> reviews(Backend b, int type, int id) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : catalogue(b).getAsJsonArray("reviews")) {
            all.add(e.getAsJsonObject());
        }
        all.addAll(b.state.records(REVIEW));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject review : all) {
            if (review.get("resource_type").getAsInt() == type && review.get("resource_id").getAsInt() == id) {
                found.add(review);
            }
        }
        return found;
    }

    /** The mean rating, to one decimal; 0 without reviews. */
    private static double average(List<JsonObject> reviews) {
        if (reviews.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (JsonObject review : reviews) {
            sum += review.get("rating").getAsDouble();
        }
        return Math.round(sum / reviews.size() * 10) / 10.0;
    }

    /**
     * One page of hospitals or schools, in the shape of the app's ResourceListModel (id, name,
     * resource_type_id, is_favourite, average_rating, address.address_title), keeping those that
     * match every filter the request carries.
     */
    private static JsonObject list(Backend b, Request r, int type) {
        State.User user = b.state.user(r.token());
        String category = r.field("category_id");
        String search = r.field("search");
        String city = r.field("city");
        double rating = parseDouble(r.field("rating"));
        String board = r.field("board_type");
        String medium = r.field("medium");
        List<String> facilities = ids(r.field("facility_ids"));
        int page = Math.max(0, Request.parseInt(r.field("page_index"), 0));

        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : places(b, type)) {
            JsonObject place = e.getAsJsonObject();
            JsonObject address = place.getAsJsonObject("address");
            double average = average(reviews(b, type, place.get("id").getAsInt()));
            if (!empty(category) && !ids(text(place, "category_ids")).contains(category.trim())
                    || !empty(search) && !text(place, "name").toLowerCase(Locale.US).contains(search.trim().toLowerCase(Locale.US))
                    || !empty(city) && !city.trim().equalsIgnoreCase(text(address, "city"))
                    || rating > 0 && average < rating
                    || !empty(board) && !board.trim().equalsIgnoreCase(text(place, "board_type"))
                    || !empty(medium) && !medium.trim().equalsIgnoreCase(text(place, "medium"))
                    || !ids(text(place, "facility_ids")).containsAll(facilities)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", place.get("id").getAsInt());
            item.addProperty("name", text(place, "name"));
            item.addProperty("resource_type_id", type);
            item.addProperty("is_favourite", favouriteOf(b, user, type, place.get("id").getAsInt()) != null);
            item.addProperty("average_rating", average);
            JsonObject itemAddress = new JsonObject();
            itemAddress.addProperty("address_title", text(address, "address_title"));
            item.add("address", itemAddress);
            matching.add(item);
        }
        JsonArray data = new JsonArray();
        for (int i = page * PAGE_SIZE; i < matching.size() && i < (page + 1) * PAGE_SIZE; i++) {
            data.add(matching.get(i));
        }
        JsonObject o = Backend.ok(type == HOSPITAL ? "Hospitals" : "Schools", data);
        o.addProperty("count", matching.size());
        return o;
    }

    /**
     * A hospital's or school's details as the data file has them, with its review count and
     * average rating; hospital tags and facility ids as comma-separated text, facilities as
     * name/image pairs (schools).
     */
    private static JsonObject detail(Backend b, Request r, int type) {
        JsonObject place = place(b, type, r.param("id"));
        if (place == null) {
            return failure(type == HOSPITAL ? "Hospital not found" : "School not found");
        }
        JsonObject data = place.deepCopy();
        List<JsonObject> reviews = reviews(b, type, place.get("id").getAsInt());
        data.addProperty("review_count", reviews.size());
        data.addProperty("average_rating", average(reviews));
        JsonArray facility = new JsonArray();
        List<String> ids = ids(text(place, "facility_ids"));
        for (JsonElement e : catalogue(b).getAsJsonArray("school_facilities")) {
            if (ids.contains(text(e.getAsJsonObject(), "id"))) {
                JsonObject f = new JsonObject();
                f.addProperty("name", text(e.getAsJsonObject(), "name"));
                f.addProperty("image", text(e.getAsJsonObject(), "image"));
                facility.add(f);
            }
        }
        data.add("facility", facility);
        return Backend.ok(type == HOSPITAL ? "Hospital detail" : "School detail", data);
    }

    /**
     * Marks or unmarks a hospital or school as the user's favourite: status "like" or "unlike"
     * when the app sends one, otherwise the mark is toggled (the favourites screens send none to
     * remove one).
     */
    private static JsonObject favourite(Backend b, Request r) throws Backend.HttpError {
        State.User user = signedIn(b, r);
        int type = Request.parseInt(r.field("resource_type"), 0);
        JsonObject place = place(b, type, r.field("resource_id"));
        if (place == null) {
            return failure("Resource not found");
        }
        int id = place.get("id").getAsInt();
        JsonObject existing = favouriteOf(b, user, type, id);
        String status = r.field("status");
        boolean like = "like".equals(status) || !"unlike".equals(status) && existing == null;
        if (like && existing == null) {
            JsonObject mark = new JsonObject();
            mark.addProperty("id", b.state.nextId());
            mark.addProperty("user_id", user.id);
            mark.addProperty("resource_id", id);
            mark.addProperty("resource_type", type);
            b.state.records(FAVOURITE).add(mark);
        } else if (!like && existing != null) {
            b.state.records(FAVOURITE).remove(existing);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_favourite", like);
        return Backend.ok(like ? "Added to favourites" : "Removed from favourites", data);
    }

    private static JsonObject favouriteOf(Backend b, State.User user, int type, int id) {
        if (user == null) {
            return null;
        }
        for (JsonObject mark : b.state.records(FAVOURITE)) {
            // blogs' and videos' favourites share the kind; they carry a type instead of a resource_type
            if (mark.get("user_id").getAsInt() == user.id && mark.has("resource_type") && mark.get("resource_type").getAsInt() == type
                    && mark.get("resource_id").getAsInt() == id) {
                return mark;
            }
        }
        return null;
    }

    /** The distinct values of one school field, sorted (the board and medium filter choices). */
    private static JsonArray distinct(Backend b, String field) {
        TreeSet<String> values = new TreeSet<>();
        for (JsonElement e : places(b, SCHOOL)) {
            String v = text(e.getAsJsonObject(), field);
            if (!v.isEmpty()) {
                values.add(v);
            }
        }
        JsonArray list = new JsonArray();
        values.forEach(list::add);
        return list;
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

    /** Comma-separated ids as a list of trimmed strings. */
    private static List<String> ids(String text) {
        List<String> list = new ArrayList<>();
        if (text != null) {
            for (String s : Arrays.asList(text.split(","))) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }

    private static double parseDouble(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of the height and weight tracker: records sent by the app (one at a time or the
 * offline batch) kept in the state (records of kind "growth"), every record of the user's
 * children, the times the records and the tips last changed, and the growth reference data: one
 * row per month and gender worked out from the medians and band ratios of the catalogue
 * ("trackers"/"growth" in the data file), and the tips of each band for each year of age.
 */
final class GrowthRoutes {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    private GrowthRoutes() {
    }

    static void register(Backend b) {
        b.route("POST", "/v1/height-weight/create", r -> {
            State.User user = DiaperRoutes.requireUser(b, r);
            JsonElement body;
            try {
                body = JsonParser.parseString(r.body);
            } catch (RuntimeException e) {
                body = null;
            }
            if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
                return DiaperRoutes.fail("No records sent.");
            }
            // every record is checked before any is kept, so a batch is taken whole or not at all
            List<JsonObject> accepted = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject child = childOf(b, user, text(sent, "child_id"));
                if (child == null) {
                    return DiaperRoutes.fail("No such child.");
                }
                LocalDate date = DiaperRoutes.parseDate(text(sent, "record_date"));
                if (date == null || date.isAfter(LocalDate.now())) {
                    return DiaperRoutes.fail("Please select a valid date.");
                }
                LocalDate dob = DiaperRoutes.dateOfBirth(child);
                if (dob != null && date.isBefore(dob)) {
                    return DiaperRoutes.fail("Please select a date after the date of birth.");
                }
                if (!measure(text(sent, "height"), 243.84) || !measure(text(sent, "weight"), 500)
                        || !optionalMeasure(text(sent, "head_circumference"), 250)
                        || !optionalMeasure(text(sent, "mid_arm_circumference"), 250)) {
                    return DiaperRoutes.fail("Please enter valid measurements.");
                }
                JsonObject record = new JsonObject();
                record.addProperty("child_id", child.get("child_id").getAsLong());
                record.addProperty("user_id", user.id);
                record.addProperty("record_date", date.toString());
                record.addProperty("height", text(sent, "height"));
                record.addProperty("weight", text(sent, "weight"));
                record.addProperty("head_circumference", nonNull(text(sent, "head_circumference")));
                record.addProperty("mid_arm_circumference", nonNull(text(sent, "mid_arm_circumference")));
                accepted.add(record);
            }
            String now = LocalDateTime.now().format(STAMP);
            for (JsonObject record : accepted) {
                JsonObject kept = find(b, record.get("child_id").getAsString(), record.get("record_date").getAsString());
                if (kept == null) {
                    kept = record;
                    kept.addProperty("id", b.state.nextId());
                    kept.addProperty("created_at", now);
                    b.state.records("growth").add(kept);
                } else {
                    for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                        kept.add(field.getKey(), field.getValue());
                    }
                }
                kept.addProperty("updated_at", now);
            }
            JsonObject o = childRecords(b, user);
            o.addProperty("message", accepted.size() == 1 ? "Record saved" : accepted.size() + " records saved");
            return o;
        });

        b.route("GET", "/v1/height-weight/child-records", r -> childRecords(b, DiaperRoutes.requireUser(b, r)));

        b.route("GET", "/v1/height-weight/sync-dates", r -> {
            State.User user = DiaperRoutes.requireUser(b, r);
            JsonObject data = new JsonObject();
            data.addProperty("hw_child_records_updated_at", recordsUpdatedAt(b, user));
            data.addProperty("hw_tips_updated_at", catalogue(b).get("tips_updated_at").getAsString());
            return Backend.ok("Sync dates", data);
        });

        b.route("GET", "/v1/height-weight/health-data", r -> {
            DiaperRoutes.requireUser(b, r);
            JsonObject growth = catalogue(b);
            JsonObject data = new JsonObject();
            data.add("height", bands(growth.getAsJsonObject("height"), "height", new String[]{"short-min", "average-min", "tall-min", "tall-max"}));
            data.add("weight", bands(growth.getAsJsonObject("weight"), "weight", new String[]{"underweight-min", "normal-min", "overweight-min", "obesity-min", "obesity-max"}));
            data.add("head", bands(growth.getAsJsonObject("head"), "head", new String[]{"small-min", "average-min", "large-min", "large-max"}));
            data.add("arm", bands(growth.getAsJsonObject("arm"), "arm", new String[]{"thin-min", "average-min", "thick-min", "thick-max"}));
            data.add("tips", tips(growth));
            JsonObject o = Backend.ok("Health data", data);
            o.add("hw_tips_updated_at", growth.get("tips_updated_at"));
            return o;
        });
    }

    private static JsonObject catalogue(Backend b) {
        return b.data.getAsJsonObject("trackers").getAsJsonObject("growth");
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : null;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static boolean measure(String value, double max) {
        try {
            double v = Double.parseDouble(value);
            return v > 0 && v <= max;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean optionalMeasure(String value, double max) {
        return value == null || value.isEmpty() || measure(value, max);
    }

    private static JsonObject childOf(Backend b, State.User user, String childId) {
        JsonObject child = b.state.children.get(Request.parseInt(childId, -1));
        if (child != null) {
            for (JsonElement id : child.getAsJsonArray("parent_ids")) {
                if (id.getAsInt() == user.id) {
                    return child;
                }
            }
        }
        return null;
    }

    private static JsonObject find(Backend b, String childId, String date) {
        for (JsonObject record : b.state.records("growth")) {
            if (record.get("child_id").getAsString().equals(childId) && record.get("record_date").getAsString().equals(date)) {
                return record;
            }
        }
        return null;
    }

    /** Every child of the user with its records (newest first) and the catalogue's videos, blogs and banners. */
    private static JsonObject childRecords(Backend b, State.User user) {
        JsonObject growth = catalogue(b);
        JsonArray data = new JsonArray();
        for (JsonElement c : b.state.childrenOf(user)) {
            String childId = c.getAsJsonObject().get("child_id").getAsString();
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject record : b.state.records("growth")) {
                if (record.get("child_id").getAsString().equals(childId)) {
                    records.add(record);
                }
            }
            records.sort(Comparator.comparing((JsonObject o) -> o.get("record_date").getAsString()).reversed());
            JsonObject datum = new JsonObject();
            datum.addProperty("child_id", Long.parseLong(childId));
            datum.add("records", Backend.GSON.toJsonTree(records));
            datum.add("video", growth.get("videos"));
            datum.add("blog", growth.get("blogs"));
            datum.add("banners", growth.get("banners"));
            data.add(datum);
        }
        JsonObject o = Backend.ok("Child records", data);
        o.addProperty("hw_child_records_updated_at", recordsUpdatedAt(b, user));
        return o;
    }

    /** The last change to the records of the user's children, or null when there are none. */
    private static String recordsUpdatedAt(Backend b, State.User user) {
        String last = null;
        for (JsonElement c : b.state.childrenOf(user)) {
            String childId = c.getAsJsonObject().get("child_id").getAsString();
            for (JsonObject record : b.state.records("growth")) {
                String at = record.get("updated_at").getAsString();
                if (record.get("child_id").getAsString().equals(childId) && (last == null || at.compareTo(last) > 0)) {
                    last = at;
                }
            }
        }
        return last;
    }

    /**
     * Rows of one measure for boys and girls, one per month of the catalogue's span: the median
     * interpolated between the catalogue's anchor months, and each band limit as the median times
     * the band's ratio.
     */
    private static JsonObject bands(JsonObject measure, String prefix, String[] limits) {
        JsonArray ratios = measure.getAsJsonArray("ratios");
        int from = measure.get("from_month").getAsInt();
        int to = measure.get("to_month").getAsInt();
        JsonObject o = new JsonObject();
        for (String gender : new String[]{"boy", "girl"}) {
            JsonObject anchors = measure.getAsJsonObject("median_" + gender);
            JsonArray rows = new JsonArray();
            for (int month = from; month <= to; month++) {
                double median = interpolate(anchors, month);
                JsonObject row = new JsonObject();
                row.addProperty("month", month);
                row.addProperty("median", round(median));
                for (int i = 0; i < limits.length; i++) {
                    double limit = round(median * ratios.get(i).getAsDouble());
                    String key = prefix + "-" + limits[i];
                    // the app reads the girls' smallest head size as a whole number (RFValidationInfoModel.HeadGirl)
                    if ("girl".equals(gender) && "head-small-min".equals(key)) {
                        row.addProperty(key, (int) Math.floor(limit));
                    } else {
                        row.addProperty(key, limit);
                    }
                }
                rows.add(row);
            }
            o.add(gender, rows);
        }
        return o;
    }

    private static double interpolate(JsonObject anchors, int month) {
        int below = -1;
        int above = -1;
        for (String key : anchors.keySet()) {
            int m = Integer.parseInt(key);
            if (m <= month && (below < 0 || m > below)) {
                below = m;
            }
            if (m >= month && (above < 0 || m < above)) {
                above = m;
            }
        }
        double low = anchors.get(String.valueOf(below)).getAsDouble();
        if (above == below) {
            return low;
        }
        double high = anchors.get(String.valueOf(above)).getAsDouble();
        return low + (high - low) * (month - below) / (above - below);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The catalogue's tips of each band, for both genders and every year of age (from year y to y + 1). */
    private static JsonArray tips(JsonObject growth) {
        JsonObject byBand = growth.getAsJsonObject("tips");
        int years = growth.get("tips_years").getAsInt();
        JsonArray out = new JsonArray();
        int id = 1;
        for (String band : byBand.keySet()) {
            for (int gender = 4; gender <= 5; gender++) {
                for (int year = 0; year < years; year++) {
                    JsonObject tip = new JsonObject();
                    tip.addProperty("id", id++);
                    tip.addProperty("health_type", band);
                    tip.addProperty("age_from", year);
                    tip.addProperty("age_to", year + 1);
                    tip.addProperty("gender_id", gender);
                    tip.add("tips", byBand.get(band));
                    out.add(tip);
                }
            }
        }
        return out;
    }
}

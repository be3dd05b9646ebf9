package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Endpoints of the vaccination tracker: a child's schedule, worked out from the child's date of
 * birth and the doses of the catalogue ("trackers"/"vaccination" in the data file) and grouped in
 * age buckets, each dose's status from the doses marked done (records of kind "vaccination"); the
 * details of a vaccine; marking a dose done; and the vaccination-at-home terms. A guest's child
 * is not on the server, so the guest variants take the date of birth from the request.
 */
final class VaccinationRoutes {

    private VaccinationRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "v1/children/{child_id}/vaccination-tracker/vaccination-by-child/tab/{tab_name}/page/{page}", r -> {
            JsonObject child = DiaperRoutes.childOfUser(b, r);
            return schedule(b, child.get("child_id").getAsString(), DiaperRoutes.dateOfBirth(child), r.param("tab_name"));
        });

        b.route("GET", "v1/children/{child_id}/vaccination-tracker/without-login-child-vaccination-details/tab/{tab}/lat/{lat}/long/{long}/dob/{dob}/page/{page}", r -> {
            LocalDate dob = DiaperRoutes.parseDate(r.param("dob"));
            if (dob == null) {
                return DiaperRoutes.fail("Please add your kid's date of birth.");
            }
            return schedule(b, null, dob, r.param("tab"));
        });

        b.route("GET", "/v1/children/{child_id}/vaccination-tracker/details/{vaccination_id}", r -> {
            JsonObject child = DiaperRoutes.childOfUser(b, r);
            return details(b, child.get("child_id").getAsString(), DiaperRoutes.dateOfBirth(child), r.param("vaccination_id"));
        });

        b.route("GET", "v1/children/{child_id}/vaccination-tracker/without-login-vaccination/dob/{dob}/vaccination_id/{vaccination_id}", r -> {
            LocalDate dob = DiaperRoutes.parseDate(r.param("dob"));
            if (dob == null) {
                return DiaperRoutes.fail("Please add your kid's date of birth.");
            }
            return details(b, null, dob, r.param("vaccination_id"));
        });

        b.route("POST", "v1/children/{child_id}/vaccination-tracker/update", r -> {
            JsonObject child = DiaperRoutes.childOfUser(b, r);
            String childId = child.get("child_id").getAsString();
            JsonObject dose = dose(b, Request.parseInt(r.field("vaccine_dose_id"), -1));
            if (dose == null) {
                return DiaperRoutes.fail("No such vaccine dose.");
            }
            LocalDate date = DiaperRoutes.parseDate(r.field("vaccine_date"));
            if (date == null) {
                return DiaperRoutes.fail("Please select a valid date.");
            }
            if (date.isAfter(LocalDate.now())) {
                return DiaperRoutes.fail("You can't mark a vaccination on a future date.");
            }
            LocalDate dob = DiaperRoutes.dateOfBirth(child);
            if (dob != null && date.isBefore(dob)) {
                return DiaperRoutes.fail("The vaccination date can't be before the date of birth.");
            }
            JsonObject done = doneRecord(b, childId, dose.get("dose_id").getAsInt());
            if (done == null) {
                done = new JsonObject();
                done.addProperty("child_id", childId);
                done.add("dose_id", dose.get("dose_id"));
                b.state.records("vaccination").add(done);
            }
            done.addProperty("vaccine_date", date.toString());
            return Backend.ok(dose.get("name").getAsString() + " marked as taken", null);
        });

        b.route("GET", "vaccination-terms", r -> {
            JsonObject terms = catalogue(b).getAsJsonObject("terms").deepCopy();
            terms.addProperty("success", true);
            return terms;
        });
    }

    private static JsonObject catalogue(Backend b) {
        return b.data.getAsJsonObject("trackers").getAsJsonObject("vaccination");
    }

    private static JsonObject dose(Backend b, int doseId) {
        for (JsonElement e : catalogue(b).getAsJsonArray("doses")) {
            if (e.getAsJsonObject().get("dose_id").getAsInt() == doseId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject doneRecord(Backend b, String childId, int doseId) {
        if (childId == null) {
            return null;
        }
        for (JsonObject done : b.state.records("vaccination")) {
            if (done.get("child_id").getAsString().equals(childId) && done.get("dose_id").getAsInt() == doseId) {
                return done;
            }
        }
        return null;
    }

    /** The age bucket of a dose, by the month of age it is due. */
    static String bucketOf(int dueDays) {
        int month = dueDays / 30;
        if (month <= 12) {
            return "0-12 Months";
        } else if (month <= 24) {
            return "13-24 Months";
        } else if (month <= 36) {
            return "25-36 Months";
        } else if (month <= 48) {
            return "37-48 Months";
        }
        return "60+ Months";
    }

    /** One dose as the schedule lists it for a child: due date from the date of birth, and its status. */
    private static JsonObject entry(Backend b, JsonObject dose, String childId, LocalDate dob) {
        JsonObject vaccine = catalogue(b).getAsJsonObject("vaccines").getAsJsonObject(dose.get("vaccination_id").getAsString());
        LocalDate due = dob.plusDays(dose.get("due_days").getAsInt());
        JsonObject done = doneRecord(b, childId, dose.get("dose_id").getAsInt());
        JsonObject o = new JsonObject();
        o.add("id", dose.get("vaccination_id"));
        o.add("dose_id", dose.get("dose_id"));
        o.add("name", dose.get("name"));
        o.add("description", vaccine.get("description"));
        o.addProperty("date", due.toString());
        o.addProperty("is_parent", 0);
        if (done != null) {
            o.addProperty("status", "Completed");
            o.add("completed_date", done.get("vaccine_date"));
        } else {
            o.addProperty("status", due.isAfter(LocalDate.now()) ? "Upcoming" : "Please update the date");
            o.add("completed_date", null);
        }
        return o;
    }

    /** The schedule in age buckets ("All", or only the asked bucket), empty buckets left out. */
    private static JsonObject schedule(Backend b, String childId, LocalDate dob, String tab) throws Backend.HttpError {
        if (dob == null) {
            return DiaperRoutes.fail("Please add your kid's date of birth.");
        }
        JsonObject catalogue = catalogue(b);
        Map<String, JsonArray> buckets = new LinkedHashMap<>();
        for (JsonElement e : catalogue.getAsJsonArray("doses")) {
            JsonObject dose = e.getAsJsonObject();
            String bucket = bucketOf(dose.get("due_days").getAsInt());
            if ("All".equals(tab) || bucket.equals(tab)) {
                buckets.computeIfAbsent(bucket, k -> new JsonArray()).add(entry(b, dose, childId, dob));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> bucket : buckets.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("bucket_name", bucket.getKey());
            o.add("bucket_data", bucket.getValue());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("url", catalogue.get("url"));
        data.add("is_show_powered_by", catalogue.get("is_show_powered_by"));
        data.add("available_cities", catalogue.get("available_cities"));
        data.add("buckets", list);
        return Backend.ok("Vaccination schedule", data);
    }

    /** A vaccine with its next dose not yet taken (its last dose when all are taken). */
    private static JsonObject details(Backend b, String childId, LocalDate dob, String vaccinationId) throws Backend.HttpError {
        JsonObject vaccine = catalogue(b).getAsJsonObject("vaccines").getAsJsonObject(String.valueOf(vaccinationId));
        if (vaccine == null || dob == null) {
            throw new Backend.HttpError(404, "No such vaccination");
        }
        JsonObject chosen = null;
        for (JsonElement e : catalogue(b).getAsJsonArray("doses")) {
            JsonObject dose = e.getAsJsonObject();
            if (dose.get("vaccination_id").getAsString().equals(vaccinationId)) {
                JsonObject entry = entry(b, dose, childId, dob);
                chosen = entry;
                if (!"Completed".equals(entry.get("status").getAsString())) {
                    break;
                }
            }
        }
        if (chosen == null) {
            throw new Backend.HttpError(404, "No doses of this vaccination");
        }
        JsonObject data = chosen.deepCopy();
        data.add("name", vaccine.get("name"));
        data.add("prevent", vaccine.get("prevent"));
        data.add("image", vaccine.get("image"));
        data.add("video", vaccine.get("video"));
        data.add("blog", vaccine.get("blog"));
        return Backend.ok("Vaccination details", data);
    }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * Reminder endpoints: add or update ("reminder"), the signed-in user's list grouped into today,
 * tomorrow and future ("reminderslist"), one reminder ("reminderDetail/{id}") and delete
 * ("reminder/{id}"). Reminders are kept in the state as records of kind "reminder", in the shape
 * the home listing and the app's reminder models read: id, child_id, user_id, title, description,
 * reminder_date (UTC, "yyyy-MM-dd HH:mm:ss"), created_at, updated_at and reminder_notify_user (one
 * entry per notified phone number; the creator's own number is always among them). A user sees
 * the reminders they created or are notified of; only the creator may change or delete one.
 */
final class ReminderRoutes {

    static final String KIND = "reminder";
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    private ReminderRoutes() {
    }

    static void register(Backend b) {
        b.route("POST", "reminder", r -> save(b, signedIn(b, r), r));

        b.route("GET", "reminderslist", r -> list(b, signedIn(b, r)));

        b.route("GET", "reminderDetail/{id}", r -> {
            State.User user = signedIn(b, r);
            JsonObject reminder = find(b, r.param("id"));
            if (reminder == null || !canSee(reminder, user)) {
                return failure("Reminder not found");
            }
            return Backend.ok("Reminder detail", detail(reminder));
        });

        b.route("DELETE", "reminder/{id}", r -> {
            State.User user = signedIn(b, r);
            JsonObject reminder = find(b, r.param("id"));
            if (reminder == null || !canSee(reminder, user)) {
                return failure("Reminder not found");
            }
            if (reminder.get("user_id").getAsInt() != user.id) {
                return failure("Only the creator can delete this reminder");
            }
            b.state.records(KIND).remove(reminder);
            return Backend.ok("Reminder deleted successfully", null);
        });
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

    /** Adds a reminder, or updates the one named by reminder_id, from the app's CreateRemainderModel. */
    private static JsonObject save(Backend b, State.User user, Request r) {
        String title = r.field("title");
        if (title == null || title.trim().isEmpty()) {
            return failure("The title field is required.");
        }
        String date = r.field("reminder_date");
        if (date == null || parse(date) == null) {
            return failure("The reminder date must be a date in the format " + FORMAT + ".");
        }
        String now = format(new Date());
        JsonObject reminder;
        String reminderId = r.field("reminder_id");
        if (reminderId != null && !reminderId.trim().isEmpty()) {
            reminder = find(b, reminderId);
            if (reminder == null || reminder.get("user_id").getAsInt() != user.id) {
                return failure("Reminder not found");
            }
        } else {
            reminder = new JsonObject();
            reminder.addProperty("id", b.state.nextId());
            reminder.addProperty("user_id", user.id);
            int childId = Request.parseInt(r.field("child_id"), 0);
            if (childId > 0) {
                reminder.addProperty("child_id", childId);
            }
            reminder.addProperty("created_at", now);
            b.state.records(KIND).add(reminder);
        }
        reminder.addProperty("title", title.trim());
        String description = r.field("description");
        reminder.addProperty("description", description == null ? "" : description.trim());
        reminder.addProperty("reminder_date", format(parse(date)));
        reminder.addProperty("updated_at", now);

        // The creator is notified first, then every number the app sent, each once.
        List<String> phones = new ArrayList<>();
        phones.add(user.phone);
        JsonElement mobile = r.json.get("mobile");
        if (mobile != null && mobile.isJsonArray()) {
            for (JsonElement e : mobile.getAsJsonArray()) {
                String phone = digits(e.getAsString());
                if (!phone.isEmpty() && !phones.contains(phone)) {
                    phones.add(phone);
                }
            }
        }
        int reminderNo = reminder.get("id").getAsInt();
        JsonArray notify = new JsonArray();
        for (String phone : phones) {
            JsonObject n = new JsonObject();
            n.addProperty("id", b.state.nextId());
            n.addProperty("reminder_id", reminderNo);
            n.addProperty("phone", phone);
            n.addProperty("country_code", phone.equals(user.phone) ? user.countryCode : "91");
            n.addProperty("is_notified", 0);
            n.addProperty("is_read", 0);
            n.addProperty("created_at", now);
            n.addProperty("updated_at", now);
            notify.add(n);
        }
        reminder.add("reminder_notify_user", notify);
        return Backend.ok(reminderId != null && !reminderId.trim().isEmpty()
                ? "Reminder updated successfully" : "Reminder created successfully", reminder);
    }

    /**
     * The user's coming reminders in three groups by the day they fall on (in this server's time
     * zone): today, tomorrow and later; each group in time order. Reminders of past days are left out.
     */
    private static JsonObject list(Backend b, State.User user) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Date today = day.getTime();
        day.add(Calendar.DAY_OF_MONTH, 1);
        Date tomorrow = day.getTime();
        day.add(Calendar.DAY_OF_MONTH, 1);
        Date later = day.getTime();

        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject reminder : b.state.records(KIND)) {
            if (canSee(reminder, user)) {
                mine.add(reminder);
            }
        }
        mine.sort((x, y) -> parse(x.get("reminder_date").getAsString())
                .compareTo(parse(y.get("reminder_date").getAsString())));

        JsonArray todayList = new JsonArray();
        JsonArray tomorrowList = new JsonArray();
        JsonArray futureList = new JsonArray();
        for (JsonObject reminder : mine) {
            Date when = parse(reminder.get("reminder_date").getAsString());
            if (when.before(today)) {
                continue;
            }
            (when.before(tomorrow) ? todayList : when.before(later) ? tomorrowList : futureList).add(reminder);
        }
        JsonObject data = new JsonObject();
        data.add("today", todayList);
        data.add("tomorrow", tomorrowList);
        data.add("future", futureList);
        return Backend.ok("Reminder list", data);
    }

    /** One reminder as the details reply carries it: the notified numbers as a plain "phone" list. */
    private static JsonObject detail(JsonObject reminder) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "user_id", "child_id", "title", "description", "created_at",
                "updated_at", "reminder_date"}) {
            if (reminder.has(key)) {
                o.add(key, reminder.get(key));
            }
        }
        JsonArray phones = new JsonArray();
        for (JsonElement n : reminder.getAsJsonArray("reminder_notify_user")) {
            phones.add(n.getAsJsonObject().get("phone"));
        }
        o.add("phone", phones);
        return o;
    }

    private static JsonObject find(Backend b, String id) {
        int wanted = Request.parseInt(id, -1);
        for (JsonObject reminder : b.state.records(KIND)) {
            if (reminder.get("id").getAsInt() == wanted) {
                return reminder;
            }
        }
        return null;
    }

    private static boolean canSee(JsonObject reminder, State.User user) {
        if (reminder.get("user_id").getAsInt() == user.id) {
            return true;
        }
        String phone = digits(user.phone);
        for (JsonElement n : reminder.getAsJsonArray("reminder_notify_user")) {
            if (digits(n.getAsJsonObject().get("phone").getAsString()).equals(phone)) {
                return true;
            }
        }
        return false;
    }

    /** The digits of a phone number, the last ten when there are more (a country prefix dropped). */
    private static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    /** Reads a UTC "yyyy-MM-dd HH:mm:ss" text; null when it is not one. */
    private static Date parse(String text) {
        SimpleDateFormat f = new SimpleDateFormat(FORMAT, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.setLenient(false);
        try {
            return f.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat(FORMAT, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }
}

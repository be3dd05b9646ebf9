package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the quiz: the current quiz with the user's own progress (/getQuizList), starting it
 * (startQuiz), sending the answers (submitAnswer, scored here from the catalogue) and the winners
 * of the closed quizzes by year and month (/getQuizWinners). Quizzes come from the data file's
 * "quizzes" key, their times counted in hours from this stand-in's start; each user's play is kept
 * in the state as a "quiz_play" record ({user_id, quiz_id, status, answers, right, total}).
 */
final class QuizRoutes {

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private QuizRoutes() {
    }

    static void register(Backend b) {
        LocalDateTime started = LocalDateTime.now().withNano(0);

        b.route("GET", "/getQuizList", r -> quizList(b, started, user(b, r, false)));

        b.route("POST", "startQuiz", r -> {
            State.User user = user(b, r, true);
            JsonObject quiz = quiz(b, r.field("quiz_id"));
            if (quiz == null) {
                return failure("Quiz not found.");
            }
            String status = status(quiz, started);
            if ("notstarted".equals(status)) {
                return failure("Quiz is not started.");
            }
            JsonObject play = play(b, user, quiz);
            if (play != null) {
                return failure("playing".equals(play.get("status").getAsString())
                        ? "User has already started quiz." : "User has already completed quiz.");
            }
            if ("completed".equals(status)) {
                return failure("Quiz is over.");
            }
            play = new JsonObject();
            play.addProperty("user_id", user.id);
            play.addProperty("quiz_id", quiz.get("id").getAsInt());
            play.addProperty("status", "playing");
            play.addProperty("started_at", LocalDateTime.now().format(FORMAT));
            b.state.records("quiz_play").add(play);
            return Backend.ok("Quiz started.", null);
        });

        b.route("POST", "submitAnswer", r -> submit(b, started, user(b, r, true), r));

        b.route("GET", "/getQuizWinners", r -> {
            user(b, r, false);
            return winners(b, started);
        });
    }

    private static State.User user(Backend b, Request r, boolean required) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        if ((r.token() != null && user == null) || (required && user == null)) {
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

    private static JsonArray quizzes(Backend b) {
        return b.data.getAsJsonObject("quizzes").getAsJsonArray("list");
    }

    private static JsonObject quiz(Backend b, String id) {
        for (JsonElement e : quizzes(b)) {
            if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(id == null ? null : id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static LocalDateTime at(JsonObject quiz, String key, LocalDateTime started) {
        return started.plusHours(quiz.get(key).getAsLong());
    }

    /** "notstarted" before it opens, "running" while open, "completed" once closed. */
    private static String status(JsonObject quiz, LocalDateTime started) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(at(quiz, "opens_in_hours", started))) {
            return "notstarted";
        }
        return now.isBefore(at(quiz, "closes_in_hours", started)) ? "running" : "completed";
    }

    private static JsonObject play(Backend b, State.User user, JsonObject quiz) {
        if (user == null) {
            return null;
        }
        for (JsonObject play : b.state.records("quiz_play")) {
            if (play.get("user_id").getAsInt() == user.id && play.get("quiz_id").getAsInt() == quiz.get("id").getAsInt()) {
                return play;
            }
        }
        return null;
    }

    /** The quiz as the app reads it: its times as dates, its status, without the stand-in's keys. */
    private static JsonObject shown(JsonObject quiz, LocalDateTime started) {
        JsonObject o = quiz.deepCopy();
        o.addProperty("start_date_time", at(quiz, "opens_in_hours", started).format(FORMAT));
        o.addProperty("end_date_time", at(quiz, "closes_in_hours", started).format(FORMAT));
        o.addProperty("result_date_time", at(quiz, "results_in_hours", started).format(FORMAT));
        o.addProperty("quiz_status", status(quiz, started));
        for (String key : new String[]{"opens_in_hours", "closes_in_hours", "results_in_hours", "winners"}) {
            o.remove(key);
        }
        return o;
    }

    /**
     * The current quiz is the one that closes first among those not yet closed (running or
     * upcoming), with the user's progress in it; a guest has not started it.
     */
    private static JsonObject quizList(Backend b, LocalDateTime started, State.User user) {
        if (quizzes(b).size() == 0) {
            return failure("no records found.");
        }
        JsonObject current = null;
        for (JsonElement e : quizzes(b)) {
            JsonObject quiz = e.getAsJsonObject();
            if (!"completed".equals(status(quiz, started)) && (current == null
                    || at(quiz, "closes_in_hours", started).isBefore(at(current, "closes_in_hours", started)))) {
                current = quiz;
            }
        }
        if (current == null) {
            return failure("Please wait for next quiz.");
        }
        JsonObject play = play(b, user, current);
        JsonObject data = new JsonObject();
        data.add("banners", new JsonArray());
        data.add("current_quiz", shown(current, started));
        data.addProperty("quiz_user_status", play == null ? "notstarted" : play.get("status").getAsString());
        return Backend.ok("Quiz details", data);
    }

    /**
     * Scores the answers ("quiz_answers": the JSON text of [{question_id, answer_id}]) against the
     * catalogue. Every question must be answered once, with one of its own options, by a user who
     * started the quiz and while it is open.
     */
    private static JsonObject submit(Backend b, LocalDateTime started, State.User user, Request r) {
        JsonObject quiz = quiz(b, r.field("quiz_id"));
        if (quiz == null) {
            return failure("Quiz not found.");
        }
        JsonObject play = play(b, user, quiz);
        if (play == null) {
            return failure("User has not started quiz.");
        }
        if ("completed".equals(play.get("status").getAsString())) {
            return failure("User has already completed quiz.");
        }
        if ("completed".equals(status(quiz, started))) {
            return failure("Quiz is over.");
        }
        JsonArray answers;
        try {
            answers = JsonParser.parseString(String.valueOf(r.field("quiz_answers"))).getAsJsonArray();
        } catch (RuntimeException e) {
            return failure("Answers are missing.");
        }
        Map<Integer, JsonObject> questions = new LinkedHashMap<>();
        for (JsonElement q : quiz.getAsJsonArray("questions")) {
            questions.put(q.getAsJsonObject().get("id").getAsInt(), q.getAsJsonObject());
        }
        Set<Integer> answered = new HashSet<>();
        int right = 0;
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            JsonObject question = a.has("question_id") ? questions.get(a.get("question_id").getAsInt()) : null;
            if (question == null || !answered.add(a.get("question_id").getAsInt())) {
                return failure("Every question is to be answered once.");
            }
            JsonObject option = null;
            for (JsonElement o : question.getAsJsonArray("answers")) {
                if (a.has("answer_id") && o.getAsJsonObject().get("id").getAsInt() == a.get("answer_id").getAsInt()) {
                    option = o.getAsJsonObject();
                }
            }
            if (option == null) {
                return failure("That answer is not an option of the question.");
            }
            right += option.get("is_correct").getAsInt() == 1 ? 1 : 0;
        }
        if (answered.size() != questions.size()) {
            return failure("Every question is to be answered once.");
        }
        play.addProperty("status", "completed");
        play.add("answers", answers);
        play.addProperty("right", right);
        play.addProperty("total", questions.size());
        play.addProperty("submitted_at", LocalDateTime.now().format(FORMAT));

        JsonObject o = Backend.ok("Answers submitted.", null);
        o.addProperty("quiz_status", status(quiz, started));
        JsonObject score = new JsonObject();
        score.addProperty("right_answers", right);
        score.addProperty("total_questions", questions.size());
        o.add("data", score);
        return o;
    }

    /**
     * The closed quizzes, newest first, grouped by the year and month ("yyyy-MM") they closed in,
     * each with its winners: those of the catalogue and the players who answered every question
     * right, all with the quiz's first prize.
     */
    private static JsonObject winners(Backend b, LocalDateTime started) {
        List<JsonObject> closed = new ArrayList<>();
        for (JsonElement e : quizzes(b)) {
            if ("completed".equals(status(e.getAsJsonObject(), started))) {
                closed.add(e.getAsJsonObject());
            }
        }
        closed.sort((x, y) -> at(y, "closes_in_hours", started).compareTo(at(x, "closes_in_hours", started)));
        Map<Integer, Map<String, JsonArray>> years = new LinkedHashMap<>();
        for (JsonObject quiz : closed) {
            LocalDateTime end = at(quiz, "closes_in_hours", started);
            JsonObject item = new JsonObject();
            item.add("id", quiz.get("id"));
            item.add("title", quiz.get("title"));
            item.addProperty("start_date_time", at(quiz, "opens_in_hours", started).format(FORMAT));
            item.addProperty("end_date_time", end.format(FORMAT));
            item.add("winners", winnersOf(b, quiz));
            years.computeIfAbsent(end.getYear(), y -> new LinkedHashMap<>())
                    .computeIfAbsent(end.format(DateTimeFormatter.ofPattern("yyyy-MM")), m -> new JsonArray()).add(item);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, Map<String, JsonArray>> year : years.entrySet()) {
            JsonArray months = new JsonArray();
            for (Map.Entry<String, JsonArray> month : year.getValue().entrySet()) {
                JsonObject m = new JsonObject();
                m.addProperty("month", month.getKey());
                m.add("quiz", month.getValue());
                months.add(m);
            }
            JsonObject y = new JsonObject();
            y.addProperty("year", year.getKey());
            y.add("months", months);
            data.add(y);
        }
        return Backend.ok("Quiz winners", data);
    }

    private static JsonArray winnersOf(Backend b, JsonObject quiz) {
        List<JsonObject> people = new ArrayList<>();
        if (quiz.has("winners")) {
            for (JsonElement w : quiz.getAsJsonArray("winners")) {
                people.add(w.getAsJsonObject().deepCopy());
            }
        }
        for (JsonObject play : b.state.records("quiz_play")) {
            if (play.get("quiz_id").getAsInt() == quiz.get("id").getAsInt() && play.has("right")
                    && play.get("right").getAsInt() == play.get("total").getAsInt()) {
                State.User user = b.state.users.get(play.get("user_id").getAsInt());
                JsonObject w = new JsonObject();
                w.addProperty("id", user.id);
                for (String key : new String[]{"first_name", "last_name", "email"}) {
                    if (user.profile.has(key)) {
                        w.add(key, user.profile.get(key));
                    }
                }
                w.addProperty("phone", user.phone);
                people.add(w);
            }
        }
        JsonObject prize = quiz.getAsJsonArray("winning_prizes").size() > 0
                ? quiz.getAsJsonArray("winning_prizes").get(0).getAsJsonObject() : new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject w : people) {
            w.add("quiz_id", quiz.get("id"));
            w.add("title", quiz.get("title"));
            for (String key : new String[]{"winning_item", "winning_amount_currency", "winning_amount", "prize_type"}) {
                if (prize.has(key)) {
                    w.add(key, prize.get(key));
                }
            }
            list.add(w);
        }
        return list;
    }
}

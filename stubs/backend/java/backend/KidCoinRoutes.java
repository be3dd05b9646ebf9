/*
 * Registers the loyalty-coin endpoints on the backend and keeps their data as state records.
 * Claims, ledger entries and phone verifications each live in their own record kind. The balance
 * is never stored on its own: each call sums the user's ledger entries, adding credits and
 * subtracting debits, and entry() copies that sum into the profile after appending a row. A posted
 * claim stays pending until review() approves it; only then does earn() write its coins to the
 * ledger. Redeeming needs a verification record marked verified, which comes from
 * sendverificationcode followed by verifycode with the same number and code, before a debit entry
 * is written.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of Kid Coins, the app's loyalty points: the balance and how to earn, claims (a
 * receipt of a purchase with a partner, reviewed by the app's team), their status, the ledger,
 * the calculator, the FAQ, and redeeming coins for a voucher after the
 * user's mobile number is verified with a code. Claims are state records of kind "kc_claim", the
 * ledger of kind "kc_transaction" (status "Earned", "Redeem" or "Expired"), verifications of kind
 * "kc_verification"; the rates, texts and FAQ are the data file's "shop.kid_coins". The user's
 * balance is also kept in the profile as "kid_coins", which the home feed shows.
 */
public final class KidCoinRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private KidCoinRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "loyaltyInfo", r -> loyaltyInfo(b, b.state.user(r.token())));

        b.route("GET", "claimpoint", r -> {
            State.User user = user(b, r);
            JsonArray claims = new JsonArray();
            List<JsonObject> all = b.state.records("kc_claim");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).get("user_id").getAsInt() == user.id) {
                    claims.add(all.get(i));
                }
            }
            JsonObject o = Backend.ok("Claims", claims);
            o.addProperty("available_loyalty_points", balance(b, user));
            o.addProperty("available_rupees", rupees(b, balance(b, user)));
            return o;
        });

        b.route("POST", "claimpoint", r -> claim(b, r));

        b.route("GET", "loyaltypoint/loyaltytransaction", r -> transactions(b, user(b, r)));

        b.route("GET", "loyaltypoint/getpointcalcultor", r -> {
            JsonObject data = new JsonObject();
            data.add("activity", config(b).getAsJsonArray("calculator"));
            JsonObject o = sucess(true, "Kid Coins calculator");
            o.add("data", data);
            return o;
        });

        b.route("GET", "getFAQ/all", r -> faq(b, null));
        b.route("GET", "getFAQ/redeemption", r -> faq(b, "redeemption"));

        b.route("GET", "loyaltypoint/getredeemdetails", r -> {
            State.User user = user(b, r);
            JsonObject o = sucess(true, "Redeem details");
            o.add("min_redeem_point", config(b).get("min_redeem_point"));
            o.add("rupees_value", config(b).get("rupees_value"));
            o.add("point_value", config(b).get("point_value"));
            o.addProperty("available_point", balance(b, user));
            return o;
        });

        b.route("GET", "claimpoint/checkFBUser", r -> {
            State.User user = user(b, r);
            JsonObject verification = verification(b, user);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("verify", verification != null && verification.get("is_verify").getAsInt() == 1);
            if (verification != null) {
                o.add("data", verification);
            }
            return o;
        });

        b.route("POST", "claimpoint/sendverificationcode", r -> {
            State.User user = user(b, r);
            String mobile = r.field("mobile_no");
            if (mobile == null || !mobile.trim().matches("\\+?[0-9]{10,13}")) {
                return ShopRoutes.fail("Please enter a correct mobile number");
            }
            JsonObject verification = verification(b, user);
            if (verification == null) {
                verification = new JsonObject();
                verification.addProperty("id", b.state.nextId());
                verification.addProperty("user_id", user.id);
                verification.addProperty("created_at", now());
                b.state.records("kc_verification").add(verification);
            }
            verification.addProperty("mobile_no", mobile.trim());
            verification.addProperty("is_verify", 0);
            // Nothing is sent in this stub: the four-digit code is only stored in the verification
            // record, though the reply says it was sent.
            verification.addProperty("verification_code", String.format(Locale.US, "%04d", RANDOM.nextInt(10000)));
            verification.addProperty("updated_at", now());
            return Backend.ok("A verification code has been sent to " + mobile.trim(), null);
        });

        b.route("POST", "claimpoint/verifycode", r -> {
            State.User user = user(b, r);
            JsonObject verification = verification(b, user);
            if (verification == null || !verification.get("mobile_no").getAsString().equals(r.field("mobile_no"))
                    || !verification.get("verification_code").getAsString().equals(r.field("code"))) {
                return ShopRoutes.fail("The verification code is not correct");
            }
            verification.addProperty("is_verify", 1);
            verification.addProperty("updated_at", now());
            return Backend.ok("Your mobile number is verified", null);
        });

        b.route("POST", "loyaltypoint", r -> redeem(b, r));
    }

    /** The user's balance: coins earned less coins redeemed and expired. */
    public static int balance(Backend b, State.User user) {
        int balance = 0;
        for (JsonObject t : b.state.records("kc_transaction")) {
            if (t.get("user_id").getAsInt() == user.id) {
                balance += signed(t);
            }
        }
        return balance;
    }

    /**
     * Credits coins to a user for an activity (a reviewed claim, a sign-up bonus): an "Earned"
     * entry of the ledger that expires after the data file's expiry_days.
     */
    public static JsonObject earn(Backend b, State.User user, int points, String activity) {
        synchronized (b.state) {
            Calendar expiry = Calendar.getInstance();
            expiry.add(Calendar.DAY_OF_YEAR, config(b).get("expiry_days").getAsInt());
            JsonObject t = entry(b, user, points, activity, "Earned", "credit");
            t.addProperty("expiry_time", new SimpleDateFormat(TIME, Locale.US).format(expiry.getTime()));
            return t;
        }
    }

    /**
     * The app's team reviewing a claim (the stand-in has no reviewer of its own): an approved
     * claim earns its coins, a rejected one gets the reason.
     */
    public static JsonObject review(Backend b, int claimId, boolean approve, String comment) {
        synchronized (b.state) {
            for (JsonObject claim : b.state.records("kc_claim")) {
                if (claim.get("id").getAsInt() == claimId) {
                    claim.addProperty("status", approve ? "Approved" : "Reject");
                    claim.addProperty("comment", comment);
                    claim.addProperty("updated_at", now());
                    if (approve) {
                        earn(b, b.state.users.get(claim.get("user_id").getAsInt()), claim.get("loyalty_point").getAsInt(),
                                claim.get("claim_type_name").getAsString() + " claim " + claim.get("id").getAsInt());
                    }
                    return claim;
                }
            }
            throw new IllegalArgumentException("No claim " + claimId);
        }
    }

    private static JsonObject config(Backend b) {
        return b.data.getAsJsonObject("shop").getAsJsonObject("kid_coins");
    }

    private static int signed(JsonObject t) {
        int points = Request.parseInt(t.get("loyalty_point").getAsString(), 0);
        return "credit".equals(t.get("operation_type").getAsString()) ? points : -points;
    }

    private static int rupees(Backend b, int points) {
        return points * config(b).get("rupees_value").getAsInt() / config(b).get("point_value").getAsInt();
    }

    private static JsonObject entry(Backend b, State.User user, int points, String activity, String status, String operation) {
        JsonObject t = new JsonObject();
        t.addProperty("id", b.state.nextId());
        t.addProperty("user_id", user.id);
        t.addProperty("activity_id", "credit".equals(operation) ? 1 : 2);
        t.addProperty("activity_name", activity);
        t.addProperty("loyalty_point", String.valueOf(points));
        t.addProperty("loyalty_point_status", status);
        t.addProperty("operation_type", operation);
        t.addProperty("reason", activity);
        t.addProperty("created_at", now());
        t.addProperty("updated_at", now());
        t.addProperty("expiry_time", "");
        b.state.records("kc_transaction").add(t);
        user.profile.addProperty("kid_coins", balance(b, user));
        return t;
    }

    /** The Kid Coins home: balance and rate, how to earn, the features, coins to expire, help, rejected claims. */
    private static JsonObject loyaltyInfo(Backend b, State.User user) {
        JsonObject config = config(b);
        int balance = user == null ? 0 : balance(b, user);
        JsonArray data = new JsonArray();

        JsonObject heading = new JsonObject();
        heading.addProperty("type", "Heading");
        heading.addProperty("title", "Kid Coins");
        heading.add("point_value", config.get("point_value"));
        heading.add("rupees_value", config.get("rupees_value"));
        heading.addProperty("available_point", balance);
        heading.addProperty("available_rupees", rupees(b, balance));
        data.add(heading);

        JsonObject earning = new JsonObject();
        earning.addProperty("type", "Earning");
        earning.addProperty("title", "Start earning");
        JsonArray earningInfo = new JsonArray();
        for (JsonElement e : config.getAsJsonArray("earning_info")) {
            JsonObject info = e.getAsJsonObject().deepCopy();
            info.addProperty("point", "Earn " + info.get("point").getAsString() + "% of what you pay in Kid Coins");
            earningInfo.add(info);
        }
        earning.add("earning_info", earningInfo);
        data.add(earning);

        JsonObject features = new JsonObject();
        features.addProperty("type", "LoyaltyFeatures");
        JsonArray display = new JsonArray();
        for (JsonElement e : config.getAsJsonArray("features")) {
            JsonObject feature = new JsonObject();
            feature.add("title", e);
            feature.addProperty("url", "");
            display.add(feature);
        }
        features.add("display", display);
        data.add(features);

        if (user != null) {
            JsonArray expiry = new JsonArray();
            for (JsonObject t : b.state.records("kc_transaction")) {
                if (t.get("user_id").getAsInt() == user.id && "Earned".equals(t.get("loyalty_point_status").getAsString())) {
                    JsonObject info = t.deepCopy();
                    int points = Request.parseInt(t.get("loyalty_point").getAsString(), 0);
                    info.addProperty("acutal_points", points);
                    info.addProperty("available_points", balance);
                    // coins per rupee, which the app divides the coins by
                    info.addProperty("points_to_rupees", config.get("point_value").getAsInt() / config.get("rupees_value").getAsInt());
                    expiry.add(info);
                }
            }
            if (expiry.size() > 0) {
                JsonObject expiring = new JsonObject();
                expiring.addProperty("type", "ExpiryDetails");
                expiring.add("expiry_info", expiry);
                data.add(expiring);
            }
            for (JsonObject claim : b.state.records("kc_claim")) {
                if (claim.get("user_id").getAsInt() == user.id && "Reject".equals(claim.get("status").getAsString())) {
                    JsonObject reject = new JsonObject();
                    reject.addProperty("type", "reject");
                    reject.addProperty("title", "Your " + claim.get("claim_type_name").getAsString().toLowerCase(Locale.ROOT)
                            + " claim of Rs. " + claim.get("paid_amount").getAsString() + " was not approved");
                    reject.add("data", claim);
                    data.add(reject);
                }
            }
        }

        JsonObject help = new JsonObject();
        help.addProperty("type", "FAQHelp");
        help.add("email", config.get("faq_email"));
        data.add(help);

        JsonObject o = sucess(true, "Kid Coins");
        o.add("data", data);
        return o;
    }

    /**
     * A claim of coins for a purchase: shopping needs the order id and the receipt (its S3 key),
     * learning one of the learning partners, the course and the date. The coins it will earn are
     * the claim type's percentage of the amount paid; the team reviews it ("Pending").
     */
    private static JsonObject claim(Backend b, Request r) throws Backend.HttpError {
        State.User user = user(b, r);
        String typeId = r.field("claim_type_id");
        JsonObject type = typeId == null ? null : config(b).getAsJsonObject("claim_types").getAsJsonObject(typeId.trim());
        if (type == null) {
            return ShopRoutes.fail("Please choose what you are claiming for");
        }
        String email = r.field("email_address");
        String mobile = r.field("moblie_no");
        String paid = r.field("paid_amount");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return ShopRoutes.fail("Please enter a valid email address");
        }
        if (mobile == null || mobile.trim().length() < 10) {
            return ShopRoutes.fail("Please enter a correct mobile number");
        }
        double amount;
        try {
            amount = Double.parseDouble(paid == null ? "" : paid.trim());
        } catch (NumberFormatException e) {
            return ShopRoutes.fail("Please enter the amount paid");
        }
        if (amount <= 0) {
            return ShopRoutes.fail("Please enter the amount paid");
        }
        JsonObject claim = new JsonObject();
        if ("1".equals(typeId.trim())) {
            String orderId = r.field("order_id");
            if (orderId == null || orderId.trim().isEmpty()) {
                return ShopRoutes.fail("Please enter the order id");
            }
            if (r.field("file_name") == null || r.field("file_name").trim().isEmpty()) {
                return ShopRoutes.fail("Please upload the receipt");
            }
            for (JsonObject other : b.state.records("kc_claim")) {
                if (other.has("order_id") && orderId.trim().equalsIgnoreCase(other.get("order_id").getAsString())) {
                    return ShopRoutes.fail("Kid Coins have already been claimed for this order");
                }
            }
            claim.addProperty("order_id", orderId.trim());
            claim.addProperty("file_name", "resources/kidscoin/invocies/" + r.field("file_name").trim());
        } else {
            String partner = r.field("learning_partner");
            boolean known = false;
            // the app's learning partners (the data file's "learning", which "learningpartner" lists)
            for (JsonElement e : b.data.getAsJsonObject("learning").getAsJsonArray("partners")) {
                known |= e.getAsJsonObject().getAsJsonObject("type_info").get("brand").getAsString().equals(partner);
            }
            if (!known) {
                return ShopRoutes.fail("Please choose the learning partner");
            }
            if (r.field("course_name") == null || r.field("course_name").trim().isEmpty() || r.field("purchase_date") == null) {
                return ShopRoutes.fail("Please enter the course and the date of purchase");
            }
            claim.addProperty("learning_partner", partner);
            claim.addProperty("course_name", r.field("course_name").trim());
            claim.addProperty("purchase_date", r.field("purchase_date"));
            if (r.field("file_name") != null) {
                claim.addProperty("file_name", "resources/kidscoin/invocies/" + r.field("file_name").trim());
            }
        }
        int percentage = type.get("percentage").getAsInt();
        int coins = (int) Math.round(amount * percentage / 100 * config(b).get("point_value").getAsInt()
                / config(b).get("rupees_value").getAsInt());
        claim.addProperty("id", b.state.nextId());
        claim.addProperty("user_id", user.id);
        claim.addProperty("claim_type_id", Integer.parseInt(typeId.trim()));
        claim.addProperty("claim_type_name", type.get("name").getAsString());
        claim.addProperty("email_address", email);
        claim.addProperty("moblie_no", mobile.trim());
        claim.addProperty("kids_name", r.field("kids_name") == null ? "" : r.field("kids_name"));
        claim.addProperty("paid_amount", paid.trim());
        claim.addProperty("percentage", percentage);
        claim.addProperty("loyalty_point", coins);
        claim.addProperty("status", "Pending");
        claim.addProperty("comment", "");
        claim.addProperty("created_at", now());
        claim.addProperty("updated_at", now());
        b.state.records("kc_claim").add(claim);
        return Backend.ok("Your claim has been submitted", null);
    }

    /** The ledger, newest first, for all time and the last week, month and six months, with balances. */
    private static JsonObject transactions(Backend b, State.User user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : b.state.records("kc_transaction")) {
            if (t.get("user_id").getAsInt() == user.id) {
                mine.add(0, t);
            }
        }
        int balance = balance(b, user);
        JsonObject data = new JsonObject();
        data.add("all", period(mine, balance, null));
        data.add("last_week", period(mine, balance, since(Calendar.DAY_OF_YEAR, -7)));
        data.add("last_month", period(mine, balance, since(Calendar.MONTH, -1)));
        data.add("last_six_month", period(mine, balance, since(Calendar.MONTH, -6)));
        JsonObject o = sucess(true, "Transactions");
        o.addProperty("available_loyalty_points", balance);
        o.add("data", data);
        return o;
    }

    private static Date since(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return c.getTime();
    }

    private static JsonObject period(List<JsonObject> newestFirst, int closing, Date from) {
        JsonArray list = new JsonArray();
        int opening = closing;
        for (JsonObject t : newestFirst) {
            if (from == null || !parse(t.get("created_at").getAsString()).before(from)) {
                list.add(t);
                opening -= signed(t);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("opening_balance", opening);
        o.addProperty("closing_balance", closing);
        o.add("transaction", list);
        return o;
    }

    private static JsonObject faq(Backend b, String only) {
        JsonArray list = new JsonArray();
        for (JsonElement e : config(b).getAsJsonArray("faq")) {
            JsonObject category = e.getAsJsonObject();
            if (only != null && !only.equals(category.get("for").getAsString())) {
                continue;
            }
            JsonObject c = new JsonObject();
            c.add("id", category.get("id"));
            c.add("category_name", category.get("category_name"));
            c.addProperty("status", 1);
            JsonArray questions = new JsonArray();
            int order = 1;
            for (JsonElement q : category.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject().deepCopy();
                question.addProperty("status", 1);
                JsonObject pivot = new JsonObject();
                pivot.add("loyalty_faq_category_id", category.get("id"));
                pivot.add("loyalty_faq_id", question.get("id"));
                pivot.addProperty("order", order++);
                question.add("pivot", pivot);
                questions.add(question);
            }
            c.add("loyalty_faq", questions);
            list.add(c);
        }
        return Backend.ok("FAQ", list);
    }

    /**
     * Redeeming coins for a voucher: only with a verified mobile number, from the minimum up to
     * the balance. The voucher is sent once the team has processed the request (status 0 = under
     * review); the coins leave the balance at once.
     */
    private static JsonObject redeem(Backend b, Request r) throws Backend.HttpError {
        State.User user = user(b, r);
        JsonObject verification = verification(b, user);
        if (verification == null || verification.get("is_verify").getAsInt() != 1) {
            return sucess(false, "Please verify your mobile number first");
        }
        int points = Request.parseInt(r.field("loyalty_point"), 0);
        String voucher = r.field("voucher_from");
        if (!"Amazon".equals(voucher) && !"Flipkart".equals(voucher)) {
            return sucess(false, "Please choose a voucher");
        }
        int min = config(b).get("min_redeem_point").getAsInt();
        if (points < min) {
            return sucess(false, "You can redeem a minimum of " + min + " KidCoins");
        }
        int balance = balance(b, user);
        if (points > balance) {
            return sucess(false, "You don't have enough KidCoins. Available: " + balance);
        }
        String to = r.field("email_address") != null ? r.field("email_address") : verification.get("mobile_no").getAsString();
        JsonObject t = entry(b, user, points, voucher + " voucher for " + to, "Redeem", "debit");
        t.addProperty("redemption_request_status", 0);
        t.addProperty("voucher_from", voucher);
        return sucess(true, "Your " + voucher + " voucher will be sent to " + to);
    }

    private static JsonObject verification(Backend b, State.User user) {
        for (JsonObject v : b.state.records("kc_verification")) {
            if (v.get("user_id").getAsInt() == user.id) {
                return v;
            }
        }
        return null;
    }

    /** The envelope of the Kid Coins models that read "sucess" (the server's spelling). */
    private static JsonObject sucess(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("sucess", ok);
        o.addProperty("message", message);
        return o;
    }

    private static State.User user(Backend b, Request r) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        if (user == null) {
            throw new Backend.HttpError(401, "Unauthenticated");
        }
        return user;
    }

    private static String now() {
        return new SimpleDateFormat(TIME, Locale.US).format(new Date());
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(TIME, Locale.US).parse(time);
        } catch (ParseException e) {
            return new Date(0);
        }
    }
}

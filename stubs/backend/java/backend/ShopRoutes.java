package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of the shop, an affiliate catalogue: the shopping home, the partner search, the
 * product categories, lists, details and colours, the cart and the wish list, the search
 * suggestions, the order history and the report of unavailable items. Also the affiliate
 * partner's product API (Flipkart's "affiliate/1.0/product.json"), which the app reaches through
 * the setting "affiliate_url". The catalogue is the data file's "shop" key (partners come from
 * "home.shopping.partners"); cart and wish-list items are state records of kind "ecom_item",
 * orders of kind "ecom_order" (the partner reports them: {@link #recordOrder}).
 */
public final class ShopRoutes {

    private static final int PAGE_SIZE = 10;

    private ShopRoutes() {
    }

    static void register(Backend b) {
        b.route("GET", "shopping/{child_id}/gender/{gender}/age/{age}", r -> shoppingHome(b, r));

        b.route("GET", "shopping/searchshopping/{search}", r -> {
            String words = r.param("search").trim();
            if (words.isEmpty()) {
                throw new Backend.HttpError(422, "Please enter something to search");
            }
            JsonArray hits = new JsonArray();
            for (JsonElement e : partners(b)) {
                JsonObject hit = e.getAsJsonObject().deepCopy();
                hit.addProperty("search_url", hit.get("search_url").getAsString() + "&q=" + urlEncode(words));
                hits.add(hit);
            }
            return Backend.ok("Search in our partners", hits);
        });

        b.route("GET", "/ecom/category/child/{child_id}/gender/{gender}/age/{age}", r -> {
            JsonArray list = new JsonArray();
            int age = Request.parseInt(r.param("age"), -1);
            for (JsonObject c : categories(b)) {
                if (c.get("parent").getAsInt() == 0 && (age < 0 || HomeRoutes.fits(c, age, 0))) {
                    list.add(category(c));
                }
            }
            return Backend.ok("Categories", list);
        });

        b.route("GET", "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}",
                r -> subCategories(b, r.intParam("category_id", 0)));
        b.route("GET", "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}/banner_id/{banner_id}",
                r -> subCategories(b, r.intParam("category_id", 0)));

        b.route("POST", "/ecom/product/list", r -> productList(b, r, false));
        b.route("POST", "ecom/product/offer", r -> productList(b, r, true));

        b.route("GET", "/ecom/product/detail/{id}", r -> {
            JsonObject p = product(b, r.param("id"));
            if (p == null) {
                return fail("This product is no longer available");
            }
            return Backend.ok("Product detail", detail(b, b.state.user(r.token()), p));
        });

        b.route("GET", "/ecom/color", r -> Backend.ok("Colours", shop(b).getAsJsonArray("colors")));

        b.route("POST", "/ecom/item/add", r -> {
            State.User user = user(b, r);
            String type = r.field("type");
            JsonObject p = product(b, r.field("product_id"));
            if (p == null) {
                return fail("This product is no longer available");
            }
            if (!"cart".equals(type) && !"wishlist".equals(type)) {
                return fail("Unknown list: " + type);
            }
            int quantity = Request.parseInt(r.field("quantity"), 1);
            if (quantity < 1) {
                return fail("The quantity must be at least 1");
            }
            JsonObject item = item(b, user, type, p.get("id").getAsString());
            if (item == null) {
                item = new JsonObject();
                item.addProperty("user_id", user.id);
                item.addProperty("type", type);
                item.addProperty("product_id", p.get("id").getAsString());
                item.addProperty("name", p.get("name").getAsString());
                item.addProperty("path", imageOf(b, p));
                item.addProperty("url", p.get("url").getAsString());
                item.addProperty("price", p.get("price").getAsInt());
                item.addProperty("vendor_id", p.get("vendor_id").getAsInt());
                b.state.records("ecom_item").add(item);
            }
            item.addProperty("quantity", String.valueOf("cart".equals(type) ? quantity : 1));
            return Backend.ok("cart".equals(type) ? "Product added to cart" : "Product added to favourites", null);
        });

        b.route("GET", "/ecom/item/cart/list/page/{page}", r -> items(b, r, "cart"));
        b.route("GET", "/ecom/item/wishlist/list/page/{page}", r -> items(b, r, "wishlist"));
        b.route("GET", "/ecom/item/cart/remove/{product_id}", r -> remove(b, r, "cart"));
        b.route("GET", "/ecom/item/wishlist/remove/{product_id}", r -> remove(b, r, "wishlist"));

        b.route("POST", "ecom/search", r -> suggestions(b, r));

        b.route("GET", "/ecom/order/list/page/{page}", r -> {
            State.User user = user(b, r);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : b.state.records("ecom_order")) {
                if (o.get("user_id").getAsInt() == user.id) {
                    mine.add(0, o);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("message", "Orders");
            o.add("order", page(mine, Math.max(0, r.intParam("page", 0))));
            return o;
        });

        // What the app reports when the partner no longer lists a product.
        b.route("POST", "email/send", r -> {
            if (r.field("message") == null || r.field("message").trim().isEmpty()) {
                return fail("Nothing to send");
            }
            JsonObject mail = new JsonObject();
            State.User user = b.state.user(r.token());
            mail.addProperty("user_id", user == null ? 0 : user.id);
            mail.addProperty("type", r.field("type"));
            mail.addProperty("message", r.field("message"));
            b.state.records("email").add(mail);
            return Backend.ok("Thank you, we will look into it", null);
        });

        // The affiliate partner's product API: the product as the partner lists it now.
        b.route("GET", "affiliate/1.0/product.json", r -> {
            // Any non-blank affiliate id and token are accepted here, whereas Flipkart's affiliate
            // API turns away a request whose id and token do not belong to a registered affiliate.
            if (isBlank(r.header("Fk-Affiliate-Id")) || isBlank(r.header("Fk-Affiliate-Token"))) {
                throw new Backend.HttpError(401, "Fk-Affiliate-Id and Fk-Affiliate-Token are required");
            }
            JsonObject p = product(b, r.query.get("id"));
            if (p == null || p.get("vendor_id").getAsInt() != 1 || (p.has("delisted") && p.get("delisted").getAsBoolean())) {
                throw new Backend.HttpError(404, "No product with this id");
            }
            JsonObject info = new JsonObject();
            info.addProperty("productId", p.get("id").getAsString());
            info.addProperty("title", p.get("name").getAsString());
            info.addProperty("productBrand", p.get("brand").getAsString());
            info.addProperty("productUrl", p.get("url").getAsString());
            info.addProperty("inStock", p.get("in_stock").getAsBoolean());
            info.add("maximumRetailPrice", amount(p.get("mrp_price").getAsInt()));
            info.add("flipkartSellingPrice", amount(p.get("price").getAsInt()));
            info.addProperty("discountPercentage", discount(p));
            JsonObject o = new JsonObject();
            o.add("productBaseInfoV1", info);
            return o;
        });
    }

    /**
     * An order the partner reported for a user (bought through the app's partner link): the
     * product as it was bought, now. Stands in for the partner's conversion report.
     */
    public static JsonObject recordOrder(Backend b, State.User user, String productId, int quantity, String status) {
        JsonObject p = product(b, productId);
        JsonObject order = new JsonObject();
        order.addProperty("user_id", user.id);
        order.addProperty("product_id", productId);
        order.addProperty("vendor_id", p.get("vendor_id").getAsString());
        order.addProperty("name", p.get("name").getAsString());
        order.addProperty("path", imageOf(b, p));
        order.addProperty("url", p.get("url").getAsString());
        order.addProperty("price", String.valueOf(p.get("price").getAsInt() * quantity));
        order.addProperty("quantity", String.valueOf(quantity));
        order.addProperty("status", status);
        order.addProperty("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        synchronized (b.state) {
            b.state.records("ecom_order").add(order);
        }
        return order;
    }

    private static JsonObject shop(Backend b) {
        return b.data.getAsJsonObject("shop");
    }

    private static JsonArray partners(Backend b) {
        return b.data.getAsJsonObject("home").getAsJsonObject("shopping").getAsJsonArray("partners");
    }

    private static JsonObject partner(Backend b, String id) {
        for (JsonElement e : partners(b)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The shopping home for a child: the sections of the catalogue whose items suit the child's
     * age (a negative age is weeks of pregnancy) and gender, and the user's Kid Coins.
     */
    private static JsonObject shoppingHome(Backend b, Request r) {
        String ageParam = r.param("age").trim();
        int age = ageParam.startsWith("-") ? -1 : Request.parseInt(ageParam, 0);
        int gender = Request.parseInt(r.param("gender"), 0);
        JsonArray sections = new JsonArray();
        for (JsonElement e : shop(b).getAsJsonArray("home")) {
            JsonObject section = e.getAsJsonObject().deepCopy();
            JsonArray items = section.get("data").isJsonArray()
                    ? HomeRoutes.suitable(section.getAsJsonArray("data"), age, gender) : partners(b).deepCopy();
            for (JsonElement item : items) {
                JsonObject o = item.getAsJsonObject();
                if (o.has("partner_id")) {
                    o.add("our_partner", partner(b, o.get("partner_id").getAsString()));
                }
            }
            if (items.size() > 0) {
                section.add("data", items);
                sections.add(section);
            }
        }
        JsonObject o = Backend.ok("Shopping", sections);
        State.User user = b.state.user(r.token());
        o.addProperty("kid_coins", user == null ? 0 : KidCoinRoutes.balance(b, user));
        return o;
    }

    private static List<JsonObject> categories(Backend b) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop(b).getAsJsonArray("categories")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject category(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("name", c.get("name"));
        o.addProperty("description", "");
        o.addProperty("image", "shop/category-" + c.get("id").getAsString() + ".png");
        o.addProperty("selected_image", "");
        return o;
    }

    /** The categories under one category; a category without any is answered as a failure. */
    private static JsonObject subCategories(Backend b, int parent) {
        JsonArray list = new JsonArray();
        for (JsonObject c : categories(b)) {
            if (parent > 0 && c.get("parent").getAsInt() == parent) {
                list.add(category(c));
            }
        }
        if (list.size() == 0) {
            return fail("No sub categories");
        }
        return Backend.ok("Sub categories", list);
    }

    /** Whether the product is in the category or in one of its sub categories (0 or less: any). */
    private static boolean inCategory(Backend b, JsonObject p, int categoryId) {
        if (categoryId <= 0) {
            return true;
        }
        int c = p.get("category").getAsInt();
        if (c == categoryId) {
            return true;
        }
        for (JsonObject cat : categories(b)) {
            if (cat.get("id").getAsInt() == c) {
                return cat.get("parent").getAsInt() == categoryId;
            }
        }
        return false;
    }

    /**
     * One page of the products that meet every filter of the query (category, offer, brand, words,
     * colours, discount up to, in stock), sorted as asked; the offer list holds only products on
     * an offer.
     */
    private static JsonObject productList(Backend b, Request r, boolean offersOnly) {
        int categoryId = Request.parseInt(r.field("category_ids"), 0);
        int offerId = Request.parseInt(r.field("offers_id"), 0);
        String brand = r.field("brand");
        String words = r.field("search") == null ? "" : r.field("search").trim().toLowerCase(Locale.ROOT);
        String colors = r.field("color_ids");
        int discountUpTo = Request.parseInt(r.field("discount"), -1);
        boolean inStockOnly = "true".equals(r.field("is_stock"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : shop(b).getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonArray offers = p.getAsJsonArray("offers");
            if (!inCategory(b, p, categoryId)
                    || (offerId > 0 && !offers.contains(new JsonPrimitive(offerId)))
                    || (offersOnly && offers.size() == 0)
                    || (brand != null && !brand.equalsIgnoreCase(p.get("brand").getAsString()))
                    || (!words.isEmpty() && !matches(b, p, words))
                    || (colors != null && !colors.trim().isEmpty() && !(p.has("color_id")
                    && ("," + colors.replace(" ", "") + ",").contains("," + p.get("color_id").getAsString() + ",")))
                    || (discountUpTo > -1 && discount(p) > discountUpTo)
                    || (inStockOnly && !p.get("in_stock").getAsBoolean())) {
                continue;
            }
            hits.add(p);
        }
        String sortBy = r.field("sort_by");
        if (sortBy != null) {
            Comparator<JsonObject> order = "discount_percentage".equals(sortBy)
                    ? Comparator.comparingInt(ShopRoutes::discount) : Comparator.comparingInt(p -> p.get("price").getAsInt());
            hits.sort("desc".equals(r.field("sort_order")) ? order.reversed() : order);
        }
        List<JsonObject> listed = new ArrayList<>();
        for (JsonObject p : hits) {
            JsonObject item = new JsonObject();
            item.add("id", p.get("id"));
            item.add("name", p.get("name"));
            item.add("brand", p.get("brand"));
            item.addProperty("path", imageOf(b, p));
            item.add("url", p.get("url"));
            item.add("price", p.get("price"));
            item.add("mrp_price", p.get("mrp_price"));
            item.add("vendor_id", p.get("vendor_id"));
            listed.add(item);
        }
        JsonObject o = Backend.ok("Products", page(listed, Math.max(0, Request.parseInt(r.field("page_index"), 0))));
        o.addProperty("count", listed.size());
        return o;
    }

    /** Every word is in the product's name, brand, description or category name. */
    private static boolean matches(Backend b, JsonObject p, String words) {
        StringBuilder text = new StringBuilder();
        text.append(p.get("name").getAsString()).append(' ').append(p.get("brand").getAsString()).append(' ')
                .append(p.get("description").getAsString());
        for (JsonObject c : categories(b)) {
            if (c.get("id").getAsInt() == p.get("category").getAsInt()) {
                text.append(' ').append(c.get("name").getAsString());
            }
        }
        String all = text.toString().toLowerCase(Locale.ROOT);
        for (String word : words.split("\\s+")) {
            if (!all.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** Search suggestions: the words asked for, in each category that has products matching them. */
    private static JsonObject suggestions(Backend b, Request r) throws Backend.HttpError {
        String words = r.field("search") == null ? "" : r.field("search").trim().toLowerCase(Locale.ROOT);
        if (words.isEmpty()) {
            throw new Backend.HttpError(422, "Please enter something to search");
        }
        JsonArray list = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (JsonElement e : shop(b).getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            int c = p.get("category").getAsInt();
            if (matches(b, p, words) && !seen.contains(c)) {
                seen.add(c);
                for (JsonObject cat : categories(b)) {
                    if (cat.get("id").getAsInt() == c) {
                        JsonObject s = new JsonObject();
                        s.addProperty("category_id", c);
                        s.addProperty("auto_suggest_text", words);
                        s.addProperty("category_name", cat.get("name").getAsString());
                        list.add(s);
                    }
                }
            }
        }
        return Backend.ok("Suggestions", list);
    }

    /**
     * A product's detail: its colour and size variants (the other products of its group), and
     * for a signed-in user the quantity in the cart and whether it is a favourite.
     */
    private static JsonObject detail(Backend b, State.User user, JsonObject p) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"id", "name", "description", "brand", "seller", "url", "size", "color", "hex_code", "specifications"}) {
            d.add(key, p.get(key));
        }
        d.addProperty("path", imageOf(b, p));
        d.addProperty("price", p.get("price").getAsString());
        d.addProperty("mrp_price", p.get("mrp_price").getAsString());
        d.addProperty("discount_percentage", String.valueOf(discount(p)));
        d.addProperty("vendor_id", p.get("vendor_id").getAsString());
        d.addProperty("is_cod", p.get("is_cod").getAsBoolean());
        JsonObject inCart = user == null ? null : item(b, user, "cart", p.get("id").getAsString());
        d.addProperty("quantity", inCart == null ? 0 : Request.parseInt(inCart.get("quantity").getAsString(), 0));
        d.addProperty("is_favourite", user != null && item(b, user, "wishlist", p.get("id").getAsString()) != null);
        JsonArray colors = new JsonArray();
        JsonArray sizes = new JsonArray();
        if (p.has("group")) {
            for (JsonElement e : shop(b).getAsJsonArray("products")) {
                JsonObject v = e.getAsJsonObject();
                if (v != p && v.has("group") && v.get("group").equals(p.get("group"))) {
                    if (!v.get("color").equals(p.get("color"))) {
                        JsonObject c = new JsonObject();
                        c.add("id", v.get("id"));
                        c.add("color", v.get("color"));
                        c.add("hex_code", v.get("hex_code"));
                        colors.add(c);
                    }
                    if (!v.get("size").equals(p.get("size"))) {
                        JsonObject s = new JsonObject();
                        s.add("id", v.get("id"));
                        s.add("size", v.get("size"));
                        sizes.add(s);
                    }
                }
            }
        }
        d.add("available_color", colors);
        d.add("available_size", sizes);
        return d;
    }

    private static JsonObject items(Backend b, Request r, String type) throws Backend.HttpError {
        State.User user = user(b, r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject item : b.state.records("ecom_item")) {
            if (item.get("user_id").getAsInt() == user.id && type.equals(item.get("type").getAsString())) {
                mine.add(item);
            }
        }
        JsonObject o = Backend.ok("cart".equals(type) ? "Your cart" : "Your favourites", null);
        o.addProperty("count", mine.size());
        o.add("cart", page(mine, Math.max(0, r.intParam("page", 0))));
        return o;
    }

    private static JsonObject remove(Backend b, Request r, String type) throws Backend.HttpError {
        JsonObject item = item(b, user(b, r), type, r.param("product_id"));
        if (item == null) {
            return fail("cart".equals(type) ? "This product is not in your cart" : "This product is not in your favourites");
        }
        b.state.records("ecom_item").remove(item);
        return Backend.ok("cart".equals(type) ? "Product removed from cart" : "Product removed from favourites", null);
    }

    private static JsonObject item(Backend b, State.User user, String type, String productId) {
        for (JsonObject item : b.state.records("ecom_item")) {
            if (item.get("user_id").getAsInt() == user.id && type.equals(item.get("type").getAsString())
                    && item.get("product_id").getAsString().equals(productId)) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject product(Backend b, String id) {
        for (JsonElement e : shop(b).getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The product's picture, served by this stand-in (which has none: the app shows its placeholder). */
    private static String imageOf(Backend b, JsonObject p) {
        return b.url() + "media/products/" + p.get("id").getAsString() + ".jpg";
    }

    /** Whole percent off the MRP. */
    static int discount(JsonObject p) {
        int mrp = p.get("mrp_price").getAsInt();
        return mrp <= 0 ? 0 : (mrp - p.get("price").getAsInt()) * 100 / mrp;
    }

    private static JsonObject amount(int rupees) {
        JsonObject o = new JsonObject();
        o.addProperty("amount", rupees);
        o.addProperty("currency", "INR");
        return o;
    }

    private static JsonArray page(List<JsonObject> all, int page) {
        JsonArray items = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(all.size(), (page + 1) * PAGE_SIZE); i++) {
            items.add(all.get(i));
        }
        return items;
    }

    private static State.User user(Backend b, Request r) throws Backend.HttpError {
        State.User user = b.state.user(r.token());
        if (user == null) {
            throw new Backend.HttpError(401, "Unauthenticated");
        }
        return user;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String urlEncode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

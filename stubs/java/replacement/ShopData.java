// Stand-in: the state of the replacement for the shop API and the SMS API (customers, passwords,
// push tokens, catalogue, orders, verification codes). Used by ReplacementServer only.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every public method is synchronized: handlers run on the server's threads and tests read from
 * their own. JSON field names are those of the app's beans (Customer, Product, Order, Entity).
 * Failures throw {@link Failure}, whose message the server sends back with status 400.
 */
final class ShopData {

    static final String STATUS_NEW = "new";
    static final String STATUS_CANCELLED = "cancelled";

    static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;

        Failure(String message) {
            super(message);
        }
    }

    private final SecureRandom random = new SecureRandom();
    // Not System.currentTimeMillis(): inside Robolectric that call is redirected to its fake clock.
    private final Clock clock = Clock.systemUTC();

    /** Customers by mobile, in the Customer bean's JSON shape (no password in it). */
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<Long, String> tokens = new HashMap<>();
    private final Map<String, Integer> codes = new HashMap<>();
    /** Catalogue by product id, in the Product bean's JSON shape without quantity. */
    private final Map<Long, JsonObject> products = new LinkedHashMap<>();
    /** Orders by id, in the Order bean's JSON shape. */
    private final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    private long lastUserId;
    private long lastCustomerNumber;
    private long lastOrderId;

    synchronized void load() throws IOException {
        for (JsonElement e : readArray("products.json")) {
            JsonObject p = e.getAsJsonObject();
            products.put(p.get("id").getAsLong(), p);
        }
        for (JsonElement e : readArray("customers.json")) {
            JsonObject c = e.getAsJsonObject();
            String mobile = c.get("mobile").getAsString();
            passwords.put(mobile, c.remove("password").getAsString());
            customers.put(mobile, c);
            lastUserId = Math.max(lastUserId, c.get("user_id").getAsLong());
            lastCustomerNumber = Math.max(lastCustomerNumber, customerNumber(c.get("customer_id").getAsString()));
        }
        for (JsonElement e : readArray("orders.json")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject order = buildOrder(seed.get("id").getAsLong(), seed.get("customer_id").getAsString(),
                    seed.getAsJsonArray("products"), seed.get("date_time").getAsLong());
            order.getAsJsonObject("status").addProperty("name",
                    seed.getAsJsonObject("status").get("name").getAsString());
            orders.put(order.get("id").getAsLong(), order);
            lastOrderId = Math.max(lastOrderId, order.get("id").getAsLong());
        }
    }

    private static JsonArray readArray(String file) throws IOException {
        InputStream in = ShopData.class.getResourceAsStream("/stubs/" + file);
        if (in == null) {
            throw new IOException("missing /stubs/" + file + " on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        }
    }

    private static long customerNumber(String customerId) {
        try {
            return Long.parseLong(customerId.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- customers and accounts ----

    synchronized JsonObject checkCustomer(String mobile) throws Failure {
        JsonObject customer = customers.get(mobile);
        if (customer == null) {
            throw new Failure("Customer is not registered");
        }
        return customer.deepCopy();
    }

    synchronized JsonObject register(String mobile, JsonElement type, JsonElement location) {
        JsonObject customer = new JsonObject();
        customer.addProperty("user_id", ++lastUserId);
        customer.addProperty("customer_id", "C-" + (++lastCustomerNumber));
        customer.addProperty("mobile", mobile);
        if (type != null && !type.isJsonNull()) {
            customer.add("type", type.deepCopy());
        }
        if (location != null && !location.isJsonNull()) {
            customer.add("location", location.deepCopy());
        }
        customers.put(mobile, customer);
        // The request has no password: the customer gets a random one and can reset it later.
        passwords.put(mobile, newPassword());
        return customer.deepCopy();
    }

    synchronized JsonObject signIn(String mobile, String password) throws Failure {
        JsonObject customer = mobile == null ? null : customers.get(mobile);
        if (customer == null) {
            throw new Failure("Customer is not registered");
        }
        if (password == null || !password.equals(passwords.get(mobile))) {
            throw new Failure("Wrong password");
        }
        return customer.deepCopy();
    }

    synchronized String resetPassword(long userId) throws Failure {
        String mobile = mobileOfUser(userId);
        String password = newPassword();
        passwords.put(mobile, password);
        return password;
    }

    synchronized JsonObject changePassword(long userId, String oldPassword, String newPassword) throws Failure {
        String mobile = mobileOfUser(userId);
        if (oldPassword == null || !oldPassword.equals(passwords.get(mobile))) {
            throw new Failure("Old password is wrong");
        }
        passwords.put(mobile, newPassword);
        return customers.get(mobile).deepCopy();
    }

    synchronized void registerToken(long userId, String token) throws Failure {
        mobileOfUser(userId);
        tokens.put(userId, token);
    }

    private String mobileOfUser(long userId) throws Failure {
        for (Map.Entry<String, JsonObject> entry : customers.entrySet()) {
            if (entry.getValue().get("user_id").getAsLong() == userId) {
                return entry.getKey();
            }
        }
        throw new Failure("Unknown user");
    }

    private JsonObject customerById(String customerId) {
        for (JsonObject customer : customers.values()) {
            if (customer.get("customer_id").getAsString().equals(customerId)) {
                return customer;
            }
        }
        return null;
    }

    private String newPassword() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    // ---- catalogue and orders ----

    synchronized JsonArray products() {
        JsonArray list = new JsonArray();
        for (JsonObject p : products.values()) {
            list.add(p.deepCopy());
        }
        return list;
    }

    synchronized long addOrder(String customerId, JsonArray requested) throws Failure {
        if (customerId == null || customerById(customerId) == null) {
            throw new Failure("Unknown customer");
        }
        JsonObject order = buildOrder(lastOrderId + 1, customerId, requested, clock.millis());
        lastOrderId++;
        orders.put(lastOrderId, order);
        return lastOrderId;
    }

    /**
     * Takes name and prices from the catalogue; only id and quantity are read from the request.
     * Products with no quantity are left out.
     */
    private JsonObject buildOrder(long id, String customerId, JsonArray requested, long dateTime) {
        JsonArray lines = new JsonArray();
        int totalQuantity = 0;
        BigDecimal totalPrice = BigDecimal.ZERO;
        if (requested != null) {
            for (JsonElement e : requested) {
                JsonObject item = e.getAsJsonObject();
                int quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 0;
                if (quantity <= 0) {
                    continue;
                }
                JsonObject product = products.get(item.get("id").getAsLong());
                JsonObject line = product.deepCopy();
                line.addProperty("quantity", quantity);
                lines.add(line);
                totalQuantity += quantity;
                totalPrice = totalPrice.add(product.get("price_tax").getAsBigDecimal()
                        .multiply(BigDecimal.valueOf(quantity)));
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("name", STATUS_NEW);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("customer_id", customerId);
        order.add("status", status);
        order.addProperty("total_quantity", totalQuantity);
        order.addProperty("total_price", totalPrice.setScale(2, RoundingMode.HALF_UP).doubleValue());
        order.addProperty("date_time", dateTime);
        order.add("products", lines);
        return order;
    }

    /** Newest first. */
    synchronized JsonArray orders(String customerId, String statusName) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (order.get("customer_id").getAsString().equals(customerId) && statusName.equals(statusOf(order))) {
                found.add(0, order.deepCopy());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject order : found) {
            list.add(order);
        }
        return list;
    }

    synchronized void cancelOrder(long userId, long orderId) throws Failure {
        mobileOfUser(userId);
        JsonObject order = orders.get(orderId);
        if (!STATUS_NEW.equals(statusOf(order))) {
            throw new Failure("The order is already cancelled");
        }
        order.getAsJsonObject("status").addProperty("name", STATUS_CANCELLED);
    }

    private static String statusOf(JsonObject order) {
        return order.getAsJsonObject("status").get("name").getAsString();
    }

    /** The points rule: one point for every whole 10 of each order's total price, cancelled orders left out. */
    synchronized long balance(String customerId) throws Failure {
        if (customerId == null || customerById(customerId) == null) {
            throw new Failure("Unknown customer");
        }
        long points = 0;
        for (JsonObject order : orders.values()) {
            if (order.get("customer_id").getAsString().equals(customerId) && !STATUS_CANCELLED.equals(statusOf(order))) {
                points += (long) Math.floor(order.get("total_price").getAsDouble() / 10);
            }
        }
        return points;
    }

    // ---- SMS codes ----

    synchronized int newCode(String phoneNumber) {
        int code = 1000 + random.nextInt(9000);
        codes.put(phoneNumber, code);
        return code;
    }

    // ---- reads for tests ----

    synchronized JsonObject customerByMobile(String mobile) {
        JsonObject customer = customers.get(mobile);
        return customer == null ? null : customer.deepCopy();
    }

    synchronized String password(String mobile) {
        return passwords.get(mobile);
    }

    synchronized List<JsonObject> allOrders(String customerId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (order.get("customer_id").getAsString().equals(customerId)) {
                found.add(order.deepCopy());
            }
        }
        return found;
    }

    synchronized String token(long userId) {
        return tokens.get(userId);
    }

    synchronized Integer code(String phoneNumber) {
        return codes.get(phoneNumber);
    }
}

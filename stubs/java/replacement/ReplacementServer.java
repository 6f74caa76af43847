// Stand-in: a small replacement, on loopback, for the two servers the app talks to - the shop API
// (PetronasService, under /salesforce/api/) and the SMS verification API (NetworkService, under /api/).
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Started once per class loader by {@link #start()}. The shop API answers every handled request
 * with HTTP 200 and an ApiResponse body {status, errors:[{message}], data}; the status inside the
 * body is 200 on success and 400 with a message on failure. The SMS API answers {status, data:{code}}.
 */
public final class ReplacementServer {

    private static final String SHOP_PREFIX = "/salesforce/api/";
    private static final String SMS_PREFIX = "/api/";

    private static ReplacementServer instance;

    private final ShopData data;
    private final HttpServer server;

    private ReplacementServer(ShopData data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    /**
     * Starts the server on 127.0.0.1 with a free port (only on the first call), then points the app
     * at it through the "shop.api.url" and "sms.api.url" System properties.
     */
    public static synchronized ReplacementServer start() {
        if (instance == null) {
            try {
                ShopData data = new ShopData();
                data.load();
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "replacement-server");
                    thread.setDaemon(true);
                    return thread;
                });
                server.setExecutor(executor);
                ReplacementServer created = new ReplacementServer(data, server);
                server.createContext("/", created::handle);
                server.start();
                instance = created;
            } catch (IOException e) {
                throw new IllegalStateException("replacement server failed to start", e);
            }
        }
        String base = "http://127.0.0.1:" + instance.server.getAddress().getPort();
        System.setProperty("shop.api.url", base + SHOP_PREFIX);
        System.setProperty("sms.api.url", base + SMS_PREFIX);
        return instance;
    }

    // ---- reads for tests ----

    /** The customer in the Customer bean's JSON shape (without password), or null. */
    public JsonObject customerByMobile(String mobile) {
        return data.customerByMobile(mobile);
    }

    /** The customer's current password, or null. */
    public String passwordOf(String mobile) {
        return data.password(mobile);
    }

    /** All the customer's orders (status name "new" or "cancelled"), in the Order bean's JSON shape, oldest first. */
    public List<JsonObject> ordersOf(String customerId) {
        return data.allOrders(customerId);
    }

    /** The push token last registered for the user, or null. */
    public String tokenOf(long userId) {
        return data.token(userId);
    }

    /** The last code sent to that phone number (as the app sends it, e.g. "+201001234567"), or null. */
    public Integer lastCodeFor(String phoneNumber) {
        return data.code(phoneNumber);
    }

    /** The customer's points, by the same rule GET customer/getBalance answers with. */
    public long balanceOf(String customerId) {
        try {
            return data.balance(customerId);
        } catch (ShopData.Failure e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            JsonObject answer;
            if (path.startsWith(SHOP_PREFIX)) {
                answer = shop(method, path.substring(SHOP_PREFIX.length()), exchange);
            } else if (path.startsWith(SMS_PREFIX)) {
                answer = sms(method, path.substring(SMS_PREFIX.length()), exchange);
            } else {
                answer = null;
            }
            if (answer == null) {
                send(exchange, 404, failure(404, "Not found: " + method + " " + path));
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, failure(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    /** Returns null for an unknown route. */
    private JsonObject shop(String method, String route, HttpExchange exchange) throws IOException {
        String[] parts = route.split("/");
        try {
            if ("GET".equals(method)) {
                if (parts.length == 3 && parts[0].equals("customer") && parts[1].equals("check")) {
                    return success(data.checkCustomer(parts[2]));
                }
                if (route.equals("products")) {
                    return success(data.products());
                }
                if (parts.length == 4 && parts[0].equals("orderequest") && parts[1].equals("getcustomerrequests")) {
                    String status = parts[3].equals("1") ? ShopData.STATUS_NEW : ShopData.STATUS_CANCELLED;
                    return success(data.orders(parts[2], status));
                }
                if (parts.length == 3 && parts[0].equals("customer") && parts[1].equals("getBalance")) {
                    JsonObject points = new JsonObject();
                    points.addProperty("balance", data.balance(parts[2]));
                    return success(points);
                }
            } else if ("POST".equals(method)) {
                switch (route) {
                    case "account/signup": {
                        JsonObject body = body(exchange);
                        return success(data.register(string(body, "mobile"), body.get("type"), body.get("location")));
                    }
                    case "account/signin": {
                        JsonObject body = body(exchange);
                        return success(data.signIn(string(body, "mobile"), string(body, "password")));
                    }
                    case "account/resetPassword": {
                        JsonObject body = body(exchange);
                        JsonObject reset = new JsonObject();
                        reset.addProperty("password", data.resetPassword(number(body, "userId")));
                        return success(reset);
                    }
                    case "account/changePassword": {
                        JsonObject body = body(exchange);
                        return success(data.changePassword(number(body, "userId"),
                                string(body, "oldPassword"), string(body, "newPassword")));
                    }
                    case "account/registerToken": {
                        JsonObject body = body(exchange);
                        data.registerToken(number(body, "userId"), string(body, "token"));
                        return success(new JsonPrimitive("Token registered"));
                    }
                    case "orderequest": {
                        JsonObject body = body(exchange);
                        JsonElement products = body.get("products");
                        JsonObject added = new JsonObject();
                        added.addProperty("id", data.addOrder(string(body, "customerId"),
                                products != null && products.isJsonArray() ? products.getAsJsonArray() : null));
                        return success(added);
                    }
                    case "orderequest/cancel": {
                        JsonObject body = body(exchange);
                        data.cancelOrder(number(body, "userId"), number(body, "orderId"));
                        return success(new JsonPrimitive(true));
                    }
                    default:
                        break;
                }
            }
        } catch (ShopData.Failure e) {
            return failure(400, e.getMessage());
        }
        return null;
    }

    /** Returns null for an unknown route. */
    private JsonObject sms(String method, String route, HttpExchange exchange) {
        if (!"GET".equals(method) || !route.equals("SmsVerification3")) {
            return null;
        }
        String phoneNumber = queryParameter(exchange.getRequestURI().getRawQuery(), "phoneNumber");
        JsonObject code = new JsonObject();
        code.addProperty("code", data.newCode(phoneNumber));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("data", code);
        return answer;
    }

    /** A literal '+' is kept as '+' (a phone number's), not read as a space. */
    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        try {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                if (key.equals(name)) {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), "UTF-8");
                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
        return null;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody();
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static long number(JsonObject body, String name) {
        return body.get(name).getAsLong();
    }

    private static JsonObject success(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("errors", new JsonArray());
        answer.add("data", payload);
        return answer;
    }

    private static JsonObject failure(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.add("errors", errors);
        answer.add("data", JsonNull.INSTANCE);
        return answer;
    }

    private static void send(HttpExchange exchange, int httpStatus, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

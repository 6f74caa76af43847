/*
 * Runs the app's network layer against a loopback HttpServer whose reply is scripted per test
 * through the httpCode and body fields, so each test calls answer before it triggers a request.
 * Setup binds the server to a free port, points the shop.api.url system property at it and clears
 * RetrofitHolder.retrofit after the URL is set. Teardown stops the server, clears the client again
 * and then calls Jobs.server(). The tests drive a LoginActivity login,
 * CustomerRepository.checkCustomer or ValidatorRegistry directly, and check the resulting toast,
 * ApiException or ValidationException.
 */
package com.calvoro.petronascustomers.model.network;

import static com.calvoro.petronascustomers.Jobs.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.widget.EditText;

import com.calvoro.petronascustomers.Jobs;
import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.ApiException;
import com.calvoro.petronascustomers.model.ApiResponse;
import com.calvoro.petronascustomers.model.ErrorInfo;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.beans.Product;
import com.calvoro.petronascustomers.model.repository.CustomerRepository;
import com.calvoro.petronascustomers.ui.account.LoginActivity;
import com.lordetia.UnsupportedTypeException;
import com.lordetia.ValidationException;
import com.lordetia.ValidatorRegistry;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** J16 and the rules every API answer passes: validation on arrival and BaseRepository's error paths. */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads these two fields while the test thread
     * writes them through answer.
     */
    private volatile int httpCode;
    private volatile String body;

    /** A server that answers every request with the test's scripted code and body. */
    @Before
    public void scriptedServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort()
        // below; the second 0 asks for the default backlog.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Read when each request arrives, so the reply is whatever the latest answer call set.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, not the character count, so the declared
            // length matches what is written for any body.
            exchange.sendResponseHeaders(httpCode, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The base URL ends with a slash so relative request paths resolve under it; the port is
        // the one the system just assigned.
        System.setProperty("shop.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        RetrofitHolder.retrofit = null;
    }

    @After
    public void replacementServer() {
        // Delay 0 stops the server at once; clearing retrofit again keeps the next test from
        // reusing a client aimed at this closed port.
        server.stop(0);
        RetrofitHolder.retrofit = null;
        Jobs.server();
    }

    /** J16: a Customer without customerId is rejected on arrival and the login screen shows the error. */
    @Test
    public void customerWithoutIdIsRejected() {
        // The data has user_id and mobile but no customer_id, which is the field validation must
        // reject.
        answer(200, "{\"status\":200,\"data\":{\"user_id\":5,\"mobile\":\"01001234567\"}}");
        Intent intent = new Intent().putExtra("Mobile", Jobs.MOBILE).putExtra("UserId", 5L);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.editText_password)).setText("x");
        login.findViewById(R.id.button_continue).performClick();

        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the validation path and message, which shows the rejection travelled
        // from the network layer to the screen.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("getCustomerId():Item is null and shouldn't be."));
        // Nothing is stored under "Customer", so the rejected answer never counts as a login.
        assertNull(Hawk.get("Customer"));
    }

    @Test
    public void failedAnswersBecomeApiExceptions() {
        // Three failure shapes are checked in turn: an HTTP error status, a 200 whose body status
        // is an error with messages, and a 200 whose error list is empty.
        answer(500, "{}");
        ApiException httpError = error();
        assertEquals(500, httpError.code);
        // For HTTP 500 the exception carries the status code and the standard reason phrase.
        assertEquals("Internal Server Error", httpError.getMessage());

        answer(200, "{\"status\":400,\"errors\":[{\"message\":\"first\"},{\"message\":\"second\"}]}");
        ApiException bodyError = error();
        assertEquals(400, bodyError.code);
        // With two error entries, only the first message becomes the exception message; the code
        // comes from the body's status.
        assertEquals("first", bodyError.getMessage());

        answer(200, "{\"status\":401,\"errors\":[]}");
        ApiException bare = error();
        // With no error entries the exception has code 0 and no message, not the body's 401.
        assertEquals(0, bare.code);
        assertNull(bare.getMessage());
    }

    @Test
    public void validationChecksItemsAndElementsOfSupportedTypes() throws Exception {
        ValidatorRegistry registry = ValidatorRegistry.getInstance();
        ApiResponse<Object> response = new ApiResponse<>();
        response.data = new Product();
        // A response holding a Product as data passes without a violation.
        registry.validate(response);

        ErrorInfo errorInfo = new ErrorInfo();
        // The raw List cast lets a null and a Customer sit among the errors, so elements of other
        // supported types are walked too.
        response.errors = (List) Arrays.asList(null, new Customer());
        assertViolation(registry, response, "getCustomerId()");
        response.errors = (List) Arrays.asList(errorInfo, new Customer());
        // The same list with the null replaced by an ErrorInfo passes, so the violation above
        // depends on that null element.
        registry.validate(response);

        try {
            // An ErrorInfo given on its own is rejected with UnsupportedTypeException rather than
            // validated.
            registry.validate(errorInfo);
            fail();
        } catch (UnsupportedTypeException expected) {
        }
    }

    /**
     * Passes only if validate throws ValidationException whose violations text holds both the
     * given path and the null-item message; a clean pass fails the test.
     */
    private static void assertViolation(ValidatorRegistry registry, Object item, String path) {
        try {
            registry.validate(item);
            fail();
        } catch (ValidationException e) {
            assertTrue(e.violations.toString(), e.violations.toString().contains(path));
            assertTrue(e.violations.toString().contains("Item is null and shouldn't be."));
        }
    }

    /**
     * Sets the reply for the next request; the handler reads both fields only when that request
     * arrives.
     */
    private void answer(int code, String json) {
        httpCode = code;
        body = json;
    }

    private static ApiException error() {
        // test() subscribes at once; await polls until an error arrives, and only the first error
        // is returned, cast to ApiException, so another error type fails the test.
        TestObserver<Customer> observer = new CustomerRepository().checkCustomer(Jobs.MOBILE).test();
        await(() -> observer.errorCount() > 0);
        return (ApiException) observer.errors().get(0);
    }
}

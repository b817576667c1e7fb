/*
 * Drives ApiBase and the HTTP client against a local JDK HttpServer on a free port. Every request
 * is logged as "path?form body|JIMAOAUTH header" and is answered with whatever JSON `reply` holds
 * at that moment, so each test sets `reply` before each call. Token changes reported by the client
 * collect in `tokens`, and `authorizeFails` counts calls to the authorize-failure callback.
 * Together these check parsing into the four result types, how the access token is stored and
 * sent, how failure replies are handled, the authorize-failure code, and what happens when the
 * network fails.
 */
package info.evdedor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import info.evdedor.sdk.apis.ApiBase;
import info.evdedor.sdk.models.PriceItem;
import info.evdedor.sdk.results.ListResult;
import info.evdedor.sdk.results.NoDataResult;
import info.evdedor.sdk.results.PageResult;
import info.evdedor.sdk.results.SingleResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules every job rests on: replies parsed by the result classes through ApiBase and the client. */
@RunWith(RobolectricTestRunner.class)
public class ApiBaseTest {
    private HttpServer server;
    /**
     * Read by the server thread on each request, so it must be set before the call that should
     * receive it.
     */
    private String reply;
    /**
     * One entry per request, in order; when no token header was sent, the header part reads
     * "null".
     */
    private final List<String> requests = new ArrayList<>();
    private final List<String> tokens = new ArrayList<>();
    /**
     * Counts calls to the callback passed to ApiBase; the tests expect it to rise only for the
     * authorize-failure code.
     */
    private int authorizeFails;
    private YouQiuHttpClient client;
    private ApiBase api;

    @Before
    public void start() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back when building the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            // For example "/api/shop/PriceItems?ShopId=7|null": request parameters travel in the
            // body, and getFirst gives null for a missing header, which concatenates as "null".
            requests.add(exchange.getRequestURI().getPath() + "?" + body.toString("UTF-8")
                    + "|" + exchange.getRequestHeaders().getFirst("JIMAOAUTH"));
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length is given in UTF-8 bytes, not characters, because the Chinese in the
            // replies takes several bytes per character.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        client = new YouQiuHttpClient("id", "key", "infoAndroid310", "3.0.0", "15");
        client.setOnAccessTokenChangeListener(tokens::add);
        // The "/api" prefix is joined with each job's path, so "/shop/PriceItems" is requested as
        // "/api/shop/PriceItems".
        api = new ApiBase(client, "http://127.0.0.1:" + server.getAddress().getPort() + "/api",
                () -> authorizeFails++);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void successReplyIsParsedIntoItemsAndItsTokenKept() {
        reply = "{\"Success\":true,\"Message\":\"\",\"AccessToken\":\"t1\",\"Datas\":[{\"Id\":1,\"Title\":\"洗车\",\"PriceRange\":\"30\"},{\"Id\":2,\"Title\":\"打蜡\"}]}";
        ListResult<PriceItem> result = api.requestListResult("/shop/PriceItems", PriceItem.class,
                new BasicNameValuePair("ShopId", "7"));

        assertTrue(result.isSuccess());
        assertEquals(2, result.getDatas().size());
        assertEquals("洗车", result.getDatas().get(0).Title);
        // The first request is sent before any token is stored, so the header part is "null".
        assertEquals("/api/shop/PriceItems?ShopId=7|null", requests.get(0));
        assertEquals("t1", client.getAccessToken());
        assertEquals(List.of("t1"), tokens);

        // The stored token goes with the next request; a reply without a token keeps it.
        reply = "{\"Success\":true,\"Datas\":[],\"Pager\":{\"PageIndex\":1,\"PageSize\":10,\"Total\":0,\"HasNextPage\":false}}";
        PageResult<PriceItem> page = api.requestPageResult("/x", PriceItem.class);
        assertTrue(page.isSuccess());
        // With no parameters the body is empty, and the token "t1" stored from the first reply is
        // now sent in the header.
        assertEquals("/api/x?|t1", requests.get(1));
        assertEquals("t1", client.getAccessToken());
    }

    @Test
    public void failureReplyKeepsMessageAndCode() {
        reply = "{\"Success\":false,\"Message\":\"密码错误\",\"ErrorCode\":\"2001\"}";
        SingleResult<PriceItem> single = api.requestSingleResult("/account/login", PriceItem.class);
        // Both calls receive the same failure reply, one parsed as a single-item result and one as
        // a no-data result.
        NoDataResult none = api.requestNoDataResult("/account/login");

        assertFalse(single.isSuccess());
        assertEquals("密码错误", single.getMessage());
        assertEquals("2001", none.getErrorCode());
        // A failure with code "2001" must not reach the authorize-failure callback.
        assertEquals(0, authorizeFails);

        reply = "not json";
        // A reply that is not JSON gives a result carrying the conversion-error message instead of
        // an exception.
        assertEquals("数据转换异常", api.requestListResult("/x", PriceItem.class).getMessage());
    }

    @Test
    public void authorizeFailCodeCallsTheListener() {
        reply = "{\"Success\":false,\"Message\":\"请登录\",\"ErrorCode\":\"1002\"}";
        api.requestNoDataResult("/user/x");
        api.requestPageResult("/user/y", PriceItem.class);
        // Code "1002" triggers the callback once per request, whatever the result type.
        assertEquals(2, authorizeFails);
    }

    @Test
    public void networkFailureGivesTheNetworkResult() {
        // Stopping the server makes the connection fail, so both result types must carry the same
        // network-error message.
        server.stop(0);
        NoDataResult result = api.requestNoDataResult("/account/login");
        assertFalse(result.isSuccess());
        assertEquals("网络异常", result.getMessage());
        assertEquals("网络异常", api.requestSingleResult("/x", PriceItem.class).getMessage());
    }
}

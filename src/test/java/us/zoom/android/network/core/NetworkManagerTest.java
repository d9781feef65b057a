/*
 * Runs NetworkManager against an in-process HTTP server on a free local port, so requests travel
 * over real sockets. setUp registers one path that answers JSON and one that answers 503, and
 * manager() builds a named manager whose base URL points at that server. The first test sends both
 * calls through a generated service and checks how outcomes are wrapped in NetworkResult2 and
 * counted. The second uses GsonConverterFactory2's envelope converter directly to unwrap or reject
 * {code, msg, data} replies. tearDown shuts down every manager before stopping the server.
 */
package us.zoom.android.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.http.GET;
import us.zoom.android.network.converter.GsonConverterFactory2;
import us.zoom.android.network.exception.NetworkException;
import us.zoom.proguard.BaseResponse;
import us.zoom.proguard.NetworkConfig;
import us.zoom.proguard.NetworkResult2;

/** PREMEETING-8: the HTTP client built by NetworkManager against a local server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {
    /**
     * The payload both endpoints and the envelope converter decode; only its name field is read.
     */
    public static class Reply {
        public String name;
    }

    /** A server envelope {code, msg, data}; code 0 is success. */
    public static class Envelope implements BaseResponse<Object> {
        /**
         * Gson fills these by field name from the JSON; a missing code stays 0, which counts as
         * success.
         */
        public int code;
        public String msg;
        public Object data;

        @Override public boolean isSuccess() { return code == 0; }
        @Override public int code() { return code; }
        @Override public String message() { return msg; }
        @Override public Object data() { return data; }
    }

    /**
     * Declares one call per server path; each returns a NetworkResult2, so outcomes come back as
     * values rather than thrown errors.
     */
    interface Api {
        @GET("ok")
        Call<NetworkResult2<Reply>> ok();

        @GET("broken")
        Call<NetworkResult2<Reply>> broken();
    }

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, read back in manager().
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/ok", exchange -> {
            byte[] body = "{\"name\":\"room\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact byte length is sent as the content length before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.createContext("/broken", exchange -> {
            // A length of -1 sends the 503 with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Managers are kept by name across the process, so they are shut down here before the
        // server stops.
        NetworkManager.Companion.shutdownAll();
        server.stop(0);
    }

    private NetworkManager manager() {
        // The base ends with a slash so the relative paths "ok" and "broken" resolve under it.
        String base = "http://localhost:" + server.getAddress().getPort() + "/";
        // The positional arguments follow NetworkConfig's constructor; the single-entry map gives
        // one host one pin, which the first test finds in the client's certificate pinner.
        NetworkConfig config = new NetworkConfig(base, 5000L, 5000L, 5000L, true, true, true, false, true,
                Collections.singletonMap("meetings.example.com",
                        Collections.singletonList("sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=")),
                false, false, false, null, null, true, false, 0, Collections.emptyMap(), Collections.emptyMap(), null);
        // Asks for the manager named "test", creating it with this config if none exists under
        // that name.
        return NetworkManager.Companion.getOrCreate("test", RuntimeEnvironment.getApplication(), config);
    }

    @Test
    public void requestsGoThroughTheConfiguredClient() throws Exception {
        NetworkManager manager = manager();
        assertEquals(1, manager.getHttpClient().certificatePinner().getPins().size());

        Api api = manager.createService(Api.class);
        // Even a successful call's body is a NetworkResult2, here a Success wrapping the decoded
        // Reply.
        NetworkResult2<Reply> ok = api.ok().execute().body();
        assertTrue(ok instanceof NetworkResult2.Success);
        assertEquals("room", ((NetworkResult2.Success<Reply>) ok).getData().name);

        // The 503 still yields a non-null body: a Failure whose exception is a ServerError
        // carrying the HTTP status.
        NetworkResult2<Reply> broken = api.broken().execute().body();
        assertTrue(broken instanceof NetworkResult2.Failure);
        NetworkException error = ((NetworkResult2.Failure) broken).getException();
        assertTrue(error instanceof NetworkException.ServerError);
        assertEquals(503, error.getCode());
        // Both calls count, the failed one included.
        assertEquals(2, manager.getPerformanceStats().getRequestCount());
    }

    @Test
    public void envelopeRepliesAreUnwrappedOrRaisedAsBusinessErrors() throws Exception {
        NetworkManager manager = manager();
        // The converter comes straight from the factory, using the manager's Retrofit instance, so
        // no server is needed for this test.
        @SuppressWarnings("unchecked")
        Converter<ResponseBody, Reply> converter = (Converter<ResponseBody, Reply>)
                GsonConverterFactory2.Companion.createWithBaseResponse(Envelope.class)
                        .responseBodyConverter(Reply.class, new java.lang.annotation.Annotation[0], manager.getRetrofit());
        MediaType json = MediaType.parse("application/json");
        // Code 0 passes the check, so the converter returns the data object decoded as a Reply.
        Reply reply = converter.convert(ResponseBody.create("{\"code\":0,\"data\":{\"name\":\"pmi\"}}", json));
        assertEquals("pmi", reply.name);
        try {
            // A nonzero code raises a BusinessError that carries the envelope's code and its msg
            // as the message.
            converter.convert(ResponseBody.create("{\"code\":3001,\"msg\":\"meeting not found\"}", json));
            // fail throws an AssertionError, which is not an Exception, so the catch below cannot
            // swallow it.
            org.junit.Assert.fail("business error expected");
        } catch (Exception e) {
            assertTrue(e instanceof NetworkException.BusinessError);
            assertEquals(3001, ((NetworkException) e).getCode());
            assertEquals("meeting not found", e.getMessage());
        }
    }
}

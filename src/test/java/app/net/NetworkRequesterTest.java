/*
 * Drives NetworkRequester.fetch against a local MockWebServer in all three AnalyzeUrl modes. GET
 * puts the map into the query string, POST sends it as a form body, and DEFAULT sends a plain GET
 * with no query. The same header is sent in the GET and POST modes. A GBK page whose charset is
 * declared only in a meta tag comes back as the original text. The static client is built on first
 * use and then reused.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.dratevex.qrcode.ad.AnalyzeUrl;

import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequesterTest {

    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        // Clears the static client so the first fetch has to build it, which makes its creation
        // visible to the test.
        NetworkRequester.client = null;
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        NetworkRequester.client = null;
    }

    @Test
    public void fetchGetsWithQueryPostsAFormAndReadsAMetaDeclaredGbkPage() throws Exception {
        String page = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=gbk\">"
                + "</head><body>扫一扫</body></html>";
        // MockWebServer replies in the order responses are queued, one per fetch below.
        server.enqueue(new MockResponse().setBody("found"));
        server.enqueue(new MockResponse().setBody("posted"));
        // The body bytes are GBK with no charset header, so only the page's meta tag names the
        // charset.
        server.enqueue(new MockResponse().setBody(new Buffer().write(page.getBytes("GBK"))));
        String host = server.url("/").toString();
        Map<String, String> query = Collections.singletonMap("q", "qr code");
        Map<String, String> headers = Collections.singletonMap("X-Token", "abc");
        NetworkRequester requester = new NetworkRequester();

        // blockingFirst waits for the first item from the returned stream; its body is the
        // response text.
        assertEquals("found", requester.fetch(new AnalyzeUrl(host, "search", AnalyzeUrl.UrlMode.GET,
                query, headers, null)).blockingFirst().body());
        RecordedRequest get = server.takeRequest();
        assertEquals("GET", get.getMethod());
        // The space in the query value is encoded as %20, not +.
        assertEquals("/search?q=qr%20code", get.getPath());
        assertEquals("abc", get.getHeader("X-Token"));
        // The first fetch has filled in the static client.
        OkHttpClient client = NetworkRequester.client;
        assertNotNull(client);

        assertEquals("posted", requester.fetch(new AnalyzeUrl(host, "form", AnalyzeUrl.UrlMode.POST,
                query, headers, null)).blockingFirst().body());
        RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        assertEquals("/form", post.getPath());
        // The form body encodes the space as %20 too, and the POST path carries no query.
        assertEquals("q=qr%20code", post.getBody().readUtf8());
        assertEquals("abc", post.getHeader("X-Token"));

        assertEquals(page, requester.fetch(new AnalyzeUrl(host, "page", AnalyzeUrl.UrlMode.DEFAULT,
                query, headers, null)).blockingFirst().body());
        RecordedRequest plain = server.takeRequest();
        assertEquals("GET", plain.getMethod());
        // DEFAULT mode sends no query string even though the map is not empty.
        assertEquals("/page", plain.getPath());
        // The same client instance served all three requests.
        assertSame(client, NetworkRequester.client);
    }
}

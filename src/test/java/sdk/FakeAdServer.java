/*
 * JUnit rule wrapping MockWebServer. Before each test it starts the server, writes its URL into
 * the SDK's server meta-data, launches the game activity and clears Unity messages; after the test
 * it shuts the server down. Tests fill replies before triggering requests and read requests
 * afterwards.
 */
package sdk;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The ad server for tests: answers each path from replies (404 otherwise), records each request
 * (path and query). Before each test it becomes the SDK's server and the game starts.
 */
public class FakeAdServer extends ExternalResource {

    /**
     * Keyed by the encoded path alone, so one reply serves any query string on that path. It is
     * concurrent because the dispatcher runs on the server's own threads.
     */
    public final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Each entry is a path with its query, for example one starting with "/track/impression" and
     * containing "ad=inh-1", in arrival order.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final MockWebServer server = new MockWebServer();
    public Activity game;

    @Override
    protected void before() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                String body = replies.get(request.getRequestUrl().encodedPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // The server must be started before url() is called, and the URL must be set before the
        // game starts so the SDK reads the server's address.
        GameHost.useServer(server.url("/").toString());
        game = GameHost.start();
        // Cleared after the launch, so messages produced while the game starts do not count in a
        // test's assertions.
        UnityPlayer.messages.clear();
    }

    public String url(String path) {
        return server.url(path).toString();
    }

    /** The requests whose path and query start with the prefix. */
    public List<String> requests(String prefix) {
        return requests.stream().filter(r -> r.startsWith(prefix)).collect(java.util.stream.Collectors.toList());
    }

    @Override
    protected void after() {
        try {
            // after() cannot throw checked exceptions, so a failed shutdown surfaces as an
            // AssertionError.
            server.shutdown();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

package sdk;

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
 * (path and query), and is the SDK's server from its creation on.
 */
public class FakeAdServer {

    public final Map<String, String> replies = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final MockWebServer server = new MockWebServer();

    public FakeAdServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                String body = replies.get(request.getRequestUrl().encodedPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        GameHost.useServer(server.url("/").toString());
    }

    public String url(String path) {
        return server.url(path).toString();
    }

    /** The requests whose path and query start with the prefix. */
    public List<String> requests(String prefix) {
        return requests.stream().filter(r -> r.startsWith(prefix)).collect(java.util.stream.Collectors.toList());
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }
}

package backend;

import org.junit.rules.ExternalResource;

import java.io.IOException;

/** A test's backend: the stand-in server on a free loopback port, the app pointed at it, both undone after. */
public class StandInBackend extends ExternalResource {
    private final StandInServer server = new StandInServer();

    @Override
    protected void before() throws IOException {
        // Port 0 lets the system pick a free port. HttpClient reads this property per request, so
        // the app uses it at once.
        System.setProperty("recover.api.base", "http://127.0.0.1:" + server.start(0) + "/");
    }

    @Override
    protected void after() {
        server.stop();
        // Cleared so later tests fall back to HttpClient.DEFAULT_BASE.
        System.clearProperty("recover.api.base");
    }
}

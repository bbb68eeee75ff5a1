package lorbefen.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RedirectResolverTest {
    private HttpServer server;
    private String base;

    private void redirect(String path, String location) {
        server.createContext(path, exchange -> {
            if (location != null) {
                exchange.getResponseHeaders().add("Location", location);
            }
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        redirect("/once", base + "/ok");
        redirect("/relative", "ok");
        redirect("/gone", base + "/missing");
        redirect("/nowhere", null);
        server.createContext("/ok", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aRedirectIsFollowedToAnOkTargetOnly() throws Exception {
        assertEquals(200, RedirectResolver.openWithRedirects(base + "/once").getResponseCode());
        assertEquals(200, RedirectResolver.openWithRedirects(base + "/relative").getResponseCode());
        assertNull(RedirectResolver.openWithRedirects(base + "/gone"));
        assertNull(RedirectResolver.openWithRedirects(base + "/nowhere"));
    }
}

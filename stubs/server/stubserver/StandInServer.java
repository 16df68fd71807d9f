// Stand-in for the app's server, which can't be had here: keeps each sync key's history and the
// courier suggestions, on this machine. The app reaches it through the system property mct.server.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves five endpoints on the loopback address that read form-encoded request bodies: sync_up
 * stores a key's data, replacing any earlier value, and sync_down returns it or 404; suggest
 * answers -1 when a held entry matches cn and cw ignoring case and rm exactly, and otherwise
 * stores the form and answers the new count; the other two pages list or count the suggestions.
 */
public final class StandInServer {
    public final HttpServer http;
    public final Map<String, String> histories = new ConcurrentHashMap<>();
    public final List<Map<String, String>> suggestions = new ArrayList<>();

    /** Starts on 127.0.0.1 at the given port (0 picks a free one). */
    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/ct/sync_up.php", ex -> {
            Map<String, String> form = form(ex);
            histories.put(form.get("key"), form.get("data"));
            reply(ex, 200, "OK");
        });
        http.createContext("/ct/sync_down.php", ex -> {
            String history = histories.get(form(ex).get("key"));
            reply(ex, history == null ? 404 : 200, history == null ? "Unknown key" : history);
        });
        http.createContext("/ct/suggest.php", ex -> {
            Map<String, String> form = form(ex);
            synchronized (suggestions) {
                for (Map<String, String> held : suggestions) {
                    if (held.get("cn").equalsIgnoreCase(form.get("cn")) && held.get("cw").equalsIgnoreCase(form.get("cw"))
                            && held.get("rm").equals(form.get("rm"))) {
                        reply(ex, 200, "-1");
                        return;
                    }
                }
                suggestions.add(form);
                reply(ex, 200, String.valueOf(suggestions.size()));
            }
        });
        http.createContext("/ct/suggestions.php", ex -> {
            StringBuilder page = new StringBuilder("<html><body><h3>All Submissions</h3><ol>");
            synchronized (suggestions) {
                for (Map<String, String> held : suggestions) {
                    page.append("<li>").append(escape(held.get("cn"))).append(" ").append(escape(held.get("cw"))).append("</li>");
                }
            }
            reply(ex, 200, page.append("</ol></body></html>").toString());
        });
        http.createContext("/ct/suggestion_stats.php", ex -> reply(ex, 200,
                "<html><body><h3>Submission Stats</h3><p>Submissions: " + suggestions.size() + "</p></body></html>"));
        http.start();
    }

    /** The base address to give the app as mct.server. */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/ct/";
    }

    public void stop() {
        http.stop(0);
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("<html>") ? "text/html" : "text/plain");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

/*
 * Stand-in for the remote frame listing (www.framegallery.example, frames.example), which can't be
 * reached here: a small HTTP server that serves the folder site/ beside this file, whatever the
 * host asked for. The app reaches it as its HTTP proxy (JVM settings http.proxyHost and
 * http.proxyPort), so the endpoints in the code stay as written.
 * Run alone: java -cp target/classes framelisting.FrameListingServer PORT
 */
package framelisting;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FrameListingServer {
    static final Path SITE = Paths.get("stubs", "framelisting", "site").toAbsolutePath();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Path file = SITE.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(SITE) && Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }
}

// Stand-in for the update server: answers a POST for one resource with one version.
package update;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.Arrays;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {

    public static HttpServer start(int port, String resource, String version) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody())).readLine();
            if (Arrays.asList(String.valueOf(body).split("&")).contains("resource=" + resource)) {
                exchange.sendResponseHeaders(200, version.length());
                exchange.getResponseBody().write(version.getBytes());
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], args[2]);
    }
}

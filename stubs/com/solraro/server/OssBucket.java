// Part of the stand-in for the app's backend server (see FakeServer and the README): the OSS bucket.
package com.solraro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the OSS bucket the app uploads pictures to, on its own loopback port: a PUT of a
 * key with a token the backend handed out (common/getOSSToken) stores the body, a GET serves it
 * back; anything else is refused. AppConfig.setImageDomain(bucket.baseUrl()) points the app at it.
 */
public class OssBucket {
    /** Object key -> stored bytes. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** Upload token -> uid it was given to. */
    final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private HttpServer server;

    public synchronized String baseUrl() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", this::serve);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The stored bytes behind a url of this bucket, or null. */
    public byte[] get(String url) {
        return url != null && url.startsWith(baseUrl()) ? objects.get(url.substring(baseUrl().length())) : null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        byte[] body = new byte[0];
        int status = 200;
        if ("PUT".equals(exchange.getRequestMethod())) {
            String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
            if (token == null || !tokens.containsKey(token)) {
                status = 403;
            } else {
                objects.put(key, read(exchange.getRequestBody()));
            }
        } else if (objects.containsKey(key)) {
            body = objects.get(key);
        } else {
            status = 404;
        }
        // Error replies here carry no body. OSS answers a missing key with 404 and an XML error
        // body (code NoSuchKey), and a refused request with an XML error too.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

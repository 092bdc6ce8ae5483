// Stand-in for the app's backend server and the ad-config server: see the class comment and the README.
package com.solraro.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend (and the ad-config server): an HTTP server on the JDK's
 * com.sun.net.httpserver, on a free loopback port, with its state in memory. It answers the app's
 * form POSTs in the envelope ResponseEntity reads ({"code":200,"msg":..,"data":..}); each area's
 * endpoints are registered by its own class (see the constructor). An unknown path answers 404.
 * GET /img/NAME.png serves a plain generated image.
 */
public class FakeServer {
    private static FakeServer shared;
    private final Gson gson = new Gson();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** Session token -> uid of the user it signed in. */
    final Map<String, Long> sessions = new ConcurrentHashMap<>();
    private HttpServer server;
    private int port;

    public interface Endpoint {
        Object handle(Call call) throws ApiError;
    }

    /** An answer with a code other than 200. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer sent as it is, for a server with its own envelope (the ad-config protocol). */
    public static class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** One request: its form fields (body and query) and its session. */
    public class Call {
        public final Map<String, String> form;
        final String token;

        Call(Map<String, String> form, String token) {
            this.form = form;
            this.token = token;
        }

        public String str(String name) {
            return form.get(name);
        }

        public long num(String name) throws ApiError {
            try {
                return Long.parseLong(form.get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误:" + name);
            }
        }

        /** The signed-in user's uid; 401 when the call carries no live session. */
        public long uid() throws ApiError {
            Long uid = token == null ? null : sessions.get(token);
            if (uid == null) {
                throw new ApiError(401, "请先登录");
            }
            return uid;
        }
    }

    public final AppEndpoints app;
    public final UserEndpoints user;
    public final AdConfigEndpoints ads;
    public final HomeEndpoints home;
    public final Wallet wallet;
    public final SpreadEndpoints spread;
    public final ClockEndpoints clock;
    public final PetEndpoints pets;
    public final WealEndpoints weal;
    public final ManorEndpoints manor;
    public final RelationEndpoints relation;
    public final RewardEndpoints reward;

    public FakeServer() {
        // Each area registers its endpoints here.
        app = new AppEndpoints(this);
        user = new UserEndpoints(this);
        ads = new AdConfigEndpoints(this);
        home = new HomeEndpoints(this);
        wallet = new Wallet(this);
        spread = new SpreadEndpoints(this);
        clock = new ClockEndpoints(this);
        pets = new PetEndpoints(this);
        weal = new WealEndpoints(this);
        manor = new ManorEndpoints(this);
        relation = new RelationEndpoints(this);
        reward = new RewardEndpoints(this);
    }

    /** The one server of this process, started on first use. */
    public static synchronized FakeServer shared() {
        if (shared == null) {
            shared = new FakeServer();
            shared.start(0);
        }
        return shared;
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public String newSession(long uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, uid);
        return token;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public synchronized void start(int wanted) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wanted), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        port = server.getAddress().getPort();
        server.createContext("/", this::serve);
        server.start();
    }

    /** Stops listening; restart() brings it back on the same port with the same state. */
    public synchronized void stop() {
        server.stop(0);
    }

    public synchronized void restart() {
        start(port);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", Images.png(path));
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, "text/plain", ("no " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = read(exchange.getRequestBody());
            Map<String, String> form = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), form);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body, form);
            }
            Call call = new Call(form, exchange.getRequestHeaders().getFirst("token"));
            JsonObject envelope = new JsonObject();
            try {
                Object data = endpoint.handle(call);
                if (data instanceof Raw) {
                    send(exchange, 200, "application/json;charset=utf-8", gson.toJson(((Raw) data).body).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                envelope.addProperty("code", 200);
                envelope.addProperty("msg", "成功");
                envelope.add("data", gson.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
            }
            send(exchange, 200, "application/json;charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: after a stop and restart the app's clients hold none that
        // the old server closed.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

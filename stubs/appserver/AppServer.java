// Stand-in for the app's server, which can't be had here: a small HTTP server (the JDK's
// com.sun.net.httpserver) that serves the endpoints the app's managers call, from JSON data files.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppServer {

    /** A failed request: its HTTP status and message. */
    public static class ApiError extends Exception {
        final int status;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: path parameters ({name} segments), query parameters and the JSON body. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public JsonObject body;

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null ? fallback : Integer.parseInt(value);
        }
    }

    public interface Route {
        Object handle(Request request) throws ApiError;
    }

    public final JsonObject data = new JsonObject();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    /** Reads the data files, whose top-level entries are merged, and registers the endpoints. */
    public AppServer(File... dataFiles) throws IOException {
        for (File file : dataFiles) {
            JsonObject fileData = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : fileData.entrySet())
                data.add(entry.getKey(), entry.getValue());
        }
        OrderRoutes.register(this);
        TimelineRoutes.register(this);
        OrderOnlineRoutes.register(this);
        CartRoutes.register(this);
    }

    /** Registers a route such as "GET /orders/{id}". */
    public void route(String methodAndPath, Route route) {
        routes.put(methodAndPath, route);
    }

    public static AppServer start(int port, File... dataFiles) throws IOException {
        AppServer appServer = new AppServer(dataFiles);
        appServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        appServer.server.createContext("/", appServer::handle);
        appServer.server.start();
        return appServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            Request request = new Request();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null)
                for (String pair : query.split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    request.params.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
                }
            if ("POST".equals(exchange.getRequestMethod())) {
                JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                request.body = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            }
            Route route = match(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(), request);
            if (route == null)
                throw new ApiError(404, "No such endpoint");
            synchronized (this) {
                result = route.handle(request);
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            result = error;
        } catch (RuntimeException e) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("message", "Bad request: " + e.getMessage());
            result = error;
        }
        byte[] bytes = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Route match(String method, String path, Request request) throws IOException {
        String[] parts = path.split("/");
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String[] key = entry.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(method) || pattern.length != parts.length)
                continue;
            Map<String, String> found = new HashMap<>();
            boolean matches = true;
            for (int i = 0; i < parts.length && matches; i++) {
                if (pattern[i].startsWith("{"))
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), URLDecoder.decode(parts[i], "UTF-8"));
                else
                    matches = pattern[i].equals(parts[i]);
            }
            if (matches) {
                request.params.putAll(found);
                return entry.getValue();
            }
        }
        return null;
    }

    /** Starts the server: AppServer PORT DATA_FILE... */
    public static void main(String[] args) throws IOException {
        File[] files = new File[args.length - 1];
        for (int i = 1; i < args.length; i++)
            files[i - 1] = new File(args[i]);
        System.out.println("Serving on " + start(Integer.parseInt(args[0]), files).url());
    }
}

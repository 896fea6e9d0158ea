// Stand-in for the app's content server: a small HTTP server on 127.0.0.1 (JDK HttpServer + Gson)
// that answers for https://api.service.example/, the fallback host and the image hosts. It serves
// the /easydrawing/v1 endpoints, the account endpoints (oauth/sign_in, matrix/clientConfig), the
// in-house ad units (/ads/v1/ad_unit/{unitId}), uploads and the static image, Lottie, coloring and
// photo-editor files, all from the data files under stubs/server/data.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Server {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Content content;

    private Server(HttpServer http, ExecutorService executor, Content content) {
        this.http = http;
        this.executor = executor;
        this.content = content;
    }

    /**
     * Starts the server on 127.0.0.1:port (0 = any free port). The data files are looked up in
     * the system property "server.data", else in stubs/server/data from the working directory
     * or one of its parents.
     */
    public static Server start(int port) {
        try {
            Content content = new Content(findDataDir());
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            Server server = new Server(http, executor, content);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the content server stand-in", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("content server stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }

    static File findDataDir() throws IOException {
        String property = System.getProperty("server.data");
        if (property != null && new File(property, "images.json").isFile()) {
            return new File(property);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/server/data");
            if (new File(data, "images.json").isFile()) {
                return data;
            }
        }
        throw new IOException("stubs/server/data not found (set -Dserver.data)");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange, port());
            Response response;
            try {
                response = content.route(request);
            } catch (Content.ApiException e) {
                response = Response.fail(e.code, e.getMessage());
            } catch (IOException e) {
                response = Response.fail(500, "server error: " + e).status(500);
            } catch (RuntimeException e) {
                response = Response.fail(400, "bad request: " + e);
            }
            if (response == null) {
                response = Response.fail(404, "not found: " + request.method + " " + request.path).status(404);
            }
            for (String[] header : response.headers) {
                exchange.getResponseHeaders().add(header[0], header[1]);
            }
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            byte[] body = "HEAD".equals(request.method) ? new byte[0] : response.body;
            exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** One answer: a status, a content type, headers and a body. */
    static class Response {
        int status = 200;
        String contentType;
        byte[] body;
        final java.util.List<String[]> headers = new java.util.ArrayList<>();

        Response(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        Response status(int status) {
            this.status = status;
            return this;
        }

        Response header(String name, String value) {
            headers.add(new String[]{name, value});
            return this;
        }

        /** {"status":{"code":0,"message":"ok"},"data":data} */
        static Response ok(JsonElement data) {
            return envelope(0, "ok", data);
        }

        static Response fail(int code, String message) {
            return envelope(code, message, null);
        }

        static Response envelope(int code, String message, JsonElement data) {
            JsonObject status = new JsonObject();
            status.addProperty("code", code);
            status.addProperty("message", message);
            JsonObject root = new JsonObject();
            root.add("status", status);
            root.add("data", data);
            return new Response("application/json; charset=utf-8",
                    Content.GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
        }

        static Response file(File file) throws IOException {
            return new Response(contentType(file.getName()), Files.readAllBytes(file.toPath()));
        }

        static String contentType(String name) {
            String lower = name.toLowerCase();
            if (lower.endsWith(".png")) {
                return "image/png";
            }
            if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                return "image/jpeg";
            }
            if (lower.endsWith(".json")) {
                return "application/json; charset=utf-8";
            }
            return "application/octet-stream";
        }
    }
}

// Small local replacement for the templates/backgrounds web API that ApiService calls (the real
// server cannot be had here). Serves, from one folder:
//   POST /templates    -> {"status":1,"data":[...]} with the note items of templates.json
//   GET  /backgrounds  -> {"status":1,"data":[{id, thumb, img}]}, one per image in backgrounds/
//   GET  /thumbs/NAME, GET /media/NAME -> the image file backgrounds/NAME
// The app reads its base URLs from settings (ApiServiceProvider); runs and tests point them here.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public final class TemplatesServer implements AutoCloseable {
    private final HttpServer server;
    private final File folder;

    /** Starts on 127.0.0.1 at a free port, serving the files of folder. */
    public TemplatesServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/templates", this::templates);
        server.createContext("/backgrounds", this::backgrounds);
        server.createContext("/thumbs/", exchange -> image(exchange, "/thumbs/"));
        server.createContext("/media/", exchange -> image(exchange, "/media/"));
        server.start();
    }

    /** The base URL to store in the app's settings, ending with a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void templates(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        File file = new File(folder, "templates.json");
        JsonArray data = file.isFile()
                ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()
                : new JsonArray();
        sendJson(exchange, data);
    }

    private void backgrounds(HttpExchange exchange) throws IOException {
        JsonArray data = new JsonArray();
        File[] images = new File(folder, "backgrounds").listFiles(File::isFile);
        if (images != null) {
            Arrays.sort(images);
            for (File image : images) {
                JsonObject item = new JsonObject();
                item.addProperty("id", image.getName().replaceFirst("\\.[^.]*$", ""));
                item.addProperty("thumb", image.getName());
                item.addProperty("img", image.getName());
                data.add(item);
            }
        }
        sendJson(exchange, data);
    }

    private void image(HttpExchange exchange, String prefix) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(prefix.length());
        File file = new File(new File(folder, "backgrounds"), name);
        if (name.contains("/") || !file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    private void sendJson(HttpExchange exchange, JsonArray data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("status", 1);
        body.add("data", data);
        send(exchange, 200, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

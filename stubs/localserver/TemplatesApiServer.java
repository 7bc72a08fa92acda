package localserver;

// Stands in for the templates / backgrounds web API of the note editor (the real server can't be
// had). It answers the calls ApiService makes, from a folder of plain data:
//   POST /templates          -> <dir>/templates.json   (ApiResponse: status, data[NoteItem])
//   GET  /backgrounds        -> <dir>/backgrounds.json (BgApiResponse: status, data[{id, thumb, img}])
//   GET  /thumbs/<name>      -> <dir>/images/<name>    (background thumbnails)
//   GET  /media/<name>       -> <dir>/images/<name>    (full background images)
// The app reads the addresses from its preferences (ApiServiceProvider: api_base_url,
// backgrounds_thumb_base_url, backgrounds_media_base_url); point them at baseUrl(), thumbsUrl()
// and mediaUrl() to use this server.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class TemplatesApiServer {
    private final HttpServer server;
    private final File dir;

    private TemplatesApiServer(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/templates", ex -> sendFile(ex, new File(dir, "templates.json"), "application/json"));
        server.createContext("/backgrounds", ex -> sendFile(ex, new File(dir, "backgrounds.json"), "application/json"));
        server.createContext("/thumbs/", ex -> sendImage(ex, "/thumbs/"));
        server.createContext("/media/", ex -> sendImage(ex, "/media/"));
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1 serving dir (default: stubs/api-data). */
    public static TemplatesApiServer start(File dir) throws IOException {
        return new TemplatesApiServer(dir);
    }

    public static TemplatesApiServer start() throws IOException {
        return start(new File("stubs/api-data"));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String thumbsUrl() {
        return baseUrl() + "thumbs/";
    }

    public String mediaUrl() {
        return baseUrl() + "media/";
    }

    /**
     * Points the app at this server: the three address settings ApiServiceProvider reads
     * (preferences "MyNotesAppCostumePreference").
     */
    public void useIn(android.content.Context context) {
        context.getSharedPreferences("MyNotesAppCostumePreference", 0).edit()
                .putString("api_base_url", baseUrl())
                .putString("backgrounds_thumb_base_url", thumbsUrl())
                .putString("backgrounds_media_base_url", mediaUrl())
                .commit();
    }

    public void stop() {
        server.stop(0);
    }

    private void sendImage(HttpExchange ex, String prefix) throws IOException {
        String name = ex.getRequestURI().getPath().substring(prefix.length());
        if (name.contains("/") || name.contains("..")) {
            send(ex, 404, new byte[0], "text/plain");
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : "image/jpeg";
        sendFile(ex, new File(new File(dir, "images"), name), type);
    }

    private void sendFile(HttpExchange ex, File file, String type) throws IOException {
        try (InputStream body = ex.getRequestBody()) {
            body.readAllBytes();
        }
        if (!file.isFile()) {
            send(ex, 404, "{\"status\":0,\"data\":[]}".getBytes(), "application/json");
            return;
        }
        send(ex, 200, Files.readAllBytes(file.toPath()), type);
    }

    private static void send(HttpExchange ex, int code, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }
}

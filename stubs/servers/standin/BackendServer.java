/*
 * Stand-in for the mobile backend's server, which the app's backend SDK (its stand-in is
 * stubs/app/com/nifty/cloud/mb/core) talks to over HTTP. It keeps, in memory:
 *   - records by class, POST <api>/classes/<class> (gives a new objectId), PUT <api>/classes/<class>/<objectId>
 *     (updates the given fields), GET <api>/classes/<class>?where={"key":value,...} (records whose fields equal
 *     every value);
 *   - installations the same way under <api>/installations; a device token that another installation has
 *     already gives 409 and the code "E409001";
 *   - files by name, POST and DELETE <api>/files/<name> (a missing one gives 404 and "E404001"), each served at
 *     GET <api>/applications/<any id>/publicFiles/<name>, the public-file URL the QR reader downloads from.
 * Errors answer {"code":..., "error":...}. <api> is http://127.0.0.1:<port>/2013-09-01.
 *   java -cp <test classes>:<dependencies> standin.BackendServer [port, default 18088]
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    private static final String API = "/2013-09-01/";
    private final Map<String, Map<String, JsonObject>> records = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18088);
        System.out.println("backend stand-in on 127.0.0.1:" + port + ", API " + "http://127.0.0.1:" + port + "/2013-09-01");
    }

    /** Listens on 127.0.0.1 (port 0 takes a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange);
            } catch (RuntimeException e) {
                send(exchange, 400, error("E400001", e.toString()));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    /** Points the app's backend SDK stand-in and the QR reader's public-file URL at this server. */
    public void setSystemProperties() {
        String api = "http://127.0.0.1:" + server.getAddress().getPort() + "/2013-09-01";
        System.setProperty("ncmb.api.url", api);
        System.setProperty("ncmb.publicfiles.url", api + "/applications/YOUR_APPLICATION_ID/publicFiles/");
    }

    public void stop() {
        server.stop(0);
    }

    /** The records of a class ("installation" for installations), as saved. */
    public synchronized List<JsonObject> records(String className) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject record : table(className.equals("installation") ? "installations" : "classes/" + className).values()) {
            copies.add(record.deepCopy());
        }
        return copies;
    }

    /** A saved file's bytes, or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        // No header is checked, so requests need neither the application key nor the signature and
        // timestamp headers that the real REST API demands and refuses to go without.
        if (!path.startsWith(API)) {
            send(exchange, 404, error("E404001", "no such API"));
            return;
        }
        String[] parts = path.substring(API.length()).split("/");
        // The raw request body becomes the file's bytes as is, whereas the real API takes a file
        // upload as multipart form data.
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (parts[0].equals("files") && parts.length == 2) {
            String name = parts[1];
            if (method.equals("POST")) {
                if (files.containsKey(name)) {
                    send(exchange, 409, error("E409001", "file exists: " + name));
                } else {
                    files.put(name, body);
                    JsonObject created = new JsonObject();
                    created.addProperty("fileName", name);
                    created.addProperty("createDate", Instant.now().toString());
                    send(exchange, 201, created);
                }
            } else if (method.equals("DELETE") && files.remove(name) != null) {
                send(exchange, 200, new JsonObject());
            } else {
                send(exchange, 404, error("E404001", "no file: " + name));
            }
        } else if (parts[0].equals("applications") && parts.length == 4 && parts[2].equals("publicFiles")
                && method.equals("GET")) {
            byte[] data = files.get(parts[3]);
            if (data == null) {
                send(exchange, 404, error("E404001", "no file: " + parts[3]));
            } else {
                exchange.sendResponseHeaders(200, data.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(data);
                }
            }
        } else if (parts[0].equals("installations") && parts.length <= 2
                || parts[0].equals("classes") && (parts.length == 2 || parts.length == 3)) {
            String table = parts[0].equals("installations") ? "installations" : "classes/" + parts[1];
            String objectId = parts.length == (parts[0].equals("installations") ? 2 : 3) ? parts[parts.length - 1] : null;
            records(exchange, method, table, objectId, body);
        } else {
            send(exchange, 404, error("E404001", "no such API"));
        }
    }

    private void records(HttpExchange exchange, String method, String table, String objectId, byte[] body)
            throws IOException {
        Map<String, JsonObject> records = table(table);
        if (method.equals("GET") && objectId == null) {
            JsonObject where = JsonParser.parseString(query(exchange, "where", "{}")).getAsJsonObject();
            // Every matching record comes back, with no limit, skip or order handling as the real
            // API has.
            JsonArray results = new JsonArray();
            for (JsonObject record : records.values()) {
                boolean equal = true;
                for (Map.Entry<String, JsonElement> condition : where.entrySet()) {
                    // Conditions match by plain JSON equality only, so operators such as $gt or
                    // $in that the real API evaluates inside a where value are compared here as
                    // literal objects.
                    equal &= condition.getValue().equals(record.get(condition.getKey()));
                }
                if (equal) {
                    results.add(record);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            send(exchange, 200, answer);
            return;
        }
        // Fetching or deleting a single record by objectId answers 405 here, while the real API
        // supports both.
        if (!method.equals(objectId == null ? "POST" : "PUT")) {
            send(exchange, 405, error("E405001", method + " not allowed here"));
            return;
        }
        JsonObject fields = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (objectId != null && !records.containsKey(objectId)) {
            send(exchange, 404, error("E404001", "no record: " + objectId));
        } else if (table.equals("installations") && tokenTaken(records, fields, objectId)) {
            send(exchange, 409, error("E409001", "deviceToken is already registered"));
        } else {
            String now = Instant.now().toString();
            JsonObject answer = new JsonObject();
            JsonObject record = objectId == null ? new JsonObject() : records.get(objectId);
            if (objectId == null) {
                objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                record.addProperty("objectId", objectId);
                record.addProperty("createDate", now);
                records.put(objectId, record);
                answer.addProperty("objectId", objectId);
                answer.addProperty("createDate", now);
            }
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                if (!field.getKey().equals("objectId")) {
                    record.add(field.getKey(), field.getValue());
                }
            }
            record.addProperty("updateDate", now);
            answer.addProperty("updateDate", now);
            send(exchange, answer.has("objectId") ? 201 : 200, answer);
        }
    }

    /** Whether another installation than objectId has the device token of these fields. */
    private static boolean tokenTaken(Map<String, JsonObject> installations, JsonObject fields, String objectId) {
        JsonElement token = fields.get("deviceToken");
        for (JsonObject installation : installations.values()) {
            if (token != null && token.equals(installation.get("deviceToken"))
                    && !installation.get("objectId").getAsString().equals(objectId)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, JsonObject> table(String name) {
        return records.computeIfAbsent(name, key -> new LinkedHashMap<>());
    }

    private static String query(HttpExchange exchange, String name, String missing) {
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return missing;
    }

    private static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("error", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] data = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}

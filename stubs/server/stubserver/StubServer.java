/*
 * Stand-in for the app's REST back end, which can't be had here: answers every POST of
 * com.cw.getmycolor.server.ApiInterface from the files in its data folder (colours, materials,
 * sub-materials, products, texts), serves the images there, and stores enquiries and mails as
 * files in its output folder. Plain JDK, no libraries.
 * Alone, from the project's folder: java stubs/server/stubserver/StubServer.java [port]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StubServer {

    public static final int DEFAULT_PORT = 8385;

    final Path data, out;

    StubServer(Path data, Path out) {
        this.data = data;
        this.out = out;
    }

    /**
     * Starts the server on localhost at the port; it runs until the JVM ends.
     */
    public static HttpServer start(int port, Path data, Path out) throws IOException {
        StubServer stub = new StubServer(data, out);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/V1/", exchange -> stub.handle(exchange, true));
        server.createContext("/images/", exchange -> stub.handle(exchange, false));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port, Paths.get("stubs/server/data"), Paths.get("target/stub-out"));
        System.out.println("stub server at http://localhost:" + port + "/");
    }

    void handle(HttpExchange exchange, boolean api) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (api) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                String json = json(answer(path.substring(path.lastIndexOf('/') + 1), exchange.getRequestHeaders().getFirst("Content-Type"), body));
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                Path file = data.resolve("images").resolve(Paths.get(path).getFileName().toString());
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * The answer of one call: status, message and, where there is something, data.
     */
    Map<String, Object> answer(String call, String type, byte[] body) throws IOException {
        Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? form(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
        switch (call) {
            case "maincolour": {
                Map<String, Object> res = list(rows("colours.tsv", c -> c.get("main").equals("1")), "colours");
                res.put("whatsappno", text("whatsapp.txt").trim());
                return res;
            }
            case "searchcolour": {
                String keyword = form.getOrDefault("keyword", "").toLowerCase();
                return list(rows("colours.tsv", c -> keyword.equals("all") || c.get("name").toLowerCase().contains(keyword)), "colours");
            }
            case "categorylist":
                return list(rows("materials.tsv", m -> true), "materials");
            case "subcategorylist":
                return list(rows("submaterials.tsv", s -> s.get("category_id").equals(form.get("category_id"))), "sub-materials");
            case "productlist":
                return list(products(form), "products");
            case "addenquiry": {
                for (String field : new String[]{"name", "email", "mobile", "message"}) {
                    if (form.getOrDefault(field, "").isEmpty()) {
                        return result(false, "The enquiry needs a " + field);
                    }
                }
                String lines = form.entrySet().stream().map(e -> e.getKey() + ": " + e.getValue()).sorted().collect(Collectors.joining("\n"));
                Files.write(store("enquiry", ".txt"), lines.getBytes(StandardCharsets.UTF_8));
                return result(true, "Thank you, your enquiry has been sent");
            }
            case "sendmail":
                return sendmail(type, body);
            case "about":
            case "contact":
            case "reference": {
                Map<String, Object> res = result(true, "OK");
                res.put("data", Map.of(call, text(call + ".html")));
                return res;
            }
            default:
                return result(false, "Unknown call " + call);
        }
    }

    /**
     * The products of the material and sub-material, and of one of the colours when colour_id
     * (ids joined by commas) is not empty; categoryname is the material's name.
     */
    List<Map<String, String>> products(Map<String, String> form) throws IOException {
        String colours = form.getOrDefault("colour_id", "");
        List<String> colourIds = Arrays.asList(colours.split(","));
        Map<String, String> materialNames = new HashMap<>();
        for (Map<String, String> material : rows("materials.tsv", m -> true)) {
            materialNames.put(material.get("id"), material.get("name"));
        }
        List<Map<String, String>> products = rows("products.tsv", p -> p.get("category_id").equals(form.get("category_id"))
                && p.get("subcategory_id").equals(form.get("subcategory_id"))
                && (colours.isEmpty() || colourIds.contains(p.get("colour_id"))));
        for (Map<String, String> product : products) {
            product.put("categoryname", materialNames.get(product.get("category_id")));
        }
        return products;
    }

    /**
     * Stores the "email" part and the image part of a multipart request.
     */
    Map<String, Object> sendmail(String type, byte[] body) throws IOException {
        if (type == null || !type.contains("boundary=")) {
            return result(false, "Please send an email");
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String email = null, fileName = null;
        byte[] image = null;
        // ISO-8859-1 maps each byte to one char, so the image bytes come back unchanged.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            if (headers.contains("name=\"email\"")) {
                email = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim();
            } else if (headers.contains("filename=\"")) {
                int start = headers.indexOf("filename=\"") + 10;
                fileName = headers.substring(start, headers.indexOf('"', start));
                image = content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (email == null || email.isEmpty()) {
            return result(false, "Please send an email");
        }
        Path mail = store("mail", ".txt");
        Files.write(mail, ("to: " + email + "\nimage: " + fileName + "\n").getBytes(StandardCharsets.UTF_8));
        if (image != null) {
            Files.write(Paths.get(mail.toString().replace(".txt", "-" + Paths.get(fileName).getFileName())), image);
        }
        return result(true, "Mail sent to " + email);
    }

    /**
     * A new file in the output folder: prefix, running number, suffix.
     */
    synchronized Path store(String prefix, String suffix) throws IOException {
        Files.createDirectories(out);
        for (int n = 1; ; n++) {
            Path file = out.resolve(prefix + "-" + n + suffix);
            if (!Files.exists(file)) {
                return Files.createFile(file);
            }
        }
    }

    static Map<String, Object> result(boolean status, String message) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("status", status);
        res.put("message", message);
        return res;
    }

    /**
     * An empty list gives status false, a message that says so and no data.
     */
    static Map<String, Object> list(List<Map<String, String>> items, String what) {
        if (items.isEmpty()) {
            return result(false, "No " + what + " found");
        }
        Map<String, Object> res = result(true, items.size() + " " + what + " found");
        res.put("data", items);
        return res;
    }

    String text(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8);
    }

    /**
     * The rows of a tab-separated file whose first line names the columns.
     */
    List<Map<String, String>> rows(String name, Predicate<Map<String, String>> filter) throws IOException {
        List<String> lines = Files.readAllLines(data.resolve(name), StandardCharsets.UTF_8);
        String[] columns = lines.get(0).split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t");
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i], cells[i]);
            }
            if (filter.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static String json(Object value) {
        if (value == null || value instanceof Boolean) {
            return String.valueOf(value);
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        }
        if (value instanceof List) {
            return ((List<?>) value).stream().map(StubServer::json).collect(Collectors.joining(",", "[", "]"));
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : value.toString().toCharArray()) {
            sb.append(c == '"' || c == '\\' || c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"').toString();
    }
}

/*
 * STAND-IN for the app's backend, which cannot be had here. A small HTTP server on the JDK's
 * com.sun.net.httpserver, listening on 127.0.0.1 only, that serves every endpoint of api.ApiService
 * at the paths it declares, answering the envelopes the app reads ({code, msg, data}; lists as
 * data {records, total, current, size}). Its data comes from seed.json beside this file
 * ("{base}" in a seed text stands for the server's own address). It does the real work: filters,
 * paging, detail by id (an unknown id answers code 404), a sign-in that issues a token for a phone
 * number, profiles read and edited by that token (header Authorization), uploads stored and served
 * back under files/upload/, saved watermark photos (list, remove), collections, feedback, and a
 * page and downloadable files for the web container. Placeholder pictures (files/img/<name>.png)
 * are drawn as one solid colour.
 *
 * Tests: BackendServer.start(0), then url(), then stop(). By hand: run main with an optional port.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class BackendServer {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new HashMap<>();   // phone -> profile
    private final Map<String, String> tokens = new HashMap<>();      // token -> phone
    private final List<JsonObject> photos = new ArrayList<>();       // saved watermark photos
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Path uploadDir;
    private int nextId = 1;

    private BackendServer(int port, Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.put(str(u.getAsJsonObject(), "phoneNumber"), u.getAsJsonObject());
        }
        uploadDir = Files.createTempDirectory("backend-uploads");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The feedbacks stored so far, oldest first. */
    public List<JsonObject> feedbacks() {
        return feedbacks;
    }

    /** The seed records it serves; a test may change one before the app asks for it. */
    public JsonObject seed() {
        return seed;
    }

    /** Starts on the given loopback port (0: any free one) with the seed file beside this class. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, Paths.get(System.getProperty("backend.seed", "stubs/server/backend/seed.json")));
    }

    /** The base address, for example http://127.0.0.1:40123/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + server.url());
    }

    // ---------------------------------------------------------------- dispatch

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (path.startsWith("/webapp/")) {
                send(ex, 200, "text/html; charset=utf-8", expand(str(seed, "webPage")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = type != null && type.startsWith("application/json") && raw.length > 0
                    ? JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String phone = tokens.get(ex.getRequestHeaders().getFirst("Authorization"));
            JsonObject answer = path.startsWith("/api/upload/")
                    ? upload(raw, type) : route(path, query, body, phone);
            send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                    expand(GSON.toJson(answer == null ? error(404, "接口不存在") : answer)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(error(500, e.toString())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String path, Map<String, String> query, JsonObject body, String phone) {
        switch (path) {
            case "/api/app/version/getNewVersion": return ok(seed.get("version"));
            case "/api/user/login": return login(str(body, "phone"));
            case "/api/user/info": return phone == null ? error(401, "请先登录") : ok(users.get(phone));
            case "/api/user/update": return phone == null ? error(401, "请先登录") : updateUser(users.get(phone), body);
            case "/api/region/list": return ok(seed.get("regions"));
            case "/api/bjt/home/realData": return ok(seed.get("homeRealData"));
            case "/api/ad/list": {
                int limit = num(body, "showNumber", 10);
                List<JsonObject> ads = filter("adBanners", eq(body, "adType").and(eq(body, "displayLocation")));
                return ok(GSON.toJsonTree(ads.subList(0, Math.min(limit, ads.size()))));
            }
            case "/api/news/page": return page(filter("news", eq(body, "newsType").and(eq(body, "column"))), body);
            case "/api/news/detail": return byId("news", "docId", query.get("id"), "资讯不存在");
            case "/api/tender/notices": return ok(GSON.toJsonTree(filter("notices", r -> str(r, "tenderingCode").equals(query.get("tenderingCode")))));
            case "/api/tender/page": return page(filter("tenders", r -> str(r, "province").startsWith(str(body, "province"))
                    && str(r, "city").startsWith(str(body, "city"))), body);
            case "/api/bjt/page": {
                List<String> tables = strings(body, "tableNameList");
                List<JsonObject> rows = filter("bjt", r -> (tables.isEmpty() || tables.contains(str(r, "tableName")))
                        && has(r, "name", str(body, "search")));
                return page(nearestFirst(rows, query), body);
            }
            case "/api/enterprise/businessInfo": return byId("enterpriseInfo", "creditCode", str(body, "creditCode"), "企业不存在");
            case "/api/mall/goods/detail": return byId("goods", "productUuid", str(body, "productUuid"), "商品不存在");
            case "/api/bjt/equipment/detail": return byId("equipment", "id", query.get("id"), "设备不存在");
            case "/api/credit/score/page": return page(filter("creditScores", eq(body, "fromProvince").and(eq(body, "scoreName"))
                    .and(r -> has(r, "enterpriseName", str(body, "keyword")))), body);
            case "/api/enterprise/record/page": return page(nearestFirst(filter("recordEnterprises",
                    eq(body, "collectionType").and(eq(body, "fromProvince")).and(r -> has(r, "name", str(body, "keyword")))), query), body);
            case "/api/enterprise/construction/page": {
                List<String> anyTags = strings(body, "tagsList");
                return page(filter("constructionEnterprises", eq(body, "collectionType")
                        .and(r -> has(r, "tags", str(body, "tags")) && has(r, "name", str(body, "name")))
                        .and(r -> anyTags.isEmpty() || anyTags.stream().anyMatch(t -> has(r, "tags", t)))), body);
            }
            case "/api/integrity/page": return page(filter("integrity", r -> has(r, "objectName", str(body, "objectName"))), body);
            case "/api/person/page": return page(filter("persons", r -> has(r, "ryName", str(body, "ryName"))), body);
            case "/api/project/page": return page(filter("projects", r -> has(r, "projectName", str(body, "keyword"))), body);
            case "/api/collect/page": return phone == null ? error(401, "请先登录")
                    : page(filter("collects", r -> phone.equals(str(r, "owner")) && eq(body, "type").and(eq(body, "ctype")).test(r)), body);
            case "/api/camera/model/page": return page(filter("cameraModels", r -> true), body);
            case "/api/weather/now": return ok(seed.get("weather"));
            case "/api/camera/image/save": return phone == null ? error(401, "请先登录") : savePhoto(body, phone);
            case "/api/camera/image/page": return phone == null ? error(401, "请先登录")
                    : page(photos.stream().filter(p -> phone.equals(str(p, "owner"))).collect(Collectors.toList()), body);
            case "/api/camera/image/remove": {
                if (phone == null) return error(401, "请先登录");
                List<String> ids = strings(body, "ids");
                int before = photos.size();
                photos.removeIf(p -> phone.equals(str(p, "owner")) && ids.contains(str(p, "id")));
                return ok(GSON.toJsonTree(before - photos.size()));
            }
            case "/api/feedback/types": return ok(seed.get("feedBackTypes"));
            case "/api/feedback/submit": {
                if (str(body, "content").isEmpty()) return error(400, "请填写反馈内容");
                JsonObject feedback = body.deepCopy();
                feedback.addProperty("id", String.valueOf(nextId++));
                feedback.addProperty("phone", phone);
                feedback.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
                feedbacks.add(feedback);
                return ok(feedback.get("id"));
            }
            default: return null;
        }
    }

    // ---------------------------------------------------------------- jobs

    private JsonObject login(String phone) {
        if (!phone.matches("1\\d{10}")) return error(400, "手机号格式不正确");
        users.computeIfAbsent(phone, p -> {
            JsonObject user = new JsonObject();
            user.addProperty("phoneNumber", p);
            user.addProperty("userName", "用户" + p.substring(7));
            user.addProperty("sex", 1); // the default the app itself sends (UserInfoActivity: sex ?: 1)
            return user;
        });
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        return ok(GSON.toJsonTree(token));
    }

    /** Stores the edited fields; "birthday" carries "yyyy-MM-dd HH:mm:ss" and also sets the display text. */
    private JsonObject updateUser(JsonObject user, JsonObject edits) {
        for (String key : new String[]{"userName", "realName", "headPortrait", "sex", "provinceName", "cityName", "regionName"}) {
            if (edits.has(key)) user.add(key, edits.get(key));
        }
        String birthday = str(edits, "birthday");
        if (birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            user.addProperty("birthdayTime", birthday);
            user.addProperty("birthday", birthday.substring(0, 4) + " 年 " + birthday.substring(5, 7) + " 月 " + birthday.substring(8, 10) + " 日");
        }
        return ok(null);
    }

    private JsonObject savePhoto(JsonObject photo, String phone) {
        JsonObject saved = photo.deepCopy();
        saved.addProperty("id", String.valueOf(nextId++));
        saved.addProperty("owner", phone);
        saved.addProperty("showTime", now("yyyy-MM-dd"));
        photos.add(0, saved);
        return ok(saved.get("id"));
    }

    /** A multipart upload: the part with a file name is stored and answered with its address. */
    private JsonObject upload(byte[] raw, String type) throws IOException {
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return error(400, "缺少上传文件");
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        for (int start = indexOf(raw, delimiter, 0); start >= 0; ) {
            int next = indexOf(raw, delimiter, start + delimiter.length);
            if (next < 0) break;
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("filename=\"");
            if (nameAt >= 0) {
                String fileName = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                int id = nextId++;
                String stored = id + fileName.substring(Math.max(0, fileName.lastIndexOf('.')));
                Files.write(uploadDir.resolve(stored), java.util.Arrays.copyOfRange(raw, headersEnd + 4, next - 2));
                JsonObject data = new JsonObject();
                data.addProperty("id", id);
                data.addProperty("fileName", fileName);
                data.addProperty("filePath", "{base}files/upload/" + stored);
                return ok(data);
            }
            start = next;
        }
        return error(400, "缺少上传文件");
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        if (name.contains("..")) {
            send(ex, 404, "text/plain", new byte[0]);
        } else if (name.startsWith("upload/") && Files.isRegularFile(uploadDir.resolve(name.substring(7)))) {
            Path file = uploadDir.resolve(name.substring(7));
            String type = Files.probeContentType(file);
            send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
        } else if (name.startsWith("img/") && name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else if (seed.getAsJsonObject("files").has(name)) {
            ex.getResponseHeaders().add("Content-Disposition", "attachment");
            send(ex, 200, "application/octet-stream", str(seed.getAsJsonObject("files"), name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- helpers

    private List<JsonObject> filter(String collection, Predicate<JsonObject> keep) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(collection)) {
            if (keep.test(e.getAsJsonObject())) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** Records whose field equals the request's value of the same key; no value in the request keeps all. */
    private static Predicate<JsonObject> eq(JsonObject request, String key) {
        String wanted = str(request, key);
        return r -> wanted.isEmpty() || wanted.equals(str(r, key));
    }

    private static boolean has(JsonObject record, String field, String keyword) {
        return keyword.isEmpty() || str(record, field).contains(keyword);
    }

    /** Copies of the rows with "distance" (metres) from the latitude/longitude in the query, nearest first. */
    private static List<JsonObject> nearestFirst(List<JsonObject> rows, Map<String, String> query) {
        double lat = Double.parseDouble(query.getOrDefault("latitude", "0"));
        double lon = Double.parseDouble(query.getOrDefault("longitude", "0"));
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            double dLat = Math.toRadians(decimal(row, "latitude") - lat), dLon = Math.toRadians(decimal(row, "longitude") - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(decimal(row, "latitude"))) * Math.pow(Math.sin(dLon / 2), 2);
            copy.addProperty("distance", Math.round(2 * 6371000 * Math.asin(Math.sqrt(a))));
            copies.add(copy);
        }
        copies.sort(Comparator.comparingLong(r -> r.get("distance").getAsLong()));
        return copies;
    }

    private JsonObject byId(String collection, String idField, String id, String missing) {
        List<JsonObject> found = filter(collection, r -> str(r, idField).equals(id));
        return found.isEmpty() ? error(404, missing) : ok(found.get(0));
    }

    private static JsonObject page(List<JsonObject> rows, JsonObject request) {
        int current = Math.max(1, num(request, "current", 1)), size = Math.max(1, num(request, "size", 20));
        int from = Math.min(rows.size(), (current - 1) * size);
        JsonObject data = new JsonObject();
        data.add("records", GSON.toJsonTree(rows.subList(from, Math.min(rows.size(), from + size))));
        data.addProperty("total", rows.size());
        data.addProperty("current", current);
        data.addProperty("size", size);
        return ok(data);
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("msg", "成功");
        envelope.add("data", data);
        return envelope;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        return envelope;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key, int otherwise) {
        return str(o, key).isEmpty() ? otherwise : (int) Double.parseDouble(str(o, key));
    }

    private static double decimal(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : Double.parseDouble(str(o, key));
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> values = new ArrayList<>();
        if (o.get(key) instanceof JsonArray) for (JsonElement e : o.getAsJsonArray(key)) values.add(e.getAsString());
        return values;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private String expand(String text) {
        return text.replace("{base}", url());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

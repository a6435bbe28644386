/*
 * Stand-in for the app's backend (backend.example / salon.example), which cannot be had here:
 * a small HTTP server (JDK HttpServer, Gson) serving the paths the app calls, from the in-memory
 * state of a Store loaded from /seed.json. Replies are {"errcode":0,"errmsg":"","data":...};
 * refusals are {"errcode":1,"errmsg":"..."} with HTTP 200; paths it does not serve get 404.
 * Login and register start a session through the cookie SESSID.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final Store store;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts a server with fresh seed data on 127.0.0.1 (port 0: any free port). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final StubServer server = new StubServer(http, Store.load());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handle(exchange);
            }
        });
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Read-only view of the state, for tests. */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println(server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] file = null;
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                file = parseMultipart(body, type, p);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            Object reply;
            try {
                reply = route(ex, path, p, file);
            } catch (Store.Fail fail) {
                reply = Store.obj("errcode", 1, "errmsg", fail.getMessage());
            }
            if (reply != null) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] stored = "GET".equals(ex.getRequestMethod()) ? store.upload(path) : null;
            if (stored != null) {
                send(ex, 200, "image/jpeg", stored);
            } else {
                send(ex, 404, null, null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, null, null);
        } finally {
            ex.close();
        }
    }

    /** The reply for a path, or null when the path is not served. */
    private Object route(HttpExchange ex, String path, Map<String, String> p, byte[] file) {
        switch (path) {
            case "/api/driving/get_page":
                return ok(store.shopPage(p.get("nearby_type"), p.get("lat"), p.get("lng"), p.get("page_no")));
            case "/api/driving/get_p":
                return ok(store.barberPage(p.get("lat"), p.get("lng"), p.get("page_no"), p.get("page_size")));
            case "/api/driving/get_info":
                return ok(store.shopInfo(p.get("id"), sessionUser(ex)));
            case "/api/driving/get_top":
                return ok(store.topShops());
            case "/api/reviews/get_driving_page":
                return ok(store.shopReviews(p.get("id"), p.get("page_no")));
            case "/api/reviews/get_comment_page":
                return ok(store.userReviews(p.get("user_id"), p.get("page_no")));
            case "/api/reviews/review":
                store.addReview(p);
                return ok(null);
            case "/api/action/add_favor":
                // The app reads the new follow id from errmsg.
                return Store.obj("errcode", 0, "errmsg", store.addFavor(p.get("user_id"), p.get("driving_id")));
            case "/api/action/del_favor":
                store.delFavor(p.get("id"));
                return ok(null);
            case "/api/action/my_favor":
                return ok(store.myFavor(p.get("user_id")));
            case "/api/order/add":
                store.addOrder(p);
                return ok(null);
            case "/api/order/my_order1":
                return ok(store.myOrders(p.get("user_id")));
            case "/api/action/my_message":
                return ok(store.myMessages(p.get("user_id")));
            case "/api/action/update_message":
                store.readMessage(p.get("user_id"), p.get("message_id"));
                return ok(null);
            case "/api/action/feedback":
                store.addFeedback(p.get("user_id"), p.get("content"));
                return ok(null);
            case "/api/user/mobile_valid":
                store.checkMobileFree(p.get("mobile"));
                return ok(null);
            case "/api/tool/sendmsg":
                store.sendSms(p.get("mobile"));
                return ok(null);
            case "/api/user/register":
                return startSession(ex, store.register(p.get("mobile"), p.get("pwd"), p.get("code")));
            case "/api/user/web_login":
                return startSession(ex, store.login(p.get("mobile"), p.get("pwd")));
            case "/api/user/profile":
                return ok(store.profile(p.get("user_id")));
            case "/api/user/update_profile":
                store.updateProfile(p);
                return ok(null);
            case "/api/user/reset_pwd":
                store.resetPwd(p.get("mobile"), p.get("pwd"), p.get("checksum"), p.get("code"));
                return ok(null);
            case "/api/user/change_pwd":
                store.changePwd(p.get("user_id"), p.get("old_pwd"), p.get("pwd"), p.get("checksum"));
                return ok(null);
            case "/api/apiupload/upload_img":
                return ok(Store.obj("img_url", store.saveUpload("review", file)));
            case "/index.php/api/user/upload_avatar":
                return ok(Store.obj("user_avatar", store.saveAvatar(p.get("user_id"), file)));
            default:
                return null;
        }
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = Store.obj("errcode", 0, "errmsg", "");
        if (data != null) reply.put("data", data);
        return reply;
    }

    private Map<String, Object> startSession(HttpExchange ex, Map<String, Object> loginData) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, (String) loginData.get("user_id"));
        ex.getResponseHeaders().add("Set-Cookie", "SESSID=" + id + "; Path=/");
        return ok(loginData);
    }

    private String sessionUser(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String header : headers) {
            for (String cookie : header.split(";")) {
                cookie = cookie.trim();
                if (cookie.startsWith("SESSID=") && sessions.containsKey(cookie.substring(7))) {
                    return sessions.get(cookie.substring(7));
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) ex.getResponseBody().write(body);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** a=1&b=2 (query string or form body, UTF-8) into p. */
    private static void parseForm(String text, Map<String, String> p) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Puts the plain fields into p and returns the bytes of the first part with a filename (or null). */
    private static byte[] parseMultipart(byte[] body, String type, Map<String, String> p) {
        int at = type.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2; // past the CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            int head = indexOf(body, headEnd, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            int dataStart = head + 4;
            int dataEnd = Math.max(dataStart, next - 2); // before the CRLF ending the part
            Matcher filename = FILENAME.matcher(headers);
            Matcher name = NAME.matcher(headers);
            if (filename.find()) {
                if (file == null) file = Arrays.copyOfRange(body, dataStart, dataEnd);
            } else if (name.find()) {
                p.put(name.group(1), new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return file;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

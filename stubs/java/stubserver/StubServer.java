package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, which cannot be reached here. Serves the endpoints that
 * HttpConstants and MainPresenter call on 127.0.0.1, seeded from stubdata.json, keeping what
 * the app sends (accounts, codes, comments, feedback, bookings) in memory. Every answer has the
 * app's envelope: {"resultcode":"200","resultmsg":"...","resultvalue":{...}}.
 */
public class StubServer {
    /** One endpoint: reads the request's parameters, returns the reply or throws a refusal. */
    public interface Route {
        Reply answer(Map<String, String> q) throws Refusal;
    }

    public static class Reply {
        final String msg;
        final Object value;

        public Reply(String msg, Object value) {
            this.msg = msg;
            this.value = value;
        }
    }

    /** A reply that is a web page rather than the JSON envelope (pages the app opens in a WebView). */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    public static class Refusal extends Exception {
        public Refusal(String msg) {
            super(msg);
        }
    }

    final Gson gson = new Gson();
    final JsonObject data;
    final Accounts accounts;
    private final Map<String, Route> routes = new HashMap<>();
    /** Endpoints that take a password: answered for a POST form only. */
    private final Set<String> forms = new HashSet<>();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("stubdata.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        accounts = new Accounts(this);
        new Lists(this);
        new MvpScreens(this);
        new Wiki(this);
        new Home(this);
        new Details(this);
        new Library(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void form(String path, Route route) {
        forms.add(path);
        route(path, route);
    }

    /** The last code that the stand-in sent to this phone by text message. */
    public synchronized String sms(String telphone) {
        return accounts.codes.get(telphone);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The seed list of that name, as a JSON array. */
    JsonElement seed(String name) {
        return data.get(name);
    }

    static Map<String, Object> value(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), q);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(body);
        parse(body.toString(StandardCharsets.UTF_8), q);
        String path = ex.getRequestURI().getPath().substring(1);
        if (path.startsWith("pic/")) {
            send(ex, 200, "image/png", picture(path));
            return;
        }
        if (path.startsWith("page/") || path.equals("ask")) {
            send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + path + "</h3><p>"
                    + q.getOrDefault("case", "") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        Route route = routes.get(path);
        Map<String, Object> out = new LinkedHashMap<>();
        int status = 200;
        if (route == null) {
            status = 404;
            out.put("resultcode", "404");
            out.put("resultmsg", "no such endpoint");
        } else if (forms.contains(path) && !"POST".equals(ex.getRequestMethod())) {
            status = 405;
            out.put("resultcode", "405");
            out.put("resultmsg", "请以 POST 表单提交");
        } else {
            try {
                Reply reply;
                synchronized (this) {
                    reply = route.answer(q);
                }
                if (reply.value instanceof Page) {
                    send(ex, 200, "text/html; charset=utf-8",
                            ((Page) reply.value).html.replace("{server}", url()).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                out.put("resultcode", "200");
                out.put("resultmsg", reply.msg);
                out.put("resultvalue", reply.value == null ? new LinkedHashMap<>() : reply.value);
            } catch (Refusal r) {
                out.put("resultcode", "400");
                out.put("resultmsg", r.getMessage());
            }
        }
        send(ex, status, "application/json; charset=utf-8",
                gson.toJson(out).replace("{server}", url()).getBytes(StandardCharsets.UTF_8));
    }

    /** A plain placeholder picture: one solid 64x48 PNG whose colour follows its name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parse(String s, Map<String, String> q) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Starts the server on the port given (8080 when none) and keeps it running. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.url());
    }
}

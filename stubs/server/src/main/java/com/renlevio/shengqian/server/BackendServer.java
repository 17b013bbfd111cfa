// Stand-in for the app's backend: the HTTP server (JDK HttpServer + Gson) answering the app's api/* calls in a
// {"code","message","data"} envelope, computed from the seed data file and per-token state. Also serves plain
// one-colour placeholder images under img/.
package com.renlevio.shengqian.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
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
import java.util.Map;
import java.util.Scanner;
import java.util.function.Function;

public class BackendServer {

    /** A request the data can't answer: replied with a non-positive code and a message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    /** One request's parameters (query string and form body) and the base URL it came in on. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        String base;
        String s(String k) { return p.get(k); }
        String sex() { return "1".equals(p.get("sex")) ? "1" : "0"; }
        int i(String k) {
            String v = p.get(k);
            try { return v == null || v.isEmpty() ? 0 : Integer.parseInt(v.trim()); }
            catch (NumberFormatException e) { throw new Fail(0, "参数错误: " + k); }
        }
        long l(String k) {
            try { return Long.parseLong(p.get(k).trim()); }
            catch (RuntimeException e) { throw new Fail(0, "参数错误: " + k); }
        }
        boolean b(String k) { return Boolean.parseBoolean(p.get(k)); }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject seed;
    private final Catalog catalog;
    private final Accounts accounts;
    private final OneYuan oneYuan;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private volatile int display;
    private final JsonObject app;
    private HttpServer server;

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/shengqian-seed.json")) {
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        display = seed.get("display").getAsInt();
        catalog = new Catalog(seed);
        accounts = new Accounts(catalog);
        oneYuan = new OneYuan(seed.getAsJsonObject("oneYuan"));
        app = seed.getAsJsonObject("app");
        String version = app.get("appVersion").getAsString();
        on("api/app/version", q -> Catalog.body(GSON.fromJson(app, Map.class)));
        on("api/user/info", q -> accounts.info(q.s("token"), version));
        on("api/home/page", q -> catalog.homePage(q.sex(), q.base));
        on("api/home/hot", q -> catalog.hot(q.sex(), q.i("page"), q.base));
        on("api/category/leaf", q -> catalog.leaves(q.s("catId"), q.base));
        on("api/category/coupons", q -> catalog.categoryCoupons(q.s("catId"), q.sex(), q.s("type"), q.i("page"), q.i("sort"), q.base));
        on("api/jkj/home", q -> catalog.jkjHome(q.sex(), q.base));
        on("api/jkj/selected", q -> catalog.jkjSelected(q.sex(), q.i("page"), q.base));
        on("api/brand/recommend", q -> catalog.brandList(q.sex(), q.base));
        on("api/brand/coupons", q -> catalog.brandCoupons(q.sex(), q.i("page"), q.base));
        on("api/brand/detail", q -> catalog.brandDetail(q.s("brandId"), q.i("page"), q.base));
        on("api/ranking/categories", q -> catalog.rankingCats(q.sex()));
        on("api/ranking/coupons", q -> catalog.ranking(q.sex(), q.i("page"), q.base));
        on("api/oneyuan/display", q -> Catalog.body(Catalog.map("display", display)));
        on("api/oneyuan/segments", q -> oneYuan.segments());
        on("api/oneyuan/goods", q -> oneYuan.goods(q.l("segmentId"), q.base));
        on("api/oneyuan/rewards", q -> oneYuan.rewards());
        on("api/oneyuan/rule", q -> oneYuan.rule(q.s("ruleType")));
        on("api/oneyuan/detail", q -> oneYuan.detail(q.s("shopId"), q.base));
        on("api/oneyuan/users", q -> oneYuan.users(q.s("shopId"), q.i("page"), q.base));
        on("api/oneyuan/shares", q -> oneYuan.shares(q.s("shopId"), q.i("page"), q.base));
        on("api/oneyuan/order", q -> oneYuan.order(accounts.user(q.s("token")), q.s("shopId"), q.s("amount"), q.s("channel")));
        on("api/oneyuan/pay", q -> oneYuan.pay(accounts.user(q.s("token")), q.s("orderId")));
        on("api/oneyuan/records", q -> oneYuan.records(accounts.user(q.s("token")), q.i("page"), q.base));
        on("api/search/find", q -> catalog.find(q.sex(), q.base));
        on("api/search/guess", q -> catalog.guess(q.sex(), q.i("page"), q.base));
        on("api/search/hot", q -> Catalog.body(Catalog.map("keywords", catalog.hotWords(q.sex()))));
        on("api/search/suggest", q -> catalog.suggest(q.sex(), q.s("keyword")));
        on("api/search/related", q -> catalog.related(q.sex(), q.s("keyword")));
        on("api/search/result", q -> catalog.search(q.sex(), q.s("keyword"), q.s("sort"), q.i("page"), q.base));
        on("api/item/detail", q -> catalog.detail(catalog.item(q.s("itemId")), accounts.collected(q.s("token"), q.s("itemId")), q.base));
        on("api/item/related", q -> catalog.relatedItems(q.s("itemId"), q.base));
        on("api/seller/items", q -> catalog.sellerItems(q.s("sellerId"), q.i("page"), q.base));
        on("api/user/collect", q -> accounts.collect(q.s("itemId"), q.s("token"), q.b("collect")));
        on("api/user/receive", q -> accounts.receive(q.s("itemId"), q.s("couponId"), q.s("token"), q.b("receive")));
        on("api/user/read", q -> accounts.read(q.s("itemId"), q.s("token"), q.b("read")));
        on("api/user/collect/list", q -> accounts.list("collect", q.i("page"), q.s("token"), q.base));
        on("api/user/receive/list", q -> accounts.list("receive", q.i("page"), q.s("token"), q.base));
        on("api/user/read/list", q -> accounts.list("read", q.i("page"), q.s("token"), q.base));
        on("api/user/sms", q -> accounts.sendCode(q.s("phone")));
        on("api/user/login", q -> accounts.login(q.sex(), q.s("phone"), q.s("code")));
        on("api/user/logout", q -> accounts.logout(q.s("token")));
    }

    private void on(String path, Function<Req, Object> handler) { routes.put("/" + path, handler); }

    /** Starts listening on 127.0.0.1:port (0 = any free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The 1-yuan switch the app reads at start: 2 shows the 1-yuan tab, anything else the brand tab. */
    public void setDisplay(int display) { this.display = display; }

    /** The update state the version reply gives: "0" optional, "2" forced, other none (seed: "1"). */
    public synchronized void setUpdateState(String state) { app.addProperty("state", state); }

    /** The last SMS code "sent" to a phone (the same one printed on the console), or null. */
    public synchronized String smsCode(String phone) { return accounts.lastCode(phone); }

    /** Stands in for the payment gateway's notify: orders whose payment was requested become paid. */
    public synchronized int confirmPayments() { return oneYuan.confirmPayments(); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                image(ex, path);
                return;
            }
            Req q = new Req();
            String host = ex.getRequestHeaders().getFirst("Host");
            q.base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
            parse(q, ex.getRequestURI().getRawQuery());
            try (Scanner sc = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A")) {
                if (sc.hasNext()) parse(q, sc.next());
            }
            Function<Req, Object> h = routes.get(path);
            Map<String, Object> reply;
            if (h == null) reply = Catalog.map("code", 0, "message", "接口不存在: " + path, "data", null);
            else {
                try {
                    Object data;
                    synchronized (this) { data = h.apply(q); }
                    reply = Catalog.map("code", 1, "message", "ok", "data", data);
                } catch (Fail f) {
                    reply = Catalog.map("code", f.code, "message", f.getMessage(), "data", null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(Req q, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            q.p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void image(HttpExchange ex, String path) throws IOException {
        String key = path.substring(5).replace(".png", "");
        boolean wide = key.startsWith("banner") || key.startsWith("hot-");
        BufferedImage img = new BufferedImage(wide ? 750 : 400, wide ? 300 : 400, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(Catalog.hash(key, 4) % 360 / 360f, 0.35f, 0.9f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Options: a port number or --port=N (else system property shengqian.server.port, else 8080), --display=N. */
    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("shengqian.server.port", 8080);
        BackendServer s = new BackendServer();
        for (String a : args) {
            if (a.startsWith("--display=")) s.setDisplay(Integer.parseInt(a.substring(10)));
            else if (a.startsWith("--port=")) port = Integer.parseInt(a.substring(7));
            else if (a.matches("\\d+")) port = Integer.parseInt(a);
        }
        port = s.start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/ (display=" + s.display + ")");
    }
}

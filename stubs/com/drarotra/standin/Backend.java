/*
 * Stand-in for the app's backend servers (the *.example hosts), which can't be had here. It
 * answers the paths the app calls with JSON in the shapes its response classes read, computed
 * from the request and an in-memory store: a code sent to a phone logs that phone in; what is
 * created is listed after. Paths are matched without the host.
 */
package com.drarotra.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

public final class Backend implements HttpHandler {

    /** The app's version code, as its manifest gives it. */
    private static final int APP_VERSION = 1;

    private static final int PAGE_SIZE = 10;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Function<Request, Map<String, Object>>> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private final Map<String, String> codesByPhone = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<Map<String, Object>> banners = new ArrayList<>();
    private final List<Map<String, Object>> news = new ArrayList<>();
    /** The users' shipping addresses, which the order areas read. */
    AddressRoutes addressBook;
    /** The product mall: the one catalogue of every shop's stores and products, the cart and orders. */
    MallRoutes mall;
    /** The taxi paths, whose stand-in driver a run can have accept, pick up and drop off. */
    public TaxiRoutes taxi;

    static final class User {
        final int id;
        final String phone;
        String token;
        String nickName = "";
        String avatar = "";

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    Backend() {
        for (int i = 1; i <= 3; i++) {
            banners.add(row("id", i, "type", 1, "slide_src", "http://app-server.example/static/banner" + i + ".png"));
        }
        for (int i = 1; i <= 12; i++) {
            news.add(row("news_id", i, "title", "充电资讯 " + i, "author", "运营中心", "addtime", "2026-12-" + (i < 10 ? "0" + i : "" + i),
                    "intro", "第 " + i + " 条资讯", "slide_src", "http://app-server.example/static/news" + i + ".png"));
        }
        routes.put("/userApi/user/get-phone-code", this::sendCode);
        routes.put("/userApi/user/login", this::login);
        routes.put("/userApi/charg-index/get-slide", r -> ok("list", banners));
        routes.put("/api/news/get-news-list", r -> ok("list", page(news, r.intParam("page", 1))));
        routes.put("/userApi/site/check-vision", r -> ok("visioninfo", row("andro_vision", APP_VERSION,
                "andro_min_vision", APP_VERSION, "andro_vision_name", "1.0", "title", "当前已是最新版本",
                "andro_load_url", "http://app-server.example/static/app.apk")));
        // each area of the app registers its paths here
        addressBook = AddressRoutes.register(this);
        MerchantRoutes.register(this);
        ExamRoutes.register(this);
        WalletRoutes.register(this);
        AccountRoutes.register(this);
        LeaseRoutes.register(this);
        OrderRoutes.register(this);
        ChargeRoutes.register(this);
        taxi = TaxiRoutes.register(this);
        mall = MallRoutes.register(this);
        EleCarRoutes.register(this);
        CommunityRoutes.register(this);
        FreightRoutes.register(this);
        MallServiceRoutes.register(this);
        TrackRoutes.register(this);
    }

    /** Adds the answer to a path; the areas of the app register their paths through this. */
    void route(String path, Function<Request, Map<String, Object>> handler) {
        routes.put(path, handler);
    }

    /**
     * Serves a path that another area already serves for other items: requests for which this
     * area's test holds go to its handler, the others to the handler already on the path.
     */
    void routeShared(String path, Predicate<Request> ours, Function<Request, Map<String, Object>> handler) {
        Function<Request, Map<String, Object>> other = routes.get(path);
        route(path, r -> other == null || ours.test(r) ? handler.apply(r) : other.apply(r));
    }

    /** Serves a file (a download, not a JSON answer) at a path. */
    void file(String path, byte[] body) {
        files.put(path, body);
    }

    /** The last SMS code sent to a phone, as the phone would show it. */
    public String lastCode(String phone) {
        synchronized (this) {
            return codesByPhone.get(phone);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> answer;
        int httpStatus = 200;
        Request request = new Request(exchange);
        byte[] file = files.get(request.path);
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        Function<Request, Map<String, Object>> route = routes.get(request.path);
        if (route == null) {
            httpStatus = 404;
            answer = fail("no such path: " + request.path);
            System.out.println("[stand-in backend] unknown " + request.method + " " + request.host + request.path);
        } else {
            synchronized (this) {
                answer = route.apply(request);
            }
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> sendCode(Request request) {
        String phone = request.param("mobile");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codesByPhone.put(phone, code);
        System.out.println("[stand-in backend] SMS code for " + phone + ": " + code);
        return ok("info", "验证码已发送");
    }

    private Map<String, Object> login(Request request) {
        String phone = request.param("mobile");
        String code = request.param("code");
        if (code == null || !code.equals(codesByPhone.get(phone))) {
            return fail("验证码错误");
        }
        codesByPhone.remove(phone);
        User user = usersByPhone.computeIfAbsent(phone, p -> new User(usersByPhone.size() + 1, p));
        usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        return ok("info", "登录成功", "session_id", user.token, "user_id", user.id, "user_type", 1, "tid", 0,
                "nick_name", user.nickName, "avatar_src", user.avatar, "true_name", "");
    }

    /** The user whose session the request carries, or null. */
    User user(Request request) {
        String token = request.param("session_id");
        return token == null ? null : usersByToken.get(token);
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> rows, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size())));
    }

    static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> answer = row("status", 1, "info", "ok");
        answer.putAll(row(keysAndValues));
        return answer;
    }

    static Map<String, Object> fail(String info) {
        return row("status", 0, "info", info);
    }
}

/*
 * Part of the stand-in backend (see Backend): stands in for the account, invite, feedback and
 * points-shop paths of the app's servers. Profile edits change the logged-in user; log-out ends the
 * session; feedback is kept; a daily sign-in adds that day's points once; an exchange takes a
 * gift's points and one of its stock, and the gift is listed under "my gifts" after.
 */
package com.drarotra.standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {

    /** Points, sign-in streak and exchanged gifts of one user. */
    private static final class Points {
        int jifen;
        int streak;
        LocalDate lastSigned;
        final List<Map<String, Object>> gifts = new ArrayList<>();
    }

    private static final class Gift {
        final String code;
        final String title;
        final int jifen;
        int quantity;

        Gift(String code, String title, int jifen, int quantity) {
            this.code = code;
            this.title = title;
            this.jifen = jifen;
            this.quantity = quantity;
        }

        String image() {
            return "http://app-server.example/static/gift_" + code + ".png";
        }
    }

    private final Backend backend;
    private final Map<Integer, Points> pointsByUser = new HashMap<>();
    private final Map<String, Gift> gifts = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Invitations by the inviting user's id; login here takes no invite code, so none are made yet. */
    private final Map<Integer, List<Map<String, Object>>> invitesByUser = new HashMap<>();

    private AccountRoutes(Backend backend) {
        this.backend = backend;
        for (Gift gift : new Gift[]{new Gift("G1001", "保温杯", 300, 20), new Gift("G1002", "充电宝", 800, 10),
                new Gift("G1003", "车载手机支架", 500, 15), new Gift("G1004", "洗车券", 200, 0)}) {
            gifts.put(gift.code, gift);
        }
    }

    static void register(Backend backend) {
        AccountRoutes routes = new AccountRoutes(backend);
        backend.route("/userApi/user/modify-user-info", routes::modifyUserInfo);
        backend.route("/userApi/user/logout", routes::logout);
        backend.route("/userApi/site/feed-back", routes::feedback);
        backend.route("/userApi/user/get-invite-code", routes::inviteCode);
        backend.route("/userApi/user/get-invite-list", routes::inviteList);
        backend.route("/userApi/jifen/my-jifen", routes::myPoints);
        backend.route("/userApi/jifen/sign", routes::sign);
        backend.route("/api/jifen/gifts", routes::giftList);
        backend.route("/api/jifen/gift-detail", routes::giftDetail);
        backend.route("/userApi/jifen/my-gifts", routes::myGifts);
        backend.route("/userApi/jifen/exchange", routes::exchange);
    }

    /** The user whose current session the request carries; a session ended by log-out counts as none. */
    private Backend.User me(Request request) {
        Backend.User user = backend.user(request);
        return user != null && request.param("session_id").equals(user.token) ? user : null;
    }

    /** The answer of the older HttpProxy paths: data.code 2 means the session is gone. */
    private static Map<String, Object> expired() {
        return Backend.row("status", 0, "info", "登录信息失效", "data", Backend.row("code", 2, "message", "登录信息失效"));
    }

    private static Map<String, Object> done() {
        return Backend.row("code", 0, "message", "ok");
    }

    private Map<String, Object> modifyUserInfo(Request request) {
        Backend.User user = me(request);
        if (user == null) {
            return expired();
        }
        String file = request.files.get("avatar_src");
        if (file != null) {
            user.avatar = "http://app-server.example/static/avatar/" + user.id + "/" + file;
            return Backend.ok("data", done(), "head_image", user.avatar);
        }
        String nickName = request.param("nick_name");
        if (nickName == null || nickName.trim().isEmpty()) {
            return Backend.ok("data", Backend.row("code", 1, "message", "昵称不能为空"));
        }
        user.nickName = nickName;
        return Backend.ok("data", done(), "nick_name", nickName);
    }

    private Map<String, Object> logout(Request request) {
        Backend.User user = me(request);
        if (user == null) {
            return expired();
        }
        user.token = null;
        return Backend.ok("data", done());
    }

    /**
     * The feedback and the fault-report screens both send here. Answered with status between other
     * keys, as the app matches the answer's text.
     */
    private Map<String, Object> feedback(Request request) {
        Backend.User user = me(request);
        if (user == null) {
            return Backend.row("data", Backend.row("code", 2), "status", 0, "info", "登录信息失效");
        }
        String message = request.param("message");
        if ((message == null || message.isEmpty()) && request.files.isEmpty()) {
            return Backend.row("data", done(), "status", 0, "info", "请输入反馈内容");
        }
        feedback.add(Backend.row("user_id", user.id, "message", message, "images", new ArrayList<>(request.files.values())));
        return Backend.row("data", done(), "status", 1, "info", "提交成功");
    }

    private static String inviteCodeOf(Backend.User user) {
        return String.format("YQ%06d", user.id);
    }

    private Map<String, Object> inviteCode(Request request) {
        Backend.User user = me(request);
        if (user == null) {
            return expired();
        }
        return Backend.ok("data", done(), "invite_code", inviteCodeOf(user),
                "download_url", "http://app-server.example/static/app.apk?invite=" + inviteCodeOf(user),
                "driver_download_url", "http://app-server.example/static/driver.apk");
    }

    /** Read by ShareDetail from the top level: code, count, status (1 while the page has rows) and list. */
    private Map<String, Object> inviteList(Request request) {
        Backend.User user = me(request);
        if (user == null) {
            return Backend.row("code", 2, "status", 0, "info", "登录信息失效");
        }
        List<Map<String, Object>> invites = invitesByUser.getOrDefault(user.id, new ArrayList<>());
        List<Map<String, Object>> page = Backend.page(invites, request.intParam("page", 1));
        return Backend.row("code", 0, "status", page.isEmpty() ? 0 : 1, "info", page.isEmpty() ? "暂无数据" : "ok",
                "count", invites.size(), "list", page);
    }

    private Points points(Backend.User user) {
        return pointsByUser.computeIfAbsent(user.id, id -> new Points());
    }

    /** Day of the streak that today's sign-in is (or would be). */
    private static int streakDay(Points points, LocalDate today) {
        if (today.equals(points.lastSigned)) {
            return points.streak;
        }
        return today.minusDays(1).equals(points.lastSigned) ? points.streak + 1 : 1;
    }

    /** The reward of a streak day, as the app's sign-in strip shows it. */
    private static int reward(int day) {
        return day < 7 ? day * 50 : 500;
    }

    private Map<String, Object> myPoints(Request request) {
        Backend.User user = me(request);
        if (user == null) {
            return Backend.fail("请先登录");
        }
        Points points = points(user);
        LocalDate today = LocalDate.now();
        int day = streakDay(points, today);
        return Backend.ok("data", done(), "jifen", points.jifen, "today",
                Backend.row("grade", day, "jifen", reward(day), "today_signed", today.equals(points.lastSigned) ? 1 : 0));
    }

    private Map<String, Object> sign(Request request) {
        Backend.User user = me(request);
        if (user == null) {
            return Backend.fail("请先登录");
        }
        Points points = points(user);
        LocalDate today = LocalDate.now();
        if (today.equals(points.lastSigned)) {
            return Backend.fail("您今天已经签到了");
        }
        int day = streakDay(points, today);
        points.streak = day;
        points.lastSigned = today;
        points.jifen += reward(day);
        return Backend.ok("data", done(), "jifen", points.jifen);
    }

    private Map<String, Object> giftList(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Gift gift : gifts.values()) {
            list.add(Backend.row("code", gift.code, "image", gift.image(), "jifen", String.valueOf(gift.jifen),
                    "quantity", gift.quantity, "title", gift.title));
        }
        return Backend.ok("data", done(), "list", list);
    }

    private Map<String, Object> giftDetail(Request request) {
        Gift gift = gifts.get(request.param("code"));
        if (gift == null) {
            return Backend.fail("商品不存在");
        }
        return Backend.ok("data", done(), "gift", Backend.row("image", gift.image(), "title", gift.title,
                "jifen", String.valueOf(gift.jifen), "quantity", gift.quantity));
    }

    private Map<String, Object> myGifts(Request request) {
        Backend.User user = me(request);
        if (user == null) {
            return Backend.fail("请先登录");
        }
        return Backend.ok("data", done(), "list", points(user).gifts);
    }

    private Map<String, Object> exchange(Request request) {
        Backend.User user = me(request);
        if (user == null) {
            return Backend.fail("请先登录");
        }
        Gift gift = gifts.get(request.param("code"));
        if (gift == null) {
            return Backend.fail("商品不存在");
        }
        int quantity = Math.max(1, request.intParam("quantity", 1));
        if (gift.quantity < quantity) {
            return Backend.fail("商品已兑完");
        }
        Points points = points(user);
        if (points.jifen < gift.jifen * quantity) {
            return Backend.fail("积分不足");
        }
        String name = request.param("consignee_name");
        if (name == null || name.isEmpty()) {
            return Backend.fail("请填写收货地址");
        }
        points.jifen -= gift.jifen * quantity;
        gift.quantity -= quantity;
        points.gifts.add(0, Backend.row("code", gift.code, "id", String.valueOf(points.gifts.size() + 1),
                "title", gift.title, "image", gift.image(), "jifen", String.valueOf(gift.jifen * quantity),
                "quantity", String.valueOf(quantity), "consignee_name", name,
                "consignee_mobile", request.param("consignee_mobile"), "consignee_address", request.param("consignee_address"),
                "consignee_region", request.param("consignee_region"), "status", "0", "status_desc", "待发货",
                "created_at", LocalDate.now().toString()));
        return Backend.ok("data", done());
    }
}

/*
 * Part of the stand-in backend (see Backend): stands in for the backend's taxi paths
 * (user-car-order/*: fare estimate, create order, push to nearby drivers, cancel, recent order,
 * order list, pay, open cities). The fare is a start price for the first kilometres plus a price per further
 * kilometre; an order waits for a driver (1), is taken (2), under way (3), ended and unpaid (4),
 * paid (5) or cancelled (6); cancelled late, a taken order costs a cancel fee and waits for its
 * payment; a balance payment takes the price from the user's wallet, the other
 * payment types return a payment log and stay unpaid. The passenger's screens bind the ids that
 * the hex socket server gives them (user/bind-client-id); the stand-in driver's news reaches those
 * clients on port 9696: accepted (0066, with the driver), picked up (0067), trip ended (0068, with
 * the order and its fare).
 */
package com.drarotra.standin;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TaxiRoutes {

    static final int WAITING = 1;
    static final int TAKEN = 2;
    static final int UNDER_WAY = 3;
    static final int UNPAID = 4;
    static final int PAID = 5;
    static final int CANCELLED = 6;

    private static final double START_PRICE = 10.0;
    private static final double START_KM = 3.0;
    private static final double PRICE_PER_KM = 2.5;

    /** What cancelling costs once a driver has waited too long. */
    private static final double CANCEL_FEE = 3.0;
    /** The cities where taxis can be called. */
    private static final String[] OPEN_CITIES = {"北京市", "上海市", "杭州市"};

    private static final String[] STATUS_TEXT = {"", "等待接单", "司机已接单", "行程中", "待支付", "已完成", "已取消"};

    private final Backend backend;
    private final Map<Integer, List<Map<String, Object>>> ordersByUser = new HashMap<>();
    /** Per passenger, the hex client that bound itself last and has not yet been told anything. */
    private final Map<Integer, String> listeningClient = new HashMap<>();
    private final Map<String, Integer> userByOrder = new HashMap<>();
    /** Where the driver's news goes; StandIns sets it. */
    SocketServers sockets;
    private int nextId = 1;

    private TaxiRoutes(Backend backend) {
        this.backend = backend;
    }

    static TaxiRoutes register(Backend backend) {
        TaxiRoutes routes = new TaxiRoutes(backend);
        backend.route("/userApi/user/bind-client-id", routes::bindClient);
        backend.route("/userApi/user-car-order/get-evaluate-data", routes::evaluate);
        backend.route("/userApi/user-car-order/create-order", routes::createOrder);
        backend.route("/userApi/user-car-order/push-nearby-driver", routes::pushNearbyDriver);
        backend.route("/userApi/user-car-order/user-cancel-order", routes::cancel);
        backend.route("/userApi/user-car-order/user-over-time-cancel-order", routes::overTimeCancel);
        backend.route("/userApi/user/open-cities", r -> Backend.ok("city", OPEN_CITIES));
        backend.route("/userApi/user-car-order/get-user-recent-order", routes::recentOrder);
        backend.route("/userApi/user-car-order/get-order-list", routes::orderList);
        backend.route("/userApi/user-car-order/user-pay-car-order", routes::pay);
        return routes;
    }

    private static Map<String, Object> expired() {
        return Backend.row("status", 0, "info", "登录信息失效", "data", Backend.row("code", 2, "message", "登录信息失效"));
    }

    private static Map<String, Object> valid() {
        return Backend.row("code", 0, "message", "");
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static double doubleParam(Request request, String name) {
        String value = request.param(name);
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The start price and the price of the kilometres past the start distance. */
    private static double[] fare(double km) {
        double extra = Math.max(0, km - START_KM) * PRICE_PER_KM;
        return new double[] {START_PRICE, extra, START_PRICE + extra};
    }

    private List<Map<String, Object>> orders(Backend.User user) {
        return ordersByUser.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private Map<String, Object> find(Backend.User user, String orderId) {
        for (Map<String, Object> order : orders(user)) {
            if (order.get("order_id").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    private static void setStatus(Map<String, Object> order, int status) {
        order.put("order_status", status);
        order.put("order_status_str", STATUS_TEXT[status]);
    }

    private Map<String, Object> evaluate(Request request) {
        if (backend.user(request) == null) {
            return expired();
        }
        double[] fare = fare(doubleParam(request, "evaluate_distance"));
        return Backend.ok("data", valid(), "list", Backend.row("start_step_price", money(fare[0]),
                "mileage_price", money(fare[1]), "evaluate_mileage_price", money(fare[2])));
    }

    private Map<String, Object> createOrder(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        for (Map<String, Object> order : orders(user)) {
            int status = (Integer) order.get("order_status");
            if (status == UNPAID) {
                return Backend.row("status", 2, "info", "您有未支付的订单，请先支付", "data", valid());
            }
            if (status < UNPAID) {
                return Backend.row("status", 0, "info", "您有进行中的订单", "data", valid());
            }
        }
        double[] fare = fare(doubleParam(request, "evaluate_distance"));
        Map<String, Object> order = Backend.row(
                "order_id", String.valueOf(nextId++),
                "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()),
                "start_address", request.param("start_address"),
                "start_lng", doubleParam(request, "start_lng"),
                "start_lat", doubleParam(request, "start_lat"),
                "end_address", request.param("end_address"),
                "end_lng", doubleParam(request, "end_lng"),
                "end_lat", doubleParam(request, "end_lat"),
                "start_step_price", money(fare[0]),
                "extra_price", money(fare[1]),
                "price", money(fare[2]));
        setStatus(order, WAITING);
        orders(user).add(0, order);
        userByOrder.put((String) order.get("order_id"), user.id);
        return Backend.ok("data", valid(), "list", Backend.row("order_id", order.get("order_id")));
    }

    private Map<String, Object> pushNearbyDriver(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        Map<String, Object> order = find(user, request.param("order_id"));
        if (order == null || (Integer) order.get("order_status") != WAITING) {
            return Backend.row("status", 0, "info", "订单不存在", "data", valid());
        }
        return Backend.ok("data", valid());
    }

    private Map<String, Object> cancel(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        Map<String, Object> order = find(user, request.param("order_id"));
        if (order == null || (Integer) order.get("order_status") > TAKEN) {
            return Backend.row("status", 0, "info", "订单无法取消", "data", valid());
        }
        if ((Integer) order.get("order_status") == TAKEN) {
            // a driver is on the way: the order is cancelled late, at the cancel fee
            return Backend.row("status", 3, "info", "司机已接单，取消需支付取消费用", "data", valid());
        }
        setStatus(order, CANCELLED);
        return Backend.row("status", 1, "info", "订单已取消", "data", valid());
    }

    /** A late cancel: a taken order is to be paid the cancel fee; the answer lists it. */
    private Map<String, Object> overTimeCancel(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        Map<String, Object> order = find(user, request.param("order_id"));
        if (order == null || (Integer) order.get("order_status") != TAKEN) {
            return Backend.row("status", 0, "info", "订单无法取消", "data", valid());
        }
        order.putAll(Backend.row("start_step_price", money(CANCEL_FEE), "extra_price", money(0), "price", money(CANCEL_FEE)));
        setStatus(order, UNPAID);
        return Backend.row("status", 1, "info", "订单已取消，请支付取消费用", "data", valid(), "list", new HashMap<>(order));
    }

    private Map<String, Object> recentOrder(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        for (Map<String, Object> order : orders(user)) {
            int status = (Integer) order.get("order_status");
            if (status >= TAKEN && status <= UNPAID) {
                Map<String, Object> list = new HashMap<>(order);
                list.put("order_status", String.valueOf(status));
                return Backend.ok("data", valid(), "list", list);
            }
        }
        return Backend.row("status", 0, "info", "暂无进行中的订单", "data", valid());
    }

    private Map<String, Object> orderList(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        List<Map<String, Object>> rows = Backend.page(orders(user), request.intParam("page", 1));
        if (rows.isEmpty()) {
            return Backend.fail("暂无数据");
        }
        return Backend.ok("data", valid(), "list", rows);
    }

    private Map<String, Object> pay(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        Map<String, Object> order = find(user, request.param("order_id"));
        if (order == null || (Integer) order.get("order_status") != UNPAID) {
            return Backend.row("status", 0, "info", "订单无需支付", "data", valid());
        }
        int payType = request.intParam("paytype", 0);
        String logId = "TAXI" + order.get("order_id");
        if (payType == 3) {
            if (!WalletRoutes.pay(backend, user, Double.parseDouble((String) order.get("price")))) {
                return Backend.row("status", 0, "info", "余额不足", "data", valid());
            }
            setStatus(order, PAID);
            return Backend.ok("data", valid(), "log_id", logId);
        }
        if (payType == 2) {
            return Backend.ok("data", valid(), "log_id", logId, "str", Backend.row("prepayid", logId,
                    "sign", "", "noncestr", "", "partnerid", "", "appid", "", "timestamp", ""));
        }
        return Backend.ok("data", valid(), "log_id", logId, "str", "order_id=" + logId);
    }

    private synchronized Map<String, Object> bindClient(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        String clientId = request.param("client_id");
        if (clientId == null || clientId.isEmpty()) {
            return Backend.row("status", 0, "info", "缺少client_id", "data", valid());
        }
        listeningClient.put(user.id, clientId);
        return Backend.ok("data", valid());
    }

    /** The order as the passenger's screens read it, or null if nobody created it. */
    private synchronized Map<String, Object> order(String orderId) {
        Integer userId = userByOrder.get(orderId);
        if (userId == null) {
            return null;
        }
        for (Map<String, Object> order : ordersByUser.get(userId)) {
            if (order.get("order_id").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /**
     * The client of the passenger's current screen, which each screen binds anew: null until the
     * screen after the last piece of news has bound itself.
     */
    private String listener(String orderId) {
        return listeningClient.get(userByOrder.get(orderId));
    }

    private void tell(String orderId, String client, int type, Map<String, Object> body) {
        synchronized (this) {
            listeningClient.remove(userByOrder.get(orderId));
        }
        sockets.pushHexTo(client, type, new Gson().toJson(body));
    }

    /**
     * The stand-in driver takes a waiting order: the order gets the driver and car, and the
     * passenger hears of it (0066). False, and nothing happens, while the order is not waiting for
     * a driver or no screen of the passenger listens; the same holds for the steps below.
     */
    public boolean driverAccepts(String orderId) {
        Map<String, Object> order = order(orderId);
        String client;
        synchronized (this) {
            client = listener(orderId);
            if (order == null || (Integer) order.get("order_status") != WAITING || client == null) {
                return false;
            }
            order.putAll(Backend.row("driver_tid", "9001", "driver_mobile", "13700009001",
                    "true_name", "王师傅", "driver_true_name", "王师傅", "driver_nick_name", "王师傅",
                    "driver_avatar_src", "", "car_color", "白色", "car_brand", "比亚迪e5",
                    "car_license_plate", "浙A·D9001"));
            setStatus(order, TAKEN);
            // the driver takes the order from 0.01 degrees north-east of the pickup point
            TrackRoutes.report(backend, (String) order.get("driver_tid"),
                    (Double) order.get("start_lng") + 0.01, (Double) order.get("start_lat") + 0.01);
        }
        Map<String, Object> driver = new HashMap<>();
        for (String key : new String[] {"driver_tid", "driver_mobile", "true_name", "car_color", "car_brand", "car_license_plate"}) {
            driver.put(key, order.get(key));
        }
        driver.put("avatar_src", order.get("driver_avatar_src"));
        tell(orderId, client, 0x0066, Backend.row("order_id", orderId, "driver_info", driver));
        return true;
    }

    /** The driver has picked the passenger up: the ride is under way (0067). */
    public boolean driverPicksUp(String orderId) {
        Map<String, Object> order = order(orderId);
        String client;
        synchronized (this) {
            client = listener(orderId);
            if (order == null || (Integer) order.get("order_status") != TAKEN || client == null) {
                return false;
            }
            setStatus(order, UNDER_WAY);
        }
        tell(orderId, client, 0x0067, Backend.row("order_id", orderId));
        return true;
    }

    /** The driver ends the ride: the order waits for payment, and its fare goes out (0068). */
    public boolean tripEnds(String orderId) {
        Map<String, Object> order = order(orderId);
        Map<String, Object> info;
        String client;
        synchronized (this) {
            client = listener(orderId);
            if (order == null || (Integer) order.get("order_status") != UNDER_WAY || client == null) {
                return false;
            }
            setStatus(order, UNPAID);
            info = new HashMap<>(order);
        }
        tell(orderId, client, 0x0068, Backend.row("info", info));
        return true;
    }
}

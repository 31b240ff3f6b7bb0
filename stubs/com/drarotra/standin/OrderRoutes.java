/*
 * Stand-in for the backend's freight-order paths (user/trans/*: order list, order detail, driver
 * location, cancel, score), which can't be had here. Each logged-in user gets a set of freight
 * orders on first look; the driver of a trip under way moves a step towards the next stop at
 * every location poll, and where the drivers are goes to the track service (TrackRoutes); a
 * cancelled order is closed; a finished order takes one rating.
 */
package com.drarotra.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class OrderRoutes {

    /** Each backend's order store, which the freight paths add their orders to. */
    static final Map<Backend, OrderRoutes> STORES = new WeakHashMap<>();

    /** Polls a driver needs to reach the next stop. */
    private static final int STEPS = 10;

    /** How far north-east of an order's send point its driver starts from, in degrees. */
    private static final double DRIVER_START = 0.01;

    private final Backend backend;
    private final Map<Integer, List<Map<String, Object>>> ordersByUser = new HashMap<>();
    private final Map<String, Integer> pollsByOrder = new HashMap<>();

    private OrderRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        OrderRoutes routes = new OrderRoutes(backend);
        STORES.put(backend, routes);
        backend.route("/user/trans/orderList", routes::orderList);
        backend.route("/user/trans/orderDetail", routes::orderDetail);
        backend.route("/user/trans/driverLocat", routes::driverLocation);
        backend.route("/user/trans/cancelOrder", routes::cancelOrder);
        backend.route("/user/trans/score", routes::score);
    }

    List<Map<String, Object>> orders(Backend.User user) {
        return ordersByUser.computeIfAbsent(user.id, id -> {
            List<Map<String, Object>> list = new ArrayList<>();
            int[] statuses = {3, 1, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4};
            for (int i = 0; i < statuses.length; i++) {
                list.add(newOrder(user, i + 1, statuses[i]));
                place(list.get(i));
            }
            return list;
        });
    }

    private static Map<String, Object> newOrder(Backend.User user, int n, int status) {
        String orderNo = String.format("T%d%04d", user.id, n);
        int mile = 5 + n * 2;
        double startCost = 30.0;
        double money = startCost + (mile - 5) * 3.5;
        Map<String, Object> order = Backend.row(
                "order_no", orderNo,
                "created_at", String.format("2026-12-%02d 09:%02d", Math.max(1, 18 - n), n),
                "appoint_at", n % 4 == 0 ? String.format("2026-12-%02d 14:00", Math.max(1, 19 - n)) : "",
                "status", status,
                "car_type", n % 2 == 0 ? "小面包车" : "中型货车",
                "send_point", "朝阳区物流园 " + n + " 号库",
                "send_point_info", "东门装卸区",
                "send_location", String.format("%.3f,%.3f", 116.397 + n * 0.01, 39.908),
                "receive_point", "海淀区配送中心 " + n + " 号",
                "receive_point_info", "北门收货处",
                "receive_location", String.format("%.3f,%.3f", 116.310 + n * 0.01, 39.990),
                "sender", "王先生",
                "sender_mobile", "13800000001",
                "receiver_mobile", "13800000002",
                "note", n == 1 ? "易碎品,轻拿轻放" : "",
                "size", "2.7*1.5*1.4米",
                "mile", mile,
                "start_mileage", 5,
                "start_mileage_cost", startCost,
                "money", money);
        if (status != 1) {
            order.put("driver_id", String.valueOf(9000 + n));
            order.put("trans_driver", Backend.row("license_no", "京A" + String.format("%05d", 10000 + n),
                    "car_model", order.get("car_type"), "score", "4.9", "served_num", 120 + n));
            order.put("driver", Backend.row("nick_name", "李师傅", "avatar_src", "",
                    "mobile", "13900001111"));
        }
        return order;
    }

    Map<String, Object> find(Backend.User user, String orderNo) {
        for (Map<String, Object> order : orders(user)) {
            if (order.get("order_no").equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    private Map<String, Object> orderList(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return Backend.fail("请先登录");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : orders(user)) {
            if ((Integer) order.get("status") == 0) {
                continue; // not paid yet: not placed
            }
            rows.add(Backend.row("order_no", order.get("order_no"), "send_point", order.get("send_point"),
                    "receive_point", order.get("receive_point"), "car_type", order.get("car_type"),
                    "created_at", order.get("created_at"), "appoint_at", order.get("appoint_at"),
                    "money", String.format("%.2f", (Double) order.get("money")), "status", order.get("status")));
        }
        return Backend.ok("list", Backend.page(rows, request.intParam("page", 1)));
    }

    private Map<String, Object> orderDetail(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return Backend.fail("请先登录");
        }
        Map<String, Object> order = find(user, request.param("order_no"));
        return order == null ? Backend.fail("订单不存在") : Backend.ok("list", order);
    }

    /** A driver on the way moves a step at each poll (see place). */
    private Map<String, Object> driverLocation(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return Backend.fail("请先登录");
        }
        Map<String, Object> order = find(user, request.param("order_no"));
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        int status = (Integer) order.get("status");
        if (status == 3 || status == 6) {
            pollsByOrder.merge((String) order.get("order_no"), 1, Integer::sum);
        }
        double[] at = place(order);
        return Backend.ok("list", Backend.row("lat", at[1], "lng", at[0]));
    }

    /**
     * Where the order's driver is, {longitude, latitude}, reported to the track service (the
     * store of driver positions): a driver on the way (status 3 to the send point, 6 to the
     * receive point) is a step nearer for each location poll and then stays at the stop;
     * otherwise the driver stands at the send point. A driver starts near the send point.
     */
    double[] place(Map<String, Object> order) {
        int status = (Integer) order.get("status");
        double[] send = point((String) order.get("send_location"));
        double[] from = status == 6 ? send : new double[]{send[0] + DRIVER_START, send[1] + DRIVER_START};
        double[] to = status == 6 ? point((String) order.get("receive_location")) : send;
        int polls = status == 3 || status == 6 ? pollsByOrder.getOrDefault((String) order.get("order_no"), 0) : STEPS;
        double done = Math.min(1.0, polls / (double) STEPS);
        double lng = from[0] + (to[0] - from[0]) * done;
        double lat = from[1] + (to[1] - from[1]) * done;
        if (order.get("driver_id") != null) {
            TrackRoutes.report(backend, (String) order.get("driver_id"), lng, lat);
        }
        return new double[]{lng, lat};
    }

    /** The order's driver has reached the send point: the trip to the receive point starts there. */
    void arrived(Map<String, Object> order) {
        order.put("status", 6);
        pollsByOrder.remove((String) order.get("order_no"));
        place(order);
    }

    private Map<String, Object> cancelOrder(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return Backend.fail("请先登录");
        }
        Map<String, Object> order = find(user, request.param("order_no"));
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        int status = (Integer) order.get("status");
        if (status != 0 && status != 1 && status != 3) {
            return Backend.fail("订单当前无法取消");
        }
        order.put("status", 5);
        return Backend.ok("info", "订单已取消");
    }

    private Map<String, Object> score(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return Backend.fail("请先登录");
        }
        Map<String, Object> order = find(user, request.param("order_no"));
        int score = request.intParam("score", 0);
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        if ((Integer) order.get("status") != 4) {
            return Backend.fail("订单未完成,无法评价");
        }
        if (order.containsKey("user_score")) {
            return Backend.fail("该订单已评价");
        }
        if (score < 1 || score > 5) {
            return Backend.fail("评分应为1到5分");
        }
        order.put("user_score", score);
        return Backend.ok("info", "评价成功");
    }

    private static double[] point(String location) {
        String[] parts = location.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }
}

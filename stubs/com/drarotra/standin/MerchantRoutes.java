/*
 * Stand-in for the e-bike shop's backend paths (user/bicycle/* on app.service.example), with the
 * delivery addresses from AddressRoutes: bicycle types, a catalogue of bikes, and per user the
 * orders, whose status
 * moves with cancel (the order is dropped), refund (paid -> refunded) and confirm receipt
 * (shipped -> done). Payment requests answer with a payment order that the payment stand-ins
 * leave unpaid, so an order stays "to pay".
 */
package com.drarotra.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers the e-bike shop paths from lists built once in the constructor: twelve bikes that
 * alternate between the two types and share the colour and delivery lists, and one order list for
 * all users, newest first. An order is found by order_no and, when a login is sent, also by its
 * owner. Only createOrder adds orders, always with status 1, and only move changes a status (1
 * drops the order, 2 becomes 4, 3 becomes 5). No code here sets status 2 or 3 or fills an order's
 * express list, so refund and confirm receipt refuse every order they reach, and getExpress
 * answers that there is no logistics data. The ids counter numbers both orders and payment logs.
 */
final class MerchantRoutes {

    /** Order status as the app reads it: 1 to pay, 2 to ship, 3 shipped, 4 refunded, 5 done. */
    private static final int TO_PAY = 1, TO_SHIP = 2, SHIPPED = 3, REFUNDED = 4, DONE = 5;

    private final List<Map<String, Object>> types = new ArrayList<>();
    private final List<Map<String, Object>> colours = new ArrayList<>();
    private final List<Map<String, Object>> deliveries = new ArrayList<>();
    private final List<Map<String, Object>> bikes = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Backend backend;

    private MerchantRoutes(Backend backend) {
        this.backend = backend;
        types.add(Backend.row("id", 1, "name", "电动自行车", "type", 1, "is_driver_license", 0, "is_license_tag", 1, "is_insurance", 0));
        types.add(Backend.row("id", 2, "name", "电动摩托车", "type", 1, "is_driver_license", 1, "is_license_tag", 1, "is_insurance", 1));
        colours.add(Backend.row("id", 1, "name", "白色"));
        colours.add(Backend.row("id", 2, "name", "黑色"));
        colours.add(Backend.row("id", 3, "name", "红色"));
        deliveries.add(Backend.row("id", 1, "name", "物流配送"));
        deliveries.add(Backend.row("id", 2, "name", "到店自提"));
        Map<String, Object> shop = Backend.row("id", 1, "driver_id", 1, "true_name", "王店长", "shop_name", "绿行电动车行",
                "address", "浙江省杭州市西湖区", "address_detail", "文三路 100 号", "mobile", "13800000000", "status", 1);
        String[] brands = {"绿源", "雅迪", "爱玛", "台铃", "新日", "小牛"};
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> type = types.get(i % 2 == 1 ? 0 : 1);
            double price = 1999 + 100 * i;
            List<Map<String, Object>> pics = new ArrayList<>();
            for (int p = 1; p <= 2; p++) {
                pics.add(Backend.row("path", "/static/bike" + i + "_" + p + ".png", "url", "http://app.service.example/static/bike" + i + "_" + p + ".png"));
            }
            bikes.add(Backend.row("id", i, "driver_id", 1, "brand", brands[i % brands.length], "model", "E" + (100 + i),
                    "title", brands[i % brands.length] + " E" + (100 + i) + " " + type.get("name"), "price", price, "fee", 50.0,
                    "battery_capacity", "48V20Ah", "battery_type", "锂电池", "voltage", "48", "endurance", String.valueOf(40 + 5 * i),
                    "max_speed", type.get("id").equals(1) ? "25" : "45", "is_fold", i % 3 == 0 ? 1 : 0, "is_pedal", (int) type.get("id") == 1 ? 1 : 0,
                    "status", 1, "stock", 20, "authentication", "3C 认证", "created_at", "2026-12-01 10:00:00",
                    "bicycle_type_id", type.get("id"), "business", shop, "bicycle_type", Arrays.asList(type),
                    "distribution_type", deliveries, "color_name", colours, "main_pic", pics, "detail_pic", pics));
        }
    }

    static void register(Backend backend) {
        MerchantRoutes shop = new MerchantRoutes(backend);
        backend.route("/user/bicycle/bicyclePara", r -> Backend.ok("list",
                Backend.row("bicycle_type", shop.types, "distribution", shop.deliveries, "bicycle_color", shop.colours)));
        backend.route("/user/bicycle/proList", shop::list);
        backend.route("/user/bicycle/proDetail", shop::detail);
        backend.route("/user/bicycle/createOrder", shop::createOrder);
        backend.route("/user/bicycle/orderList", shop::orderList);
        backend.route("/user/bicycle/orderDetail", shop::orderDetail);
        backend.route("/user/bicycle/pay", shop::pay);
        backend.route("/user/bicycle/cancelOrder", r -> shop.move(r, TO_PAY, 0, "只有待支付的订单可以取消"));
        backend.route("/user/bicycle/bicycleRefund", r -> shop.move(r, TO_SHIP, REFUNDED, "只有待发货的订单可以退款"));
        backend.route("/user/bicycle/confirmReceive", r -> shop.move(r, SHIPPED, DONE, "只有已发货的订单可以确认收货"));
        backend.route("/user/bicycle/getExpress", shop::express);
    }

    private Map<String, Object> bike(int id) {
        for (Map<String, Object> bike : bikes) {
            if ((int) bike.get("id") == id) {
                return bike;
            }
        }
        return null;
    }

    private Map<String, Object> list(Request request) {
        int type = request.intParam("bicycle_type", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> bike : bikes) {
            if (type == 0 || bike.get("bicycle_type_id").equals(type)) {
                List<String> pics = new ArrayList<>();
                for (Object pic : (List<?>) bike.get("main_pic")) {
                    pics.add((String) ((Map<?, ?>) pic).get("url"));
                }
                rows.add(Backend.row("id", bike.get("id"), "title", bike.get("title"), "price", bike.get("price"),
                        "endurance", bike.get("endurance"), "max_speed", bike.get("max_speed"), "main_pic", pics,
                        "business", bike.get("business")));
            }
        }
        return Backend.ok("list", Backend.page(rows, request.intParam("page", 1)));
    }

    private Map<String, Object> detail(Request request) {
        Map<String, Object> bike = bike(request.intParam("pro_id", 0));
        return bike == null ? Backend.fail("商品不存在") : Backend.ok("detail", bike);
    }

    private Map<String, Object> createOrder(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return Backend.fail("请先登录");
        }
        Map<String, Object> bike = bike(request.intParam("pro_id", 0));
        if (bike == null) {
            return Backend.fail("商品不存在");
        }
        int num = request.intParam("num", 0);
        if (num < 1) {
            return Backend.fail("购买数量不正确");
        }
        String delivery = request.param("distribution_type") == null ? "" : request.param("distribution_type");
        boolean byLogistics = delivery.contains("物流");
        int addressId = request.intParam("address_id", 0);
        if (byLogistics && (addressId == 0 || backend.addressBook.find(user.id, addressId) == null)) {
            return Backend.fail("请选择收货地址");
        }
        double unitPrice = (double) bike.get("price");
        double fee = byLogistics ? (double) bike.get("fee") : 0;
        Map<String, Object> order = Backend.row("id", ids.incrementAndGet(), "order_no", "EB" + System.currentTimeMillis() + ids.get(),
                "user_id", user.id, "pro_id", bike.get("id"), "color_name", request.param("color_name"), "distribution_type", delivery,
                "buyer_msg", request.param("buyer_msg") == null ? "" : request.param("buyer_msg"), "num", num,
                "address_id", byLogistics ? addressId : 0, "status", TO_PAY, "unit_price", unitPrice, "logistics_fee", fee,
                "total_price", unitPrice * num + fee, "pay_type", 0, "payed_at", "", "created_at", now(),
                "express", new ArrayList<Map<String, Object>>());
        orders.add(0, order);
        return Backend.ok("info", "下单成功", "order", order);
    }

    private Map<String, Object> order(Request request) {
        Backend.User user = backend.user(request);
        String orderNo = request.param("order_no");
        for (Map<String, Object> order : orders) {
            if (order.get("order_no").equals(orderNo) && (user == null || order.get("user_id").equals(user.id))) {
                return order;
            }
        }
        return null;
    }

    private Map<String, Object> product(Map<String, Object> order) {
        Map<String, Object> bike = bike((int) order.get("pro_id"));
        return Backend.row("title", bike.get("title"), "main_pic", bike.get("main_pic"));
    }

    private Map<String, Object> orderList(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return Backend.fail("请先登录");
        }
        int type = request.intParam("type", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            if (order.get("user_id").equals(user.id) && (type == 0 || order.get("status").equals(type))) {
                Map<?, ?> shop = (Map<?, ?>) bike((int) order.get("pro_id")).get("business");
                rows.add(Backend.row("business", Backend.row("shop_name", shop.get("shop_name")), "order", order,
                        "product", product(order)));
            }
        }
        return Backend.ok("list", Backend.page(rows, request.intParam("page", 1)));
    }

    private Map<String, Object> orderDetail(Request request) {
        Map<String, Object> order = order(request);
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        Map<String, Object> address = backend.addressBook.find((int) order.get("user_id"), (int) order.get("address_id"));
        return Backend.ok("detail", Backend.row("order", order, "product", product(order), "address", address,
                "business", bike((int) order.get("pro_id")).get("business")));
    }

    private Map<String, Object> pay(Request request) {
        if (backend.user(request) == null) {
            return Backend.fail("请先登录");
        }
        Map<String, Object> order = order(request);
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        if (!order.get("status").equals(TO_PAY)) {
            return Backend.fail("订单已支付");
        }
        int logId = ids.incrementAndGet();
        // pay_type 2 answers with WeChat-style app parameters and any other value with an
        // Alipay-style order string. Both carry the fixed sign "standin", not a signature computed
        // over the fields, and the order stays at status 1. The real payment services check a
        // computed signature and report the payment back.
        if (request.intParam("pay_type", 0) == 2) {
            return Backend.ok("log_id", logId, "str", Backend.row("appid", "wx-standin", "partnerid", "1000000001",
                    "prepayid", "wx" + logId, "noncestr", "n" + logId, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", "standin"));
        }
        return Backend.ok("log_id", logId, "str", "app_id=standin&biz_content={\"out_trade_no\":\"" + order.get("order_no")
                + "\",\"total_amount\":\"" + order.get("total_price") + "\"}&method=alipay.trade.app.pay&sign=standin");
    }

    /** Moves the caller's order from one status to the next; 0 drops it (a cancelled order). */
    private Map<String, Object> move(Request request, int from, int to, String refusal) {
        if (backend.user(request) == null) {
            return Backend.fail("请先登录");
        }
        Map<String, Object> order = order(request);
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        if (!order.get("status").equals(from)) {
            return Backend.fail(refusal);
        }
        if (to == 0) {
            orders.remove(order);
        } else {
            order.put("status", to);
        }
        return Backend.ok();
    }

    private Map<String, Object> express(Request request) {
        Map<String, Object> order = order(request);
        if (order == null) {
            return Backend.fail("订单不存在");
        }
        List<?> traces = (List<?>) order.get("express");
        if (traces.isEmpty()) {
            return Backend.fail("暂无物流信息");
        }
        return Backend.ok("list", Backend.row("express_no", order.get("express_no"), "express_company", order.get("express_company"),
                "traces", traces));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

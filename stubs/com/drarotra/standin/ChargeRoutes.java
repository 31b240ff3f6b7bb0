/*
 * Stand-in for the backend's EV-charging paths (stations, piles, charging orders, paying them,
 * the wallet payments, from WalletRoutes' balance, invoices). Part of the stand-in backend (see Backend):
 * stations and piles are fixed, charging orders are made by scanning a pile and move through
 * started, stopped (unpaid) and paid; a wallet payment takes the order's amount off the balance.
 */
package com.drarotra.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.drarotra.standin.Backend.fail;
import static com.drarotra.standin.Backend.ok;
import static com.drarotra.standin.Backend.page;
import static com.drarotra.standin.Backend.row;

/**
 * Keeps charging orders in one map keyed by order number and moves each through its states only by
 * calls in a set order: scanning a pile opens it, begin and end charge move it to charging and
 * then unpaid, and pay marks it paid. Energy comes from polling rather than from a pile, since
 * each order-detail call while charging adds 1 kWh and 5 seconds. Only wallet payments mark an
 * order paid. Other pay types just record a log id, so query-pay-status keeps answering status 0
 * for those orders.
 */
final class ChargeRoutes {


    /** Price per kWh of every pile, in yuan. */
    static final double PRICE = 0.70;

    /** Energy that each status report of a charging pile adds, in kWh. */
    static final double ENERGY_PER_REPORT = 1.0;

    /** Order states as the app reads them: 1 opened, 2 charging, 3 stopped and unpaid, 4 paid. */
    static final int OPENED = 1;
    static final int CHARGING = 2;
    static final int UNPAID = 3;
    static final int PAID = 4;

    /** Pay types of /pile/charging/pay. */
    static final int PAY_WALLET = 0;
    static final int PAY_ALI = 1;

    static final class Station {
        final int id;
        final String name;
        final String address;
        final double latitude;
        final double longitude;
        final List<String> piles = new ArrayList<>();

        Station(int id, String name, String address, double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    static final class Order {
        final String orderNo;
        final int userId;
        final Station station;
        final String machineId;
        final String gunId;
        final String created = now();
        String started = "";
        String ended = "";
        int status = OPENED;
        double energy;
        int reports;
        int logId;
        boolean invoiced;

        Order(String orderNo, int userId, Station station, String machineId, String gunId) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.station = station;
            this.machineId = machineId;
            this.gunId = gunId;
        }

        double amount() {
            return Math.round(energy * PRICE * 100) / 100.0;
        }
    }

    private final Backend backend;
    private final List<Station> stations = new ArrayList<>();
    /** Pile QR text (machine id followed by the gun's two digits) to its station. */
    private final Map<String, Station> pilesByQr = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Order> ordersByLog = new HashMap<>();
    private final List<Map<String, Object>> invoices = new ArrayList<>();
    /** Applications to build a station, with the applying user's id under user_id. */
    private final List<Map<String, Object>> applications = new ArrayList<>();
    private int nextOrder = 1;
    private int nextLog = 1;

    private ChargeRoutes(Backend backend) {
        this.backend = backend;
        String[] districts = {"高新区", "经开区", "滨江区", "城东区", "城西区", "南湖区"};
        for (int i = 1; i <= 12; i++) {
            Station station = new Station(i, "充电站 " + i, districts[i % districts.length] + "科技路 " + (i * 8) + " 号",
                    30.50 + i * 0.01, 114.30 + i * 0.01);
            for (int gun = 0; gun < 2; gun++) {
                String machineId = String.format("020125201800%02d", i);
                String qr = machineId + String.format("%02d", gun);
                station.piles.add(qr);
                pilesByQr.put(qr, station);
            }
            stations.add(station);
        }
    }

    static void register(Backend backend) {
        ChargeRoutes routes = new ChargeRoutes(backend);
        backend.route("/userApi/station/get-station-list", routes::stationList);
        backend.route("/userApi/station/station-detail", routes::stationDetail);
        backend.route("/userApi/station/search-station", routes::searchStations);
        backend.route("/userApi/station/get-station", routes::mapStations);
        backend.route("/userApi/station/get-used-station", routes::usedStations);
        backend.route("/userApi/station/is-scan", routes::isScan);
        backend.route("/pile/charging/getMachineInfo", routes::machineInfo);
        backend.route("/pile/charging/beginCharge", routes::beginCharge);
        backend.route("/pile/charging/endCharge", routes::endCharge);
        backend.route("/userApi/station/order-detail", routes::orderDetail);
        backend.route("/pile/charging/calculatePrice", routes::calculatePrice);
        backend.route("/pile/charging/pay", routes::pay);
        backend.route("/userApi/station/get-my-order-list", routes::myOrders);
        backend.route("/userApi/user/query-pay-status", routes::payStatus);
        backend.route("/userApi/order/apply-invoice", routes::applyInvoice);
        backend.route("/api/station/apply-station", routes::applyStation);
        backend.route("/api/station/get-my-station", routes::myStations);
        // The stations a user invests in are those the user applied to build.
        backend.route("/userApi/station/get-my-invest", routes::myStations);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Distance in km between two points, on a sphere. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return Math.round(6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    private int freeGuns(Station station) {
        int busy = 0;
        for (Order order : orders.values()) {
            if (order.station == station && order.status == CHARGING) {
                busy++;
            }
        }
        return station.piles.size() - busy;
    }

    private Map<String, Object> stationRow(Station station, double lat, double lon) {
        return row("id", station.id, "name", station.name, "image", "http://app-server.example/static/station" + station.id + ".png",
                "price", String.format(Locale.US, "%.2f", PRICE), "address", station.address,
                "distance", distance(lat, lon, station.latitude, station.longitude),
                "free_count", freeGuns(station), "total_count", station.piles.size(),
                "latitude", station.latitude, "longitude", station.longitude);
    }

    private double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Stations by distance (rank_type 1) or by free guns (2), paged. */
    private Map<String, Object> stationList(Request request) {
        double lat = parse(request.param("lat"));
        double lon = parse(request.param("lon"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Station station : stations) {
            rows.add(stationRow(station, lat, lon));
        }
        if (request.intParam("rank_type", 1) == 2) {
            rows.sort((a, b) -> (Integer) b.get("free_count") - (Integer) a.get("free_count"));
        } else {
            rows.sort((a, b) -> Double.compare((Double) a.get("distance"), (Double) b.get("distance")));
        }
        return ok("list", page(rows, request.intParam("page", 1)));
    }

    private Station station(int id) {
        for (Station station : stations) {
            if (station.id == id) {
                return station;
            }
        }
        return null;
    }

    private Map<String, Object> stationDetail(Request request) {
        Station station = station(request.intParam("id", 0));
        if (station == null) {
            return fail("电站不存在");
        }
        Map<String, Object> detail = stationRow(station, parse(request.param("lat")), parse(request.param("lon")));
        detail.put("open_time", "00:00-24:00");
        detail.put("tel", "0571-8800" + String.format("%04d", station.id));
        detail.put("owner", "城市充电运营中心");
        return ok("list", detail);
    }

    /** Stations whose name or address holds the keyword, nearest first, paged. */
    private Map<String, Object> searchStations(Request request) {
        String keyword = request.param("name") == null ? "" : request.param("name").trim();
        double lat = parse(request.param("lat"));
        double lon = parse(request.param("lon"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Station station : stations) {
            if (station.name.contains(keyword) || station.address.contains(keyword)) {
                rows.add(stationRow(station, lat, lon));
            }
        }
        rows.sort((a, b) -> Double.compare((Double) a.get("distance"), (Double) b.get("distance")));
        return ok("list", page(rows, request.intParam("page", 1)));
    }

    /** Every station, for the map. */
    private Map<String, Object> mapStations(Request request) {
        double lat = parse(request.param("lat"));
        double lon = parse(request.param("lon"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Station station : stations) {
            rows.add(stationRow(station, lat, lon));
        }
        return ok("list", rows);
    }

    /** The stations the user has charged at, latest first. */
    private Map<String, Object> usedStations(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return ok("data", row("code", 2, "message", "请先登录"));
        }
        double lat = parse(request.param("lat"));
        double lon = parse(request.param("lon"));
        Map<Station, Map<String, Object>> used = new LinkedHashMap<>();
        List<Order> mine = new ArrayList<>(orders.values());
        java.util.Collections.reverse(mine);
        for (Order order : mine) {
            if (order.userId == user.id && order.status != OPENED && !used.containsKey(order.station)) {
                Map<String, Object> item = stationRow(order.station, lat, lon);
                item.put("station_name", order.station.name);
                item.put("addtime", order.created);
                used.put(order.station, item);
            }
        }
        return ok("data", row("code", 0, "message", "ok"), "list", new ArrayList<>(used.values()));
    }

    private Order order(Request request, Backend.User user) {
        Order order = orders.get(request.param("order_no"));
        return order != null && order.userId == user.id ? order : null;
    }

    /** May the user scan a pile: not while one of the user's orders is charging or unpaid. */
    private Map<String, Object> isScan(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        for (Order order : orders.values()) {
            if (order.userId == user.id && (order.status == CHARGING || order.status == UNPAID)) {
                return row("status", 2, "info", order.status == CHARGING ? "您有正在充电的订单" : "您有未支付的订单",
                        "data", row("code", 0, "message", ""));
            }
        }
        return ok("data", row("code", 0, "message", ""));
    }

    /** A scanned pile: opens an order on it for the user, or gives the one still open there. */
    private Map<String, Object> machineInfo(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        String qr = request.param("qr_val");
        Station station = qr == null ? null : pilesByQr.get(qr);
        if (station == null) {
            return fail("无效的充电桩二维码");
        }
        String machineId = qr.substring(0, qr.length() - 2);
        String gunId = qr.substring(qr.length() - 2);
        Order order = null;
        for (Order open : orders.values()) {
            if (open.machineId.equals(machineId) && open.gunId.equals(gunId) && open.status <= CHARGING) {
                if (open.userId != user.id) {
                    return fail("该充电枪正在使用中");
                }
                order = open;
            }
        }
        if (order == null) {
            order = new Order(String.format("M%s-%d", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()), nextOrder++),
                    user.id, station, machineId, gunId);
            orders.put(order.orderNo, order);
        }
        return ok("list", row("machine_id", machineId, "gunid", gunId, "connect_status", 5, "connect_status_str", "已连接",
                "price", String.format(Locale.US, "%.4f", PRICE), "is_wallet_pay", 0, "is_show_pay", 0, "order_no", order.orderNo),
                "data", row("code", 0, "message", "ok"));
    }

    private Map<String, Object> beginCharge(Request request) {
        Backend.User user = backend.user(request);
        Order order = user == null ? null : order(request, user);
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.status != OPENED) {
            return fail("该订单已开始充电");
        }
        order.status = CHARGING;
        order.started = now();
        return ok("info", "开始充电");
    }

    private Map<String, Object> endCharge(Request request) {
        Backend.User user = backend.user(request);
        Order order = user == null ? null : order(request, user);
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.status != CHARGING) {
            return fail("该订单未在充电");
        }
        order.status = UNPAID;
        order.ended = now();
        return ok("info", "已结束充电");
    }

    /** The order's figures as the pile reports them; each report while charging adds energy. */
    private Map<String, Object> orderDetail(Request request) {
        Backend.User user = backend.user(request);
        Order order = user == null ? null : order(request, user);
        if (order == null) {
            return ok("data", row("code", 1, "message", "订单不存在"));
        }
        if (order.status == CHARGING) {
            order.reports++;
            order.energy += ENERGY_PER_REPORT;
        }
        return ok("data", row("code", 0, "message", "ok"), "detail", row(
                "order_no", order.orderNo, "order_status", order.status, "strategy", 0,
                "charge_status", order.status == CHARGING ? 1 : 0,
                "info", order.status == CHARGING ? "充电中" : order.status == OPENED ? "已连接" : "充电结束",
                "charging_face", order.amount(), "total_chargeing_elequantity", order.energy,
                "total_chargeing_date", order.reports * 5 + "S", "end_charging_date", order.ended,
                "dc_voltage", order.status == CHARGING ? 380.0 : 0.0, "dc_electricity", order.status == CHARGING ? 32.0 : 0.0,
                "now_soc", Math.min(100.0, 20.0 + order.reports * 10), "surplus_charging_date", 0));
    }

    private Map<String, Object> calculatePrice(Request request) {
        Backend.User user = backend.user(request);
        Order order = user == null ? null : order(request, user);
        if (order == null) {
            return fail("订单不存在");
        }
        return ok("info", "计算成功", "rtn", row("charging_face", order.amount(), "amount", due(order, request, user, false)));
    }

    /**
     * What is left to pay of the order after the user's unused coupon coupon_id (none: 0), never
     * below 0; paying (use) marks the coupon used.
     */
    private double due(Order order, Request request, Backend.User user, boolean use) {
        WalletRoutes.Wallet wallet = WalletRoutes.STORES.get(backend).wallets.get(user.id);
        double discount = 0;
        for (Map<String, Object> coupon : wallet == null ? new ArrayList<Map<String, Object>>() : wallet.coupons) {
            // status 1: unused (WalletRoutes.COUPON_UNUSED)
            if (coupon.get("id").equals(request.intParam("coupon_id", 0)) && coupon.get("status").equals(1)) {
                discount = parse((String) coupon.get("value"));
                if (use) {
                    coupon.put("status", 2);
                    coupon.put("used_at", now());
                }
            }
        }
        return Math.max(0, Math.round((order.amount() - discount) * 100) / 100.0);
    }

    private Map<String, Object> pay(Request request) {
        Backend.User user = backend.user(request);
        Order order = user == null ? null : order(request, user);
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.status != UNPAID) {
            return fail(order.status == PAID ? "订单已支付" : "充电尚未结束");
        }
        int payType = request.intParam("pay_type", -1);
        double due = due(order, request, user, false);
        if (payType == PAY_WALLET) {
            if (due > 0 && !WalletRoutes.pay(backend, user, due)) {
                return fail("余额不足");
            }
            due(order, request, user, true);
            order.status = PAID;
            return ok("info", "支付成功");
        }
        // Alipay and WeChat: the app hands the pay string to the payment app; nothing is paid here.
        order.logId = nextLog++;
        ordersByLog.put(order.logId, order);
        String str = payType == PAY_ALI
                ? "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + order.orderNo + "&total_amount=" + due
                : "{\"appid\":\"standin\",\"partnerid\":\"standin\",\"prepayid\":\"wx" + order.logId
                + "\",\"package\":\"Sign=WXPay\",\"noncestr\":\"" + order.orderNo + "\",\"timestamp\":\""
                + System.currentTimeMillis() / 1000 + "\",\"sign\":\"standin\"}";
        return ok("log_id", order.logId, "str", str);
    }

    private Map<String, Object> myOrders(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return ok("data", row("code", 2, "message", "请先登录"));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Order> mine = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId == user.id && order.status != OPENED) {
                mine.add(0, order);
            }
        }
        for (Order order : mine) {
            rows.add(row("order_no", order.orderNo, "order_time", order.created, "start_time", order.started,
                    "address", order.station.name + " " + order.station.address,
                    "pay_money", String.format(Locale.US, "%.2f", order.amount()),
                    "order_status", order.status, "is_invoice", order.invoiced ? 1 : 0));
        }
        return ok("data", row("code", 0, "message", "ok"), "list", page(rows, request.intParam("page", 1)));
    }

    /** An application to build a station; it waits for review (status 2, as the lists read it). */
    private Map<String, Object> applyStation(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return ok("data", row("code", 2, "message", "请先登录"));
        }
        String name = request.param("username");
        String phone = request.param("phone");
        String address = request.param("address");
        if (name == null || name.isEmpty() || phone == null || !phone.matches("1\\d{10}") || address == null || address.isEmpty()) {
            return row("status", 0, "info", "请填写完整信息", "data", row("code", 0, "message", "ok"));
        }
        applications.add(0, row("user_id", user.id, "station_name", address, "username", name, "phone", phone,
                "address", address, "note", request.param("note") == null ? "" : request.param("note"),
                "image", "", "status", 2, "apply_time", now()));
        return ok("data", row("code", 0, "message", "ok"), "info", "提交成功");
    }

    private Map<String, Object> myStations(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return ok("data", row("code", 2, "message", "请先登录"));
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> application : applications) {
            if (application.get("user_id").equals(user.id)) {
                mine.add(application);
            }
        }
        return ok("data", row("code", 0, "message", "ok"), "list", mine);
    }

    /** An invoice for paid orders not invoiced yet; the order numbers come as order_no[]. */
    private Map<String, Object> applyInvoice(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return ok("data", row("code", 2, "message", "请先登录"));
        }
        String numbers = request.param("order_no[]") == null ? "" : request.param("order_no[]");
        List<Order> chosen = new ArrayList<>();
        for (String number : numbers.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            Order order = orders.get(number);
            if (order == null || order.userId != user.id || order.status != PAID || order.invoiced) {
                return fail("订单不可开票：" + number);
            }
            chosen.add(order);
        }
        double total = 0;
        for (Order order : chosen) {
            order.invoiced = true;
            total += order.amount();
        }
        invoices.add(row("user_id", user.id, "invoice_type", request.intParam("invoice_type", 1),
                "title", request.param("invoice_type") != null && request.intParam("invoice_type", 1) == 2 ? request.param("company") : request.param("truename"),
                "amount", Math.round(total * 100) / 100.0, "orders", chosen.size(), "addtime", now()));
        return ok("data", row("code", 0, "message", "申请已提交"));
    }

    private Map<String, Object> payStatus(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return row("code", 2, "status", 0);
        }
        Order order = ordersByLog.get(request.intParam("log_id", -1));
        if (order == null) {
            // not a charging payment: a top-up or an order paid through the wallet's payments
            return WalletRoutes.STORES.get(backend).queryPayStatus(request);
        }
        if (order.userId != user.id) {
            return row("code", 0, "status", 2);
        }
        return row("code", 0, "status", order.status == PAID ? 1 : 0);
    }
}

/*
 * Part of the stand-in backend (see Backend): the car lease paths of the rental host
 * (api.rental.example/user/lease/...) and the passenger request layer's lease, store and identity
 * paths. It keeps the lease cars, their stores and rent plans, each user's identity check,
 * deposits and lease orders with their state. Alipay and WeChat pay nothing here (their
 * stand-ins answer unpaid), so only a wallet payment (pay_type 3) marks a deposit or an order paid;
 * it takes the sum from WalletRoutes' balance, and a balance too small refuses it.
 */
package com.drarotra.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.drarotra.standin.Backend.fail;
import static com.drarotra.standin.Backend.ok;
import static com.drarotra.standin.Backend.row;

final class LeaseRoutes {

    private static final String[] IDENTITY_PHOTOS = {"id_card_face_img", "id_card_back_img", "drive_licence_img", "user_face"};
    private static final String[] LEASE_TYPES = {"", "月租", "半年租", "以租代购"};

    private final Backend backend;
    private final List<Map<String, Object>> stores = new ArrayList<>();
    private final List<Map<String, Object>> cars = new ArrayList<>();
    /** Rent plans by id. */
    private final Map<Integer, Map<String, Object>> plans = new LinkedHashMap<>();
    /** Identity check state by user id: 0 none, 1 under review, 2 passed. */
    private final Map<Integer, Integer> certification = new HashMap<>();
    /** The cars (pro_no) whose deposit each user has paid. */
    private final Map<Integer, Set<String>> paidDeposits = new HashMap<>();
    /** Deposit and lease orders by order number; "kind" tells them apart, "user" is the owner. */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private int nextOrder = 1;

    private LeaseRoutes(Backend backend) {
        this.backend = backend;
        store("S001", "宁波鄞州租车门店", "0574-88000001", "宁波市鄞州区天童南路 588 号", 29.8183, 121.5585);
        store("S002", "宁波江北租车门店", "0574-88000002", "宁波市江北区大庆南路 99 号", 29.8912, 121.5530);
        store("S003", "宁波北仑租车门店", "0574-88000003", "宁波市北仑区新碶街道明州路 288 号", 29.9056, 121.8447);
        car(1, "L0001", "S001", 1, "比亚迪 秦 EV", "2000", "5", "420", "纯电动", 3000);
        car(2, "L0002", "S002", 1, "北汽 EU5", "1800", "5", "416", "纯电动", 3000);
        car(3, "L0003", "S001", 2, "吉利 帝豪 EV", "1600", "5", "400", "纯电动", 5000);
        car(4, "L0004", "S003", 3, "长安 逸动 EV", "2500", "5", "405", "纯电动", 0);
        int planId = 1;
        for (Map<String, Object> car : cars) {
            double monthly = Double.parseDouble((String) car.get("price"));
            int[] months = (int) car.get("lease_type") == 2 ? new int[]{6, 12} : new int[]{1, 3, 6};
            for (int m : months) {
                plans.put(planId, row("id", planId, "pro_id", car.get("id"), "activity_name", m + "个月租期",
                        "activity_price", monthly, "activity_month", m));
                planId++;
            }
        }
    }

    static void register(Backend backend) {
        LeaseRoutes lease = new LeaseRoutes(backend);
        backend.route("/user/lease/index", lease::index);
        backend.route("/user/lease/detail", lease::detail);
        backend.route("/user/lease/certification", lease::certification);
        backend.route("/userApi/user/real-name-verification", lease::realNameVerification);
        backend.route("/user/lease/isPayDeposit", lease::isPayDeposit);
        backend.route("/user/lease/payDeposit", lease::payDeposit);
        backend.route("/user/lease/confirmPaidOrder", lease::confirmPaidOrder);
        backend.route("/user/lease/activity", lease::activity);
        backend.route("/user/lease/branch", lease::branch);
        backend.route("/user/lease/addOrder", lease::addOrder);
        backend.route("/user/lease/payOrder", lease::payOrder);
        backend.route("/user/lease/orderList", lease::orderList);
        backend.route("/userApi/lease/order-detail", lease::orderDetail);
        backend.route("/api/mall-product/get-lease-car-filter-list", lease::filterList);
        backend.route("/api/mall-store/get-list", r -> ok("list", lease.stores));
        backend.route("/api/mall-product/add-lease-car", lease::addLeaseCar);
    }

    private void store(String no, String name, String tel, String address, double lat, double lon) {
        stores.add(row("id", String.valueOf(stores.size() + 1), "store_no", no, "store_name", name, "tel", tel,
                "store_type", "1", "store_img", "http://app-server.example/static/store_" + no + ".png", "address", address,
                "latitude", String.valueOf(lat), "longitude", String.valueOf(lon), "join_time", "2026-01-01", "introduce", name));
    }

    private Map<String, Object> car(int id, String proNo, String storeNo, int leaseType, String title, String price,
                                    String seats, String battery, String power, double deposit) {
        Map<String, Object> car = row("id", id, "pro_no", proNo, "store_no", storeNo, "lease_type", leaseType,
                "lease_type_desc", LEASE_TYPES[leaseType], "title", title, "price", price,
                "price_format_key", "租金", "price_format_value", "￥" + price + "/月", "original_price", price,
                "seats_num", seats, "battery_life", battery, "power_type", power, "factory", title.split(" ")[0],
                "economic_type", "轿车", "syllable", title.substring(0, 1), "ya_price", deposit,
                "down_payment", leaseType == 3 ? "首付 ￥" + (Integer.parseInt(price) * 3) : "",
                "small_pic", "http://app-server.example/static/" + proNo + "_s.png",
                "main_img", "http://app-server.example/static/" + proNo + ".png",
                "prod_imgs", Arrays.asList("http://app-server.example/static/" + proNo + "_1.png",
                        "http://app-server.example/static/" + proNo + "_2.png"),
                "colors", Arrays.asList("白色", "黑色"), "factory_gone", 0, "license_start_time", "2026-01-01",
                "kc_remark", "快充 1 小时", "prod_type", 1, "trunk_volume", 450,
                "insurance_paid_desc", "已含交强险", "insurance_commercial", Arrays.asList("车损险", "三者险"),
                "insurance_addition", Arrays.asList("不计免赔"), "description", title + "，城市通勤好帮手", "remark", "");
        cars.add(car);
        return car;
    }

    private Map<String, Object> carByNo(String proNo) {
        for (Map<String, Object> car : cars) {
            if (car.get("pro_no").equals(proNo)) {
                return car;
            }
        }
        return null;
    }

    private Map<String, Object> storeByNo(Object storeNo) {
        for (Map<String, Object> store : stores) {
            if (store.get("store_no").equals(storeNo)) {
                return store;
            }
        }
        return null;
    }

    private Map<String, Object> index(Request request) {
        int leaseType = request.intParam("lease_type", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> car : cars) {
            if ((int) car.get("lease_type") == leaseType) {
                list.add(car);
            }
        }
        return ok("list", list);
    }

    private Map<String, Object> detail(Request request) {
        Map<String, Object> car = carByNo(request.param("pro_no"));
        if (car == null) {
            return fail("车型不存在");
        }
        return ok("list", row("prod", car, "store", storeByNo(car.get("store_no"))));
    }

    private Map<String, Object> certification(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        return ok("certification", certification.getOrDefault(user.id, 0), "data", row("code", 0, "message", ""));
    }

    /** The four photos are checked on arrival, so a complete upload passes the check at once. */
    private Map<String, Object> realNameVerification(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        for (String photo : IDENTITY_PHOTOS) {
            if (!request.files.containsKey(photo)) {
                return fail("请上传完整的认证照片");
            }
        }
        certification.put(user.id, 2);
        return ok("info", "上传成功", "data", row("code", 0, "message", ""));
    }

    /** Status 1: the deposit for this car is paid (or it needs none); 2: it is still to pay. */
    private Map<String, Object> isPayDeposit(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> car = carByNo(request.param("pro_no"));
        if (car == null) {
            return fail("车型不存在");
        }
        boolean paid = ((Number) car.get("ya_price")).doubleValue() == 0
                || paidDeposits.getOrDefault(user.id, new HashSet<>()).contains(car.get("pro_no"));
        return paid ? ok("info", "押金已缴纳") : row("status", 2, "info", "请先缴纳押金");
    }

    private Map<String, Object> payDeposit(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> car = carByNo(request.param("pro_no"));
        if (car == null) {
            return fail("车型不存在");
        }
        int payType = request.intParam("pay_type", 0);
        if (payType == 3 && !WalletRoutes.pay(backend, user, ((Number) car.get("ya_price")).doubleValue())) {
            return fail("余额不足");
        }
        Map<String, Object> order = newOrder("deposit", user, car, car.get("ya_price"));
        order.put("pay_type", payType);
        if (payType == 3) {
            markPaid(order);
            WalletRoutes.addDeposit(backend, user, (String) order.get("order_no"), (String) car.get("title"),
                    ((Number) car.get("ya_price")).doubleValue(), "钱包支付");
        }
        return payAnswer(order, payType);
    }

    /** data.code 0 when the order is paid; an unpaid order answers code 1. */
    private Map<String, Object> confirmPaidOrder(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> order = orders.get(request.param("order_no"));
        if (order == null || (int) order.get("user") != user.id) {
            return fail("订单不存在");
        }
        boolean paid = "1".equals(order.get("order_status"));
        return ok("order_no", order.get("order_no"),
                "data", row("code", paid ? 0 : 1, "message", paid ? "支付成功" : "订单未支付"));
    }

    /** The rent plans of one car; the app sends the car's id as type. */
    private Map<String, Object> activity(Request request) {
        int carId = request.intParam("type", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> plan : plans.values()) {
            if ((int) plan.get("pro_id") == carId) {
                list.add(plan);
            }
        }
        return ok("activity", list);
    }

    /** All branches, nearest first to the point sent. */
    private Map<String, Object> branch(Request request) {
        double lat = parse(request.param("latitude"));
        double lon = parse(request.param("longitude"));
        if (Math.abs(lat) > 90) {
            double swap = lat;
            lat = lon;
            lon = swap;
        }
        final double fromLat = lat;
        final double fromLon = lon;
        List<Map<String, Object>> list = new ArrayList<>(stores);
        list.sort(Comparator.comparingDouble(s -> Math.hypot(parse((String) s.get("latitude")) - fromLat,
                parse((String) s.get("longitude")) - fromLon)));
        return ok("list", list);
    }

    private Map<String, Object> addOrder(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> car = carByNo(request.param("pro_no"));
        if (car == null) {
            return fail("车型不存在");
        }
        Map<String, Object> plan = plans.get(request.intParam("activity_id", 0));
        if (plan == null || !plan.get("pro_id").equals(car.get("id"))) {
            return fail("请选择租赁方案");
        }
        Map<String, Object> store = storeByNo(request.param("store_no"));
        if (store == null) {
            store = storeByNo(car.get("store_no"));
        }
        int months = (int) plan.get("activity_month");
        double sum = (double) plan.get("activity_price") * months;
        Map<String, Object> order = newOrder("lease", user, car, sum);
        order.put("activity_name", plan.get("activity_name"));
        order.put("lease_days", months * 30);
        order.put("lease_type_desc", request.intParam("renew", 0) == 1 ? "续租" : car.get("lease_type_desc"));
        order.put("store_no", store.get("store_no"));
        order.put("store_name", store.get("store_name"));
        order.put("store_address", store.get("address"));
        order.put("store_city", "宁波市");
        order.put("store_latitude", parse((String) store.get("latitude")));
        order.put("store_longitude", parse((String) store.get("longitude")));
        return ok("order", row("order_no", order.get("order_no")));
    }

    private Map<String, Object> payOrder(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> order = orders.get(request.param("order_no"));
        if (order == null || (int) order.get("user") != user.id) {
            return fail("订单不存在");
        }
        if ("1".equals(order.get("order_status"))) {
            return fail("订单已支付");
        }
        int payType = request.intParam("pay_type", 0);
        order.put("pay_type", payType);
        if (payType == 3) {
            if (!WalletRoutes.pay(backend, user, Double.parseDouble((String) order.get("sum")))) {
                return fail("余额不足");
            }
            markPaid(order);
        }
        return payAnswer(order, payType);
    }

    /** The user's lease orders, newest first. */
    private Map<String, Object> orderList(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return row("status", 0, "info", "请先登录", "data", row("code", 1, "message", "请先登录"));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : orders.values()) {
            if ("lease".equals(order.get("kind")) && (int) order.get("user") == user.id) {
                list.add(0, order);
            }
        }
        return ok("list", list, "data", row("code", 0, "message", ""));
    }

    private Map<String, Object> orderDetail(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> order = orders.get(request.param("order_no"));
        if (order == null || (int) order.get("user") != user.id) {
            return fail("订单不存在");
        }
        return ok("order", order, "data", row("code", 0, "message", ""));
    }

    private Map<String, Object> filterList(Request request) {
        String storeNo = request.param("store_no");
        int leaseType = request.intParam("lease_type", 0);
        int seats = request.intParam("seats_num", 0);
        int min = request.intParam("min_price", 0);
        int max = request.intParam("max_price", 0);
        String syllable = request.param("syllable");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> car : cars) {
            double price = Double.parseDouble((String) car.get("price"));
            if ((storeNo == null || storeNo.isEmpty() || storeNo.equals(car.get("store_no")))
                    && (leaseType == 0 || leaseType == (int) car.get("lease_type"))
                    && (seats == 0 || String.valueOf(seats).equals(car.get("seats_num")))
                    && (min == 0 || price >= min) && (max == 0 || price <= max)
                    && (syllable == null || syllable.isEmpty() || syllable.equalsIgnoreCase((String) car.get("syllable")))) {
                list.add(car);
            }
        }
        // rank_type 1: by brand, 2: price low to high, 3: high to low (the filter's three sorts)
        if (request.intParam("rank_type", 0) == 2) {
            list.sort(Comparator.comparingDouble(c -> Double.parseDouble((String) c.get("price"))));
        } else if (request.intParam("rank_type", 0) == 3) {
            list.sort(Comparator.comparingDouble(c -> -Double.parseDouble((String) c.get("price"))));
        }
        return ok("list", list);
    }

    /** A published car joins the first store's cars, under the lease type it was sent with. */
    private Map<String, Object> addLeaseCar(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        String title = request.param("title");
        String price = request.param("price");
        if (title == null || title.isEmpty() || price == null || !price.matches("\\d+(\\.\\d+)?")) {
            return fail("请将信息填写完整");
        }
        int id = cars.size() + 1;
        int leaseType = Math.max(1, Math.min(3, request.intParam("lease_type", 1)));
        car(id, String.format("L%04d", id), (String) stores.get(0).get("store_no"), leaseType, title,
                String.valueOf((int) Double.parseDouble(price)), request.param("seats_num") == null ? "5" : request.param("seats_num"),
                request.param("battery_life") == null ? "0" : request.param("battery_life"), "纯电动", 3000);
        return ok("info", "发布成功", "data", row("code", 0, "message", ""));
    }

    private Map<String, Object> newOrder(String kind, Backend.User user, Map<String, Object> car, Object sum) {
        String orderNo = String.format("LO%s%04d", new SimpleDateFormat("yyyyMMdd").format(new Date()), nextOrder++);
        Map<String, Object> order = row("kind", kind, "user", user.id, "order_no", orderNo, "order_no_group", orderNo,
                "order_status", "0", "order_status_desc", "待支付", "add_time",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "user_id", String.valueOf(user.id),
                "pro_id", car.get("id"), "pro_no", car.get("pro_no"), "pro_title", car.get("title"), "pro_num", "1",
                "pro_price", car.get("price"), "sum", String.valueOf(sum), "pay_type", 0, "pay_type_desc", "",
                "lease_type", car.get("lease_type"), "lease_type_desc", car.get("lease_type_desc"));
        orders.put(orderNo, order);
        return order;
    }

    private void markPaid(Map<String, Object> order) {
        order.put("order_status", "1");
        order.put("order_status_desc", "已支付");
        order.put("pay_type_desc", "钱包支付");
        if ("deposit".equals(order.get("kind"))) {
            paidDeposits.computeIfAbsent((int) order.get("user"), u -> new HashSet<>()).add((String) order.get("pro_no"));
        } else {
            Date start = new Date();
            Date end = new Date(start.getTime() + ((int) order.get("lease_days")) * 86400000L);
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            order.put("lease_start_time", day.format(start));
            order.put("lease_end_time", day.format(end));
        }
    }

    /** The pay parameters by pay type: an Alipay order string or the WeChat fields. */
    private static Map<String, Object> payAnswer(Map<String, Object> order, int payType) {
        Map<String, Object> answer = ok("order_no", order.get("order_no"), "paytype", String.valueOf(payType),
                "data", row("code", 0, "message", ""));
        // The Alipay string holds only out_trade_no and total_amount, with no app id, method or
        // signature. The order string that the Alipay app SDK takes must be signed, so this answer
        // cannot open a real Alipay payment.
        if (payType == 1) {
            answer.put("aliPayStr", "out_trade_no=" + order.get("order_no") + "&total_amount=" + order.get("sum"));
        } else if (payType == 2) {
            // The WeChat fields are made up here: prepayid is built from the order number, and
            // sign is a fixed word. WeChat Pay issues prepayid from its own order call and checks
            // the sign against the merchant key.
            answer.put("weixinStr", row("appid", "wx-standin", "partnerid", "1900000000",
                    "prepayid", "wx" + order.get("order_no"), "noncestr", Long.toHexString(System.nanoTime()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "STANDIN"));
        }
        return answer;
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

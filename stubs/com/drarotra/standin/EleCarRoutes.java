/*
 * Part of the stand-in backend (see Backend): the older electric-car shop's paths of the passenger
 * request layer: the car list with its filters, releasing a car, and joining as a merchant with the
 * fee's confirm-paid. Cars released here are listed after. Alipay and WeChat pay nothing here (their
 * stand-ins answer unpaid), so confirm-paid answers that the fee is not paid.
 */
package com.drarotra.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.drarotra.standin.Backend.fail;
import static com.drarotra.standin.Backend.ok;
import static com.drarotra.standin.Backend.row;

final class EleCarRoutes {

    private final Backend backend;
    private final List<Map<String, Object>> cars = new ArrayList<>();
    /** Merchant join orders by order number. */
    private final Map<String, Map<String, Object>> joins = new LinkedHashMap<>();
    private int nextOrder = 1;

    private EleCarRoutes(Backend backend) {
        this.backend = backend;
        car("比亚迪 元 EV", "B", "119800", "126800", "5", "410", 1);
        car("北汽 EC3", "B", "69800", "72800", "4", "301", 1);
        car("五菱 宏光 MINI EV", "W", "32800", "35800", "4", "170", 1);
        car("雅迪 冠能 电动车", "Y", "3299", "3599", "2", "80", 2);
    }

    static void register(Backend backend) {
        EleCarRoutes ele = new EleCarRoutes(backend);
        backend.route("/api/mall-product/get-car-filter-list", ele::filterList);
        backend.route("/api/mall-product/add-mall-car", ele::addMallCar);
        backend.route("/userApi/mall-store/join", ele::join);
        backend.route("/userApi/mall-store/confirm-paid", ele::confirmPaid);
    }

    private void car(String title, String syllable, String price, String originalPrice, String seats, String battery, int prodType) {
        int id = cars.size() + 1;
        String proNo = String.format("E%04d", id);
        cars.add(row("id", id, "pro_no", proNo, "title", title, "syllable", syllable, "price", price,
                "original_price", originalPrice, "seats_num", seats, "battery_life", battery, "prod_type", prodType,
                "color_name", "白色", "color_pic", "http://app-server.example/static/" + proNo + "_c.png",
                "small_pic", "http://app-server.example/static/" + proNo + "_s.png"));
    }

    private Map<String, Object> filterList(Request request) {
        int minPrice = request.intParam("min_price", 0);
        int maxPrice = request.intParam("max_price", 0);
        int seats = request.intParam("seats_num", 0);
        int prodType = request.intParam("prod_type", 0);
        String title = request.param("title");
        String syllable = request.param("syllable");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> car : cars) {
            double price = Double.parseDouble((String) car.get("price"));
            if ((prodType > 0 && (int) car.get("prod_type") != prodType)
                    || (minPrice > 0 && price < minPrice) || (maxPrice > 0 && price > maxPrice)
                    || (seats > 0 && !String.valueOf(seats).equals(car.get("seats_num")))
                    || (title != null && !title.isEmpty() && !((String) car.get("title")).contains(title))
                    || (syllable != null && !syllable.isEmpty() && !syllable.equalsIgnoreCase((String) car.get("syllable")))) {
                continue;
            }
            list.add(car);
        }
        return ok("list", list);
    }

    private Map<String, Object> addMallCar(Request request) {
        if (backend.user(request) == null) {
            return fail("请先登录");
        }
        String title = request.param("title");
        String price = request.param("price");
        if (title == null || title.isEmpty() || price == null || !price.matches("\\d+(\\.\\d+)?")) {
            return fail("请将信息填写完整");
        }
        String market = request.param("market_price");
        car(title, title.substring(0, 1).toUpperCase(), price, market == null || market.isEmpty() ? price : market,
                request.param("seats_num") == null ? "" : request.param("seats_num"),
                request.param("battery_life") == null ? "" : request.param("battery_life"),
                request.intParam("prod_type", 1));
        return ok("info", "发布成功");
    }

    private Map<String, Object> join(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        String orderNo = String.format("JN%s%04d", new SimpleDateFormat("yyyyMMdd").format(new Date()), nextOrder++);
        joins.put(orderNo, row("user", user.id, "paid", false, "join_fee", request.param("join_fee")));
        return ok("order_no", orderNo, "paytype", request.param("pay_type"), "aliPayStr", "",
                "weixinStr", row("appid", "", "partnerid", "", "prepayid", "", "noncestr", "", "timestamp", "", "sign", ""));
    }

    private Map<String, Object> confirmPaid(Request request) {
        Map<String, Object> order = joins.get(request.param("order_no"));
        if (order == null) {
            return ok("data", row("code", 1, "message", "订单不存在"));
        }
        return Boolean.TRUE.equals(order.get("paid")) ? ok("data", row("code", 0, "message", ""))
                : ok("data", row("code", 1, "message", "订单未支付"));
    }
}

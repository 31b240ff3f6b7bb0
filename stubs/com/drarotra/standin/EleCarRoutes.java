/*
 * Part of the stand-in backend (see Backend): the older electric-car and e-bike shop's paths: the
 * car list with its filters and sort, a car's detail, releasing a car, joining as a merchant with
 * the fee's confirm-paid, the user's store state, and the e-bike shop's slides, hot list, list
 * (search, sort, brand), brand filter and detail. The cars (in the e-car store) and the e-bikes (in
 * their brands' stores) are products of the mall's catalogue (MallRoutes), whose cart and orders
 * take them. A car released here is listed after with what was entered, in the store its user
 * joined with (else the e-car store). Alipay and WeChat pay nothing here (their stand-ins answer
 * unpaid), so confirm-paid answers that the fee is not paid; a wallet payment (pay_type 3) takes the
 * fee from WalletRoutes' balance with the join, and a balance too small refuses it.
 */
package com.drarotra.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.drarotra.standin.Backend.fail;
import static com.drarotra.standin.Backend.ok;
import static com.drarotra.standin.Backend.row;

final class EleCarRoutes {

    /** A car's detail values, as a release sends them. */
    private static final String[] DETAIL = {"description", "factory", "factory_time", "factory_gone", "battery_guarantee_year",
            "battery_kc_time", "battery_mc_time", "trunk_volume", "max_speed", "remark", "service_phone", "service_express",
            "check_username", "check_phone", "check_remark"};

    private final Backend backend;
    private final List<Map<String, Object>> cars = new ArrayList<>();
    /** Merchant join orders by order number. */
    private final Map<String, Map<String, Object>> joins = new LinkedHashMap<>();
    private int nextOrder = 1;
    private final List<Map<String, Object>> bicycles = new ArrayList<>();
    private final Map<String, Object> carStore;
    private final Map<String, Map<String, Object>> brandStores = new HashMap<>();

    private EleCarRoutes(Backend backend) {
        this.backend = backend;
        carStore = backend.mall.store("宁波电动汽车体验店", "宁波市鄞州区天童南路1号", "057487001234", 29.82, 121.55, 1,
                "新能源汽车整车销售与保养。");
        sample(car("比亚迪 元 EV", "B", "119800", "126800", "5", "410", 1, carStore));
        sample(car("北汽 EC3", "B", "69800", "72800", "4", "301", 1, carStore));
        sample(car("五菱 宏光 MINI EV", "W", "32800", "35800", "4", "170", 1, carStore));
        sample(car("雅迪 冠能 电动车", "Y", "3299", "3599", "2", "80", 2, carStore));
        bicycle("雅迪 冠能 G5", "雅迪", 2999, 3299, 120, 1, "2999", "3199");
        bicycle("爱玛 小蜜豆", "爱玛", 999, 1299, 300, 0, "999", "1099");
        bicycle("台铃 超能 S", "台铃", 2499, 2699, 80, 1, "2499", "2599");
        bicycle("雅迪 欧睿", "雅迪", 3599, 3899, 60, 0, "3599", "3799");
    }

    static void register(Backend backend) {
        EleCarRoutes ele = new EleCarRoutes(backend);
        backend.route("/api/mall-product/get-car-filter-list", ele::filterList);
        backend.route("/api/mall-product/add-mall-car", ele::addMallCar);
        backend.route("/userApi/mall-store/join", ele::join);
        backend.route("/userApi/mall-store/confirm-paid", ele::confirmPaid);
        backend.route("/userApi/mall-store/get-my-store", ele::myStore);
        // the mall (MallRoutes) answers the details of its other products
        backend.routeShared("/api/mall-product/get-product-detail", r -> ele.car(r) != null, ele::productDetail);
        backend.route("/userApi/bicycle-shop/get-slide", ele::slides);
        backend.route("/userApi/bicycle-shop/hot-product", ele::hotBicycles);
        backend.route("/userApi/bicycle-shop/list", ele::bicycleList);
        backend.route("/userApi/bicycle-shop/filter", ele::bicycleFilter);
        backend.route("/userApi/bicycle-shop/detail", ele::bicycleDetail);
    }

    /** The detail of a sample car. */
    private static void sample(Map<String, Object> car) {
        String title = (String) car.get("title");
        car.putAll(detailRow(title + "，车况良好", title.split(" ")[0], "2024-01", "宁波", "8", "0.5", "8", "400", "150", "可按揭",
                "4008001234", "送车上门", "王检测", "13900000000", "检测合格", "insurance_paid", 1, "service_remark", "七天无理由",
                "service_auth", "原厂认证", "insurance_remark", Arrays.asList("交强险", "车损险"), "insurance_addition", Arrays.asList("玻璃险")));
    }

    /** A row of the DETAIL keys with their values in order, then further keys and values. */
    private static Map<String, Object> detailRow(Object... values) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < DETAIL.length; i++) {
            row.put(DETAIL[i], values[i]);
        }
        row.putAll(row(Arrays.copyOfRange(values, DETAIL.length, values.length)));
        return row;
    }

    /** An e-bike (ids from 201) in its brand's store, sold in two colours. */
    private void bicycle(String name, String brand, int price, int originPrice, int saled, int isNew, String... colorPrices) {
        int id = 201 + bicycles.size();
        bicycles.add(row("id", id, "name", name, "brand", brand, "price", price, "origin_price", originPrice,
                "saled", saled, "is_new", isNew, "color_price", Arrays.asList(colorPrices), "color_name", Arrays.asList("珍珠白", "曜石黑"),
                "main_pic", "http://shop.example/static/bicycle" + id + ".png"));
        MallRoutes.Product bike = new MallRoutes.Product(id, name, brandStores.computeIfAbsent(brand, b -> backend.mall.store(
                b + "宁波专卖店", "宁波市江北区人民路8号", "057487005678", 29.89, 121.55, 0, b + "电动车专卖。")), 3, "1", "1", "全款购买", originPrice);
        bike.variants.add(new MallRoutes.Variant(id + "-1", "#FFFFFF", "珍珠白", Double.parseDouble(colorPrices[0]), 20));
        bike.variants.add(new MallRoutes.Variant(id + "-2", "#222222", "曜石黑", Double.parseDouble(colorPrices[1]), 20));
        backend.mall.sell(bike);
    }

    /** A car (ids from 101) listed and sold in a store, in white and black. */
    private Map<String, Object> car(String title, String syllable, String price, String originalPrice, String seats, String battery,
                                    int prodType, Map<String, Object> store) {
        int id = 101 + cars.size();
        String proNo = String.format("E%04d", cars.size() + 1);
        Map<String, Object> car = row("id", id, "pro_no", proNo, "title", title, "syllable", syllable, "price", price,
                "original_price", originalPrice, "seats_num", seats, "battery_life", battery, "prod_type", prodType,
                "color_name", "白色", "color_pic", "http://app-server.example/static/" + proNo + "_c.png",
                "small_pic", "http://app-server.example/static/" + proNo + "_s.png");
        cars.add(car);
        MallRoutes.Product product = new MallRoutes.Product(id, title, store, 1, "1", "1", "全款", Double.parseDouble(originalPrice));
        product.variants.add(new MallRoutes.Variant(proNo + "-1", "#FFFFFF", "白色", Double.parseDouble(price), 10));
        product.variants.add(new MallRoutes.Variant(proNo + "-2", "#000000", "黑色", Double.parseDouble(price), 5));
        backend.mall.sell(product);
        return car;
    }

    /** The car a detail request names by pro_no or by pro_id, or null. */
    private Map<String, Object> car(Request request) {
        for (Map<String, Object> car : cars) {
            if (car.get("id").equals(request.intParam("pro_id", -1)) || car.get("pro_no").equals(request.param("pro_no"))) {
                return car;
            }
        }
        return null;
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
        // rank_type 1: by brand letter, 2: price low to high, 3: price high to low
        Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(car -> Double.parseDouble((String) car.get("price")));
        switch (request.intParam("rank_type", 1)) {
            case 2:
                list.sort(byPrice);
                break;
            case 3:
                list.sort(byPrice.reversed());
                break;
            default:
                list.sort(Comparator.comparing(car -> (String) car.get("syllable")));
        }
        return ok("list", list);
    }

    private Map<String, Object> productDetail(Request request) {
        Map<String, Object> car = car(request);
        MallRoutes.Product product = backend.mall.product(car.get("pro_no") + "-1");
        List<Map<String, Object>> fav = new ArrayList<>();
        for (Map<String, Object> other : cars) {
            if (other != car && other.get("prod_type").equals(car.get("prod_type"))) {
                fav.add(row("id", other.get("id"), "title", other.get("title"), "small_pic", other.get("small_pic"), "pro_no", other.get("pro_no")));
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>(car);
        MallRoutes.putColours(detail, product);
        detail.putAll(row("pic", Arrays.asList(car.get("small_pic")), "detail_pic", Arrays.asList(car.get("small_pic")),
                "fav", fav, "para", row("续航里程", car.get("battery_life") + "km", "座位数", car.get("seats_num")),
                "store_msg", product.store));
        return ok("list", detail);
    }

    private Map<String, Object> slides(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            list.add(row("id", i, "slide_src", "http://shop.example/static/slide" + i + ".png"));
        }
        return ok("list", list);
    }

    private Map<String, Object> hotBicycles(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> bicycle : bicycles) {
            list.add(row("id", bicycle.get("id"), "name", bicycle.get("name"), "main_pic", bicycle.get("main_pic"),
                    "price", String.valueOf(bicycle.get("price")), "origin_price", String.valueOf(bicycle.get("origin_price"))));
        }
        return ok("list", list);
    }

    /**
     * name: part of the name; brand: brands joined by commas (a trailing comma is allowed);
     * sort_type 2: price high to low, 3: new first, 4: by sales, 5: price low to high, else as listed.
     */
    private Map<String, Object> bicycleList(Request request) {
        String name = request.param("name");
        String brands = request.param("brand");
        List<String> chosen = new ArrayList<>();
        if (brands != null) {
            for (String brand : brands.split(",")) {
                if (!brand.trim().isEmpty()) {
                    chosen.add(brand.trim());
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> bicycle : bicycles) {
            if ((name == null || ((String) bicycle.get("name")).contains(name))
                    && (chosen.isEmpty() || chosen.contains(bicycle.get("brand")))) {
                list.add(bicycle);
            }
        }
        Comparator<Map<String, Object>> byPrice = Comparator.comparingInt(b -> (int) b.get("price"));
        switch (request.intParam("sort_type", 1)) {
            case 2:
                list.sort(byPrice.reversed());
                break;
            case 3:
                list.sort(Comparator.comparingInt((Map<String, Object> b) -> (int) b.get("is_new")).reversed());
                break;
            case 4:
                list.sort(Comparator.comparingInt((Map<String, Object> b) -> (int) b.get("saled")).reversed());
                break;
            case 5:
                list.sort(byPrice);
                break;
            default:
                break;
        }
        return ok("list", list);
    }

    private Map<String, Object> bicycleFilter(Request request) {
        List<String> brands = new ArrayList<>();
        for (Map<String, Object> bicycle : bicycles) {
            if (!brands.contains(bicycle.get("brand"))) {
                brands.add((String) bicycle.get("brand"));
            }
        }
        return ok("list", row("brand", brands, "bicycle_type", Arrays.asList("电动自行车", "电动摩托车")));
    }

    private Map<String, Object> bicycleDetail(Request request) {
        for (Map<String, Object> bicycle : bicycles) {
            if (String.valueOf(bicycle.get("id")).equals(request.param("id"))) {
                Map<String, Object> detail = new LinkedHashMap<>(bicycle);
                detail.putAll(row("model", "G" + bicycle.get("id"), "intro", bicycle.get("name") + "，续航持久",
                        "bicycle_type", "电动自行车", "max_speed", "25km/h", "endurance", "60km", "battery_capacity", "48V20Ah",
                        "battery_type", "石墨烯", "is_fold", "否", "is_pedal", "是", "stock", 20, "distribution_type", 1,
                        "detail_pic", "http://shop.example/static/detail" + bicycle.get("id") + ".png",
                        "purchase_instruction", "http://shop.example/static/buy" + bicycle.get("id") + ".png",
                        "banner", Arrays.asList(bicycle.get("main_pic")),
                        "buying_service", row("anywhere_buy", "全国联保", "guarantee", "三包", "insurance", "赠送盗抢险",
                                "quality", "整车质保一年", "distribution", "送货上门", "license", "协助上牌"),
                        "store", backend.mall.product(String.valueOf(bicycle.get("id"))).store));
                return ok("list", detail);
            }
        }
        return fail("商品不存在");
    }

    private Map<String, Object> addMallCar(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        String title = request.param("title");
        String price = request.param("price");
        if (title == null || title.isEmpty() || price == null || !price.matches("\\d+(\\.\\d+)?")) {
            return fail("请将信息填写完整");
        }
        String market = request.param("market_price");
        Map<String, Object> car = car(title, title.substring(0, 1).toUpperCase(), price,
                market == null || !market.matches("\\d+(\\.\\d+)?") ? price : market,
                request.param("seats_num") == null ? "" : request.param("seats_num"),
                request.param("battery_life") == null ? "" : request.param("battery_life"),
                request.intParam("prod_type", 1), storeOf(user));
        for (String key : DETAIL) {
            car.put(key, request.param(key) == null ? "" : request.param(key));
        }
        car.putAll(row("insurance_paid", request.intParam("insurance_paid", 0),
                "service_remark", String.join(" ", request.params("service_remark[]")).trim(),
                "service_auth", String.join(" ", request.params("service_auth[]")).trim(),
                "insurance_remark", request.params("insurance_remark[]"), "insurance_addition", request.params("insurance_addition[]")));
        return ok("info", "发布成功");
    }

    private Map<String, Object> join(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        boolean wallet = "3".equals(request.param("pay_type"));
        if (wallet && !WalletRoutes.pay(backend, user, Double.parseDouble(request.param("join_fee")))) {
            return fail("余额不足");
        }
        String orderNo = String.format("JN%s%04d", new SimpleDateFormat("yyyyMMdd").format(new Date()), nextOrder++);
        joins.put(orderNo, row("user", user.id, "paid", wallet, "join_fee", request.param("join_fee"),
                "store_name", request.param("store_name"), "address", request.param("address"), "mobile", request.param("mobile")));
        return ok("order_no", orderNo, "paytype", request.param("pay_type"), "aliPayStr", "",
                "weixinStr", row("appid", "", "partnerid", "", "prepayid", "", "noncestr", "", "timestamp", "", "sign", ""));
    }

    /** The store the user joined with, opened in the catalogue at their first release; else the e-car store. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> storeOf(Backend.User user) {
        for (Map<String, Object> join : joins.values()) {
            if (join.get("user").equals(user.id)) {
                return (Map<String, Object>) join.computeIfAbsent("store", k -> backend.mall.store((String) join.get("store_name"),
                        (String) join.get("address"), (String) join.get("mobile"), 29.82, 121.55, 0, ""));
            }
        }
        return carStore;
    }

    /**
     * The user's car store: status 0 not joined, 1 joined but the fee unpaid, 2 open (may release
     * cars); data.code 0 means the check itself went through.
     */
    private Map<String, Object> myStore(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return ok("data", row("code", 1, "message", "请先登录"));
        }
        int status = 0;
        for (Map<String, Object> join : joins.values()) {
            if (join.get("user").equals(user.id)) {
                status = Math.max(status, Boolean.TRUE.equals(join.get("paid")) ? 2 : 1);
            }
        }
        Map<String, Object> answer = ok("data", row("code", 0, "message", ""), "pay_status", status == 2 ? 1 : 0, "store_type", 1);
        answer.put("status", status);
        return answer;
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

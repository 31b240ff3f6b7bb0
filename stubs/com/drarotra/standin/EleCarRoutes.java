/*
 * Part of the stand-in backend (see Backend): the older electric-car and e-bike shop's paths: the
 * car list with its filters and sort, a car's detail, releasing a car, joining as a merchant with
 * the fee's confirm-paid, the user's store state, adding to the cart, and the e-bike shop's slides,
 * hot list, list (search, sort, brand), brand filter and detail. Cars released here are listed after; what is added to the
 * cart is kept per user. Alipay and WeChat pay nothing here (their stand-ins answer unpaid), so
 * confirm-paid answers that the fee is not paid.
 */
package com.drarotra.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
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
    /** Cart lines (user, pro_no, num, ...) added through add-shop-cart. */
    private final List<Map<String, Object>> cart = new ArrayList<>();
    private final List<Map<String, Object>> bicycles = new ArrayList<>();

    private EleCarRoutes(Backend backend) {
        this.backend = backend;
        car("比亚迪 元 EV", "B", "119800", "126800", "5", "410", 1);
        car("北汽 EC3", "B", "69800", "72800", "4", "301", 1);
        car("五菱 宏光 MINI EV", "W", "32800", "35800", "4", "170", 1);
        car("雅迪 冠能 电动车", "Y", "3299", "3599", "2", "80", 2);
        bicycle("雅迪 冠能 G5", "雅迪", 2999, 3299, 120, 1, "2999", "3199");
        bicycle("爱玛 小蜜豆", "爱玛", 1999, 2299, 300, 0, "1999", "2099");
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
        backend.route("/api/mall-product/get-product-detail", ele::productDetail);
        backend.route("/userApi/mall-product/add-shop-cart", ele::addShopCart);
        backend.route("/userApi/bicycle-shop/get-slide", ele::slides);
        backend.route("/userApi/bicycle-shop/hot-product", ele::hotBicycles);
        backend.route("/userApi/bicycle-shop/list", ele::bicycleList);
        backend.route("/userApi/bicycle-shop/filter", ele::bicycleFilter);
        backend.route("/userApi/bicycle-shop/detail", ele::bicycleDetail);
    }

    private void bicycle(String name, String brand, int price, int originPrice, int saled, int isNew, String... colorPrices) {
        int id = bicycles.size() + 1;
        bicycles.add(row("id", id, "name", name, "brand", brand, "price", price, "origin_price", originPrice,
                "saled", saled, "is_new", isNew, "color_price", Arrays.asList(colorPrices),
                "main_pic", "http://shop.example/static/bicycle" + id + ".png"));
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
        Map<String, Object> car = null;
        for (Map<String, Object> each : cars) {
            if (each.get("id").equals(request.intParam("pro_id", -1)) || each.get("pro_no").equals(request.param("pro_no"))) {
                car = each;
            }
        }
        if (car == null) {
            return fail("车辆不存在");
        }
        String proNo = (String) car.get("pro_no");
        List<Map<String, Object>> fav = new ArrayList<>();
        for (Map<String, Object> other : cars) {
            if (other != car && other.get("prod_type").equals(car.get("prod_type"))) {
                fav.add(row("id", other.get("id"), "title", other.get("title"), "small_pic", other.get("small_pic"), "pro_no", other.get("pro_no")));
            }
        }
        Map<String, Object> detail = row("id", car.get("id"), "title", car.get("title"), "price", car.get("price"),
                "original_price", car.get("original_price"), "prod_type", car.get("prod_type"),
                "seats_num", car.get("seats_num"), "battery_life", car.get("battery_life"),
                "factory", ((String) car.get("title")).split(" ")[0], "factory_time", "2024-01", "battery_guarantee_year", "8",
                "factory_gone", "宁波", "battery_kc_time", "0.5", "battery_mc_time", "8", "trunk_volume", "400", "max_speed", "150",
                "remark", "可按揭", "description", car.get("title") + "，车况良好", "buy_type", 1, "buy_type_str", "全款",
                "service_phone", "4008001234", "service_express", "送车上门", "service_remark", "七天无理由", "service_auth", "原厂认证",
                "check_username", "王检测", "check_phone", "13900000000", "check_remark", "检测合格", "insurance_paid", 1,
                "insurance_remark", Arrays.asList("交强险", "车损险"), "insurance_addition", Arrays.asList("玻璃险"),
                "color", Arrays.asList("#FFFFFF", "#000000"), "color_name", Arrays.asList("白色", "黑色"),
                "color_pic", Arrays.asList(car.get("color_pic"), car.get("color_pic")),
                "color_price", Arrays.asList(car.get("price"), car.get("price")),
                "color_stock", Arrays.asList("10", "5"), "pro_no", Arrays.asList(proNo + "-1", proNo + "-2"),
                "pic", Arrays.asList(car.get("small_pic")), "detail_pic", Arrays.asList(car.get("small_pic")),
                "fav", fav, "para", row("续航里程", car.get("battery_life") + "km", "座位数", car.get("seats_num")),
                "store_msg", row("id", 7, "store_name", "宁波电动汽车体验店", "tel", "057487001234", "address", "宁波市鄞州区天童南路1号",
                        "latitude", 29.82, "longitude", 121.55));
        return ok("list", detail);
    }

    private Map<String, Object> addShopCart(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        String proNo = request.param("pro_no");
        int num = request.intParam("num", 0);
        if (proNo == null || proNo.isEmpty() || num < 1) {
            return fail("请选择商品和数量");
        }
        cart.add(row("user", user.id, "pro_no", proNo, "num", num, "mall_type", request.param("mall_type"),
                "idx", request.param("idx"), "store_id", request.param("store_id")));
        return ok("info", "添加成功");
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
                        "color_name", Arrays.asList("珍珠白", "曜石黑"),
                        "buying_service", row("anywhere_buy", "全国联保", "guarantee", "三包", "insurance", "赠送盗抢险",
                                "quality", "整车质保一年", "distribution", "送货上门", "license", "协助上牌"),
                        "store", row("id", 3, "store_name", bicycle.get("brand") + "宁波专卖店", "tel", "057487005678",
                                "address", "宁波市江北区人民路8号", "latitude", "29.89", "longitude", "121.55")));
                return ok("list", detail);
            }
        }
        return fail("商品不存在");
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

/*
 * Part of the stand-in backend (see Backend): the product mall's stores, glasses, car services and
 * after-sale paths of the passenger request layer: a store's detail and goods, the glasses shop
 * (banner, new products, lens lists with brand and colour filters, a product's detail with its
 * try-on pictures), car-wash and repair shops,
 * product search, refund requests and the after-sale list and detail, an order's logistics, and
 * reviews. A refund applied is listed in the user's after-sale list; a review posted is kept with
 * its product. The orders are the mall's sample orders, one per store.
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

final class MallServiceRoutes {

    private static final String STATIC = "http://shop.example/static/";

    private final Backend backend;
    private final Map<Integer, Map<String, Object>> stores = new LinkedHashMap<>();
    /** Every product by pro_no; each holds its store_id, kind ("car", "short", "sun") and brand/colour ids. */
    private final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    /** Sample orders by order id (a number, as the order lists send it): the store and the products bought (pro_no, count). */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> refunds = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final List<Map<String, Object>> shops = new ArrayList<>();
    /** The glasses by pro_no as the mall's detail reads them (MallRoutes), with their try-on pictures. */
    private final Map<String, MallRoutes.Product> glasses = new LinkedHashMap<>();

    private MallServiceRoutes(Backend backend) {
        this.backend = backend;
        store(1, "示例汽车旗舰店", "1", "新能源汽车整车销售与保养。", "宁波市鄞州区示例路 1 号", "0574-88880001", 121.55, 29.87);
        store(2, "示例眼镜店", "0", "近视眼镜、太阳眼镜，免费验光。", "宁波市海曙区示例街 8 号", "0574-88880002", 121.54, 29.88);
        product("P1001", 1, "car", "比亚迪 元 EV 纯电动车", "119800", "126800", 0, "白色");
        product("P1002", 1, "car", "五菱 宏光 MINI EV", "32800", "35800", 0, "蓝色");
        product("G2001", 2, "short", "钛合金近视眼镜框", "399", "499", 1, "黑色");
        product("G2002", 2, "short", "超轻 TR90 近视镜架", "199", "259", 2, "金色");
        product("G2003", 2, "sun", "偏光太阳眼镜", "299", "399", 1, "黑色");
        product("G2004", 2, "sun", "复古圆框太阳镜", "259", "329", 2, "金色");
        order("1001", 1, "P1001", 1);
        order("2001", 2, "G2001", 1, "G2003", 2);
        shop("快洁洗车", "1.2", "35", "宁波市鄞州区洗车路 3 号", "wash");
        shop("车美汽车美容", "2.6", "45", "宁波市江北区美容路 6 号", "wash");
        shop("安心汽修", "0.8", "100", "宁波市鄞州区汽修路 9 号", "repair");
        shop("快修连锁", "3.1", "80", "宁波市海曙区快修路 2 号", "repair");
    }

    static void register(Backend backend) {
        MallServiceRoutes mall = new MallServiceRoutes(backend);
        backend.route("/userApi/mall-store/get-store-detail", mall::storeDetail);
        backend.route("/userApi/mall-index/get-glasses-slide", r -> ok("list", List.of(
                row("id", 1, "slide_src", STATIC + "glasses-slide1.png"),
                row("id", 2, "slide_src", STATIC + "glasses-slide2.png"))));
        backend.route("/userApi/mall-index/get-glasses-new-pro", r -> ok("list", mall.productRows("short", "sun")));
        backend.route("/userApi/mall-product/get-short-glasses-filter-list", r -> mall.glassesList(r, "short"));
        backend.route("/userApi/mall-product/get-sun-glasses-filter-list", r -> mall.glassesList(r, "sun"));
        backend.route("/userApi/mall-product/get-glasses-filter-data", r -> ok("list", row(
                "brand", List.of(row("id", 1, "brand_name", "示例光学"), row("id", 2, "brand_name", "明目")),
                "color", List.of(row("id", 1, "color_name", "黑色"), row("id", 2, "color_name", "金色")))));
        backend.route("/userApi/mall-car-service/get-car-wash-list", r -> mall.shopList(r, "wash"));
        backend.route("/userApi/mall-car-service/get-car-repair-list", r -> mall.shopList(r, "repair"));
        backend.route("/userApi/auto-car/search-car", mall::search);
        // the detail of the car mall's own products (MallRoutes) goes on to its handler
        backend.routeShared("/api/mall-product/get-product-detail", mall::isGlasses, mall::glassesDetail);
        backend.routeShared("/userApi/mall-product/get-product-detail", mall::isGlasses, mall::glassesDetail);
        // refunds of the mall's own orders (MallRoutes) go on to its handler
        backend.routeShared("/userApi/mall-order/apply-refund", r -> mall.products.containsKey(r.param("pro_no")), mall::applyRefund);
        backend.route("/userApi/mall-order/get-refund-list", mall::refundList);
        backend.route("/userApi/mall-order/get-refund-detail", mall::refundDetail);
        backend.route("/userApi/mall-order/get-logistics-data", mall::logistics);
        backend.route("/userApi/mall-product/product-comment-page", mall::commentPage);
        backend.route("/api/mall-product/comment-product", mall::comment);
    }

    private void store(int id, String name, String hot, String intro, String address, String tel, double lng, double lat) {
        stores.put(id, row("id", id, "store_id", id, "store_name", name, "store_no", String.format("S%04d", id),
                "store_img", STATIC + "store" + id + ".png", "is_hot", hot, "introduce", intro,
                "address", address, "tel", tel, "longitude", lng, "latitude", lat));
    }

    private void product(String proNo, int storeId, String kind, String title, String price, String originalPrice, int brandId, String color) {
        products.put(proNo, row("id", products.size() + 1, "pro_no", proNo, "store_id", storeId, "kind", kind,
                "title", title, "price", price, "original_price", originalPrice, "sale_type", "1",
                "small_pic", STATIC + proNo + ".png", "brand_id", brandId, "color_id", "黑色".equals(color) ? 1 : 2,
                "color", color));
        if (!"car".equals(kind)) {
            MallRoutes.Product glass = new MallRoutes.Product(Integer.parseInt(proNo.substring(1)), title, stores.get(storeId),
                    3, "1", "1", "全款购买", Double.parseDouble(originalPrice));
            glass.variants.add(new MallRoutes.Variant(proNo, "黑色".equals(color) ? "#222222" : "#D4AF37", color, Double.parseDouble(price), 20));
            glass.paras.add("sun".equals(kind) ? "偏光防紫外线" : "可配近视镜片");
            glass.wearPics.addAll(List.of(STATIC + proNo + "-wear1.png", STATIC + proNo + "-wear2.png"));
            glasses.put(proNo, glass);
            backend.mall.sell(glass);
        }
    }

    private boolean isGlasses(Request request) {
        return glasses.containsKey(request.param("pro_no"));
    }

    private Map<String, Object> glassesDetail(Request request) {
        return MallRoutes.detail(glasses.get(request.param("pro_no")), new ArrayList<>(glasses.values()));
    }

    private void order(String orderId, int storeId, Object... proNoAndCount) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < proNoAndCount.length; i += 2) {
            items.add(row("pro_no", proNoAndCount[i], "pro_num", proNoAndCount[i + 1]));
        }
        orders.put(orderId, row("store_id", storeId, "items", items, "order_no_group", "NO" + orderId));
    }

    private void shop(String name, String distance, String price, String address, String kind) {
        int id = shops.size() + 1;
        shops.add(row("id", id, "shop_name", name, "distance", Double.parseDouble(distance), "shop_img", STATIC + "shop" + id + ".png",
                "price", price, "shop_address", address, "latitude", 29.87 + id / 100.0, "longitude", 121.55 + id / 100.0, "kind", kind));
    }

    /** A product as the mall lists read it. */
    private static Map<String, Object> listRow(Map<String, Object> p) {
        return row("id", p.get("id"), "news_id", p.get("id"), "pro_no", p.get("pro_no"), "title", p.get("title"),
                "small_pic", p.get("small_pic"), "price", p.get("price"), "original_price", p.get("original_price"),
                "sale_type", p.get("sale_type"));
    }

    private List<Map<String, Object>> productRows(String... kinds) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : products.values()) {
            if (List.of(kinds).contains(p.get("kind"))) {
                rows.add(listRow(p));
            }
        }
        return rows;
    }

    private Map<String, Object> storeDetail(Request request) {
        Map<String, Object> store = stores.get(request.intParam("store_id", -1));
        if (store == null) {
            return fail("店铺不存在");
        }
        Map<String, Object> list = new LinkedHashMap<>(store);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> p : products.values()) {
            if (store.get("store_id").equals(p.get("store_id"))) {
                goods.add(listRow(p));
            }
        }
        list.put("pro_msg", goods);
        return ok("list", list);
    }

    /** Lens list of one kind, narrowed by the brand and colour the filter sent, paged by page. */
    private Map<String, Object> glassesList(Request request, String kind) {
        String brand = request.param("brand_id[]");
        String color = request.param("color_id[]");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : products.values()) {
            if (kind.equals(p.get("kind"))
                    && (brand == null || brand.equals(String.valueOf(p.get("brand_id"))))
                    && (color == null || color.equals(String.valueOf(p.get("color_id"))))) {
                rows.add(listRow(p));
            }
        }
        List<Map<String, Object>> page = Backend.page(rows, request.intParam("page", 1));
        return page.isEmpty() ? fail("暂无数据") : ok("list", page);
    }

    private Map<String, Object> shopList(Request request, String kind) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> shop : shops) {
            if (kind.equals(shop.get("kind"))) {
                rows.add(shop);
            }
        }
        List<Map<String, Object>> page = Backend.page(rows, request.intParam("page", 1));
        return page.isEmpty() ? fail("暂无数据") : ok("list", page);
    }

    /** Products whose title holds the keyword, paged by page; nothing found answers status 0. */
    private Map<String, Object> search(Request request) {
        String keyword = request.param("key_word");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : products.values()) {
            if (keyword != null && !keyword.trim().isEmpty() && ((String) p.get("title")).contains(keyword.trim())) {
                rows.add(listRow(p));
            }
        }
        List<Map<String, Object>> page = Backend.page(rows, request.intParam("page", 1));
        return page.isEmpty() ? fail("未搜索到相关信息") : ok("list", page);
    }

    /**
     * The refund screen matches the answer's text: code 0 with status 1 between other keys is
     * accepted, code 0 with status 0 is refused, any other code is an expired login.
     */
    private Map<String, Object> applyRefund(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return row("code", 2, "status", 0, "info", "登录信息失效");
        }
        Map<String, Object> product = products.get(request.param("pro_no"));
        String reason = request.param("refund_reason");
        double price;
        try {
            price = Double.parseDouble(request.param("refund_price"));
        } catch (NumberFormatException | NullPointerException e) {
            return row("code", 0, "status", 0, "info", "退款金额不正确");
        }
        if (product == null || price <= 0 || price > Double.parseDouble((String) product.get("price"))) {
            return row("code", 0, "status", 0, "info", product == null ? "商品不存在" : "退款金额不正确");
        }
        Map<String, Object> store = stores.get(product.get("store_id"));
        Map<String, Object> order = orders.get(request.param("order_id"));
        refunds.add(row("id", refunds.size() + 1, "user_id", user.id, "order_id", request.param("order_id"),
                "order_no_group", order == null ? request.param("order_id") : order.get("order_no_group"),
                "pro_no", product.get("pro_no"), "pro_title", product.get("title"), "pro_pic", product.get("small_pic"),
                "pro_color", product.get("color"), "pro_price", product.get("price"),
                "store_name", store.get("store_name"), "tel", store.get("tel"),
                "refund_reason", reason == null ? "" : reason, "refund_type", request.param("refund_type"),
                "refund_price", price, "refund_status", 1, "refund_time", "",
                "apply_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                "images", new ArrayList<>(request.files.values())));
        return row("code", 0, "status", 1, "info", "申请成功");
    }

    private Map<String, Object> refundList(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> refund : refunds) {
            if (refund.get("user_id").equals(user.id)) {
                mine.add(refund);
            }
        }
        return mine.isEmpty() ? fail("暂无数据") : ok("list", mine);
    }

    private Map<String, Object> refundDetail(Request request) {
        Backend.User user = backend.user(request);
        int id = request.intParam("refund_id", -1);
        for (Map<String, Object> refund : refunds) {
            if (user != null && refund.get("id").equals(id) && refund.get("user_id").equals(user.id)) {
                return ok("list", refund);
            }
        }
        return fail("暂无数据");
    }

    /** An order's products (with picture, colour, price and count), or null for an unknown order. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> orderProducts(String orderId) {
        Map<String, Object> order = orders.get(orderId);
        if (order == null) {
            return null;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) order.get("items")) {
            Map<String, Object> p = products.get(item.get("pro_no"));
            rows.add(row("pro_no", p.get("pro_no"), "pro_title", p.get("title"), "pro_pic", p.get("small_pic"),
                    "pro_color", p.get("color"), "pro_price", p.get("price"), "pro_num", item.get("pro_num")));
        }
        return rows;
    }

    private Map<String, Object> logistics(Request request) {
        List<Map<String, Object>> items = orderProducts(request.param("order_id"));
        if (backend.user(request) == null || items == null) {
            return fail("暂无数据");
        }
        Map<String, Object> store = stores.get(orders.get(request.param("order_id")).get("store_id"));
        return ok("list", row("store_name", store.get("store_name"), "pro_msg", items, "logistics_data", List.of(
                row("message", "快件已到达宁波鄞州派送点，派送员正在派送", "add_time", "2026-12-18 09:30"),
                row("message", "快件已从杭州转运中心发出", "add_time", "2026-12-17 20:10"),
                row("message", "商家已发货", "add_time", "2026-12-17 10:00"))));
    }

    private Map<String, Object> commentPage(Request request) {
        List<Map<String, Object>> items = orderProducts(request.param("order_id"));
        if (backend.user(request) == null || items == null) {
            return fail("暂无数据");
        }
        return ok("list", items);
    }

    /** Keeps one review per product sent (pro_no[i], star[i], comment[i], with comment_img_i[] files). */
    private Map<String, Object> comment(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        for (int i = 0; request.param("pro_no[" + i + "]") != null; i++) {
            comments.add(row("user_id", user.id, "order_id", request.param("order_id"),
                    "pro_no", request.param("pro_no[" + i + "]"), "star", request.intParam("star[" + i + "]", 5),
                    "comment", request.param("comment[" + i + "]"),
                    "has_image", request.files.containsKey("comment_img_" + i + "[]")));
        }
        return ok("info", "评价成功", "count", comments.size());
    }
}

/*
 * Part of the stand-in backend (see Backend): the product mall's stores, glasses, car services and
 * after-sale paths of the passenger request layer: a store's detail and goods, the glasses shop
 * (banner, new products, lens lists with brand and colour filters, a product's detail with its
 * try-on pictures), car-wash and repair shops,
 * product search, refund requests and the after-sale list and detail, an order's logistics, and
 * reviews. Stores, products and orders are the mall's (MallRoutes), whose catalogue the glasses
 * join. A refund applied to a line of the user's paid order marks that line and is listed in the
 * user's after-sale list; a review posted of a received order is kept with its product and the
 * order is done.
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
    /** The glasses by pro_no with their kind ("short", "sun") and brand/colour ids, as the lens lists filter them. */
    private final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    private final List<Map<String, Object>> refunds = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final List<Map<String, Object>> shops = new ArrayList<>();
    /** The glasses by pro_no as the mall's detail reads them (MallRoutes), with their try-on pictures. */
    private final Map<String, MallRoutes.Product> glasses = new LinkedHashMap<>();

    private MallServiceRoutes(Backend backend) {
        this.backend = backend;
        Map<String, Object> store = backend.mall.store("示例眼镜店", "宁波市海曙区示例街 8 号", "0574-88880002", 29.88, 121.54, 0,
                "近视眼镜、太阳眼镜，免费验光。");
        product(store, "G2001", "short", "钛合金近视眼镜框", "399", "499", 1, "黑色");
        product(store, "G2002", "short", "超轻 TR90 近视镜架", "199", "259", 2, "金色");
        product(store, "G2003", "sun", "偏光太阳眼镜", "299", "399", 1, "黑色");
        product(store, "G2004", "sun", "复古圆框太阳镜", "259", "329", 2, "金色");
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
        backend.route("/userApi/mall-order/apply-refund", mall::applyRefund);
        backend.route("/userApi/mall-order/get-refund-list", mall::refundList);
        backend.route("/userApi/mall-order/get-refund-detail", mall::refundDetail);
        backend.route("/userApi/mall-order/get-logistics-data", mall::logistics);
        backend.route("/userApi/mall-product/product-comment-page", mall::commentPage);
        backend.route("/api/mall-product/comment-product", mall::comment);
    }

    private void product(Map<String, Object> store, String proNo, String kind, String title, String price, String originalPrice,
                         int brandId, String color) {
        products.put(proNo, row("pro_no", proNo, "kind", kind, "brand_id", brandId, "color_id", "黑色".equals(color) ? 1 : 2));
        MallRoutes.Product glass = new MallRoutes.Product(Integer.parseInt(proNo.substring(1)), title, store,
                3, "1", "1", "全款购买", Double.parseDouble(originalPrice));
        glass.variants.add(new MallRoutes.Variant(proNo, "黑色".equals(color) ? "#222222" : "#D4AF37", color, Double.parseDouble(price), 20));
        glass.paras.add("sun".equals(kind) ? "偏光防紫外线" : "可配近视镜片");
        glass.wearPics.addAll(List.of(STATIC + proNo + "-wear1.png", STATIC + proNo + "-wear2.png"));
        glasses.put(proNo, glass);
        backend.mall.sell(glass);
    }

    private boolean isGlasses(Request request) {
        return glasses.containsKey(request.param("pro_no"));
    }

    private Map<String, Object> glassesDetail(Request request) {
        return MallRoutes.detail(glasses.get(request.param("pro_no")), new ArrayList<>(glasses.values()));
    }

    private void shop(String name, String distance, String price, String address, String kind) {
        int id = shops.size() + 1;
        shops.add(row("id", id, "shop_name", name, "distance", Double.parseDouble(distance), "shop_img", STATIC + "shop" + id + ".png",
                "price", price, "shop_address", address, "latitude", 29.87 + id / 100.0, "longitude", 121.55 + id / 100.0, "kind", kind));
    }

    /** A glass as the mall lists read it. */
    private Map<String, Object> listRow(Map<String, Object> p) {
        return MallRoutes.summary(glasses.get(p.get("pro_no")));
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
        Map<String, Object> store = backend.mall.stores.get(request.intParam("store_id", -1));
        if (store == null) {
            return fail("店铺不存在");
        }
        Map<String, Object> list = new LinkedHashMap<>(store);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (MallRoutes.Product p : backend.mall.catalogue) {
            if (p.store == store) {
                goods.add(MallRoutes.summary(p));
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

    /** Products of every shop whose title holds the keyword, paged by page; nothing found answers status 0. */
    private Map<String, Object> search(Request request) {
        String keyword = request.param("key_word");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MallRoutes.Product p : backend.mall.catalogue) {
            if (keyword != null && !keyword.trim().isEmpty() && p.title.contains(keyword.trim())) {
                rows.add(MallRoutes.summary(p));
            }
        }
        List<Map<String, Object>> page = Backend.page(rows, request.intParam("page", 1));
        return page.isEmpty() ? fail("未搜索到相关信息") : ok("list", page);
    }

    /**
     * A refund of one line of the user's paid order, up to the line's total; the line and the order
     * are then refunding. The refund screen matches the answer's text: code 0 with status 1 between
     * other keys is accepted, code 0 with status 0 is refused, any other code is an expired login.
     */
    private Map<String, Object> applyRefund(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return row("code", 2, "status", 0, "info", "登录信息失效");
        }
        MallRoutes.Order order = backend.mall.order(user, request.intParam("order_id", -1));
        Map<String, Object> line = order == null || !order.paid() ? null : order.line(request.param("pro_no"));
        if (line == null) {
            return row("code", 0, "status", 0, "info", "订单不能退款");
        }
        String reason = request.param("refund_reason");
        double price;
        try {
            price = Double.parseDouble(request.param("refund_price"));
        } catch (NumberFormatException | NullPointerException e) {
            price = 0;
        }
        if (price <= 0 || price > (Double) line.get("pro_price") * (Integer) line.get("pro_num")) {
            return row("code", 0, "status", 0, "info", "退款金额不正确");
        }
        line.put("refund_status", 1);
        order.refundStatus = 1;
        refunds.add(row("id", refunds.size() + 1, "user_id", user.id, "order_id", order.orderId, "order_no_group", order.orderNo,
                "pro_no", line.get("pro_no"), "pro_title", line.get("pro_title"), "pro_pic", line.get("pro_pic"),
                "pro_color", line.get("pro_color"), "pro_price", line.get("pro_price"),
                "store_name", order.store.get("store_name"), "tel", order.store.get("tel"),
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

    /** The user's order the request names, or null. */
    private MallRoutes.Order order(Request request) {
        Backend.User user = backend.user(request);
        return user == null ? null : backend.mall.order(user, request.intParam("order_id", -1));
    }

    /** A shipped order's store, products and trace, newest first. */
    private Map<String, Object> logistics(Request request) {
        MallRoutes.Order order = order(request);
        if (order == null || order.trace.isEmpty()) {
            return fail("暂无数据");
        }
        return ok("list", row("store_name", order.store.get("store_name"), "pro_msg", order.lines, "logistics_data", order.trace));
    }

    /** The products of a received order, to review. */
    private Map<String, Object> commentPage(Request request) {
        MallRoutes.Order order = order(request);
        if (order == null || order.status != 3) {
            return fail("暂无数据");
        }
        return ok("list", order.lines);
    }

    /**
     * Keeps one review per product of a received order sent (pro_no[i], star[i], comment[i], with
     * comment_img_i[] files); the order is then done.
     */
    private Map<String, Object> comment(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        MallRoutes.Order order = order(request);
        List<Map<String, Object>> reviews = new ArrayList<>();
        for (int i = 0; order != null && order.status == 3 && request.param("pro_no[" + i + "]") != null; i++) {
            if (order.line(request.param("pro_no[" + i + "]")) == null) {
                return fail("商品不存在");
            }
            reviews.add(row("user_id", user.id, "order_id", order.orderId,
                    "pro_no", request.param("pro_no[" + i + "]"), "star", request.intParam("star[" + i + "]", 5),
                    "comment", request.param("comment[" + i + "]"),
                    "has_image", request.files.containsKey("comment_img_" + i + "[]")));
        }
        if (reviews.isEmpty()) {
            return fail("没有可评价的商品");
        }
        for (Map<String, Object> review : reviews) {
            order.line((String) review.get("pro_no")).put("is_comment", 1);
        }
        comments.addAll(reviews);
        order.status = 4;
        return ok("info", "评价成功", "count", comments.size());
    }
}

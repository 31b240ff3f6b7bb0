/*
 * Part of the stand-in backend (see Backend): stands in for the product mall's paths (the car
 * mall's banner and products, product detail, cart, orders and their states). It keeps the one
 * catalogue of every shop's stores and products (the car mall's, the e-car and e-bike shops' of
 * EleCarRoutes, the glasses of MallServiceRoutes), which the cart and the orders read.
 * Each user has a cart and orders. "Buy" makes one draft order per store; confirming it with an
 * address makes it an unpaid order (order_status 0) and takes the bought entries out of the cart.
 * Payment goes through the wallet's user/recharge: the balance (paytype 3) pays at once, the
 * payment apps' stand-ins answer unpaid. The stand-in seller ships a paid order SHIP_AFTER_MS
 * later, with its trace. Order states: 0 to pay, 1 to ship, 2 to receive, 3 to review, 4 done,
 * 5 cancelled; a request's order_list_status 4 lists them all.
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
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static com.drarotra.standin.Backend.fail;
import static com.drarotra.standin.Backend.ok;
import static com.drarotra.standin.Backend.row;

final class MallRoutes {

    private static final String STATIC = "http://app-server.example/static/mall/";
    private static final String[] STATUS_MSG = {"待付款", "待发货", "待收货", "待评价", "已完成", "已取消"};
    private static final int STATUS_DRAFT = -1;
    private static final int STATUS_UNPAID = 0;
    private static final int STATUS_PAID = 1;
    private static final int STATUS_CANCELLED = 5;
    /** The for_use of a mall order's payment (user/recharge). */
    static final int FOR_USE = 2;
    /** How long a paid order waits before the stand-in seller ships it. */
    static final long SHIP_AFTER_MS = 5000;

    /** One colour of a product, with its own product number, price and stock. */
    static final class Variant {
        final String proNo;
        final String color;
        final String colorName;
        final double price;
        final int stock;

        Variant(String proNo, String color, String colorName, double price, int stock) {
            this.proNo = proNo;
            this.color = color;
            this.colorName = colorName;
            this.price = price;
            this.stock = stock;
        }
    }

    static final class Product {
        final int id;
        final String title;
        final Map<String, Object> store;
        final int mallType;
        final String saleType;
        final String buyType;
        final String buyTypeStr;
        final double originalPrice;
        final List<Variant> variants = new ArrayList<>();
        final List<String> paras = new ArrayList<>();
        /** The try-on pictures of glasses (MallServiceRoutes); none for the car mall's products. */
        final List<String> wearPics = new ArrayList<>();

        Product(int id, String title, Map<String, Object> store, int mallType, String saleType, String buyType,
                String buyTypeStr, double originalPrice) {
            this.id = id;
            this.title = title;
            this.store = store;
            this.mallType = mallType;
            this.saleType = saleType;
            this.buyType = buyType;
            this.buyTypeStr = buyTypeStr;
            this.originalPrice = originalPrice;
        }

        String pic() {
            return STATIC + "product" + id + ".png";
        }
    }

    static final class CartEntry {
        int cartId;
        Product product;
        Variant variant;
        int num;
    }

    static final class Order {
        int orderId;
        String orderNo;
        int userId;
        Map<String, Object> store;
        int status = STATUS_DRAFT;
        int refundStatus;
        String distributionType;
        String message = "";
        Map<String, Object> address;
        final List<Map<String, Object>> lines = new ArrayList<>();
        final List<Integer> cartIds = new ArrayList<>();
        /** The logistics trace, newest first; the seller starts it when shipping. */
        final List<Map<String, Object>> trace = new ArrayList<>();

        boolean paid() {
            return status > STATUS_UNPAID && status < STATUS_CANCELLED;
        }

        Map<String, Object> line(String proNo) {
            for (Map<String, Object> line : lines) {
                if (line.get("pro_no").equals(proNo)) {
                    return line;
                }
            }
            return null;
        }

        double sum() {
            double sum = 0;
            for (Map<String, Object> line : lines) {
                sum += (Double) line.get("pro_price") * (Integer) line.get("pro_num");
            }
            return sum;
        }
    }

    private final Backend backend;
    /** Every shop's stores by id. */
    final Map<Integer, Map<String, Object>> stores = new LinkedHashMap<>();
    /** The car mall's own products (banner, list, "fav"). */
    private final List<Product> products = new ArrayList<>();
    /** Every shop's products, as the store detail and the search list them. */
    final List<Product> catalogue = new ArrayList<>();
    private final Map<String, Product> productsByNo = new HashMap<>();
    private final ScheduledExecutorService seller = Executors.newSingleThreadScheduledExecutor(job -> {
        Thread thread = new Thread(job, "stand-in mall seller");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Integer, List<CartEntry>> carts = new HashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private int nextCartId = 1;
    private int nextOrderId = 1;

    private MallRoutes(Backend backend) {
        this.backend = backend;
        Map<String, Object> flagship = store("雅途汽车旗舰店", "杭州市西湖区文三路 100 号", "0571-88880001", 30.2741, 120.1551, 1,
                "雅途新能源汽车直营。");
        Map<String, Object> parts = store("雅途车品专营店", "杭州市滨江区江南大道 200 号", "0571-88880002", 30.2084, 120.2108, 0,
                "充电桩与车品。");
        Product car = add(new Product(1, "雅途 E1 纯电轿车", flagship, 1, "1", "1", "全款购车", 119800));
        car.variants.add(new Variant("M1001-1", "#FFFFFF", "珍珠白", 109800, 8));
        car.variants.add(new Variant("M1001-2", "#222222", "曜石黑", 111800, 5));
        car.paras.add("续航 500km");
        car.paras.add("快充 30 分钟");
        car.paras.add("五座轿车");
        Product lease = add(new Product(2, "雅途 E2 城市 SUV（月租）", flagship, 1, "2", "2", "以租代购", 159800));
        lease.variants.add(new Variant("M1002-1", "#3366CC", "天际蓝", 3000, 3));
        lease.paras.add("续航 450km");
        Product pile = add(new Product(3, "家用 7kW 充电桩", parts, 2, "1", "1", "全款购买", 3299));
        pile.variants.add(new Variant("M2001-1", "#FFFFFF", "白色", 2999, 50));
        pile.variants.add(new Variant("M2001-2", "#999999", "银灰", 3099, 20));
        pile.paras.add("功率 7kW");
        for (Product product : products) {
            sell(product);
        }
    }

    private Product add(Product product) {
        products.add(product);
        return product;
    }

    /** Opens a store in the catalogue under the next store id. */
    Map<String, Object> store(String name, String address, String tel, double latitude, double longitude, int hot, String intro) {
        int id = stores.size() + 1;
        Map<String, Object> store = row("id", id, "store_id", id, "store_name", name, "store_no", String.format(Locale.US, "S%04d", id),
                "store_img", STATIC + "store" + id + ".png", "is_hot", hot, "introduce", intro, "address", address, "tel", tel,
                "latitude", latitude, "longitude", longitude);
        stores.put(id, store);
        return store;
    }

    Product product(String proNo) {
        return productsByNo.get(proNo);
    }

    static MallRoutes register(Backend backend) {
        MallRoutes mall = new MallRoutes(backend);
        backend.route("/userApi/mall-index/get-car-slide", r -> ok("list", mall.slides()));
        backend.route("/userApi/mall-index/get-car-news-production", r -> ok("list", mall.productList()));
        // the detail screen asks through both request layers
        // the e-car shop (EleCarRoutes) and the glasses (MallServiceRoutes) answer their own details on them
        backend.route("/api/mall-product/get-product-detail", mall::detail);
        backend.route("/userApi/mall-product/get-product-detail", mall::detail);
        backend.route("/userApi/mall-product/add-shop-cart", mall::addToCart);
        backend.route("/userApi/mall-product/get-shop-cart-list", mall::cartList);
        backend.route("/userApi/mall-product/get-shop-cart-pro-sub", mall::cartOptions);
        backend.route("/userApi/mall-product/edit-shop-cart-pro", mall::editCart);
        backend.route("/userApi/mall-product/del-shop-cart-pro", mall::deleteCart);
        backend.route("/userApi/mall-order/purchase", mall::purchase);
        backend.route("/userApi/mall-order/confirm-order", mall::confirmOrder);
        backend.route("/userApi/mall-order/get-mall-order-list", mall::orderList);
        backend.route("/userApi/mall-order/cancel-order", r -> mall.move(r, STATUS_UNPAID, STATUS_CANCELLED));
        backend.route("/userApi/mall-order/confirm-receipt", r -> mall.move(r, 2, 3));
        backend.route("/userApi/mall-order/del-order", mall::deleteOrder);
        return mall;
    }

    /**
     * Takes a product into the catalogue, the cart and orders, by its colours' numbers and by its id
     * (with the colour's index); another shop's stays out of the car mall's own lists.
     */
    void sell(Product product) {
        catalogue.add(product);
        productsByNo.put(String.valueOf(product.id), product);
        for (Variant variant : product.variants) {
            productsByNo.put(variant.proNo, product);
        }
    }

    private List<Map<String, Object>> slides() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Product product : products) {
            list.add(row("id", product.id, "slide_src", STATIC + "slide" + product.id + ".png"));
        }
        return list;
    }

    private List<Map<String, Object>> productList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Product product : products) {
            list.add(summary(product));
        }
        return list;
    }

    static Map<String, Object> summary(Product product) {
        return row("id", product.id, "news_id", product.id, "pro_no", product.variants.get(0).proNo, "title", product.title,
                "small_pic", product.pic(), "price", money(product.variants.get(0).price),
                "original_price", money(product.originalPrice), "sale_type", product.saleType);
    }

    /** The colour arrays the detail and cart-edit screens read, in the same order. */
    static void putColours(Map<String, Object> answer, Product product) {
        List<Object> colors = new ArrayList<>(), pics = new ArrayList<>(), names = new ArrayList<>(),
                prices = new ArrayList<>(), stocks = new ArrayList<>(), numbers = new ArrayList<>();
        for (Variant variant : product.variants) {
            colors.add(variant.color);
            pics.add(STATIC + variant.proNo + ".png");
            names.add(variant.colorName);
            prices.add(money(variant.price));
            stocks.add(variant.stock);
            numbers.add(variant.proNo);
        }
        answer.put("color", colors);
        answer.put("color_pic", pics);
        answer.put("color_name", names);
        answer.put("color_price", prices);
        answer.put("color_stock", stocks);
        answer.put("pro_no", numbers);
        answer.put("buy_type", product.buyType);
        answer.put("buy_type_str", product.buyTypeStr);
    }

    private Map<String, Object> detail(Request request) {
        Product product = productsByNo.get(request.param("pro_no"));
        return product == null ? fail("商品不存在") : detail(product, products);
    }

    /** A product's detail, the others of its catalogue as "fav"; MallServiceRoutes answers its glasses with it. */
    static Map<String, Object> detail(Product product, List<Product> catalogue) {
        Variant first = product.variants.get(0);
        Map<String, Object> list = row("id", product.id, "title", product.title, "price", money(first.price),
                "original_price", money(product.originalPrice), "stock", first.stock, "sale_type", product.saleType,
                "pic", List.of(product.pic(), STATIC + "product" + product.id + "-2.png"),
                "detail_pic", List.of(STATIC + "detail" + product.id + ".png"),
                "wear_pic", product.wearPics, "para", product.paras, "store_msg", product.store);
        putColours(list, product);
        List<Map<String, Object>> fav = new ArrayList<>();
        for (Product other : catalogue) {
            if (other != product) {
                fav.add(summary(other));
            }
        }
        list.put("fav", fav);
        list.put("comment", List.of(row("head_img", STATIC + "avatar1.png", "user_name", "车主小王",
                "pro_msg", first.colorName, "comment", "做工扎实，提车顺利。", "star", "5", "add_time", "2026-12-01",
                "comment_img", List.of(STATIC + "comment1.png"))));
        return ok("list", list);
    }

    private List<CartEntry> cart(Backend.User user) {
        return carts.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private CartEntry entry(Backend.User user, int cartId) {
        for (CartEntry entry : cart(user)) {
            if (entry.cartId == cartId) {
                return entry;
            }
        }
        return null;
    }

    /** The colour a number names: its own number, or the product's id with the colour's index. */
    private static Variant variant(Product product, String proNo, String idx) {
        for (Variant variant : product.variants) {
            if (variant.proNo.equals(proNo)) {
                return variant;
            }
        }
        try {
            return product.variants.get(Integer.parseInt(idx));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return null;
        }
    }

    private Map<String, Object> addToCart(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        Product product = productsByNo.get(request.param("pro_no"));
        Variant variant = product == null ? null : variant(product, request.param("pro_no"), request.param("idx"));
        int num = request.intParam("num", 0);
        if (variant == null || num <= 0) {
            return fail("商品不存在");
        }
        for (CartEntry entry : cart(user)) {
            if (entry.variant == variant) {
                entry.num += num;
                return ok("cart_id", entry.cartId);
            }
        }
        CartEntry entry = new CartEntry();
        entry.cartId = nextCartId++;
        entry.product = product;
        entry.variant = variant;
        entry.num = num;
        cart(user).add(entry);
        return ok("cart_id", entry.cartId);
    }

    /** The cart by store, stores in the order their first entry was added. */
    private Map<String, Object> cartList(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        Map<Object, Map<String, Object>> byStore = new LinkedHashMap<>();
        for (CartEntry entry : cart(user)) {
            Map<String, Object> store = byStore.computeIfAbsent(entry.product.store.get("id"), id ->
                    row("store_id", id, "store_name", entry.product.store.get("store_name"), "pro_msg", new ArrayList<>()));
            @SuppressWarnings("unchecked")
            List<Object> lines = (List<Object>) store.get("pro_msg");
            lines.add(row("cart_id", entry.cartId, "idx", String.valueOf(entry.cartId), "pro_num", entry.num,
                    "mall_type", entry.product.mallType, "pro_title", entry.product.title, "pro_price", entry.variant.price,
                    "pro_color", entry.variant.colorName, "pro_no", entry.variant.proNo,
                    "pro_pic", STATIC + entry.variant.proNo + ".png", "sale_type", entry.product.saleType));
        }
        return ok("list", new ArrayList<>(byStore.values()));
    }

    private Map<String, Object> cartOptions(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        CartEntry entry = entry(user, request.intParam("cart_id", -1));
        if (entry == null) {
            return fail("购物车中没有此商品");
        }
        Map<String, Object> list = row("default_key", entry.product.variants.indexOf(entry.variant));
        putColours(list, entry.product);
        return ok("list", list);
    }

    private Map<String, Object> editCart(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        CartEntry entry = entry(user, request.intParam("cart_id", -1));
        int num = request.intParam("num", 0);
        if (entry == null) {
            return fail("购物车中没有此商品");
        }
        Variant variant = variant(entry.product, request.param("pro_no"), null);
        if (variant == null || num <= 0) {
            return fail("修改失败");
        }
        entry.variant = variant;
        entry.num = num;
        return ok();
    }

    private Map<String, Object> deleteCart(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        int cartId = request.intParam("cart_id", -1);
        return cart(user).removeIf(entry -> entry.cartId == cartId) ? ok() : fail("删除失败");
    }

    /**
     * Makes one draft order per store from the parallel lists pro_num[], pro_no[] and idx[] (the
     * cart entries, empty when buying at once, or the colour's index with a product's id), with the
     * user's default address.
     */
    private Map<String, Object> purchase(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        List<String> nums = request.params("pro_num[]");
        List<String> numbers = request.params("pro_no[]");
        List<String> idxs = request.params("idx[]");
        if (numbers.isEmpty() || nums.size() != numbers.size()) {
            return fail("请选择商品");
        }
        Map<Object, Order> byStore = new LinkedHashMap<>();
        for (int i = 0; i < numbers.size(); i++) {
            Product product = productsByNo.get(numbers.get(i));
            String idx = i < idxs.size() ? idxs.get(i) : null;
            Variant variant = product == null ? null : variant(product, numbers.get(i), idx);
            int num;
            try {
                num = Integer.parseInt(nums.get(i));
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (variant == null || num <= 0) {
                return fail("商品不存在");
            }
            Order order = byStore.computeIfAbsent(product.store.get("id"), id -> newOrder(user, product.store));
            order.distributionType = request.param("distribution_type");
            order.lines.add(row("pro_no", variant.proNo, "pro_title", product.title, "pro_color", variant.colorName,
                    "pro_num", num, "pro_price", variant.price, "pro_pic", STATIC + variant.proNo + ".png",
                    "sale_type", product.saleType, "refund_status", 0, "is_comment", 0));
            if (variant.proNo.equals(numbers.get(i)) && idx != null) {
                try {
                    order.cartIds.add(Integer.parseInt(idx));
                } catch (NumberFormatException ignored) {
                    // not a cart entry
                }
            }
        }
        double allSum = 0;
        List<Map<String, Object>> proMsg = new ArrayList<>();
        for (Order order : byStore.values()) {
            List<Map<String, Object>> res = new ArrayList<>();
            for (Map<String, Object> line : order.lines) {
                res.add(row("title", line.get("pro_title"), "color", line.get("pro_color"), "num", line.get("pro_num"),
                        "price", line.get("pro_price"), "pro_pic", line.get("pro_pic"), "sale_type", line.get("sale_type")));
            }
            allSum += order.sum();
            proMsg.add(row("order_id", order.orderId, "store_name", order.store.get("store_name"), "sum", order.sum(),
                    "distribution_type", "快递配送", "res", res));
        }
        Map<String, Object> address = null;
        for (Map<String, Object> candidate : backend.addressBook.list(user.id)) {
            if ("1".equals(candidate.get("is_default"))) {
                address = candidate;
            }
        }
        return ok("list", row("address", address, "all_sum", allSum, "pro_msg", proMsg));
    }

    private Order newOrder(Backend.User user, Map<String, Object> store) {
        Order order = new Order();
        order.orderId = nextOrderId++;
        order.orderNo = String.format(Locale.US, "MO%08d", order.orderId);
        order.userId = user.id;
        order.store = store;
        orders.put(order.orderId, order);
        return order;
    }

    Order order(Backend.User user, int orderId) {
        Order order = orders.get(orderId);
        return order == null || order.userId != user.id ? null : order;
    }

    /** Turns the drafts into unpaid orders shipped to the address; answers their order numbers. */
    private Map<String, Object> confirmOrder(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        Map<String, Object> address = backend.addressBook.find(user.id, request.intParam("address_id", -1));
        if (address == null) {
            return fail("请先添加收货地址");
        }
        List<String> orderIds = request.params("order_id[]");
        List<String> messages = request.params("message[]");
        List<Order> confirmed = new ArrayList<>();
        for (String id : orderIds) {
            Order order;
            try {
                order = order(user, Integer.parseInt(id));
            } catch (NumberFormatException e) {
                order = null;
            }
            if (order == null || order.status != STATUS_DRAFT) {
                return fail("订单不存在");
            }
            confirmed.add(order);
        }
        if (confirmed.isEmpty()) {
            return fail("订单不存在");
        }
        List<Object> orderNos = new ArrayList<>();
        for (int i = 0; i < confirmed.size(); i++) {
            Order order = confirmed.get(i);
            order.status = STATUS_UNPAID;
            order.address = address;
            order.message = i < messages.size() ? messages.get(i) : "";
            cart(user).removeIf(entry -> order.cartIds.contains(entry.cartId));
            orderNos.add(order.orderNo);
        }
        return ok("order_no", orderNos);
    }

    private Map<String, Object> orderList(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        int wanted = request.intParam("order_list_status", 4);
        List<Map<String, Object>> list = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order order = all.get(i);
            if (order.userId == user.id && order.status != STATUS_DRAFT && (wanted == 4 || order.status == wanted)) {
                list.add(row("order_id", order.orderId, "order_no", order.orderNo, "store_name", order.store.get("store_name"),
                        "order_status", order.status, "order_status_msg", STATUS_MSG[order.status], "sum", order.sum(),
                        "refund_status", order.refundStatus, "is_comment", 0, "message", order.message,
                        "addressee", order.address.get("addressee"), "addressee_phone", order.address.get("phone"),
                        "address", "" + order.address.get("region") + order.address.get("address"), "pro_msg", order.lines));
            }
        }
        return ok("list", Backend.page(list, request.intParam("page", 1)));
    }

    /** Moves the order from one state to the next (cancel, confirm receipt). */
    private Map<String, Object> move(Request request, int from, int to) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        Order order = order(user, request.intParam("order_id", -1));
        if (order == null || order.status != from) {
            return fail("订单状态已改变");
        }
        order.status = to;
        return ok();
    }

    private Map<String, Object> deleteOrder(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        Order order = order(user, request.intParam("order_id", -1));
        if (order == null || (order.status != 4 && order.status != STATUS_CANCELLED)) {
            return fail("删除失败");
        }
        orders.remove(order.orderId);
        return ok();
    }

    /** Pays the user's unpaid orders of these numbers from the balance: null when paid, else why not. */
    String payFromBalance(Backend.User user, List<String> orderNos) {
        List<Order> due = new ArrayList<>();
        double sum = 0;
        for (Order order : orders.values()) {
            if (order.userId == user.id && order.status == STATUS_UNPAID && orderNos.contains(order.orderNo)) {
                due.add(order);
                sum += order.sum();
            }
        }
        if (due.isEmpty()) {
            return "没有待支付的订单";
        }
        if (!WalletRoutes.pay(backend, user, sum)) {
            return "余额不足";
        }
        for (Order order : due) {
            order.status = STATUS_PAID;
            seller.schedule(() -> ship(order), SHIP_AFTER_MS, TimeUnit.MILLISECONDS);
        }
        return null;
    }

    /**
     * The stand-in seller ships a paid order that has no refund applied: it waits to be received, its
     * trace starts from the store.
     */
    private void ship(Order order) {
        synchronized (backend) {
            if (order.status != STATUS_PAID || order.refundStatus != 0) {
                return;
            }
            order.status = 2;
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            order.trace.add(row("message", "快件已从" + order.store.get("address") + "发出，发往" + order.address.get("region"),
                    "add_time", now));
            order.trace.add(row("message", order.store.get("store_name") + "已发货，顺丰速运 " + String.format(Locale.US, "SF%010d",
                    order.orderId), "add_time", now));
        }
    }

    /** The passenger request layer reads a lost session from data.code. */
    private static Map<String, Object> expired() {
        Map<String, Object> answer = fail("请先登录");
        answer.put("data", row("code", 2));
        return answer;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}

/*
 * Part of the stand-in backend (see Backend): stands in for the backend's wallet, top-up, deposit
 * and coupon paths. Each user has a balance, top-up orders (credited once the payment platform
 * reports them paid, which the payment stand-ins never do on their own), lease deposits and
 * coupons (a starting set granted when the user's wallet is first used). Mall orders paid from
 * the balance (paytype 3, for_use 2) are paid at once (MallRoutes).
 */
package com.drarotra.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class WalletRoutes {

    /** Top-up amounts offered: paid, credited. */
    private static final int[][] RECHARGE_VALUES = {{50, 50}, {100, 110}, {200, 220}, {300, 330}, {500, 550}, {1000, 1100}};
    /** Charging prepayment amounts offered. */
    private static final int[] PREPAY_VALUES = {20, 50, 100, 200};

    private static final int COUPON_UNUSED = 1;
    private static final int COUPON_USED = 2;
    private static final int COUPON_EXPIRED = 3;

    static final Map<Backend, WalletRoutes> STORES = new WeakHashMap<>();

    private final Backend backend;
    final Map<Integer, Wallet> wallets = new HashMap<>();
    final Map<String, Recharge> recharges = new HashMap<>();
    private int nextId = 1;

    /** A new user's wallet balance, in yuan. */
    static final double OPENING_BALANCE = 100.00;

    static final class Wallet {
        double balance = OPENING_BALANCE;
        final List<Recharge> recharges = new ArrayList<>();
        final List<Map<String, Object>> deposits = new ArrayList<>();
        final List<Map<String, Object>> coupons = new ArrayList<>();
    }

    static final class Recharge {
        int id;
        String logId;
        int userId;
        int payType;
        int forUse;
        double money;
        double credited;
        boolean paid;
        String addTime;
        /** The freight order this pays (for_use 8), or null. */
        String orderNo;
    }

    private WalletRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        WalletRoutes store = new WalletRoutes(backend);
        STORES.put(backend, store);
        backend.route("/userApi/user/get-wallet-money", store::walletMoney);
        backend.route("/userApi/lease/deposit-count", store::depositCount);
        backend.route("/userApi/lease/deposits", store::deposits);
        backend.route("/userApi/lease/refund-deposit", store::refundDeposit);
        backend.route("/userApi/user/recharge-list", store::rechargeList);
        backend.route("/userApi/user/recharge-detail", r -> store.rechargeValues(false));
        backend.route("/userApi/user/charge-pay-fee", r -> store.rechargeValues(true));
        backend.route("/userApi/user/recharge", store::recharge);
        backend.route("/userApi/user/query-pay-status", store::queryPayStatus);
        backend.route("/user/coupon/list", store::couponList);
        backend.route("/user/coupon/effectiveList", store::effectiveCoupons);
        backend.route("/userApi/coupon/get-coupon-list", store::oldCouponList);
    }

    /** Takes a payment from the user's balance; false when the balance is too small. */
    static boolean pay(Backend backend, Backend.User user, double amount) {
        Wallet wallet = STORES.get(backend).wallet(user);
        if (amount <= 0 || wallet.balance < amount) {
            return false;
        }
        wallet.balance -= amount;
        return true;
    }

    /** Records a lease deposit the user paid, as the deposit list then shows it. */
    static void addDeposit(Backend backend, Backend.User user, String orderNo, String title, double sum, String payTypeDesc) {
        STORES.get(backend).wallet(user).deposits.add(Backend.row("order_no", orderNo, "pro_title", title, "pro_num", "1",
                "sum", money(sum), "pay_type", "1", "pay_type_desc", payTypeDesc, "order_status", "1",
                "order_status_desc", "已支付", "add_time", now()));
    }

    private Wallet wallet(Backend.User user) {
        Wallet wallet = wallets.get(user.id);
        if (wallet == null) {
            wallet = new Wallet();
            wallets.put(user.id, wallet);
            grantCoupons(wallet, user);
        }
        return wallet;
    }

    /** The coupons a new user starts with: two to use, one used and one expired. */
    private void grantCoupons(Wallet wallet, Backend.User user) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        wallet.coupons.add(coupon(user, 1, "5", COUPON_UNUSED, "2099-12-31 23:59:59", ""));
        wallet.coupons.add(coupon(user, 9, "10", COUPON_UNUSED, "2099-12-31 23:59:59", ""));
        wallet.coupons.add(coupon(user, 1, "3", COUPON_USED, "2099-12-31 23:59:59", today + " 08:00:00"));
        wallet.coupons.add(coupon(user, 1, "8", COUPON_EXPIRED, "2020-01-01 00:00:00", ""));
    }

    private Map<String, Object> coupon(Backend.User user, int forUse, String value, int status, String effectiveAt, String usedAt) {
        return Backend.row("id", nextId++, "user_id", user.id, "for_use", forUse, "type", 1, "value", value,
                "status", status, "effective_at", effectiveAt, "used_at", usedAt, "created_at", now());
    }

    /** The answer to a request without a valid session; the older screens read data.code. */
    private static Map<String, Object> expired() {
        Map<String, Object> answer = Backend.fail("请先登录");
        answer.put("code", 1);
        answer.put("data", Backend.row("code", 1, "message", "请先登录"));
        return answer;
    }

    private static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> answer = Backend.ok(keysAndValues);
        answer.put("data", Backend.row("code", 0, "message", ""));
        return answer;
    }

    private static Map<String, Object> fail(String info) {
        Map<String, Object> answer = Backend.fail(info);
        answer.put("data", Backend.row("code", 0, "message", info));
        return answer;
    }

    private Map<String, Object> walletMoney(Request request) {
        Backend.User user = backend.user(request);
        return user == null ? expired() : ok("money", money(wallet(user).balance));
    }

    private Map<String, Object> depositCount(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        double total = 0;
        for (Map<String, Object> deposit : wallet(user).deposits) {
            if ("1".equals(deposit.get("order_status"))) {
                total += Double.parseDouble((String) deposit.get("sum"));
            }
        }
        return ok("count", money(total));
    }

    private Map<String, Object> deposits(Request request) {
        Backend.User user = backend.user(request);
        return user == null ? expired() : ok("list", wallet(user).deposits);
    }

    private Map<String, Object> refundDeposit(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        for (Map<String, Object> deposit : wallet(user).deposits) {
            if (deposit.get("order_no").equals(request.param("order_no"))) {
                if (!"1".equals(deposit.get("order_status"))) {
                    return fail("该押金已申请退还");
                }
                deposit.put("order_status", "2");
                deposit.put("order_status_desc", "退还中");
                return ok("info", "已提交退还申请");
            }
        }
        return fail("没有此押金订单");
    }

    private Map<String, Object> rechargeList(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        List<Recharge> all = wallet(user).recharges;
        for (int i = all.size() - 1; i >= 0; i--) {
            Recharge recharge = all.get(i);
            if (recharge.paid && recharge.forUse == 1) {
                list.add(Backend.row("id", recharge.id, "money", recharge.credited, "pay_type", recharge.payType,
                        "pay_type_desc", recharge.payType == 1 ? "支付宝充值" : "微信充值", "status", 1,
                        "status_desc", "已到账", "add_time", recharge.addTime));
            }
        }
        return ok("list", list);
    }

    private Map<String, Object> rechargeValues(boolean prepay) {
        List<Object> values = new ArrayList<>();
        if (prepay) {
            for (int value : PREPAY_VALUES) {
                values.add(value);
            }
        } else {
            for (int[] pair : RECHARGE_VALUES) {
                values.add(new int[]{pair[0], pair[1]});
            }
        }
        return ok("recharge_val", values);
    }

    private Map<String, Object> recharge(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        int payType = request.intParam("paytype", 0);
        int forUse = request.intParam("for_use", 1);
        if (payType == 3 && forUse == MallRoutes.FOR_USE) {
            String refused = backend.mall.payFromBalance(user, request.params("order_no[]"));
            return refused == null ? ok("info", "支付成功") : fail(refused);
        }
        double money;
        String orderNo = request.param("order_no[]");
        if (forUse == FreightRoutes.FOR_USE) {
            money = FreightRoutes.amount(backend, user, orderNo);
            if (money < 0) {
                return fail("没有待支付的订单");
            }
        } else {
            try {
                money = Double.parseDouble(request.param("money"));
            } catch (NumberFormatException | NullPointerException e) {
                return fail("请选择充值金额");
            }
        }
        if (money <= 0 || (payType != 1 && payType != 2)) {
            return fail("生成订单失败");
        }
        Recharge recharge = new Recharge();
        recharge.id = nextId++;
        recharge.logId = String.format(Locale.US, "R%08d", recharge.id);
        recharge.userId = user.id;
        recharge.payType = payType;
        recharge.forUse = forUse;
        recharge.money = money;
        recharge.credited = money;
        for (int[] pair : RECHARGE_VALUES) {
            if (forUse == 1 && pair[0] == money) {
                recharge.credited = pair[1];
            }
        }
        recharge.addTime = now();
        recharge.orderNo = forUse == FreightRoutes.FOR_USE ? orderNo : null;
        recharges.put(recharge.logId, recharge);
        wallet(user).recharges.add(recharge);
        Object str;
        // The Alipay branch builds an order string that has only out_trade_no, total_amount and
        // subject, and it is not signed. A real Alipay app order string also carries app_id,
        // method, biz_content, sign_type and a sign made with the merchant's key, which the Alipay
        // SDK needs before it will start a payment.
        if (payType == 1) {
            str = "out_trade_no=" + recharge.logId + "&total_amount=" + money(money) + "&subject="
                    + (forUse == FreightRoutes.FOR_USE ? "快运订单" : "钱包充值");
        } else {
            // These WeChat Pay fields are made here, where real ones come from WeChat's prepay
            // order. The prepayid is built from the log id, appid and partnerid are fixed strings,
            // and sign is the hex of the log id's String.hashCode. WeChat Pay instead requires a
            // sign computed over the fields with the merchant key.
            str = Backend.row("prepayid", "wx" + recharge.logId, "sign", Integer.toHexString(recharge.logId.hashCode()),
                    "noncestr", Long.toHexString(System.nanoTime()), "partnerid", "standin",
                    "appid", "standin", "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return ok("log_id", recharge.logId, "str", str);
    }

    /** code 0 with status 1 paid, 0 not paid, 2 no such order; code 1 when the session is gone. */
    Map<String, Object> queryPayStatus(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        Recharge recharge = recharges.get(request.param("log_id"));
        int status = recharge == null || recharge.userId != user.id ? 2 : recharge.paid ? 1 : 0;
        return Backend.row("code", 0, "status", status, "info", status == 1 ? "支付成功" : status == 0 ? "未支付" : "没有此单据");
    }

    private Map<String, Object> couponList(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        int status = request.intParam("status", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> coupon : wallet(user).coupons) {
            if (status == 0 || coupon.get("status").equals(status)) {
                list.add(coupon);
            }
        }
        return ok("list", Backend.page(list, request.intParam("page", 1)));
    }

    /** Unused coupons for the given use, a page of limit at a time. */
    private Map<String, Object> effectiveCoupons(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        int forUse = request.intParam("for_use", 1);
        int limit = Math.max(1, request.intParam("limit", 10));
        int page = Math.max(1, request.intParam("page", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> coupon : wallet(user).coupons) {
            if (coupon.get("status").equals(COUPON_UNUSED) && coupon.get("for_use").equals(forUse)) {
                list.add(coupon);
            }
        }
        int from = Math.min((page - 1) * limit, list.size());
        return ok("list", new ArrayList<>(list.subList(from, Math.min(from + limit, list.size()))));
    }

    /** The older coupon list: unused coupons with their value and expiry. */
    private Map<String, Object> oldCouponList(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return expired();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> coupon : wallet(user).coupons) {
            if (coupon.get("status").equals(COUPON_UNUSED)) {
                list.add(Backend.row("coupon_value", coupon.get("value"), "expiry_time", coupon.get("effective_at")));
            }
        }
        return list.isEmpty() ? fail("暂无优惠券") : ok("list", list);
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}

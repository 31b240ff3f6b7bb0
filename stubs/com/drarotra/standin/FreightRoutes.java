/*
 * Stand-in for the backend's freight booking paths (user/trans/*: van types by city, mile price,
 * create an order; trans/order-list), which can't be had here. The fare is the van's starting
 * price for the first 5 km and its price per km after that, over the straight distance between
 * the two points. An order is kept in the orders hub's store (OrderRoutes) unpaid until its
 * payment (user/recharge, for_use 8) is reported paid; then it waits for a driver, and a
 * stand-in driver accepts it a short while later (status 3), reaches the send point (status 6)
 * and then the receive point (status 4); each step is pushed over the frame socket to the
 * clients of the order's user.
 */
package com.drarotra.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class FreightRoutes {

    /** The for_use of a freight order's payment. */
    static final int FOR_USE = 8;
    /** The km the starting price covers. */
    static final int START_MILEAGE = 5;
    /** How long a paid order waits before the stand-in driver accepts it. */
    static final long ACCEPT_AFTER_MS = 3000;
    /** How long an accepted order's driver takes to reach the send point. */
    static final long ARRIVE_AFTER_MS = 5000;
    /** How long the driver takes from the send point to the receive point. */
    static final long DELIVER_AFTER_MS = 12000;
    /** Socket frame types that tell the app a driver accepted its order, reached the send point, delivered. */
    static final int DRIVER_ACCEPTED = 0x03EB;
    static final int DRIVER_ARRIVED = 0x03ED;
    static final int DELIVERED = 0x03EE;

    /** id, name, load, inner size, volume, starting price (yuan), price per km after START_MILEAGE. */
    private static final Object[][] VANS = {
            {1, "小型面包", "0.8吨", "1.8*1.3*1.1米", "2.6方", 30, 3},
            {2, "中型面包", "1.2吨", "2.7*1.5*1.4米", "5.6方", 30, 4},
            {3, "小型货车", "1.5吨", "4.2*1.8*1.8米", "13.6方", 60, 5},
            {4, "中型货车", "3吨", "5.2*2.1*2.1米", "22.9方", 90, 6},
    };

    private final Backend backend;
    /** Orders not yet delivered, with the users they belong to and when they last moved on. */
    private final List<Object[]> pending = new ArrayList<>();
    private int nextOrder = 1;

    private FreightRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        FreightRoutes routes = new FreightRoutes(backend);
        backend.route("/user/trans/transCarInfo", routes::carInfo);
        backend.route("/user/trans/milePrice", routes::milePrice);
        backend.route("/user/trans/order", routes::createOrder);
        backend.route("/userApi/trans/order-list", routes::orderList);
        ScheduledExecutorService driver = Executors.newSingleThreadScheduledExecutor(job -> {
            Thread thread = new Thread(job, "stand-in freight driver");
            thread.setDaemon(true);
            return thread;
        });
        driver.scheduleWithFixedDelay(routes::driverRound, 200, 200, TimeUnit.MILLISECONDS);
    }

    private static Object[] van(int id) {
        for (Object[] van : VANS) {
            if ((Integer) van[0] == id) {
                return van;
            }
        }
        return null;
    }

    /** The van types offered; the stand-in offers the same fleet in every city. */
    private Map<String, Object> carInfo(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] van : VANS) {
            list.add(Backend.row("id", van[0], "name", van[1], "load", van[2], "size", van[3], "volume", van[4],
                    "start_mileage", START_MILEAGE, "start_mileage_cost", String.valueOf(van[5]),
                    "mileage_cost", String.valueOf(van[6]),
                    "pic", "http://app-server.example/static/freight/van" + van[0] + ".png",
                    "detail_pic", "http://app-server.example/static/freight/van" + van[0] + "_detail.png",
                    "intro", van[1] + "：起步价" + van[5] + "元(含" + START_MILEAGE + "公里)，超出部分每公里" + van[6] + "元"));
        }
        return Backend.ok("list", list);
    }

    /** Whole km between two "longitude,latitude" points, at least 1; -1 when one is unreadable. */
    static int mile(String from, String to) {
        try {
            String[] a = from.split(",");
            String[] b = to.split(",");
            double lng1 = Math.toRadians(Double.parseDouble(a[0]));
            double lat1 = Math.toRadians(Double.parseDouble(a[1]));
            double lng2 = Math.toRadians(Double.parseDouble(b[0]));
            double lat2 = Math.toRadians(Double.parseDouble(b[1]));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            double km = 2 * 6371.0 * Math.asin(Math.sqrt(h));
            return (int) Math.max(1, Math.round(km));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The fare of a van over a distance: the starting price, then the price per km beyond it. */
    static int fare(Object[] van, int mile) {
        return (Integer) van[5] + Math.max(0, mile - START_MILEAGE) * (Integer) van[6];
    }

    private Map<String, Object> milePrice(Request request) {
        Object[] van = van(request.intParam("id", 0));
        if (van == null) {
            return Backend.fail("请选择车型");
        }
        int mile = mile(request.param("origin"), request.param("destination"));
        if (mile < 0) {
            return Backend.fail("请选择发货和收货地址");
        }
        return Backend.ok("data", Backend.row("mile", String.valueOf(mile), "sum", String.valueOf(fare(van, mile))));
    }

    private Map<String, Object> createOrder(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return Backend.fail("请先登录");
        }
        Object[] van = van(request.intParam("rans_car_id", 0));
        if (van == null) {
            return Backend.fail("请选择车型");
        }
        String send = request.param("send_location");
        String receive = request.param("receive_location");
        int mile = mile(send, receive);
        if (mile < 0 || empty(request.param("send_point")) || empty(request.param("receive_point"))) {
            return Backend.fail("请选择发货和收货地址");
        }
        String orderNo = String.format(Locale.US, "F%d%05d", user.id, nextOrder++);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        Map<String, Object> order = Backend.row(
                "order_no", orderNo,
                "created_at", now,
                "appoint_at", request.param("appoint_at") == null ? "" : request.param("appoint_at"),
                "status", 0,
                "car_type", van[1],
                "send_point", request.param("send_point"),
                "send_point_info", request.param("send_point_info"),
                "send_location", send,
                "receive_point", request.param("receive_point"),
                "receive_point_info", request.param("receive_point_info"),
                "receive_location", receive,
                "sender", request.param("sender"),
                "receiver", request.param("receiver"),
                "sender_mobile", request.param("sender_mobile"),
                "receiver_mobile", request.param("receiver_mobile"),
                "note", request.param("note") == null ? "" : request.param("note"),
                "is_carry", request.intParam("is_carry", 0),
                "size", van[3],
                "mile", mile,
                "start_mileage", START_MILEAGE,
                "start_mileage_cost", (double) (Integer) van[5],
                "money", (double) fare(van, mile));
        OrderRoutes.STORES.get(backend).orders(user).add(0, order);
        pending.add(new Object[]{user, order, 0L});
        return Backend.ok("list", Backend.row("order_no", orderNo));
    }

    /** What the user pays for an unpaid freight order, or -1 when there is no such order to pay. */
    static double amount(Backend backend, Backend.User user, String orderNo) {
        Map<String, Object> order = OrderRoutes.STORES.get(backend).find(user, orderNo);
        return order == null || (Integer) order.get("status") != 0 ? -1 : (Double) order.get("money");
    }

    /** The older list of the user's freight orders, with each order's driver once accepted. */
    private Map<String, Object> orderList(Request request) {
        Backend.User user = backend.user(request);
        if (user == null) {
            return Backend.fail("请先登录");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> order : OrderRoutes.STORES.get(backend).orders(user)) {
            if ((Integer) order.get("status") != 0) {
                rows.add(order);
            }
        }
        return Backend.ok("list", Backend.page(rows, request.intParam("page", 1)));
    }

    /**
     * Runs every 200 ms: a pending order whose payment is reported paid starts waiting for a driver
     * (status 1); ACCEPT_AFTER_MS later, if it still waits, the stand-in driver accepts it; then,
     * unless cancelled, the driver reaches the send point and later delivers.
     */
    private void driverRound() {
        List<Object[]> news = new ArrayList<>();
        synchronized (backend) {
            WalletRoutes wallet = WalletRoutes.STORES.get(backend);
            long now = System.currentTimeMillis();
            for (Object[] entry : new ArrayList<>(pending)) {
                Backend.User user = (Backend.User) entry[0];
                Map<String, Object> order = (Map<String, Object>) entry[1];
                int status = (Integer) order.get("status");
                long since = now - (Long) entry[2];
                int push = 0;
                if (status == 0) {
                    if (paid(wallet, (String) order.get("order_no"))) {
                        order.put("status", 1);
                        entry[2] = now;
                    }
                } else if (status == 1) {
                    if (since >= ACCEPT_AFTER_MS) {
                        accept(user, order);
                        OrderRoutes.STORES.get(backend).place(order);
                        push = DRIVER_ACCEPTED;
                    }
                } else if (status == 3) {
                    if (since >= ARRIVE_AFTER_MS) {
                        OrderRoutes.STORES.get(backend).arrived(order);
                        push = DRIVER_ARRIVED;
                    }
                } else if (status == 6) {
                    if (since >= DELIVER_AFTER_MS) {
                        order.put("status", 4);
                        pending.remove(entry);
                        push = DELIVERED;
                    }
                } else {
                    pending.remove(entry);
                }
                if (push != 0) {
                    entry[2] = now;
                    news.add(new Object[]{user.id, push, order.get("order_no")});
                }
            }
        }
        for (Object[] item : news) {
            StandIns.start().sockets.pushToUser((Integer) item[0], (Integer) item[1], "{\"order_no\":\"" + item[2] + "\"}");
        }
    }

    private static boolean paid(WalletRoutes wallet, String orderNo) {
        for (WalletRoutes.Recharge recharge : wallet.recharges.values()) {
            if (recharge.paid && orderNo.equals(recharge.orderNo)) {
                return true;
            }
        }
        return false;
    }

    private static void accept(Backend.User user, Map<String, Object> order) {
        order.put("status", 3);
        order.put("driver_id", "9001");
        order.put("trans_driver", Backend.row("license_no", "京B" + (10000 + user.id), "car_model", order.get("car_type"),
                "score", "4.8", "served_num", 86));
        order.put("driver", Backend.row("nick_name", "张师傅", "avatar_src", "", "mobile", "13900002222"));
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}

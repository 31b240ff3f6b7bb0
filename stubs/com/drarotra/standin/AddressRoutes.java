/*
 * Part of the stand-in backend (see Backend): the user's shipping addresses, kept per user. At
 * most one address is the default; the first one added becomes it.
 */
package com.drarotra.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AddressRoutes {

    private static final String[] FIELDS = {"addressee", "phone", "region", "address"};

    private final Backend backend;
    private final Map<Integer, List<Map<String, Object>>> addressesByUser = new HashMap<>();
    private int nextId = 1;

    private AddressRoutes(Backend backend) {
        this.backend = backend;
    }

    static AddressRoutes register(Backend backend) {
        AddressRoutes routes = new AddressRoutes(backend);
        backend.route("/user/address/getList", r -> routes.signedIn(r, list -> Backend.ok("list", list)));
        backend.route("/user/address/getOne", r -> routes.signedIn(r, list -> {
            Map<String, Object> found = find(list, r.intParam("address_id", -1));
            return found == null ? Backend.fail("地址不存在") : Backend.ok("address", found);
        }));
        backend.route("/user/address/getDefault", r -> routes.signedIn(r, list ->
                Backend.ok("address", list.stream().filter(a -> "1".equals(a.get("is_default"))).findFirst().orElse(null))));
        backend.route("/user/address/add", r -> routes.signedIn(r, list -> {
            int id = routes.nextId++;
            // the order screens read the id as "id", the address screens as "address_id"
            Map<String, Object> address = Backend.row("address_id", id, "id", id);
            list.add(address);
            return fill(list, address, r, list.size() == 1);
        }));
        backend.route("/user/address/edit", r -> routes.signedIn(r, list -> {
            Map<String, Object> address = find(list, r.intParam("address_id", -1));
            return address == null ? Backend.fail("地址不存在") : fill(list, address, r, false);
        }));
        backend.route("/user/address/del", r -> routes.signedIn(r, list ->
                list.removeIf(a -> a.get("address_id").equals(r.intParam("address_id", -1)))
                        ? Backend.ok() : Backend.fail("地址不存在")));
        return routes;
    }

    /** The addresses that the user of this id saved. */
    List<Map<String, Object>> list(int userId) {
        return addressesByUser.getOrDefault(userId, new ArrayList<>());
    }

    /** The address of this id that the user of this id saved, or null. */
    Map<String, Object> find(int userId, int id) {
        return find(addressesByUser.getOrDefault(userId, new ArrayList<>()), id);
    }

    /** Runs the handler on the user's addresses; without a session the answer's data.code is 1. */
    private Map<String, Object> signedIn(Request request, java.util.function.Function<List<Map<String, Object>>, Map<String, Object>> handler) {
        Backend.User user = backend.user(request);
        if (user == null) {
            Map<String, Object> answer = Backend.fail("请先登录");
            answer.put("data", Backend.row("code", 1));
            return answer;
        }
        Map<String, Object> answer = handler.apply(addressesByUser.computeIfAbsent(user.id, id -> new ArrayList<>()));
        answer.put("data", Backend.row("code", 0));
        return answer;
    }

    private static Map<String, Object> fill(List<Map<String, Object>> list, Map<String, Object> address, Request request, boolean first) {
        for (String field : FIELDS) {
            address.put(field, request.param(field) == null ? "" : request.param(field));
        }
        boolean isDefault = first || "1".equals(request.param("is_default"));
        if (isDefault) {
            list.forEach(other -> other.put("is_default", "0"));
        }
        address.put("is_default", isDefault ? "1" : "0");
        return Backend.ok("address", address);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, int id) {
        return list.stream().filter(a -> a.get("address_id").equals(id)).findFirst().orElse(null);
    }
}

// Part of the stand-in for the app's backend server (see FakeServer and the README).
package com.solraro.server;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the users' balances and their payments. The pay types are
 * PayWayDialog's: 1 the user's balance, 2 cat coins, 3 the shop balance (each kept in fen in the
 * user's record, so user/getUserInfo shows it), 100 cash, which only makes an order that stays
 * unpaid here. A payment never succeeds on its own: a balance way spends what is there or is
 * refused.
 */
public class Wallet {
    public static final int USER = 1, COIN = 2, SHOP = 3, CASH = 100;
    private static final String[] FIELDS = {"userBalance", "catCoin", "shopBalance"};
    /** Cash order id -> {uid, amount, what}. */
    public final Map<String, Map<String, Object>> cashOrders = new ConcurrentHashMap<>();
    private final FakeServer server;
    private long nextOrder = 1;

    Wallet(FakeServer server) {
        this.server = server;
    }

    public synchronized long balance(long uid, int way) {
        Object value = server.user.users.get(uid).get(field(way));
        return value == null ? 0 : ((Number) value).longValue();
    }

    public synchronized void credit(long uid, int way, long amount) {
        server.user.users.get(uid).put(field(way), balance(uid, way) + amount);
    }

    /**
     * Pays amount (fen) the given way for what: a balance way spends it and answers null, cash
     * makes an order and answers its id.
     */
    public synchronized String pay(long uid, int way, long amount, String what) throws FakeServer.ApiError {
        if (way == CASH) {
            String id = "C" + nextOrder++;
            Map<String, Object> order = new HashMap<>();
            order.put("uid", uid);
            order.put("amount", amount);
            order.put("what", what);
            cashOrders.put(id, order);
            return id;
        }
        if (way < USER || way > SHOP) {
            throw new FakeServer.ApiError(400, "不支持的支付方式");
        }
        if (balance(uid, way) < amount) {
            throw new FakeServer.ApiError(400, "余额不足");
        }
        credit(uid, way, -amount);
        return null;
    }

    private static String field(int way) {
        if (way < USER || way > SHOP) {
            throw new IllegalArgumentException("pay type " + way);
        }
        return FIELDS[way - 1];
    }
}

// Part of the stand-in for the app's backend server (see FakeServer and the README).
package com.solraro.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the early-rise check-in (早起打卡). The check-ins of the day are
 * kept in `signIns` ({uid, nickName, portraitUrl, amount in fen}); `clock/getClockInfo` ranks them
 * by amount, best first.
 */
public class ClockEndpoints {
    public final List<Map<String, Object>> signIns = new ArrayList<>();

    ClockEndpoints(FakeServer server) {
        server.on("clock/getClockInfo", call -> {
            List<Map<String, Object>> ranks;
            synchronized (signIns) {
                ranks = new ArrayList<>(signIns);
            }
            ranks.sort(Comparator.comparingLong((Map<String, Object> m) -> ((Number) m.get("amount")).longValue()).reversed());
            Map<String, Object> page = new HashMap<>();
            page.put("signInRanks", ranks);
            return page;
        });
    }

    public void signIn(long uid, String nickName, long amount) {
        Map<String, Object> signIn = new HashMap<>();
        signIn.put("uid", uid);
        signIn.put("nickName", nickName);
        signIn.put("portraitUrl", "img/avatar" + uid + ".png");
        signIn.put("amount", amount);
        synchronized (signIns) {
            signIns.add(signIn);
        }
    }
}

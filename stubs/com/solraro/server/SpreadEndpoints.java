// Part of the stand-in for the app's backend server (see FakeServer and the README).
package com.solraro.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Part of the backend stand-in: referral. The signed-in user's invitation code and link, how many
 * users they invited, their referral earnings of the last 30 days and in all, the page banners;
 * the rankings by earnings of the last 30 days and by users invited; the invitation posters with
 * the user's link.
 */
public class SpreadEndpoints {
    private static final long MONTH = TimeUnit.DAYS.toMillis(30);
    /** Invited user's uid -> the uid of the user who invited them. */
    public final Map<Long, Long> inviters = new ConcurrentHashMap<>();
    /** Referral earnings, each {uid, fen, time in ms}. */
    public final List<long[]> earnings = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> banners = new CopyOnWriteArrayList<>();
    /** Posters as the app reads PosterInfoEntity, without the link (added per user). */
    public final List<Map<String, Object>> posters = new CopyOnWriteArrayList<>();
    private final FakeServer server;

    SpreadEndpoints(FakeServer server) {
        this.server = server;
        Map<String, Object> banner = new HashMap<>();
        banner.put("backPageUrl", "img/spread_banner.png");
        banner.put("jumpPath", "solraro://page?what=spread.SpreadAwardActivity");
        banners.add(banner);
        posters.add(poster(0, "img/poster1.png"));
        posters.add(poster(1, "img/poster2.png"));
        server.on("user/getExtensionInfo", call -> {
            long uid = call.uid();
            Map<String, Object> info = new HashMap<>();
            info.put("invitationCode", code(uid));
            info.put("invitationUrl", url(uid));
            info.put("backUrl", "img/spread_back.png");
            info.put("invitationNum", invited(uid));
            info.put("recentlyEarned", earned(uid, true));
            info.put("accumulatedEarned", earned(uid, false));
            List<Map<String, Object>> onHost = new ArrayList<>();
            for (Map<String, Object> b : banners) {
                Map<String, Object> copy = new HashMap<>(b);
                copy.put("backPageUrl", server.baseUrl() + b.get("backPageUrl"));
                onHost.add(copy);
            }
            info.put("banners", onHost);
            return info;
        });
        server.on("user/getSpreadRanks", call -> {
            Map<String, Object> ranks = new HashMap<>();
            ranks.put("earnedRanks", ranks("recentlyEarned"));
            ranks.put("recommendRanks", ranks("invitationNum"));
            return ranks;
        });
        server.on("user/getPosterInfo", call -> {
            String url = url(call.uid());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : posters) {
                Map<String, Object> copy = new HashMap<>(p);
                copy.put("invitationUrl", url);
                list.add(copy);
            }
            return list;
        });
    }

    /** The user's invitation code: the uid in base 36, upper case. */
    public static String code(long uid) {
        return Long.toString(uid, 36).toUpperCase();
    }

    public String url(long uid) {
        return server.baseUrl() + "invite?code=" + code(uid);
    }

    private int invited(long uid) {
        int n = 0;
        for (Long inviter : inviters.values()) {
            n += inviter == uid ? 1 : 0;
        }
        return n;
    }

    private long earned(long uid, boolean recent) {
        long since = recent ? System.currentTimeMillis() - MONTH : Long.MIN_VALUE;
        long sum = 0;
        for (long[] e : earnings) {
            sum += e[0] == uid && e[2] >= since ? e[1] : 0;
        }
        return sum;
    }

    /** The users with a non-zero value of the field, highest first. */
    private List<Map<String, Object>> ranks(String field) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, Map<String, Object>> user : server.user.users.entrySet()) {
            long uid = user.getKey();
            Map<String, Object> rank = new HashMap<>();
            rank.put("nickName", user.getValue().get("nickName"));
            rank.put("userId", user.getValue().get("userId"));
            rank.put("recentlyEarned", earned(uid, true));
            rank.put("invitationNum", invited(uid));
            if (((Number) rank.get(field)).longValue() > 0) {
                list.add(rank);
            }
        }
        list.sort((a, b) -> Long.compare(((Number) b.get(field)).longValue(), ((Number) a.get(field)).longValue()));
        return list;
    }

    private static Map<String, Object> poster(int pageType, String back) {
        Map<String, Object> poster = new HashMap<>();
        poster.put("pageType", pageType);
        poster.put("posterBack", back);
        poster.put("posterTop", 0.6f);
        poster.put("posterLeft", 0.35f);
        poster.put("posterWidth", 0.3f);
        return poster;
    }
}

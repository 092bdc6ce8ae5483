// Part of the stand-in for the app's backend server (see FakeServer and the README).
package com.solraro.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: friends, follows, subordinates, personal pages, the real-name
 * conditions and the phone change. A personal page counts fans and follows and shows the user's
 * cat weight (ManorEndpoints) and rewards (RewardEndpoints). A friend request shows in the other user's pending list;
 * agreeing (type 0) makes both friends, refusing (type 1) marks it refused with the reason. The
 * phone change checks the SMS code that user/getIdentifyPhoneCode kept, the image code of its
 * token (good for one check), and the name and ID number the user was verified with.
 */
public class RelationEndpoints {
    /** Page size of the lists. */
    public static final int PAGE = 20;
    /** uid -> the uids of their friends. */
    public final Map<Long, Set<Long>> friends = new ConcurrentHashMap<>();
    /** uid -> the uids they follow, in order. */
    public final Map<Long, List<Long>> follows = new ConcurrentHashMap<>();
    /** applyId -> {applyId, from, to, msg, time, status (0 waiting, 1 refused, 2 agreed), refuseMsg}. */
    public final Map<String, Map<String, Object>> applies = new ConcurrentHashMap<>();
    /** Cat-pet earnings from subordinates: {owner, uid, recordDesc, price, earnTime}. */
    public final List<Map<String, Object>> earns = Collections.synchronizedList(new ArrayList<>());
    /** Image-code token -> its text. */
    public final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    private final UserEndpoints user;
    private final Random random = new Random();
    private int nextApply = 1;

    RelationEndpoints(FakeServer server) {
        user = server.user;
        Map<Long, Long> inviters = server.spread.inviters;
        server.on("user/getFriendsList", call -> {
            long me = call.uid();
            String key = call.str("userId");
            List<Map<String, Object>> list = new ArrayList<>();
            if ("1".equals(call.str("type"))) {
                if (key == null || key.isEmpty()) {
                    return list;
                }
                for (Map<String, Object> u : user.users.values()) {
                    long uid = (Long) u.get("uid");
                    if (uid != me && !friendsOf(me).contains(uid)
                            && (key.equals(u.get("userId")) || String.valueOf(u.get("nickName")).contains(key))) {
                        list.add(brief(uid));
                    }
                }
            } else {
                for (long uid : friendsOf(me)) {
                    Map<String, Object> u = user.users.get(uid);
                    if (key == null || key.equals(u.get("userId")) || String.valueOf(u.get("nickName")).contains(key)) {
                        list.add(brief(uid));
                    }
                }
            }
            list.sort((a, b) -> Long.compare((Long) a.get("uid"), (Long) b.get("uid")));
            return page(list, call);
        });
        server.on("user/addFriends", call -> {
            long me = call.uid();
            long to = call.num("account");
            if (to == me) {
                throw new FakeServer.ApiError(400, "不能添加自己为好友");
            }
            if (!user.users.containsKey(to)) {
                throw new FakeServer.ApiError(400, "用户不存在");
            }
            if (friendsOf(me).contains(to)) {
                throw new FakeServer.ApiError(400, "你们已经是好友了");
            }
            for (Map<String, Object> a : applies.values()) {
                if (a.get("from").equals(me) && a.get("to").equals(to) && a.get("status").equals(0)) {
                    throw new FakeServer.ApiError(400, "已申请，请等待对方通过");
                }
            }
            Map<String, Object> apply = new HashMap<>();
            String id;
            synchronized (this) {
                id = String.valueOf(nextApply++);
            }
            apply.put("applyId", id);
            apply.put("from", me);
            apply.put("to", to);
            apply.put("msg", call.str("msg"));
            apply.put("time", System.currentTimeMillis());
            apply.put("status", 0);
            applies.put(id, apply);
            return null;
        });
        server.on("user/getFriendsApplyList", call -> {
            long me = call.uid();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : applies.values()) {
                if (a.get("to").equals(me) && !a.get("status").equals(2)) {
                    Map<String, Object> row = brief((Long) a.get("from"));
                    row.put("applyId", a.get("applyId"));
                    row.put("applyTime", String.valueOf(a.get("time")));
                    row.put("status", a.get("status"));
                    list.add(row);
                }
            }
            list.sort((a, b) -> Integer.compare(Integer.parseInt((String) b.get("applyId")), Integer.parseInt((String) a.get("applyId"))));
            return page(list, call);
        });
        server.on("user/getFriendsApplyDetail", call -> {
            long me = call.uid();
            Map<String, Object> a = apply(call, me);
            boolean applyer = a.get("from").equals(me);
            Map<String, Object> detail = brief((Long) (applyer ? a.get("to") : a.get("from")));
            detail.put("applyTime", String.valueOf(a.get("time")));
            detail.put("applyMsg", a.get("msg"));
            detail.put("status", a.get("status"));
            detail.put("refuseMsg", a.get("refuseMsg"));
            detail.put("isApplyer", applyer ? 1 : 0);
            return detail;
        });
        server.on("user/syncFriendsApply", call -> {
            long me = call.uid();
            Map<String, Object> a = apply(call, me);
            if (!a.get("to").equals(me)) {
                throw new FakeServer.ApiError(400, "只能处理别人发给你的申请");
            }
            if (!a.get("status").equals(0)) {
                throw new FakeServer.ApiError(400, "该申请已处理");
            }
            if (call.num("type") == 0) {
                long from = (Long) a.get("from");
                friendsOf(me).add(from);
                friendsOf(from).add(me);
                a.put("status", 2);
            } else {
                a.put("status", 1);
                a.put("refuseMsg", call.str("msg"));
            }
            return null;
        });
        server.on("catGame/getMyCatPey", call -> {
            long me = call.uid();
            long today = System.currentTimeMillis() / PetEndpoints.DAY;
            int all = 0;
            int newToday = 0;
            for (Map.Entry<Long, Long> e : inviters.entrySet()) {
                if (e.getValue() == me) {
                    all++;
                    Object time = user.users.get(e.getKey()).get("registerTime");
                    if (time != null && (Long) time / PetEndpoints.DAY == today) {
                        newToday++;
                    }
                }
            }
            long earned = 0;
            for (Map<String, Object> e : earnsOf(me)) {
                earned += (Long) e.get("price");
            }
            Map<String, Object> pey = new HashMap<>();
            pey.put("subordinates", all);
            pey.put("registerToday", newToday);
            pey.put("catPetEarn", earned);
            return pey;
        });
        server.on("catGame/getSubordinateFeedList", call -> {
            long me = call.uid();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, Long> e : inviters.entrySet()) {
                if (e.getValue() == me) {
                    Map<String, Object> row = brief(e.getKey());
                    row.put("registerTime", String.valueOf(user.users.get(e.getKey()).getOrDefault("registerTime", 0L)));
                    list.add(row);
                }
            }
            list.sort((a, b) -> Long.compare((Long) a.get("uid"), (Long) b.get("uid")));
            return page(list, call);
        });
        server.on("catGame/getGameSelfEarnList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : earnsOf(call.uid())) {
                Map<String, Object> row = brief((Long) e.get("uid"));
                row.put("recordDesc", e.get("recordDesc"));
                row.put("price", e.get("price"));
                row.put("earnTime", String.valueOf(e.get("earnTime")));
                list.add(row);
            }
            return page(list, call);
        });
        server.on("user/getUserHomepage", call -> {
            long me = call.uid();
            long uid = call.num("uid");
            Map<String, Object> u = user.users.get(uid);
            if (u == null) {
                throw new FakeServer.ApiError(400, "用户不存在");
            }
            Map<String, Object> page = new HashMap<>(u);
            page.remove("userMobile");
            page.remove("identityId");
            page.remove("realName");
            int fans = 0;
            for (List<Long> list : follows.values()) {
                fans += list.contains(uid) ? 1 : 0;
            }
            page.put("fans", fans);
            page.put("concerns", followsOf(uid).size());
            page.put("follow", followsOf(me).contains(uid) ? 1 : 0);
            ManorEndpoints.Cat cat = server.manor.cats.get(uid);
            // The cat's grams in 1/10000 斤 (500 g a 斤).
            page.put("catPeyWeight", cat == null ? 0L : cat.weight * 20L);
            List<Map<String, Object>> rewards = new ArrayList<>();
            for (Map<String, Object> reward : server.reward.rewards.values()) {
                if (reward.get("ownerUid").equals(uid)) {
                    rewards.add(reward);
                }
            }
            page.put("rewards", rewards);
            return page;
        });
        server.on("user/followUser", call -> {
            long me = call.uid();
            long uid = call.num("uid");
            if (uid == me) {
                throw new FakeServer.ApiError(400, "不能关注自己");
            }
            if (!user.users.containsKey(uid)) {
                throw new FakeServer.ApiError(400, "用户不存在");
            }
            List<Long> mine = followsOf(me);
            mine.remove(uid);
            if (call.num("type") == 1) {
                mine.add(uid);
            }
            return null;
        });
        server.on("user/getFollowList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (long uid : followsOf(call.uid())) {
                Map<String, Object> row = brief(uid);
                row.put("follow", 1);
                list.add(row);
            }
            return page(list, call);
        });
        server.on("user/getIdentityConditions", call -> {
            long me = call.uid();
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(condition("绑定手机号", user.users.get(me).get("userMobile") != null));
            list.add(condition("至少有1位好友", !friendsOf(me).isEmpty()));
            return list;
        });
        server.on("common/getVerCode", call -> {
            String token = call.str("token");
            if (token == null || token.isEmpty()) {
                throw new FakeServer.ApiError(400, "参数错误:token");
            }
            imageCodes.put(token, String.format("%04d", random.nextInt(10000)));
            return "img/vercode-" + token + ".png";
        });
        server.on("user/changePhoneByIdentify", call -> {
            long me = call.uid();
            String phone = call.str("phoneNo");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new FakeServer.ApiError(400, "手机号格式不正确");
            }
            String sent = user.sms.get(phone);
            if (sent == null || !sent.equals(call.str("msgCode"))) {
                throw new FakeServer.ApiError(400, "验证码错误");
            }
            String image = call.str("token") == null ? null : imageCodes.remove(call.str("token"));
            if (image == null || !image.equalsIgnoreCase(call.str("verCode"))) {
                throw new FakeServer.ApiError(400, "图形验证码错误");
            }
            Map<String, Object> u = user.users.get(me);
            if (u.get("identityId") == null || !u.get("identityId").toString().equalsIgnoreCase(call.str("card"))
                    || !u.get("realName").equals(call.str("name"))) {
                throw new FakeServer.ApiError(400, "姓名或身份证号与实名信息不符");
            }
            for (Map<String, Object> other : user.users.values()) {
                if (phone.equals(other.get("userMobile"))) {
                    throw new FakeServer.ApiError(400, "该手机号已绑定其他账号");
                }
            }
            user.sms.remove(phone);
            u.put("userMobile", phone);
            return null;
        });
    }

    public Set<Long> friendsOf(long uid) {
        return friends.computeIfAbsent(uid, k -> Collections.synchronizedSet(new HashSet<>()));
    }

    public List<Long> followsOf(long uid) {
        return follows.computeIfAbsent(uid, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private List<Map<String, Object>> earnsOf(long owner) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (earns) {
            for (Map<String, Object> e : earns) {
                if (e.get("owner").equals(owner)) {
                    list.add(e);
                }
            }
        }
        return list;
    }

    private Map<String, Object> apply(FakeServer.Call call, long me) throws FakeServer.ApiError {
        Map<String, Object> a = call.str("applyId") == null ? null : applies.get(call.str("applyId"));
        if (a == null || !a.get("from").equals(me) && !a.get("to").equals(me)) {
            throw new FakeServer.ApiError(400, "申请不存在");
        }
        return a;
    }

    /** The user as a list row: uid, 然猫号, nickname, avatar. */
    private Map<String, Object> brief(long uid) {
        Map<String, Object> u = user.users.get(uid);
        Map<String, Object> row = new HashMap<>();
        row.put("uid", uid);
        row.put("userId", u.get("userId"));
        row.put("nickName", u.get("nickName"));
        row.put("portraitUrl", u.get("portraitUrl"));
        return row;
    }

    private static Map<String, Object> condition(String name, boolean finish) {
        Map<String, Object> c = new HashMap<>();
        c.put("conditionName", name);
        c.put("finish", finish);
        return c;
    }

    /** Page "page" (from 0) of PAGE rows. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, FakeServer.Call call) throws FakeServer.ApiError {
        int page = call.str("page") == null ? 0 : (int) call.num("page");
        int from = Math.min(list.size(), page * PAGE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }
}

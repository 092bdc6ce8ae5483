// Part of the stand-in for the app's backend server (see FakeServer and the README).
package com.solraro.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: refresh packages (types 1 推荐 and 2 头条 in hours, 3 刷新 and
 * 11 猫友圈刷新 in times) with their purchases, balances and uses; the 猫友圈 posts with their
 * pictures (in the OSS bucket), likes, one-shot and scheduled refreshes (paid from the type 11
 * balance); posting rights (muted users); and the kitten a user may claim once a day after
 * browsing the posts (added to the user's kittens in PetEndpoints).
 */
public class WealEndpoints {
    static final int PAGE = 20, WEAL = 11;
    /** Meal type -> packages on sale {packageId, packageName, packageNum, packagePrice (fen)}. */
    public final Map<Integer, List<Map<String, Object>>> packages = new ConcurrentHashMap<>();
    /** uid -> meal type -> hours or times left. */
    public final Map<Long, Map<Integer, Integer>> balances = new ConcurrentHashMap<>();
    /** uid -> purchases and uses, newest first, each with its meal type. */
    public final Map<Long, List<Map<String, Object>>> purchases = new ConcurrentHashMap<>(), uses = new ConcurrentHashMap<>();
    /** The posts, each {userNewsId, uid, nickName, context, images, address, lon, lat, refreshTime, likes, orderId}. */
    public final List<Map<String, Object>> posts = new ArrayList<>();
    /** Post id -> scheduled refresh {startTime, timeInterval (minutes), refreshNum, onState, done}. */
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    /** uid -> why the user may not post. */
    public final Map<Long, String> muted = new ConcurrentHashMap<>();
    /** uid -> the days the user browsed the posts and claimed a kitten last. */
    final Map<Long, LocalDate> browsed = new ConcurrentHashMap<>(), claimed = new ConcurrentHashMap<>();
    public final OssBucket bucket = new OssBucket();
    /** What a post costs to publish (fen). */
    static final long PUBLISH_FEE = 100;
    private final FakeServer server;
    private final Gson gson = new Gson();
    private int nextId = 1;

    WealEndpoints(FakeServer server) {
        this.server = server;
        String[] names = {"体验包", "标准包", "超值包"};
        int[] nums = {1, 5, 20};
        long[] prices = {100, 400, 1200};
        for (int type : new int[]{1, 2, 3, WEAL}) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                list.add(map("packageId", type * 100 + i + 1, "packageName", names[i], "packageNum", nums[i] * (type > 2 ? 10 : 1), "packagePrice", prices[i]));
            }
            packages.put(type, list);
        }
        server.on("common/getRefreshPackageList", call -> packagesOf((int) call.num("type")));
        server.on("common/buyRefreshPackage", call -> {
            int type = (int) call.num("type");
            Map<String, Object> pkg = find(type, call.num("packageId"));
            long uid = call.uid();
            String order = server.wallet.pay(uid, (int) call.num("payType"), (Long) pkg.get("packagePrice"), "套餐:" + pkg.get("packageName"));
            if (order != null) {
                return order;
            }
            add(uid, type, (Integer) pkg.get("packageNum"));
            purchases.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, map("type", type, "packageName", pkg.get("packageName"),
                    "packageNum", pkg.get("packageNum"), "packagePrice", pkg.get("packagePrice"), "createTime", System.currentTimeMillis()));
            return null;
        });
        // type here is the package's pay type: 5 猫友圈刷新, 6 推荐, 7 头条, 8 刷新.
        server.on("purchase/generatePackagePurchaseOrder", call -> {
            int payType = (int) call.num("type");
            int[] types = {WEAL, 1, 2, 3};
            if (payType < 5 || payType > 8) {
                throw new FakeServer.ApiError(400, "参数错误:type");
            }
            Map<String, Object> pkg = find(types[payType - 5], call.num("packageId"));
            return server.wallet.pay(call.uid(), Wallet.CASH, (Long) pkg.get("packagePrice"), "套餐:" + pkg.get("packageName"));
        });
        server.on("common/getRefreshPackageRecord", call -> page(purchases, call));
        server.on("common/getRefreshPackageUseRecord", call -> page(uses, call));
        server.on("news/getBalance", call -> map("refreshNum", balance(call.uid(), WEAL)));
        server.on("news/getRefreshPageDetails", call -> {
            if (call.num("type") != 1) {
                throw new FakeServer.ApiError(400, "参数错误:type");
            }
            long uid = call.uid();
            Map<String, Object> post = ownPost(uid, call.str("dynamicId"));
            runDue(System.currentTimeMillis());
            Map<String, Object> detail = new HashMap<>(orders.getOrDefault(call.str("dynamicId"), new HashMap<>()));
            detail.remove("done");
            detail.put("dynamicId", post.get("userNewsId"));
            detail.put("dynamicDesc", post.get("context"));
            detail.put("mealRemain", balance(uid, WEAL));
            detail.put("tips", "每次刷新消耗1次猫友圈刷新包");
            return detail;
        });
        server.on("news/refreshUserNews", call -> {
            long uid = call.uid();
            Map<String, Object> post = ownPost(uid, call.str("dynamicId"));
            spend(uid, (int) call.num("type"), "立即刷新");
            post.put("refreshTime", System.currentTimeMillis());
            return null;
        });
        server.on("news/generateNewsRefreshOrder", call -> {
            long uid = call.uid();
            ownPost(uid, call.str("dynamicId"));
            long interval = call.num("timeInterval"), num = call.num("refreshNum");
            if (interval < 1 || num < 1) {
                throw new FakeServer.ApiError(400, "时间间隔和刷新次数至少为1");
            }
            if (num > balance(uid, WEAL)) {
                throw new FakeServer.ApiError(400, "刷新包余额不足");
            }
            orders.put(call.str("dynamicId"), map("startTime", call.num("startTime"), "timeInterval", interval,
                    "refreshNum", num, "onState", call.num("onState"), "done", 0L));
            return null;
        });
        server.on("news/getPublishUserNewsJurisdiction", call -> muted.get(call.uid()));
        server.on("common/getOSSToken", call -> {
            String token = "sts" + call.uid() + "-" + nextId++;
            bucket.tokens.put(token, call.uid());
            return token;
        });
        server.on("news/publishUserNews", call -> {
            long uid = call.uid();
            if (muted.containsKey(uid)) {
                throw new FakeServer.ApiError(400, muted.get(uid));
            }
            if (call.str("context") == null || call.str("context").trim().isEmpty()) {
                throw new FakeServer.ApiError(400, "请输入内容");
            }
            List<Map<String, Object>> images = call.str("images") == null ? new ArrayList<>()
                    : gson.fromJson(call.str("images"), new TypeToken<List<Map<String, Object>>>() { }.getType());
            for (Map<String, Object> image : images) {
                if (bucket.get((String) image.get("url")) == null) {
                    throw new FakeServer.ApiError(400, "图片未上传");
                }
            }
            String order = server.wallet.pay(uid, (int) call.num("payType"), PUBLISH_FEE, "发布福利");
            Map<String, Object> user = server.user.users.get(uid);
            synchronized (posts) {
                posts.add(map("userNewsId", "N" + nextId++, "uid", uid, "nickName", user == null ? null : user.get("nickName"),
                        "context", call.str("context"), "images", images, "address", call.str("address"), "lon", call.str("lon"),
                        "lat", call.str("lat"), "refreshTime", System.currentTimeMillis(), "likes", new HashSet<Long>(), "orderId", order));
            }
            return order;
        });
        server.on("news/getUserNewsList", call -> {
            long uid = call.uid();
            int type = (int) call.num("type");
            runDue(System.currentTimeMillis());
            browsed.put(uid, LocalDate.now());
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (posts) {
                for (Map<String, Object> post : posts) {
                    boolean mine = post.get("uid").equals(uid);
                    if (post.get("orderId") != null || type == 2 && !mine) continue;
                    Set<?> likes = (Set<?>) post.get("likes");
                    list.add(map("userNewsId", post.get("userNewsId"), "nickName", post.get("nickName"), "context", post.get("context"),
                            "address", post.get("address"), "images", post.get("images"), "appreciateNum", likes.size(),
                            "appreciateStatus", likes.contains(uid) ? 1 : 0, "mine", mine, "refreshTime", post.get("refreshTime")));
                }
            }
            list.sort((a, b) -> Long.compare((Long) b.get("refreshTime"), (Long) a.get("refreshTime")));
            return list;
        });
        server.on("news/appreciateUserNews", call -> {
            long uid = call.uid();
            @SuppressWarnings("unchecked")
            Set<Long> likes = (Set<Long>) post(call.str("userNewsId")).get("likes");
            long status = call.num("status");
            if (status != 0 && status != 1) {
                throw new FakeServer.ApiError(400, "参数错误:status");
            }
            if (status == 1) likes.add(uid);
            else likes.remove(uid);
            return null;
        });
        server.on("browse/getRewardKittenForNewsInfo", call -> claimable(call.uid()));
        server.on("browse/receiveRewardKittenForNews", call -> {
            long uid = call.uid();
            synchronized (this) {
                int num = claimable(uid);
                if (num == 0) {
                    throw new FakeServer.ApiError(400, "暂无可领取的猫崽，浏览猫友圈后每天可领取1只");
                }
                PetEndpoints.Pet pet = server.pets.pet(uid);
                synchronized (pet) {
                    pet.catNun += num;
                }
                claimed.put(uid, LocalDate.now());
                return "成功领取" + num + "只猫崽";
            }
        });
    }

    public synchronized int balance(long uid, int type) {
        return balances.getOrDefault(uid, new HashMap<>()).getOrDefault(type, 0);
    }

    public synchronized void add(long uid, int type, int num) {
        balances.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).merge(type, num, Integer::sum);
    }

    private synchronized void spend(long uid, int type, String what) throws FakeServer.ApiError {
        if (balance(uid, type) < 1) {
            throw new FakeServer.ApiError(400, "刷新包余额不足");
        }
        add(uid, type, -1);
        uses.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, map("type", type, "useDesc", what, "useNum", 1, "useTime", System.currentTimeMillis()));
    }

    /** Carries out the scheduled refreshes that are due by now, each spending one of the owner's balance. */
    synchronized void runDue(long now) {
        for (Map.Entry<String, Map<String, Object>> entry : orders.entrySet()) {
            Map<String, Object> order = entry.getValue();
            Map<String, Object> post = findPost(entry.getKey());
            long start = (Long) order.get("startTime"), step = (Long) order.get("timeInterval") * 60000L;
            while (post != null && (Long) order.get("onState") == 1 && (Long) order.get("done") < (Long) order.get("refreshNum")
                    && start + (Long) order.get("done") * step <= now) {
                try {
                    spend((Long) post.get("uid"), WEAL, "定时刷新");
                } catch (FakeServer.ApiError e) {
                    break;
                }
                post.put("refreshTime", start + (Long) order.get("done") * step);
                order.put("done", (Long) order.get("done") + 1);
            }
        }
    }

    private int claimable(long uid) {
        LocalDate today = LocalDate.now();
        return today.equals(browsed.get(uid)) && !today.equals(claimed.get(uid)) ? 1 : 0;
    }

    private List<Map<String, Object>> packagesOf(int type) throws FakeServer.ApiError {
        List<Map<String, Object>> list = packages.get(type);
        if (list == null) {
            throw new FakeServer.ApiError(400, "参数错误:type");
        }
        return list;
    }

    private Map<String, Object> find(int type, long packageId) throws FakeServer.ApiError {
        for (Map<String, Object> pkg : packagesOf(type)) {
            if (((Integer) pkg.get("packageId")) == packageId) return pkg;
        }
        throw new FakeServer.ApiError(400, "套餐不存在");
    }

    private List<Map<String, Object>> page(Map<Long, List<Map<String, Object>>> records, FakeServer.Call call) throws FakeServer.ApiError {
        long type = call.num("type");
        int page = (int) call.num("page");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : records.getOrDefault(call.uid(), new ArrayList<>())) {
            if (((Integer) record.get("type")) == type) list.add(record);
        }
        return list.subList(Math.min(list.size(), page * PAGE), Math.min(list.size(), (page + 1) * PAGE));
    }

    private Map<String, Object> post(String id) throws FakeServer.ApiError {
        Map<String, Object> post = findPost(id);
        if (post == null) {
            throw new FakeServer.ApiError(400, "动态不存在");
        }
        return post;
    }

    private Map<String, Object> findPost(String id) {
        synchronized (posts) {
            for (Map<String, Object> post : posts) {
                if (post.get("userNewsId").equals(id)) return post;
            }
        }
        return null;
    }

    private Map<String, Object> ownPost(long uid, String id) throws FakeServer.ApiError {
        Map<String, Object> post = post(id);
        if (!post.get("uid").equals(uid)) {
            throw new FakeServer.ApiError(400, "只能刷新自己的动态");
        }
        return post;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}

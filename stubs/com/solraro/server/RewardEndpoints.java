// Part of the stand-in for the app's backend server (see FakeServer and the README).
package com.solraro.server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: rewards (悬赏) and the tasks taken on them, the watch-to-earn
 * coin of a reward page, admiring and following, a merchant's add-quantity and raise-price (paid
 * through the wallet), the two task lists, and the watch-to-earn videos' counts and credits.
 * Task states: 1 working, 2 submitted, 3 not passed, 4 finished (completeType 0 passed, 1 timed
 * out, 2 given up). Prices are in fen.
 */
public class RewardEndpoints {
    public static final int PAGE = 10;
    /** Reward id -> its record (the fields RewardInfoEntity reads, plus ownerUid, total, watchTime). */
    public final Map<Long, Map<String, Object>> rewards = new ConcurrentHashMap<>();
    /** Task id -> {taskId, rewardId, uid, taskStatus, completeType, complaintType, receiveDate, submitDate}. */
    public final Map<Long, Map<String, Object>> tasks = new ConcurrentHashMap<>();
    /** Browse id -> {uid, rewardId, amount, claimed}. */
    public final Map<Long, Map<String, Object>> browses = new ConcurrentHashMap<>();
    /** "uid:type" -> videos credited today. */
    public final Map<String, Integer> videoCredits = new ConcurrentHashMap<>();
    public static final int MAX_VIDEO = 5;
    /** What a watch-to-earn coin and a credited video pay to the user's balance. */
    public static final long BROWSE_AMOUNT = 10, VIDEO_AMOUNT = 5, ADMIRE_COIN = 100;
    private final FakeServer server;
    private long nextTask = 5001, nextBrowse = 7001;

    RewardEndpoints(FakeServer server) {
        this.server = server;
        addReward(1001, "下载注册领红包", 150, 90001, 20).put("watchTime", 15);
        addReward(1002, "关注公众号", 80, 90001, 10);
        server.on("reward/getRewardInfo", this::info);
        server.on("reward/getLikeReward", call -> {
            long id = call.num("rewardId");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> reward : rewards.values()) {
                if (!reward.get("rewardId").equals(id)) {
                    all.add(brief(reward));
                }
            }
            all.sort((a, b) -> Long.compare((Long) a.get("rewardId"), (Long) b.get("rewardId")));
            return page(all, (int) call.num("page"));
        });
        server.on("browse/getLookInfo", call -> {
            long uid = call.uid();
            Map<String, Object> reward = reward(call.num("id"));
            int watchTime = (Integer) reward.getOrDefault("watchTime", 0);
            if (watchTime == 0) {
                return null;
            }
            for (Map<String, Object> browse : browses.values()) {
                if (browse.get("uid").equals(uid) && browse.get("rewardId").equals(reward.get("rewardId"))) {
                    return (Boolean) browse.get("claimed") ? null : look(browse, watchTime);
                }
            }
            Map<String, Object> browse = new HashMap<>();
            browse.put("browseId", nextBrowse++);
            browse.put("uid", uid);
            browse.put("rewardId", reward.get("rewardId"));
            browse.put("amount", BROWSE_AMOUNT);
            browse.put("claimed", false);
            browses.put((Long) browse.get("browseId"), browse);
            return look(browse, watchTime);
        });
        server.on("browse/receiveBrowse", call -> {
            long uid = call.uid();
            Map<String, Object> browse = browses.get(call.num("browseId"));
            if (browse == null || !browse.get("uid").equals(uid)) {
                throw new FakeServer.ApiError(400, "无此浏览记录");
            }
            synchronized (browse) {
                if ((Boolean) browse.get("claimed")) {
                    throw new FakeServer.ApiError(400, "已经领取过了");
                }
                browse.put("claimed", true);
            }
            server.wallet.credit(uid, Wallet.USER, BROWSE_AMOUNT);
            return BROWSE_AMOUNT;
        });
        server.on("task/receiveTask", call -> {
            long uid = call.uid();
            Map<String, Object> reward = reward(call.num("rewardId"));
            synchronized (this) {
                if (reward.get("ownerUid").equals(uid)) {
                    throw new FakeServer.ApiError(400, "不能领取自己的悬赏");
                }
                if (taskOf(uid, (Long) reward.get("rewardId")) != null) {
                    throw new FakeServer.ApiError(400, "您已领取过该任务");
                }
                if (surplus(reward) <= 0) {
                    throw new FakeServer.ApiError(400, "任务已被领完");
                }
                Map<String, Object> task = new HashMap<>();
                task.put("taskId", nextTask++);
                task.put("rewardId", reward.get("rewardId"));
                task.put("uid", uid);
                task.put("taskStatus", 1);
                task.put("completeType", 0);
                task.put("complaintType", 0);
                task.put("receiveDate", System.currentTimeMillis());
                task.put("submitDate", 0L);
                tasks.put((Long) task.get("taskId"), task);
                return task.get("taskId");
            }
        });
        server.on("reward/admireReward", call -> {
            long uid = call.uid();
            Map<String, Object> reward = reward(call.num("rewardId"));
            server.wallet.pay(uid, Wallet.COIN, ADMIRE_COIN, "打赏悬赏" + reward.get("rewardId"));
            Map<String, Object> model = new HashMap<>();
            synchronized (reward) {
                reward.put("admireNum", (Integer) reward.get("admireNum") + 1);
                model.put("admireNum", reward.get("admireNum"));
            }
            return model;
        });
        server.on("reward/followMerchant", call -> {
            long uid = call.uid();
            long target = call.num("uid");
            if (uid == target) {
                throw new FakeServer.ApiError(400, "不能关注自己");
            }
            server.relation.followsOf(uid).remove(target);
            server.relation.followsOf(uid).add(target);
            return null;
        });
        server.on("reward/getRewardSurplus", call -> {
            Map<String, Object> reward = own(call);
            Map<String, Object> surplus = new HashMap<>();
            surplus.put("rewardName", reward.get("rewardName"));
            surplus.put("rewardTotal", reward.get("total"));
            surplus.put("taskAccept", taken((Long) reward.get("rewardId")));
            surplus.put("taskUnivalence", reward.get("price"));
            return surplus;
        });
        server.on("reward/addRewardNum", call -> {
            Map<String, Object> reward = own(call);
            long num = call.num("num");
            if (num <= 0) {
                throw new FakeServer.ApiError(400, "请输入数量");
            }
            String order = server.wallet.pay(call.uid(), (int) call.num("payType"), num * (Long) reward.get("price"), "悬赏加量");
            if (order == null) {
                reward.put("total", (Integer) reward.get("total") + (int) num);
            }
            return order;
        });
        server.on("reward/addRewardPrice", call -> {
            Map<String, Object> reward = own(call);
            long add;
            try {
                add = new BigDecimal(call.str("price")).movePointRight(2).longValueExact();
            } catch (RuntimeException e) {
                throw new FakeServer.ApiError(400, "请输入价格");
            }
            if (add <= 0) {
                throw new FakeServer.ApiError(400, "请输入价格");
            }
            String order = server.wallet.pay(call.uid(), (int) call.num("payType"), add * surplus(reward), "悬赏加价");
            if (order == null) {
                reward.put("price", (Long) reward.get("price") + add);
            }
            return order;
        });
        server.on("reward/getRewardTaskList", call -> {
            Map<String, Object> reward = own(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> task : sorted()) {
                if (task.get("rewardId").equals(reward.get("rewardId"))) {
                    Map<String, Object> row = new HashMap<>(task);
                    Map<String, Object> user = server.user.users.get(task.get("uid"));
                    row.put("rewardPrice", reward.get("price"));
                    row.put("userUid", task.get("uid"));
                    row.put("userNickName", user == null ? null : user.get("nickName"));
                    list.add(row);
                }
            }
            return page(list, (int) call.num("page"));
        });
        server.on("task/getMyTaskList", call -> {
            long uid = call.uid();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> task : sorted()) {
                if (task.get("uid").equals(uid)) {
                    Map<String, Object> reward = rewards.get(task.get("rewardId"));
                    Map<String, Object> row = new HashMap<>(task);
                    row.put("rewardName", reward.get("rewardName"));
                    row.put("taskPrice", reward.get("price"));
                    row.put("rewardUid", reward.get("ownerUid"));
                    row.put("taskTime", 24);
                    list.add(row);
                }
            }
            return page(list, (int) call.num("page"));
        });
        server.on("task/deleteTask", call -> {
            Map<String, Object> task = mine(call);
            if (!task.get("taskStatus").equals(4)) {
                throw new FakeServer.ApiError(400, "只能删除已结束的任务");
            }
            tasks.remove(task.get("taskId"));
            return null;
        });
        server.on("task/giveUpTask", call -> {
            Map<String, Object> task = mine(call);
            int status = (Integer) task.get("taskStatus");
            if (status != 1 && status != 3) {
                throw new FakeServer.ApiError(400, "该任务不能放弃");
            }
            tasks.remove(task.get("taskId"));
            return null;
        });
        server.on("browse/getMediaRewardNum", call -> {
            long uid = call.uid();
            Map<String, Object> data = new HashMap<>();
            List<Map<String, Object>> nums = new ArrayList<>();
            for (int type : new int[]{3, 4}) {
                Map<String, Object> num = new HashMap<>();
                num.put("type", type);
                num.put("num", videoCredits.getOrDefault(uid + ":" + type, 0));
                nums.add(num);
            }
            data.put("nums", nums);
            data.put("maxReward", MAX_VIDEO);
            LocalDate today = LocalDate.now();
            data.put("rewardKittenState", today.equals(server.weal.claimed.get(uid)) ? "已领取"
                    : today.equals(server.weal.browsed.get(uid)) ? "可领取" : "去逛逛");
            return data;
        });
        server.on("browse/getMediaReward", call -> {
            long uid = call.uid();
            int type = (int) call.num("type");
            if (type != 3 && type != 4) {
                throw new FakeServer.ApiError(400, "参数错误:type");
            }
            String key = uid + ":" + type;
            synchronized (videoCredits) {
                int done = videoCredits.getOrDefault(key, 0);
                if (done >= MAX_VIDEO) {
                    throw new FakeServer.ApiError(400, "今日观看次数已用完");
                }
                if (type == 3 && !server.pets.verifiedVideo(uid)) {
                    throw new FakeServer.ApiError(400, "请看完视频后领取");
                }
                videoCredits.put(key, done + 1);
            }
            server.wallet.credit(uid, Wallet.USER, VIDEO_AMOUNT);
            Map<String, Object> entity = new HashMap<>();
            entity.put("desc", "观看成功，获得" + BigDecimal.valueOf(VIDEO_AMOUNT).movePointLeft(2).toPlainString() + "元");
            return entity;
        });
    }

    /** Adds a reward of ownerUid's with two steps; its record, for a test to adjust. */
    public Map<String, Object> addReward(long id, String name, long price, long ownerUid, int total) {
        Map<String, Object> reward = new HashMap<>();
        reward.put("rewardId", id);
        reward.put("rewardName", name);
        reward.put("price", price);
        reward.put("ownerUid", ownerUid);
        reward.put("total", total);
        reward.put("admireNum", 0);
        reward.put("rewardDesc", "按步骤完成后截图提交");
        reward.put("steps", Arrays.asList(step("打开链接下载APP"), step("注册并截图")));
        reward.put("shareLink", "https://solraro.example/share/reward/" + id);
        reward.put("command", "￥悬赏" + id + "￥ solraro://page?what=reward.RewardDetailActivity&arg1=" + id);
        rewards.put(id, reward);
        return reward;
    }

    /** A task of uid's on a reward in the given state; its record. */
    public Map<String, Object> addTask(long uid, long rewardId, int taskStatus, int completeType) {
        Map<String, Object> task = new HashMap<>();
        synchronized (this) {
            task.put("taskId", nextTask++);
        }
        task.put("rewardId", rewardId);
        task.put("uid", uid);
        task.put("taskStatus", taskStatus);
        task.put("completeType", completeType);
        task.put("complaintType", 0);
        task.put("receiveDate", System.currentTimeMillis());
        task.put("submitDate", taskStatus > 1 ? System.currentTimeMillis() : 0L);
        tasks.put((Long) task.get("taskId"), task);
        return task;
    }

    private Object info(FakeServer.Call call) throws FakeServer.ApiError {
        Map<String, Object> reward = reward(call.num("rewardId"));
        Long uid = null;
        try {
            uid = call.uid();
        } catch (FakeServer.ApiError guest) {
            // A guest sees the reward without a task of their own.
        }
        Map<String, Object> info = new HashMap<>(reward);
        info.remove("ownerUid");
        info.put("uid", reward.get("ownerUid"));
        info.put("surplus", surplus(reward));
        Map<String, Object> task = uid == null ? null : taskOf(uid, (Long) reward.get("rewardId"));
        info.put("taskId", task == null ? 0L : task.get("taskId"));
        info.put("follow", uid != null && server.relation.followsOf(uid).contains(reward.get("ownerUid")));
        Map<String, Object> owner = server.user.users.get(reward.get("ownerUid"));
        info.put("nickName", owner == null ? "商家" + reward.get("ownerUid") : owner.get("nickName"));
        long next = 0;
        for (long id : rewards.keySet()) {
            if (id > (Long) reward.get("rewardId") && (next == 0 || id < next)) {
                next = id;
            }
        }
        info.put("nextRewardId", next);
        return info;
    }

    private Map<String, Object> reward(long id) throws FakeServer.ApiError {
        Map<String, Object> reward = rewards.get(id);
        if (reward == null) {
            throw new FakeServer.ApiError(400, "悬赏不存在");
        }
        return reward;
    }

    /** The caller's own reward named by rewardId. */
    private Map<String, Object> own(FakeServer.Call call) throws FakeServer.ApiError {
        Map<String, Object> reward = reward(call.num("rewardId"));
        if (!reward.get("ownerUid").equals(call.uid())) {
            throw new FakeServer.ApiError(400, "无此悬赏信息");
        }
        return reward;
    }

    /** The caller's own task named by taskId. */
    private Map<String, Object> mine(FakeServer.Call call) throws FakeServer.ApiError {
        Map<String, Object> task = tasks.get(call.num("taskId"));
        if (task == null || !task.get("uid").equals(call.uid())) {
            throw new FakeServer.ApiError(400, "任务不存在");
        }
        return task;
    }

    private Map<String, Object> taskOf(long uid, long rewardId) {
        for (Map<String, Object> task : tasks.values()) {
            if (task.get("uid").equals(uid) && task.get("rewardId").equals(rewardId)) {
                return task;
            }
        }
        return null;
    }

    private int taken(long rewardId) {
        int n = 0;
        for (Map<String, Object> task : tasks.values()) {
            if (task.get("rewardId").equals(rewardId)) {
                n++;
            }
        }
        return n;
    }

    private int surplus(Map<String, Object> reward) {
        return (Integer) reward.get("total") - taken((Long) reward.get("rewardId"));
    }

    private List<Map<String, Object>> sorted() {
        List<Map<String, Object>> list = new ArrayList<>(tasks.values());
        list.sort((a, b) -> Long.compare((Long) a.get("taskId"), (Long) b.get("taskId")));
        return list;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), page * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private static Map<String, Object> brief(Map<String, Object> reward) {
        Map<String, Object> row = new HashMap<>();
        row.put("rewardId", reward.get("rewardId"));
        row.put("rewardName", reward.get("rewardName"));
        row.put("price", reward.get("price"));
        return row;
    }

    private static Map<String, Object> look(Map<String, Object> browse, int watchTime) {
        Map<String, Object> look = new HashMap<>();
        look.put("browseId", browse.get("browseId"));
        look.put("watchTime", watchTime);
        return look;
    }

    private static Map<String, Object> step(String desc) {
        Map<String, Object> step = new HashMap<>();
        step.put("stepDesc", desc);
        return step;
    }
}

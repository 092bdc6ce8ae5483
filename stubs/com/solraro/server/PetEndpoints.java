// Part of the stand-in for the app's backend server (see FakeServer and the README).
package com.solraro.server;

import com.liuguilin.topflowengine.openapi.TopFlowSDK;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the pet home's cat/* calls (and the kitten methods, catGame/
 * getCatFoodObtainMethod). Each user has a Pet: nests and kittens owned and waiting to be claimed,
 * 猫儿令, reset cards and the kittens' escape time. The day's bonus is bonusPerKitten for each
 * kitten, raised by 1% for each 猫儿令. A claim moves what waits once; buying pays through the wallet the way the app sends (a cash order adds nothing until it
 * is paid); the daily bonus is paid into the user balance once a day, after a reward video that
 * TopFlow verified for the user (the TopFlow stand-in plays the video and stands in for its
 * server's verification: it records whether each video was verified). The trading floor's sell
 * listings sell 猫儿令 and never sell more than they have left; a purchase order (收购) pays its
 * total with the service charge and is kept in acquisitions.
 */
public class PetEndpoints {
    public static class Pet {
        public int catNestNum = 1;
        public int catNun;
        public int receiveCat;
        public int availableKitten;
        public int catOrderNum;
        public int resetToken;
        public long escapeAt = System.currentTimeMillis() + 3 * DAY;
        /** The day the bonus was last paid. */
        public String bonusDay;
        public final List<Map<String, Object>> dynamics = new ArrayList<>();
    }

    static final long DAY = 24 * 3600 * 1000L;
    public final Map<Long, Pet> pets = new ConcurrentHashMap<>();
    public long nestPrice = 500, kittenPrice = 1000, bonusPerKitten = 5;
    /** The hour from which the day's bonus can be claimed. */
    public int collectionTime;
    public final List<String> messages = new ArrayList<>(Collections.singletonList("欢迎来到猫宠乐园"));
    /** Sell listings, as the app reads PetSellDetail. */
    public final List<Map<String, Object>> listings = new ArrayList<>();
    /** Published purchase orders: uid, type, num, price (fen), total (fen), cashOrder. */
    public final List<Map<String, Object>> acquisitions = new ArrayList<>();
    private final Set<Object[]> usedVideos = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final FakeServer server;

    PetEndpoints(FakeServer server) {
        this.server = server;
        listings.add(listing(1, "出售猫儿令", 150, 10));
        listings.add(listing(2, "猫儿令转让", 200, 3));
        server.on("cat/getCatInfo", call -> info(pet(call.uid())));
        server.on("cat/receiveCatNest", call -> {
            Pet pet = pet(call.uid());
            synchronized (pet) {
                if (pet.receiveCat <= 0) {
                    throw new FakeServer.ApiError(400, "暂无可领取的猫窝");
                }
                pet.catNestNum += pet.receiveCat;
                dynamic(pet, "领取了" + pet.receiveCat + "个猫窝");
                pet.receiveCat = 0;
            }
            return null;
        });
        server.on("cat/receiveKitten", call -> {
            Pet pet = pet(call.uid());
            synchronized (pet) {
                if (pet.availableKitten <= 0) {
                    throw new FakeServer.ApiError(400, "暂无可领取的猫崽");
                }
                pet.catNun += pet.availableKitten;
                dynamic(pet, "领取了" + pet.availableKitten + "只猫崽");
                pet.availableKitten = 0;
            }
            return null;
        });
        server.on("cat/purchaseNestOrCat", call -> {
            long uid = call.uid();
            int num = (int) call.num("num");
            int type = (int) call.num("type");
            if (num <= 0 || (type != 1 && type != 2)) {
                throw new FakeServer.ApiError(400, "参数错误");
            }
            String what = num + (type == 1 ? "个猫窝" : "只猫崽");
            Pet pet = pet(uid);
            synchronized (pet) {
                String order = server.wallet.pay(uid, (int) call.num("payType"), num * (type == 1 ? nestPrice : kittenPrice), "购买" + what);
                if (order != null) {
                    return order;
                }
                if (type == 1) {
                    pet.catNestNum += num;
                } else {
                    pet.catNun += num;
                }
                dynamic(pet, "购买了" + what);
            }
            return null;
        });
        server.on("cat/getCatProfit", call -> {
            claimable(pet(call.uid()));
            return null;
        });
        server.on("cat/receiveCatBonus", call -> {
            long uid = call.uid();
            Pet pet = pet(uid);
            synchronized (pet) {
                claimable(pet);
                if (!verifiedVideo(uid)) {
                    throw new FakeServer.ApiError(400, "请看完视频后领取");
                }
                server.wallet.credit(uid, Wallet.USER, bonus(pet));
                pet.bonusDay = LocalDate.now().toString();
                dynamic(pet, "领取了分红" + bonus(pet) + "分");
            }
            return null;
        });
        server.on("cat/getPersonalDynamic", call -> {
            Pet pet = pet(call.uid());
            int from = (int) call.num("page") * 20;
            synchronized (pet) {
                return new ArrayList<>(pet.dynamics.subList(Math.min(from, pet.dynamics.size()), Math.min(from + 20, pet.dynamics.size())));
            }
        });
        server.on("cat/getResetTime", call -> {
            Pet pet = pet(call.uid());
            Map<String, Object> time = new HashMap<>();
            time.put("methods", Arrays.asList(method("猫儿令", "使用1个猫儿令重置逃跑时间为7天"), method("重置卡", "使用1张重置卡重置逃跑时间为7天")));
            time.put("detectPetTime", pet.escapeAt);
            time.put("catOrderNum", pet.catOrderNum);
            time.put("resetToken", pet.resetToken);
            return time;
        });
        server.on("cat/resetTime", call -> {
            Pet pet = pet(call.uid());
            boolean ling = call.num("type") == 1;
            synchronized (pet) {
                if ((ling ? pet.catOrderNum : pet.resetToken) <= 0) {
                    throw new FakeServer.ApiError(400, ling ? "猫儿令不足" : "重置卡不足");
                }
                if (ling) {
                    pet.catOrderNum--;
                } else {
                    pet.resetToken--;
                }
                pet.escapeAt = System.currentTimeMillis() + 7 * DAY;
            }
            return null;
        });
        server.on("catGame/getCatFoodObtainMethod", call -> Arrays.asList(
                method("购买猫崽", "在猫宠乐园购买猫崽"), method("猫崽交易", "在交易大厅收购猫崽"), method("赠送", "好友赠送猫崽")));
        server.on("cat/getPetRanks", call -> {
            List<Map<String, Object>> ranks = new ArrayList<>();
            for (Map.Entry<Long, Pet> entry : pets.entrySet()) {
                Map<String, Object> user = server.user.users.get(entry.getKey());
                Map<String, Object> rank = new HashMap<>();
                rank.put("nickName", user == null ? null : user.get("nickName"));
                rank.put("kittenNum", entry.getValue().catNun);
                ranks.add(rank);
            }
            ranks.sort((a, b) -> (Integer) b.get("kittenNum") - (Integer) a.get("kittenNum"));
            return ranks;
        });
        server.on("cat/getSellList", call -> {
            call.uid();
            synchronized (listings) {
                return new ArrayList<>(listings);
            }
        });
        server.on("cat/getSellDetail", call -> {
            call.uid();
            return listing(call.num("orderId"));
        });
        server.on("cat/trans", call -> buy(call, (int) call.num("payType")));
        server.on("cat/catMakeCashOrder", call -> buy(call, Wallet.CASH));
        server.on("cat/getKittenTransaction", call -> {
            Pet pet = pet(call.uid());
            Map<String, Object> type = new HashMap<>();
            type.put("type", 1);
            type.put("minNum", 1);
            type.put("minPrice", 10);
            type.put("maxPrice", 10000);
            type.put("serviceChargeRatio", 5);
            type.put("capacity", capacity(pet));
            type.put("canPurchase", capacity(pet) > 0 ? "" : "猫窝容量不足");
            return Collections.singletonList(type);
        });
        server.on("cat/releaseAcquisition", call -> {
            long uid = call.uid();
            Pet pet = pet(uid);
            int num = (int) call.num("num");
            BigDecimal price;
            try {
                price = new BigDecimal(call.str("price"));
            } catch (RuntimeException e) {
                throw new FakeServer.ApiError(400, "参数错误:price");
            }
            long unit = price.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
            if (call.num("type") != 1 || num < 1 || num > capacity(pet)) {
                throw new FakeServer.ApiError(400, "收购数量超出猫窝容量");
            }
            if (unit < 10 || unit > 10000) {
                throw new FakeServer.ApiError(400, "收购单价不在范围内");
            }
            BigDecimal withFee = price.add(price.multiply(new BigDecimal("0.05")).setScale(4, RoundingMode.UP));
            long total = withFee.multiply(BigDecimal.valueOf(num)).setScale(2, RoundingMode.UP).movePointRight(2).longValue();
            String order = server.wallet.pay(uid, (int) call.num("payType"), total, "收购" + num + "只猫崽");
            Map<String, Object> acquisition = new HashMap<>();
            acquisition.put("uid", uid);
            acquisition.put("type", 1);
            acquisition.put("num", num);
            acquisition.put("price", unit);
            acquisition.put("total", total);
            acquisition.put("cashOrder", order);
            synchronized (acquisitions) {
                acquisitions.add(acquisition);
            }
            return order;
        });
    }

    public synchronized Pet pet(long uid) {
        return pets.computeIfAbsent(uid, id -> new Pet());
    }

    private Map<String, Object> info(Pet pet) {
        Map<String, Object> info = new HashMap<>();
        Map<String, Object> bonus = new HashMap<>();
        synchronized (pet) {
            info.put("catNestNum", pet.catNestNum);
            info.put("catNun", pet.catNun);
            info.put("receiveCat", pet.receiveCat);
            info.put("availableKitten", pet.availableKitten);
            info.put("catPetLevel", pet.catNun > 0 ? 1 : 0);
            info.put("collectionTime", collectionTime);
            info.put("isHour", LocalTime.now().getHour() >= collectionTime ? 1 : 0);
            info.put("nestPrice", nestPrice);
            info.put("kittenPrice", kittenPrice);
            info.put("escapeTime", pet.escapeAt);
            bonus.put("status", LocalDate.now().toString().equals(pet.bonusDay) ? 1 : 0);
            bonus.put("amount", bonus(pet));
            bonus.put("kittenBonus", pet.catNun * bonusPerKitten);
            bonus.put("catOrderNum", pet.catOrderNum);
            bonus.put("num", pet.catNun);
            bonus.put("bonus", new BigDecimal(bonus(pet)).movePointLeft(2).toPlainString());
            bonus.put("annualRate", "3.65%");
        }
        info.put("todayBonus", bonus);
        synchronized (messages) {
            info.put("messages", new ArrayList<>(messages));
        }
        return info;
    }

    private long bonus(Pet pet) {
        return pet.catNun * bonusPerKitten * (100 + pet.catOrderNum) / 100;
    }

    private void claimable(Pet pet) throws FakeServer.ApiError {
        if (bonus(pet) <= 0 || LocalDate.now().toString().equals(pet.bonusDay)) {
            throw new FakeServer.ApiError(400, "今日暂无可领取的分红");
        }
    }

    /**
     * Uses up one reward video asked for this user with server verification that TopFlow verified.
     */
    boolean verifiedVideo(long uid) {
        synchronized (TopFlowSDK.rewardVideos) {
            for (Object[] video : TopFlowSDK.rewardVideos) {
                if (String.valueOf(uid).equals(video[0]) && Boolean.TRUE.equals(video[1]) && Boolean.TRUE.equals(video[2])
                        && usedVideos.add(video)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Object buy(FakeServer.Call call, int payType) throws FakeServer.ApiError {
        long uid = call.uid();
        int num = (int) call.num("transNum");
        synchronized (listings) {
            Map<String, Object> listing = listing(call.num("orderId"));
            int remainder = (Integer) listing.get("remainder");
            if (num <= 0 || num > remainder) {
                throw new FakeServer.ApiError(400, "剩余量不足");
            }
            String order = server.wallet.pay(uid, payType, num * (Long) listing.get("orderAmount"), "购买" + num + "个猫儿令");
            if (order != null) {
                return order;
            }
            listing.put("remainder", remainder - num);
            Pet pet = pet(uid);
            synchronized (pet) {
                pet.catOrderNum += num;
                dynamic(pet, "购买了" + num + "个猫儿令");
            }
        }
        return null;
    }

    private Map<String, Object> listing(long orderId) throws FakeServer.ApiError {
        synchronized (listings) {
            for (Map<String, Object> listing : listings) {
                if ((Long) listing.get("orderId") == orderId) {
                    return listing;
                }
            }
        }
        throw new FakeServer.ApiError(400, "挂单不存在");
    }

    private static Map<String, Object> listing(long orderId, String title, long amount, int num) {
        Map<String, Object> listing = new HashMap<>();
        listing.put("orderId", orderId);
        listing.put("type", 1);
        listing.put("acquisitionTitle", title);
        listing.put("orderAmount", amount);
        listing.put("purchaseNum", num);
        listing.put("remainder", num);
        return listing;
    }

    private static int capacity(Pet pet) {
        return Math.max(0, pet.catNestNum - pet.catNun);
    }

    private static Map<String, Object> method(String title, String content) {
        Map<String, Object> method = new HashMap<>();
        method.put("title", title);
        method.put("content", content);
        return method;
    }

    private static void dynamic(Pet pet, String content) {
        Map<String, Object> dynamic = new HashMap<>();
        dynamic.put("content", content);
        dynamic.put("createTime", LocalDate.now().toString());
        pet.dynamics.add(0, dynamic);
    }
}

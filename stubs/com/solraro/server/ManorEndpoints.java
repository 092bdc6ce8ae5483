// Part of the stand-in for the app's backend server (see FakeServer and the README).
package com.solraro.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the 猫宠 tab's manor (catGame/...). Each user has a cat state:
 * the kitten's sex (0 while none is received), cat food and weight in grams; the nests shown are
 * the user's nests in PetEndpoints, which the pet screens claim and buy. Feeding spends
 * the food sent and adds as many grams; a kitten is received once. Feeding and receiving add a
 * line to the shared message feed, newest first.
 */
public class ManorEndpoints {
    public static class Cat {
        public int sex;
        public int catFood = 50;
        public int weight;
    }

    /** uid -> its cat state, made on the user's first call. */
    public final Map<Long, Cat> cats = new ConcurrentHashMap<>();
    public final List<String> messages = new ArrayList<>();

    ManorEndpoints(FakeServer server) {
        messages.add("欢迎来到猫宠庄园");
        server.on("catGame/getCatPeyDetails", call -> {
            Cat cat = cat(call.uid());
            Map<String, Object> details = new HashMap<>();
            details.put("sex", cat.sex);
            details.put("catFood", cat.catFood);
            details.put("weight", cat.weight);
            details.put("nestNum", server.pets.pet(call.uid()).catNestNum);
            return details;
        });
        server.on("catGame/getCatPeyMsgList", call -> {
            call.uid();
            synchronized (messages) {
                return new ArrayList<>(messages);
            }
        });
        server.on("catGame/feedCatPey", call -> {
            long uid = call.uid();
            Cat cat = cat(uid);
            int food = (int) call.num("catFood");
            if (cat.sex == 0) {
                throw new FakeServer.ApiError(400, "请先领取幼猫");
            }
            if (food <= 0 || food > cat.catFood) {
                throw new FakeServer.ApiError(400, "猫粮不足");
            }
            cat.catFood -= food;
            cat.weight += food;
            say("用户" + uid + "喂了" + food + "克猫粮");
            return null;
        });
        server.on("catGame/receiveCatPey", call -> {
            long uid = call.uid();
            Cat cat = cat(uid);
            int sex = (int) call.num("sex");
            if (sex != 1 && sex != 2) {
                throw new FakeServer.ApiError(400, "参数错误:sex");
            }
            if (cat.sex != 0) {
                throw new FakeServer.ApiError(400, "已经领取过幼猫了");
            }
            cat.sex = sex;
            say("用户" + uid + "领取了一只" + (sex == 1 ? "公猫" : "母猫"));
            return null;
        });
    }

    private Cat cat(long uid) {
        return cats.computeIfAbsent(uid, k -> new Cat());
    }

    private void say(String message) {
        synchronized (messages) {
            messages.add(0, message);
        }
    }
}

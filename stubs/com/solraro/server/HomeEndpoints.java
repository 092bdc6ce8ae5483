// Part of the stand-in for the app's backend server (see FakeServer and the README).
package com.solraro.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: what the home screen asks for. Reward categories, banners by
 * type (1 main, 3 small grid), the activity icons, recommended rewards, the weather of a city
 * area code, and the notice picture (none until one is set).
 */
public class HomeEndpoints {
    public final List<String> categories = new ArrayList<>(Arrays.asList("下载APP", "注册", "关注", "其他"));
    /** Banner type -> banners, as the app reads HomeBannerEntity. */
    public final Map<Integer, List<Map<String, Object>>> banners = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> activities = new ArrayList<>();
    /** Recommended rewards, as the app reads RewardAllEntity (price in fen). */
    public final List<Map<String, Object>> rewards = new ArrayList<>();
    /** City area code -> {city, weather, temperature}. */
    public final Map<String, String[]> cities = new ConcurrentHashMap<>();
    /** How often the reward categories were asked for. */
    public volatile int categoryCalls;
    /** The notice picture's {imageUrl, jumpPath}, or null. */
    public volatile Map<String, Object> notice;

    HomeEndpoints(FakeServer server) {
        banners.put(1, new ArrayList<>(Arrays.asList(
                banner("新人福利", "banner1", "solraro://page?what=spread.SpreadAwardActivity"),
                banner("悬赏大厅", "banner2", "solraro://page?what=reward.RewardListActivity"))));
        banners.put(3, new ArrayList<>(Arrays.asList(
                banner("邀请好友", "grid1", "solraro://page?what=spread.SpreadActivity"),
                banner("猫友圈", "grid2", "solraro://page?what=weal.WealListActivity"))));
        for (String name : Arrays.asList("淘宝返利", "拼多多", "京东", "饿了么", "美团", "猜数字")) {
            activities.add(banner(name, "act" + activities.size(), "solraro://page?what=home.HomeActivity&arg1=pet"));
        }
        rewards.add(reward(1001, "下载注册领红包", 150));
        rewards.add(reward(1002, "关注公众号", 80));
        cities.put("110100", new String[]{"北京市", "晴", "26"});
        cities.put("310100", new String[]{"上海市", "多云", "24"});
        server.on("reward/getRewardCategory", call -> {
            categoryCalls++;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                Map<String, Object> category = new HashMap<>();
                category.put("categoryId", i + 1);
                category.put("categoryName", categories.get(i));
                list.add(category);
            }
            return list;
        });
        server.on("common/getHomeBannerInfo", call -> onHost(server, banners.getOrDefault((int) call.num("type"), new ArrayList<>())));
        server.on("onlineRetailers/getHomeActivityList", call -> onHost(server, activities));
        server.on("reward/getRecommendReward", call -> rewards);
        server.on("common/getLocationAndWeather", call -> {
            String[] city = call.str("kind") == null ? null : cities.get(call.str("kind"));
            if (city == null) {
                throw new FakeServer.ApiError(400, "未知的地区");
            }
            Map<String, Object> weather = new HashMap<>();
            weather.put("city", city[0]);
            weather.put("weather", city[1]);
            weather.put("temperature", city[2]);
            return weather;
        });
        server.on("ws/getLastNotifyDetail", call -> notice);
    }

    private static Map<String, Object> banner(String title, String image, String jumpPath) {
        Map<String, Object> banner = new HashMap<>();
        banner.put("title", title);
        banner.put("backPageUrl", "img/" + image + ".png");
        banner.put("jumpPath", jumpPath);
        return banner;
    }

    /**
     * The banners with their picture paths made full URLs on this server (the app shows some
     * paths as they come).
     */
    private static List<Map<String, Object>> onHost(FakeServer server, List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> banner : list) {
            Map<String, Object> copy = new HashMap<>(banner);
            String url = String.valueOf(copy.get("backPageUrl"));
            copy.put("backPageUrl", url.startsWith("http") ? url : server.baseUrl() + url);
            out.add(copy);
        }
        return out;
    }

    private static Map<String, Object> reward(long id, String name, long price) {
        Map<String, Object> reward = new HashMap<>();
        reward.put("rewardId", id);
        reward.put("rewardName", name);
        reward.put("price", price);
        return reward;
    }
}

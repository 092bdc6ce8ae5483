// Part of the stand-in for the app's backend server (see FakeServer and the README).
package com.solraro.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: what the home screen asks for. Reward categories, banners by
 * type (1 main, 3 small grid), the activity icons (the Taobao one carries the authorisation page
 * until the user has authorised), recommended rewards and the shortcut badge counting them, each
 * platform's recommended goods, the weather of a city area code, and the notice picture (none
 * until one is set). "{host}" in a link stands for this server's address.
 */
public class HomeEndpoints {
    public final List<String> categories = new ArrayList<>(Arrays.asList("下载APP", "注册", "关注", "其他"));
    /** Banner type -> banners, as the app reads HomeBannerEntity. */
    public final Map<Integer, List<Map<String, Object>>> banners = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> activities = new ArrayList<>();
    /** Platform (TB, PDD, JD) -> its recommended goods, as the app reads RebateShopModel (price in fen). */
    public final Map<String, List<Map<String, Object>>> goods = new ConcurrentHashMap<>();
    /** Users who finished the Taobao authorisation; the others get its page as the Taobao icon's recordUrl. */
    public final Set<Long> taobaoAuthorized = ConcurrentHashMap.newKeySet();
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
        activities.add(banner("淘宝返利", "act0", "solraro://page?what=rebate.RebateTbActivity"));
        activities.add(banner("拼多多", "act1", "solraro://page?what=rebate.RebateDuoDuoActivity"));
        activities.add(banner("京东", "act2", "solraro://page?what=rebate.RebateJdActivity"));
        activities.add(banner("饿了么", "act3", "solraro://page?what=applet.AppletWebActivity&arg1={host}appH5/elm&arg2=饿了么"));
        activities.add(banner("美团", "act4", "solraro://page?what=applet.AppletWebActivity&arg1={host}appH5/meituan&arg2=美团外卖"));
        activities.add(banner("猜数字", "act5", "solraro://page?what=applet.AppletWebActivity&arg1={host}amuse/index.html&arg2=猜数字"));
        for (RebateShop shop : RebateShop.values()) {
            goods.put(shop.name(), new ArrayList<>());
            for (int i = 1; i <= 2; i++) {
                Map<String, Object> good = new HashMap<>();
                good.put("goodsName", shop.title + "精选好物" + i);
                good.put("price", 990L * i);
                good.put("url", "{host}goods/" + shop.name() + i);
                goods.get(shop.name()).add(good);
            }
        }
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
        server.on("onlineRetailers/getHomeActivityList", call -> {
            List<Map<String, Object>> list = onHost(server, activities);
            Long uid = server.sessions.get(String.valueOf(call.token));
            for (Map<String, Object> icon : list) {
                if (((String) icon.get("jumpPath")).endsWith("rebate.RebateTbActivity") && (uid == null || !taobaoAuthorized.contains(uid))) {
                    icon.put("recordUrl", server.baseUrl() + "taobao/auth");
                }
            }
            return list;
        });
        server.on("onlineRetailers/getGoodRecommends", call -> onHost(server, goods.getOrDefault(call.str("platformId"), new ArrayList<>())));
        server.on("common/getFirstTabMsg", call -> {
            List<Map<String, Object>> tabs = new ArrayList<>();
            Map<String, Object> tab = new HashMap<>();
            tab.put("tabName", "悬赏任务");
            tab.put("msg", String.valueOf(recommended(server).size()));
            tabs.add(tab);
            return tabs;
        });
        server.on("reward/getRecommendReward", call -> recommended(server));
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
            for (String key : Arrays.asList("backPageUrl", "jumpPath", "url")) {
                String url = (String) copy.get(key);
                if (url != null) {
                    url = url.replace("{host}", server.baseUrl());
                    copy.put(key, key.equals("backPageUrl") && !url.startsWith("http") ? server.baseUrl() + url : url);
                }
            }
            out.add(copy);
        }
        return out;
    }

    /** The rewards RewardEndpoints holds, by id, as the app reads RewardAllEntity (price in fen). */
    private static List<Map<String, Object>> recommended(FakeServer server) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> reward : server.reward.rewards.values()) {
            Map<String, Object> brief = new HashMap<>();
            for (String key : Arrays.asList("rewardId", "rewardName", "price")) {
                brief.put(key, reward.get(key));
            }
            list.add(brief);
        }
        list.sort((a, b) -> Long.compare((Long) a.get("rewardId"), (Long) b.get("rewardId")));
        return list;
    }

    private enum RebateShop {
        TB("淘宝"), PDD("拼多多"), JD("京东");
        final String title;

        RebateShop(String title) {
            this.title = title;
        }
    }
}

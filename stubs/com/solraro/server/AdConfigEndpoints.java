// Part of the stand-in for the ad-config server behind com.mirinor.ad_lib (see FakeServer and the README).
package com.solraro.server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the backend stand-in: the ad-config server behind com.mirinor.ad_lib (GET sets/init,
 * sets/v3/position and sets/report). It answers in that protocol's envelope {code (1 = ok), msg,
 * data}, data being Base64 of the JSON, as ResponseDecoder reads it. Apps and positions are kept
 * in memory; reports are kept in the order they came.
 */
public class AdConfigEndpoints {
    /** appId -> the vendors' app ids by sdkId ("1" ByteDance, "2" GDT, "5" Kuaishou, "6" channel six). */
    public final Map<String, Map<String, String>> apps = new ConcurrentHashMap<>();
    /** positionId -> its waterfall sources, built with source(). */
    public final Map<String, List<Map<String, Object>>> positions = new ConcurrentHashMap<>();
    /** The library's reports, each as its query fields. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();

    AdConfigEndpoints(FakeServer server) {
        server.on("sets/init", call -> {
            Map<String, String> ids = apps.get(String.valueOf(call.str("appId")));
            if (ids == null) {
                return answer(0, "应用不存在", null);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("init", true);
            data.put("thirdIdMap", ids);
            return answer(1, "成功", data);
        });
        server.on("sets/v3/position", call -> {
            List<Map<String, Object>> sources = positions.get(String.valueOf(call.str("positionId")));
            if (sources == null) {
                return answer(0, "广告位不存在", null);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("channelStatus", !sources.isEmpty());
            data.put("sdkCallType", 1);
            data.put("positionSetList", sources);
            return answer(1, "成功", data);
        });
        server.on("sets/report", call -> {
            reports.add(new HashMap<>(call.form));
            return answer(1, "成功", null);
        });
    }

    /**
     * One source of a waterfall: the vendor (sdkId) and its slot, the priority (higher goes
     * first), and at most limit loads each period seconds (limit 0: no quota).
     */
    public static Map<String, Object> source(int sdkId, String positionId, int priority, int limit, int period) {
        Map<String, Object> source = new HashMap<>();
        source.put("sdkId", sdkId);
        source.put("positionId", positionId);
        source.put("callbackPriority", priority);
        source.put("renderMethod", 1);
        source.put("callbackSwitch", true);
        source.put("limit", limit);
        source.put("period", period);
        return source;
    }

    private FakeServer.Raw answer(int code, String msg, Object data) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        if (data != null) {
            body.put("data", Base64.getEncoder().encodeToString(gson.toJson(data).getBytes(StandardCharsets.UTF_8)));
        }
        return new FakeServer.Raw(body);
    }
}

// Part of the stand-in for the app's backend server (see FakeServer and the README).
package com.solraro.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: sign-in by SMS code, the signed-in user's info, and the crash
 * reports the app sends. A code is good for one sign-in; the first sign-in of a phone number
 * creates its user.
 */
public class UserEndpoints {
    /** Phone number -> the last code "sent" to it by SMS. */
    public final Map<String, String> sms = new ConcurrentHashMap<>();
    /** uid -> the user, as the app reads UserEntity. */
    public final Map<Long, Map<String, Object>> users = new ConcurrentHashMap<>();
    public final List<Map<String, String>> crashReports = new ArrayList<>();
    private final Map<String, Long> phones = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private long nextUid = 10001;

    UserEndpoints(FakeServer server) {
        server.on("user/getIdentifyPhoneCode", call -> {
            String phone = phone(call);
            String code = String.format("%06d", random.nextInt(1000000));
            sms.put(phone, code);
            return null;
        });
        server.on("user/activeAccount", call -> {
            String phone = phone(call);
            String code = call.str("msgCode");
            if (code == null || !code.equals(sms.get(phone))) {
                throw new FakeServer.ApiError(400, "验证码错误");
            }
            sms.remove(phone);
            Map<String, Object> login = new HashMap<>();
            long uid = userOf(phone);
            login.put("token", server.newSession(uid));
            login.put("userInfo", users.get(uid));
            return login;
        });
        server.on("user/getUserInfo", call -> users.get(call.uid()));
        server.on("common/wrongReception", call -> {
            synchronized (crashReports) {
                crashReports.add(new HashMap<>(call.form));
            }
            return null;
        });
    }

    private static String phone(FakeServer.Call call) throws FakeServer.ApiError {
        String phone = call.str("phoneNo") != null ? call.str("phoneNo") : call.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new FakeServer.ApiError(400, "手机号格式不正确");
        }
        return phone;
    }

    private synchronized long userOf(String phone) {
        Long uid = phones.get(phone);
        if (uid == null) {
            uid = nextUid++;
            Map<String, Object> user = new HashMap<>();
            user.put("uid", uid);
            user.put("userId", "RM" + uid);
            user.put("nickName", "然猫" + phone.substring(7));
            user.put("userMobile", phone);
            user.put("registerTime", System.currentTimeMillis());
            users.put(uid, user);
            phones.put(phone, uid);
        }
        return uid;
    }
}

/*
 * Base for the weal tests. Before each test it points the app's API and image domains at the
 * shared FakeServer and its bucket, registers a new user with the next uid, and logs in with a
 * server session for that uid. post() adds a post map straight into the server's list; tests keep
 * the returned map and read server changes through it.
 */
package com.solraro.ys.ran.ui.weal;

import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.solraro.server.FakeServer;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.UserEntity;

import org.junit.Before;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * A signed-in user of their own, the app pointed at the server and at its OSS bucket.
 */
abstract class WealTestBase {
    /**
     * A static counter, so each test gets a uid not yet used on the shared server.
     */
    private static long nextUid = 42001;
    final FakeServer server = FakeServer.shared();
    long uid;

    @Before
    public void signIn() {
        AppConfig.setApiDomain(server.baseUrl());
        AppConfig.setImageDomain(server.weal.bucket.baseUrl());
        // The uid is taken before the counter moves on, so the first test gets 42001.
        uid = nextUid++;
        Map<String, Object> user = new HashMap<>();
        user.put("uid", uid);
        user.put("nickName", "小橘" + uid);
        server.user.users.put(uid, user);
        AppUser.login(server.newSession(uid), new Gson().fromJson("{\"uid\":" + uid + "}", UserEntity.class));
    }

    /** A published post of owner's, as the server keeps it. */
    Map<String, Object> post(long owner, String text) {
        Map<String, Object> post = new HashMap<>();
        // The id joins the owner with the text's hash, so one owner posting the same text twice
        // gets the same id.
        post.put("userNewsId", "P" + owner + text.hashCode());
        post.put("uid", owner);
        post.put("nickName", "阿黄");
        post.put("context", text);
        post.put("images", new ArrayList<>());
        // A baseline refreshTime that the refresh tests compare against.
        post.put("refreshTime", 1000L);
        // An empty, mutable likes set that the server and the tests share.
        post.put("likes", new HashSet<Long>());
        // The add runs while holding the list's monitor, so code that also synchronizes on that
        // list never sees it half-updated.
        synchronized (server.weal.posts) {
            server.weal.posts.add(post);
        }
        return post;
    }
}

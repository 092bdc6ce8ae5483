/*
 * Opens in-app web pages in AppletWebActivity, where each constant pairs a path segment with its
 * screen title. toApp loads getWebUrl, which is the API domain + "appH5/" + name. toH5App loads
 * getH5Url, which is the same host on port 19999 + name. Both launchers pass the URL as "WEB_URL"
 * and the title as "NAME".
 */
package com.solraro.ys.ran.em;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.ui.applet.AppletWebActivity;

public enum AppH5 {
    MEITUAN("meituan", "美团外卖"),
    ELM("elm", "饿了么"),
    SCORE("score", "欢乐值"),
    AMUSE("amuse/index.html", "猜数字"),
    GIVE_KITTEN("giveKitten", "赠送");
    private String name;
    private String title;

    AppH5(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getWebUrl() {
        // No slash is added here, so the domain must end in "/" for the result to be a well-formed
        // URL.
        return AppConfig.getApiDomain() + "appH5/" + name;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void toApp(Activity cxt) {
        Intent intent = new Intent(cxt, AppletWebActivity.class);
        intent.putExtra("WEB_URL", this.getWebUrl());
        intent.putExtra("NAME", title);
        cxt.startActivity(intent);
    }

    public String getH5Url() {
        String domain = AppConfig.getApiDomain();
        Uri uri = Uri.parse(domain);
        // getPort returns -1 when the domain has no explicit port, so ":-1" never matches and the
        // domain is kept as it is.
        int port = uri.getPort();
        // H5 pages are served on port 19999 of the API host, over the API's own scheme
        domain = domain.replaceFirst(":" + port, ":19999");
        return domain + name;
    }

    public void toH5App(Activity cxt) {
        Intent intent = new Intent(cxt, AppletWebActivity.class);
        intent.putExtra("WEB_URL", this.getH5Url());
        intent.putExtra("NAME", title);
        cxt.startActivity(intent);
    }
}

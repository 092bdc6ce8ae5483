package com.solraro.ys.ran.ui.im;

import android.content.Intent;
import android.os.Bundle;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.widget.PageBarView;

/**
 * The chat with the user in extra USER_ID (long), opened by ActivityUtil.toChat and its route; it
 * shows its title bar.
 */
public class ImChatActivity extends BaseActivity<BasePresenter> {
    @Override
    public int getContentLayoutId() {
        // The shared plain page layout must hold a PageBarView with id iv_bar, or initView fails
        // on the cast.
        return R.layout.activity_plain_page;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ((PageBarView) findViewById(R.id.iv_bar)).setIvTitle("聊天");
    }

    /**
     * No presenter, since this screen makes no requests of its own.
     */
    @Override
    public BasePresenter newPresenter() {
        return null;
    }
}

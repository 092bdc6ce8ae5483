/*
 * Hosts the app's five-tab home screen: a bottom navigation view holds the tab fragments, and the
 * user must be logged in to open any tab after index 1. Tabs can be opened from a PAGE_JUMP intent
 * extra or a notification extra, and they open on a later intent through onNewIntent. If a gated
 * tab is requested while logged out, login is started with request code fragmentLoginCode plus the
 * tab index, and onActivityResult opens that tab once login succeeds. Two LiveData values in
 * HomeModel swap the fragments at tabs 2 and 4, and the choice is stored in AppCacheInfo.
 */
package com.solraro.ys.ran.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppCacheInfo;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.app.MyActivityLifeCallbacks;
import com.solraro.ys.ran.communication.AmapManger;
import com.solraro.ys.ran.config.PermissionConfig;
import com.solraro.ys.ran.custom.navigation.BottomBaseItemView;
import com.solraro.ys.ran.custom.navigation.BottomNavigationListener;
import com.solraro.ys.ran.custom.navigation.BottomNavigationView;
import com.solraro.ys.ran.custom.navigation.CustomTabEntity;
import com.solraro.ys.ran.custom.navigation.Executor;
import com.solraro.ys.ran.custom.navigation.MyCustomTabEntity;
import com.solraro.ys.ran.custom.permiss.PermissionUtils;
import com.solraro.ys.ran.custom.permiss.RequestListener;
import com.solraro.ys.ran.database.PushUserTable;
import com.solraro.ys.ran.model.NotifyExtraModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.mvp.CacheActivity;
import com.solraro.ys.ran.ui.home.fragment.HomeCatFragment;
import com.solraro.ys.ran.ui.home.fragment.HomeFirstFragment;
import com.solraro.ys.ran.ui.home.fragment.HomeFxFragment;
import com.solraro.ys.ran.ui.home.fragment.HomeImFragment;
import com.solraro.ys.ran.ui.home.fragment.HomeMyFragment;
import com.solraro.ys.ran.ui.home.fragment.HomePetFragment;
import com.solraro.ys.ran.ui.home.fragment.HomeShopFragment;
import com.solraro.ys.ran.ui.home.model.HomeModel;
import com.solraro.ys.ran.ui.home.presenter.HomePresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.MyUtil;
import com.solraro.ys.ran.utils.PageUtils;
import com.solraro.ys.ran.widget.share.ShareManger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity<HomePresenter> {
    @BindView(R.id.iv_navigation)
    BottomNavigationView ivNavigation;
    HomeModel model;
    /**
     * Static flag that onResume sets to true.
     */
    public static boolean isOpenPage = false;
    /**
     * Base for login request codes. Tab index i uses code 100 + i, so onActivityResult can recover
     * the tab from the code.
     */
    private int fragmentLoginCode = 100;
    private String TAG = "myUtil:homeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drops the saved fragment state under the support key before super.onCreate, so old
        // fragments are not restored next to the fresh set that initFragments builds.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyUtil.log(TAG, "sdfsdf再次打开home");
        // Tabs above index 1 need a login, so a logged-out user left on one is sent back to tab 0
        // before the new intent is routed.
        if (!AppUser.isIsLogin() && ivNavigation.getSelectPos() > 1) {
            ivNavigation.toPage(0);
        }
        toPage(intent);
    }

    /**
     * Routes an intent to a tab or a page. A non-empty PAGE_JUMP wins, and the notification extra
     * is checked only when PAGE_JUMP is absent.
     */
    private void toPage(Intent intent) {
        if (intent == null) {
            MyUtil.log(TAG, "intent为空");
            return;
        }
        String pageJump = intent.getStringExtra("PAGE_JUMP");
        if (!TextUtils.isEmpty(pageJump)) {
            // An unrecognised PAGE_JUMP value keeps index 0, the first tab.
            int pageIndex = 0;
            if (pageJump.equals("pet")) {
                pageIndex = 2;
            } else if (pageJump.equals("discover")) {
                pageIndex = 1;
            } else if (pageJump.equals("message")) {
                pageIndex = 3;
            } else if (pageJump.equals("my")) {
                pageIndex = 4;
            }
            // For example, "my" maps to 4 while logged out, which starts login with code 104 and
            // defers the tab switch to onActivityResult.
            if (pageIndex > 1 && !AppUser.isIsLogin()) {
                ActivityUtil.toLogin(this, fragmentLoginCode + pageIndex);
                return;
            }
            ivNavigation.toPage(pageIndex);
            return;
        }


        NotifyExtraModel extra = intent.getParcelableExtra("NOTIFY_EXTRA");
        if (extra == null) {
            MyUtil.log(TAG, "model为空");
            return;
        }
        // Only type 1 notification extras are handled: their uri string is parsed and passed to
        // PageUtils. Other types are ignored.
        if (extra.getType() == 1) {
            Uri uri = Uri.parse(extra.getUri());
            PageUtils.toPage(uri, this);
        }
    }


    public int getNavigationPos() {
        return ivNavigation.getSelectPos();
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        MyUtil.log(TAG, "打开home");
        toPage(intent);
        initFragments();
        initModel();

        // Fragments and observers are set up first. Then config data is fetched, ShareManger is
        // started, and HomeActivity is marked as created before permissions are requested.
        presenter.getConfigData();
        ShareManger.startCommand(this);

        MyActivityLifeCallbacks.setHomeIsCreate(true);
        startPermission();
    }

    /**
     * Asks for the home permission set with no denial or settings handlers. Location tracking
     * starts only when the request succeeds, and destory stops it.
     */
    private void startPermission() {
        PermissionUtils.withs(this)
                .onBeenDenied(null)
                .onGoSetting(null)
                .permission(PermissionConfig.getHomePer()).request(new RequestListener() {
            @Override
            public void onSuccess() {
                AmapManger.startLocation();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void setEventListener() {

    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        isOpenPage = true;
        super.onResume();
        setImUnread();
    }

    /**
     * Shows the unread count for the logged-in user's uid as a badge on tab 3, the message tab.
     * Nothing is updated while logged out.
     */
    private void setImUnread() {
        if (!AppUser.getIsLogin())
            return;
        int num = PushUserTable.getUnReads(AppUser.getUserEntity().getUid());
        ivNavigation.showMsg(3, num);
    }

    private void initModel() {
        // Each observer replaces a tab's fragment and saves the matching choice, so the next
        // initFragments call builds the same fragment. Values other than 1 or 2 are ignored.
        model = new ViewModelProvider(this).get(HomeModel.class);
        model.getCatPetData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                switch (value) {
                    case 1:
                        // Value 1 stores 0, which initFragments reads back as HomePetFragment, so
                        // the stored code and the live swap agree.
                        AppCacheInfo.setNavigationPet(0);
                        ivNavigation.fragmentChange(new HomePetFragment(), 2);
                        break;
                    case 2:
                        AppCacheInfo.setNavigationPet(1);
                        ivNavigation.fragmentChange(new HomeCatFragment(), 2);
                        break;
                }
            }
        });
        model.getKeShopLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                switch (value) {
                    case 1:
                        // Value 1 stores 1, which initFragments reads back as HomeShopFragment,
                        // because any stored value other than 0 selects it.
                        AppCacheInfo.setNavigationMy(1);
                        ivNavigation.fragmentChange(new HomeShopFragment(), 4);
                        break;
                    case 2:
                        AppCacheInfo.setNavigationMy(0);
                        ivNavigation.fragmentChange(new HomeMyFragment(), 4);
                        break;
                }
            }
        });
    }

    private void initFragments() {
        // The two lists are parallel: entry i of tabs and entry i of fragments make tab i, from 0
        // to 4. Their order must match the indices used by toPage, setImUnread and the request
        // codes.
        List<Fragment> fragments = new ArrayList<>();
        List<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new MyCustomTabEntity("首页", R.drawable.ic_tab_10, R.drawable.ic_tab_11));
        fragments.add(new HomeFirstFragment());
        tabs.add(new MyCustomTabEntity("发现", R.drawable.ic_vactor_faxian, R.drawable.ic_vactor_faxian_hone));
        fragments.add(new HomeFxFragment());
        tabs.add(new MyCustomTabEntity("猫宠", R.drawable.ic_vactor_miao, R.drawable.ic_vactor_miao_hone));
        fragments.add(AppCacheInfo.getNavigationPet() == 0 ?
                new HomePetFragment() : new HomeCatFragment());
        tabs.add(new MyCustomTabEntity("消息", R.drawable.ic_iv_tab_xinxi, R.drawable.ic_iv_tab_xinxi_hone));
        fragments.add(new HomeImFragment());
        tabs.add(new MyCustomTabEntity("我的", R.drawable.ic_tab_40, R.drawable.ic_tab_41));
        fragments.add(AppCacheInfo.getNavigationMy() == 0 ?
                new HomeMyFragment() : new HomeShopFragment());

        ivNavigation.setTabData(tabs, fragments, this, R.id.iv_container);
        ivNavigation.setListener(new BottomNavigationListener() {
            @Override
            public void onSelectItem(BottomBaseItemView item, int pos, Executor e) {
                // Tabs 0 and 1 always switch. For a later tab while logged out, the selection is
                // cancelled, and login starts only when ActivityUtil.isFastClick() returns true.
                if (pos <= 1) {
                    e.next();
                } else {
                    if (!AppUser.getIsLogin()) {
                        if (ActivityUtil.isFastClick())
                            ActivityUtil.toLogin(HomeActivity.this, fragmentLoginCode + pos);
                        e.cancel();
                    } else {
                        e.next();
                    }
                }
            }
        });
    }


    @Override
    public HomePresenter newPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login request codes are fragmentLoginCode + tab index; open that tab after a successful login
        if (requestCode >= fragmentLoginCode && requestCode < fragmentLoginCode + 5 && resultCode == RESULT_OK) {
            // For example, code 103 with RESULT_OK opens tab 3.
            int index = requestCode - fragmentLoginCode;
            ivNavigation.toPage(index);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void destory() {
        super.destory();
        AmapManger.stopLocation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and routed to onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Moves the whole task to the background instead of finishing, so the home screen and its
        // tabs stay alive.
        moveTaskToBack(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Message m) {
        // Message code 9 with arg1 1 refreshes the unread badge. It is skipped while finishing,
        // when another activity is the last one in CacheActivity, or when the user is logged out.
        if (isFinishing())
            return;
        switch (m.what) {
            case 9:
                if (!(CacheActivity.getLastActivity() instanceof HomeActivity)) {
                    return;
                }
                if (!ActivityUtil.isLogin()) {
                    return;
                }
                if (m.arg1 == 1) {
                    setImUnread();
                }
                break;
            default:
                break;
        }
    }


}

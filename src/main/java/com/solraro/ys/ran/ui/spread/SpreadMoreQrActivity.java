/*
 * Fetches poster entries through the presenter, shows them in a banner that does not auto-play,
 * and lets the user save the current poster to the system gallery or share it. initView asks the
 * presenter for banners, and resultBanners receives the list and builds the banner. Both buttons
 * capture the current page through getBitmap, which asks the adapter for that page's bound view
 * and renders it to a bitmap. saveImage writes the bitmap on an IO thread and reports back on the
 * main thread, while shareImg writes to cache and shares on the main thread. The loading dialog is
 * shown before capture, and every failure path closes it.
 */
package com.solraro.ys.ran.ui.spread;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.solraro.ys.ran.R;
import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.custom.view.LoadingLayout;
import com.solraro.ys.ran.model.PosterInfoEntity;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.spread.adapter.SpreadMoreQrAdapter;
import com.solraro.ys.ran.ui.spread.presenter.SpreadMoreQrPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.BitmapUtil;
import com.solraro.ys.ran.utils.MyUtil;
import com.solraro.ys.ran.utils.SizeUtil;
import com.to.aboomy.pager2banner.Banner;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class SpreadMoreQrActivity extends BaseActivity<SpreadMoreQrPresenter> {
    @BindView(R.id.iv_banner)
    Banner ivBanner;
    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_submit)
    TextView ivSubmit;
    @BindView(R.id.iv_share)
    TextView ivShare;
    private SpreadMoreQrAdapter adapter;
    private List<PosterInfoEntity> dataList;

    @Override
    public void setEventListener() {
        // The save is posted to the banner's queue so it runs on a later main-thread turn, after
        // the loading dialog has been shown; the isFinishing check skips it if the activity is
        // closing by then.
        ivSubmit.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showLoadingDialog("请稍等");
                ivBanner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        saveImage();
                    }
                });
            }
        });
        // Sharing uses the same deferral and finishing check; here the dialog is shown inside
        // shareImg itself.
        ivShare.setOnClickListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ivBanner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        shareImg();
                    }
                });
            }
        });
    }

    /**
     * Runs entirely on the main thread. A null bitmap returns at once because getBitmap has
     * already closed the dialog; a failed cache write closes it here.
     */
    private void shareImg() {
        showLoadingDialog("请稍等");
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }
        File image = BitmapUtil.saveImageToCache(bitmap);
        if (image == null) {
            dismissLoadingDialog();
            return;
        }
        MyUtil.sharePic(this, image);
        dismissLoadingDialog();
    }

    /**
     * Returns null, after closing the loading dialog, when the banner data has not arrived yet,
     * the current page has no recorded view, the view has not been laid out (zero width or
     * height), or rendering gives an empty bitmap. Callers can therefore return on null without
     * closing the dialog themselves.
     */
    private Bitmap getBitmap() {
        // banners not loaded yet
        if (adapter == null) {
            dismissLoadingDialog();
            return null;
        }
        // getPositionView returns the view recorded when the adapter bound that position, so the
        // capture is the poster as drawn on screen.
        final View positionView = adapter.getPositionView(ivBanner.getCurrentPager());
        if (positionView == null) {
            dismissLoadingDialog();
            return null;
        }
        if (positionView.getWidth() == 0 || positionView.getHeight() == 0) {
            dismissLoadingDialog();
            return null;
        }
        Bitmap bitmap = BitmapUtil.createViewBitmap(positionView);
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            dismissLoadingDialog();
            return null;
        }
        return bitmap;
    }

    /**
     * The system write runs on Schedulers.io and the result is handled on the main thread. A null
     * Uri counts as a failed save.
     */
    private void saveImage() {
        final Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
                if (bitmap == null) {
                    emitter.onNext(null);
                    emitter.onComplete();
                    return;
                }
                emitter.onNext(BitmapUtil.saveImageToSystem(bitmap));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Uri>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the presenter so the presenter can
                        // dispose of it.
                        presenter.addDisposable(d);
                    }

                    @Override
                    public void onNext(Uri uri) {
                        // The write may finish after the activity is gone, so no dialog or toast
                        // is touched once it has been destroyed.
                        if (isDestroyed()) {
                            return;
                        }
                        if (uri == null) {
                            dismissLoadingDialog();
                            ToastUtil.show(SpreadMoreQrActivity.this, "保存失败");
                            return;
                        }
                        dismissLoadingDialog();
                        ToastUtil.show(SpreadMoreQrActivity.this, "保存成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissLoadingDialog();
                        ToastUtil.show(SpreadMoreQrActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext, so the bitmap is recycled only after the
                        // result has been shown.
                        bitmap.recycle();
                    }
                });
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        // Retry hook for the loading layout: it shows the loading state again and repeats the
        // banner request.
        ivLoading.addReLoadingListener(new ActivityUtil.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (presenter == null) {
                    return;
                }
                ivLoading.onLoading();
                presenter.getBanners();
            }
        });
        presenter.getBanners();
    }

    /**
     * A null or empty list puts the loading layout into its failed state, which offers the reload
     * hook set in initView. Otherwise the list is kept and the banner is built.
     */
    public void resultBanners(List<PosterInfoEntity> dataList) {
        if (dataList == null || dataList.size() == 0) {
            ivLoading.finishFail();
            return;
        }
        ivLoading.finishOk();
        this.dataList = dataList;
        initBanner();
    }

    private void initBanner() {
        // Sizes come from one unit of one twentieth of the screen width. For example, a width of
        // 1080 px gives a space of 54 px and a banner height of 8 × 54 = 432 px.
        int space = SizeUtil.getScreenWidth() / 20;
        // Setting the offscreen limit to the page count keeps every page created and bound, so the
        // adapter has a recorded view for any page the user lands on.
        ivBanner.getViewPager2().setOffscreenPageLimit(dataList.size());
        // The cast requires the banner's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivBanner.getLayoutParams();
        layoutParams.height = space * 8;
        ivBanner.setLayoutParams(layoutParams);
        adapter = new SpreadMoreQrAdapter();
        ivBanner.setPageMargin(space, space)
                .setAutoPlay(false)
                .setAdapter(adapter);
        // The data is pushed after setAdapter; onRefresh also creates the shared QR bitmap before
        // notifying.
        adapter.onRefresh(dataList);
        ivBanner.setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public SpreadMoreQrPresenter newPresenter() {
        return new SpreadMoreQrPresenter();
    }

    @Override
    public void destory() {
        // Calls MyUtil.clearCacheAll before the base class teardown runs.
        MyUtil.clearCacheAll();
        super.destory();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_spread_more_qr;
    }
}

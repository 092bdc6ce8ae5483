/*
 * Runs app startup in this order: it shows the cached launch image, requests launch info from
 * SplashPresenter, checks a raw resource's MD5, asks once for agreement to the terms, and requests
 * permissions. It then waits for the launch info before an optional update and the move to
 * AdActivity. resultAppInfo and jump() meet through the volatile isResult flag, which is polled
 * from an io thread. When launch info arrives, a new launch image is downloaded in the background
 * for the next start. The image is recorded by its update time, so an unchanged image is not
 * fetched again.
 */
package com.solraro.ys.ran.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solraro.ys.ran.R;
import com.solraro.ys.ran.app.AppCacheInfo;
import com.solraro.ys.ran.app.MyApplication;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.config.PermissionConfig;
import com.solraro.ys.ran.custom.crash.CrashLogger;
import com.solraro.ys.ran.custom.imageload.DownListener;
import com.solraro.ys.ran.custom.imageload.GlideOptions;
import com.solraro.ys.ran.custom.imageload.ImageLoader;
import com.solraro.ys.ran.custom.permiss.PermissionUtils;
import com.solraro.ys.ran.custom.permiss.RequestListener;
import com.solraro.ys.ran.custom.update.Executor;
import com.solraro.ys.ran.custom.update.RequestInterceptor;
import com.solraro.ys.ran.custom.update.UpdateAppUtils;
import com.solraro.ys.ran.em.DealType;
import com.solraro.ys.ran.model.NotifyExtraModel;
import com.solraro.ys.ran.model.app.LaunchModel;
import com.solraro.ys.ran.mvp.BaseActivity;
import com.solraro.ys.ran.ui.main.presenter.SplashPresenter;
import com.solraro.ys.ran.utils.ActivityUtil;
import com.solraro.ys.ran.utils.BitmapUtil;
import com.solraro.ys.ran.utils.FileUtils;
import com.solraro.ys.ran.utils.Md5Util;
import com.solraro.ys.ran.utils.MyUtil;
import com.solraro.ys.ran.utils.SizeUtil;
import com.solraro.ys.ran.utils.TextViewUtil;
import com.solraro.ys.ran.widget.dialog.QuestionDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 开屏页面
 */
public class SplashActivity extends BaseActivity<SplashPresenter> {
    /**
     * Notification extra from the launching intent, passed on to AdActivity.
     */
    private NotifyExtraModel extraModel;

    @BindView(R.id.iv_img)
    ImageView ivImg;
    /**
     * Launch info from the presenter; when it is null, no update check is made.
     */
    private LaunchModel apkInfo;
    /**
     * Written on the thread that delivers resultAppInfo and polled by jump() on an io thread.
     */
    private volatile boolean isResult;
    /**
     * Holds the polling subscription made by jump(), and is disposed in destory().
     */
    CompositeDisposable compositeDisposable;
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void setEventListener() {
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        if (intent != null) {
            extraModel = intent.getParcelableExtra("NOTIFY_EXTRA");
        }
        File file = new File(getFilesDir(), "splash/launch.jpg");
        if (file.exists()){
            ImageLoader.getInstance().loadImage(this,GlideOptions.Builder.newInstance().setFile(file).
                    setImageView(ivImg).setDiskCacheStrategy(DiskCacheStrategy.NONE).builder());
        }
        // The answer arrives through resultAppInfo, and jump() waits for it.
        presenter.getAppInfo();
        CrashLogger.upLogger();
        checkXie();
    }
    @Override
    public SplashPresenter newPresenter() {
        return new SplashPresenter();
    }

    private void startPermission() {
        // A permission that can no longer be asked for (only its settings page could grant it)
        // does not hold the start: it goes on as after a grant.
        PermissionUtils.withs(this).onBeenDenied(null).onGoSetting((permissions, executor) -> jump()).
                permission(PermissionConfig.getSplashPer()).request(new RequestListener() {
            @Override
            public void onSuccess() {
                jump();
            }

            @Override
            public void onFailed() {
                // A refusal runs checkXie again. With the agreement mark already stored, checkXie
                // goes straight back to this request, so the request repeats until it is granted
                // or handed to settings.
                checkXie();
            }
        });
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top of the visible frame is taken as the status bar height, which AdActivity uses
        // for its spacer.
        SizeUtil.setStatusBarHeight(rect.top);
    }
    private void checkXie() {
        // The hash of the bundled raw resource must equal the configured value. On a mismatch the
        // process ends at once and nothing below runs.
        String md5 = Md5Util.encode(getResources().openRawResource(R.raw.solraro));
        if (!AppConfig.getCerMd5().equals(md5)) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            return;
        }
        AppCacheInfo.clearLogger();
        // Once the agreement mark is stored, later starts skip the dialog.
        if (AppCacheInfo.getAppMark()) {
            startPermission();
            return;
        }
        // Refusing finishes the activity. Agreeing closes the dialog, stores the mark and moves on
        // to the permission request.
        QuestionDialog dialog = new QuestionDialog(this);
        dialog.setTitle("温馨提示").setContent(getResources().getString(R.string.app_mark))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancelDialog();
                AppCacheInfo.setAppMark();
                startPermission();
            }
        }).setOkTitle("同意").setCancelTitle("拒绝").setCanTouch(false).show();
        // Turns the two bracketed titles in the agreement text into coloured links, without
        // underline, that open the service and privacy pages. The titles, colours and spans are
        // matched by position.
        TextViewUtil.setTextViewFormatString(dialog.getIvContent(), getResources().getString(R.string.app_mark),
                new String[]{"《服务协议》", "《隐私政策》"},
                new int[]{getColor(R.color.default_hone), getColor(R.color.default_hone)},
                null,
                new ClickableSpan[]{new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ActivityUtil.toDeal(SplashActivity.this, DealType.SERVICE);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ActivityUtil.toDeal(SplashActivity.this, DealType.PRIVACY);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }
                });
    }
    /**
     * Polls isResult every 50 ms on an io thread, then continues on the main thread, so the update
     * check sees the presenter's answer. The loop has no time limit, so startup waits until
     * resultAppInfo has run.
     */
    private void jump() {
        compositeDisposable = new CompositeDisposable();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                while (true) {
                    if (isResult) {
                        break;
                    }
                    Thread.sleep(50);
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Object o) {
                startUpdate();
            }

            // An error in the wait still moves on, so startup is not left stuck on this screen.
            @Override
            public void onError(Throwable e) {
                startUpdate();
            }

            @Override
            public void onComplete() {

            }
        });


    }
    private void startUpdate() {
        // The wait can end after the activity has started finishing, and in that case nothing more
        // is done.
        if (isFinishing()){
            return;
        }
        if (apkInfo == null) {
            startPage();
            return;
        }
        // Both results of the update flow lead to AdActivity. The interceptors only decide whether
        // the flow goes on when it needs the download settings or when a permission is refused.
        new UpdateAppUtils(this, apkInfo.getAppInfo()).setGoSettingInterceptor(new RequestInterceptor() {
            @Override
            public void interceptor(Executor executor) {
                // Asks before opening the download-manager settings: OK lets the flow go on and
                // Cancel stops it.
                new QuestionDialog(SplashActivity.this).setTitle("下载提示").setLabel("需要开启下载管理").
                        setContent("确定是否打开下载配置界面").setCanTouch(false).setOkListener(new ActivityUtil.OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        executor.next();
                    }
                }).setCancelListener(new ActivityUtil.OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        executor.cancel();
                    }
                }).show();
            }
        }).setOnDeniedInterceptor(new RequestInterceptor() {
            @Override
            public void interceptor(Executor executor) {
                // A refused permission cancels the update step instead of asking again.
                executor.cancel();
            }
        }).update(new com.solraro.ys.ran.custom.update.RequestListener() {
            @Override
            public void onSuccess() {
                startPage();
            }

            @Override
            public void onFailed() {
                startPage();
            }
        });
    }


    /**
     * Finishes this activity so that Back from the next screen does not return here.
     */
    private void startPage() {
        Intent intent = new Intent(getBaseContext(), AdActivity.class);
        if (extraModel != null) {
            intent.putExtra("NOTIFY_EXTRA", extraModel);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Takes launch info, which may be null. isResult is written last, after apkInfo, so jump()
     * continues only once apkInfo holds the delivered value.
     */
    public void resultAppInfo(LaunchModel info) {
        this.apkInfo = info;
        if (info!=null){
            saveLaunchImage(info.getScreenInfo().getImageUrl(),info.getScreenInfo().getUpdateTime());
        }
        isResult = true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void destory() {
        // Disposing stops delivery from the polling wait, so startUpdate does not run for a
        // destroyed screen.
        if (compositeDisposable!=null){
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        super.destory();
    }
    /**
     * Static, so the background job keeps no reference to the activity. It is not tied to
     * compositeDisposable and carries on after the activity finishes. An update time of 0 skips
     * the image entirely.
     */
    private static void saveLaunchImage(String imagePath,final long updateTime){
        if (updateTime==0){
            return;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                File dir = new File(MyApplication.getMyApplication().getFilesDir(), "splash");
                final String lastTime = String.valueOf(updateTime);
                if (!dir.exists()){
                    dir.mkdirs();
                }
                // lastTime.txt holds the update time of the saved image. Example: if it contains
                // 42 and updateTime is 42, the download is skipped; with updateTime 43 the image
                // is fetched again.
                File file = new File(dir, "lastTime.txt");
                if (file.exists()){
                    if (lastTime.equals(FileUtils.fileToString(file))){
                        emitter.onNext("");
                        emitter.onComplete();
                        return;
                    }
                }
                ImageLoader.getInstance().downImage(MyUtil.getContext(),
                        GlideOptions.Builder.newInstance().setUrl(AppConfig.getImagePath(imagePath)).
                                setDownListener(new DownListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // With no bitmap the job ends without saving, and because the time is not
                        // recorded, the next start tries again.
                        if (bitmap==null){
                            emitter.onNext("");
                            emitter.onComplete();
                            return;
                        }
                        File image = BitmapUtil.saveImageToFile(bitmap, "splash", "launch.jpg");
                        if (image==null){
                            emitter.onError(new Throwable("保存图片失败!"));
                            return;
                        }
                        // The time is written only after the image is saved, so a failed save is
                        // retried on a later start.
                        FileUtils.insertToFileWrite(file,lastTime);
                        emitter.onNext("");
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail(String error) {
                        emitter.onError(new Throwable(error));
                    }
                }).builder()
                );
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged and do not hold up startup.
                MyUtil.log("splashActivity",e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
}

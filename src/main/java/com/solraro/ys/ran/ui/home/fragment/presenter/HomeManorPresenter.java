/*
 * Drives the manor game screen: it fetches the pet's details and message list, feeds the pet,
 * adopts one, and retries the details fetch on a timer. isPage marks that a details request or
 * retry timer is outstanding. When it is set, feedCatPey and getPage call the inherited dispose
 * before starting new work; rePage registers its timer through addDisposable. getPage allows one
 * call per 2500 ms unless forced. Loading dialogs wrap the feed and adopt requests, and their
 * callbacks dismiss them.
 */
package com.solraro.ys.ran.ui.home.fragment.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.game.GameManorModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.HttpEventHandle;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.home.fragment.HomeManorFragment;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeManorPresenter extends BasePresenter<HomeManorFragment> {
    /**
     * Time of the last accepted getPage call. It starts at 0, so the first call always passes the
     * throttle.
     */
    private long lastPageTime;

    public void getCatPeyMsgList() {
        HttpApi2.getCatPeyMsgList(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object entityResp) {
                // Only a successful result reaches resultMessage; errors and failures are ignored
                // here.
                ResponseEntity<List> resp = (ResponseEntity<List>) entityResp;
                resp.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        getView().resultMessage(resp.getData());
                    }

                    @Override
                    public void onError() {

                    }
                });
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable throwable) {

            }

            @Override
            public void onComplete(int code) {

            }
        });
    }

    public void feedCatPey(int food) {
        // Drops an outstanding details request or retry before feeding, and resets isPage so the
        // next getPage does not call dispose for it again.
        if (isPage > 0) {
            dispose();
            isPage = 0;
        }
        getView().getBaseActivity().showLoadingDialog("请稍等");
        HttpApi2.feedCatPey(this, 1, food, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object entityResp) {
                // Both onSuccess and onFail dismiss the dialog before anything else.
                getView().getBaseActivity().dismissLoadingDialog();
                ResponseEntity<Object> entity = (ResponseEntity<Object>) entityResp;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // The food argument is captured and handed back, so the view learns what
                        // amount was fed.
                        getView().resultTouWei(food);
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable throwable) {
                getView().getBaseActivity().dismissLoadingDialog();
                ToastUtil.show(getView(), throwable.message);
            }

            @Override
            public void onComplete(int code) {

            }
        });
    }

    public void receiveCat(int sex) {
        getView().getBaseActivity().showLoadingDialog("领养中");

        HttpApi2.receiveCatPey(this, 1, sex, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object entityResp) {
                getView().getBaseActivity().dismissLoadingDialog();
                ResponseEntity<Object> entity = (ResponseEntity<Object>) entityResp;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // receiveCat reports its outcome to the view on every path: true on
                        // success, false with the server message on an error, and false with the
                        // exception message on a failure.
                        getView().resultReceive(true);
                    }

                    @Override
                    public void onError() {
                        getView().resultReceive(false);
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable throwable) {
                getView().getBaseActivity().dismissLoadingDialog();
                getView().resultReceive(false);
                ToastUtil.show(getView(), throwable.message);
            }

            @Override
            public void onComplete(int code) {

            }
        });
    }

    /**
     * 0 when idle, 1 while a details request or retry timer is pending. It is also read by
     * feedCatPey above.
     */
    private int isPage;

    public void getPage(boolean force) {
        long time = System.currentTimeMillis();

        // Calls within 2500 ms of the last one are dropped unless force is set.
        if (time - lastPageTime < 2500L && !force) {
            return;
        }
        lastPageTime = time;

        // A new accepted call replaces any earlier request or pending retry instead of running
        // alongside it.
        if (isPage > 0) {
            dispose();
        }
        isPage = 1;

        // The message list is fetched with the details on every accepted call, whatever isPage
        // holds.
        getCatPeyMsgList();
        HttpApi2.getCatPeyDetails(this, 1, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object entityResp) {
                ResponseEntity<GameManorModel> entity = (ResponseEntity<GameManorModel>) entityResp;
                entity.onResult(new HttpEventHandle(getView()) {
                    @Override
                    public void onSuccess() {
                        // Only a successful details response resets isPage; the view receives the
                        // model with 2.
                        isPage = 0;
                        getView().resultPage(entity.getData(), 2);
                    }

                    @Override
                    public void onError() {
                        // A server-side error schedules a retry 80000 ms (80 s) later, and rePage
                        // sets isPage back to 1.
                        rePage(80000L);
                        ToastUtil.show(getView(), entity.getMsg());
                    }
                });
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable throwable) {
                // A transport failure only shows a toast and schedules no retry. isPage stays at
                // 1, so the next getPage or feedCatPey call disposes before continuing.
                ToastUtil.show(getView(), throwable.message);
            }

            @Override
            public void onComplete(int code) {

            }
        });
    }

    public void rePage(long delay) {
        // Flowable.timer emits a single value and completes, so the onNext consumer does nothing.
        // The work happens in the completion Action, on the main thread after the delay.
        addDisposable(Flowable.timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error in the timer clears the pending mark, so later calls do not
                        // dispose for it.
                        isPage = 0;
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The retry runs only while the view exists and the presenter is not
                        // destroyed, and passes force false. After 80 s the 2500 ms throttle
                        // passes unless another getPage call came just before.
                        if (getView() != null && !isDestroy)
                            getPage(false);
                    }
                }));
        // Set after subscribing, so a feedCatPey or getPage call made before the timer fires calls
        // dispose first.
        isPage = 1;
    }
}

/*
 * Loads the reward task categories and, for a logged-in user, the user's profile, and retries
 * until both have loaded. getConfigData wraps each request still missing in an Observable that
 * emits one value and completes. It merges them on the IO scheduler and observes on the main
 * thread. The okCategory and okUser flags persist across rounds, so a later round only repeats the
 * requests that have not yet succeeded. A round that ends without both flags set goes to
 * configFail, which waits ten seconds and calls getConfigData again, for at most ten rounds.
 */
package com.solraro.ys.ran.ui.home.presenter;

import com.solraro.ys.ran.app.AppCacheInfo;
import com.solraro.ys.ran.app.AppUser;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.UserEntity;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.home.HomeActivity;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomePresenter extends BasePresenter<HomeActivity> implements ResponseCallback {


    private boolean okCategory, okUser;
    /**
     * categoryCode and userInfoCode are passed to HttpApi as request codes and emitted on success;
     * configTries counts rounds started by getConfigData.
     */
    private int categoryCode = 1, configTries = 0, userInfoCode = 2, commandCode = 3;


    public void getConfigData(){
        // After ten rounds the eleventh call returns before building any request, so configFail no
        // longer reschedules.
        if (configTries >= 10) return;
        configTries++;
        List<Observable<Integer>> observableList = new ArrayList<>();
        if (!okCategory) {
            observableList.add(Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                    HttpApi.getRewardCategory(HomePresenter.this, categoryCode, new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, Object data) {
                            // Success, rejection and failure each emit one value and then
                            // complete, with 0 marking a miss, so a bad answer never turns into
                            // onError on the merged stream.
                            ResponseEntity result = (ResponseEntity) data;
                            if (result.isTrue()) {
                                emitter.onNext(categoryCode);
                                // The list is cached before okCategory is set, so the flag is only
                                // true once the data is stored.
                                AppCacheInfo.setTaskCategory((List) (result.getData()));
                                okCategory = true;
                            } else {
                                emitter.onNext(0);
                            }
                            emitter.onComplete();
                        }

                        @Override
                        public void onFail(int code, HttpExceptionHandler.ResponseThrowable result) {
                            // A failed call leaves okCategory false, so the next round requests
                            // the categories again.
                            emitter.onNext(0);
                            emitter.onComplete();
                        }

                        @Override
                        public void onComplete(int code) {

                        }
                    });
                }
            }));
        }

        // When logged out, okUser stays false, so a round where only the categories succeed still
        // schedules one more round. That round finds the list empty and returns at the check
        // below.
        if (AppUser.isIsLogin()) {
            if(!okUser) {
                observableList.add(Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                        HttpApi.getUserInfo(HomePresenter.this, userInfoCode, new ResponseCallback() {
                            @Override
                            public void onSuccess(int code, Object data) {
                                ResponseEntity result = (ResponseEntity) data;
                                if (result.isTrue()) {
                                    emitter.onNext(userInfoCode);
                                    AppUser.setUserEntity((UserEntity) result.getData());
                                    okUser = true;
                                } else {
                                    emitter.onNext(0);
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFail(int code, HttpExceptionHandler.ResponseThrowable result) {
                                emitter.onNext(0);
                                emitter.onComplete();
                            }

                            @Override
                            public void onComplete(int code) {

                            }
                        });
                    }
                }));
            }
        }

        // An empty list means nothing is left to request, and returning here ends the retry chain
        // without calling configFail.
        if(observableList.size() == 0){
            return;
        }

        //mergeArray 是合并数据的网络请求方法
        Observable.mergeArray((Observable<Integer>[]) observableList.toArray(new Observable[observableList.size()]))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Integer tag) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // mergeArray completes only after every source has completed, so this runs
                        // once per round after all requests answered. For example, categories
                        // succeeded and profile failed leaves okUser false, and a retry is
                        // scheduled.
                        if(okCategory && okUser)
                            return;
                        configFail();
                    }
                });
    }

    private void configFail(){
        // Flowable.timer emits a single value after 10,000 ms and then completes; the retry
        // happens in the completion Action, while the two consumers do nothing.
        addDisposable(Flowable.timer( 10 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Rechecked after the wait because the screen may have closed meanwhile.
                        if (getView() == null || isDestroy) return;
                        getConfigData();
                    }
                }));
    }


    @Override
    public void onSuccess(int tag, Object data) {

    }

    @Override
    public void onFail(int tag, HttpExceptionHandler.ResponseThrowable result) {

    }

    @Override
    public void onComplete(int tag) {

    }
}

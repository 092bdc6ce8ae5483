/*
 * Calls HttpApi2 and HttpResultHandler with a BasePresenter and a ResponseCallback. The callback
 * appends the request id and then the result or error to heard, so each answered call leaves two
 * entries. await() polls while pumping the main looper, which is where the callbacks are run. The
 * tests cover a typed success, an HTTP error from an unknown path, a refused connection while the
 * server is stopped, and a presenter destroyed before its answer.
 */
package com.solraro.ys.ran.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.solraro.server.FakeServer;
import com.solraro.ys.ran.config.AppConfig;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.app.LaunchModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.HttpResultHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.network.http.RetrofiHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.POST;

/**
 * The network facade posts to the server and hands the result to the presenter's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpApi2Test {
    private final FakeServer server = FakeServer.shared();
    private final List<Object> heard = new ArrayList<>();
    /**
     * onSuccess and onFail each add the id first, then the payload, so heard.get(0) is the id and
     * heard.get(1) the result or error. onComplete adds nothing.
     */
    private final ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onSuccess(int what, Object o) {
            heard.add(what);
            heard.add(o);
        }

        @Override
        public void onFail(int what, HttpExceptionHandler.ResponseThrowable e) {
            heard.add(what);
            heard.add(e);
        }

        @Override
        public void onComplete(int what) {
        }
    };

    /** A path that no app call posts to: the server answers 404. */
    interface Unknown {
        /**
         * No route on the server matches this path, so the call ends in an HTTP error.
         */
        @POST("test/noSuchPath")
        Observable<ResponseEntity<Object>> post();
    }

    @Before
    public void pointAtServer() {
        AppConfig.setApiDomain(server.baseUrl());
    }

    /**
     * Waits up to 200 × 20 ms, about 4 s, and stops as soon as anything is heard. The sleep lets
     * the network thread answer, and idling runs the callback that was posted to the main looper.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The test thread is the main looper's thread, so callbacks posted to the main looper run
        // when idleMainLooper is called here.
        assertEquals(Looper.getMainLooper(), Looper.myLooper());
    }

    @Test
    public void typedDataArrivesUnderItsRequestId() throws Exception {
        // The server's launch time is expected back as the launch model's screen update time.
        server.app.launchTime = 42;
        HttpApi2.getAppInitialInfo(new BasePresenter<>(), 7, callback);
        await();
        assertEquals(7, heard.get(0));
        ResponseEntity<?> entity = (ResponseEntity<?>) heard.get(1);
        assertTrue(entity.isTrue());
        LaunchModel model = (LaunchModel) entity.getData();
        assertEquals(42, model.getScreenInfo().getUpdateTime());
    }

    @Test
    public void serverErrorCodeAndRefusedConnectionReachOnFail() throws Exception {
        // Retrofit is pointed straight at the server to post to a path that no app call uses.
        HttpResultHandler.handleHttpResult(new BasePresenter<>(), 3,
                RetrofiHelper.getRetrofit(server.baseUrl()).create(Unknown.class).post(), callback);
        await();
        assertEquals(3, heard.get(0));
        assertEquals(HttpExceptionHandler.HTTP_ERROR, ((HttpExceptionHandler.ResponseThrowable) heard.get(1)).code);

        // heard is cleared so await() waits for the second call's answer and does not return on
        // the first.
        heard.clear();
        server.stop();
        try {
            HttpApi2.getAppInitialInfo(new BasePresenter<>(), 4, callback);
            await();
        } finally {
            // Restarting in finally means the server is back up even if await() throws, so later
            // tests can still connect.
            server.restart();
        }
        assertEquals(4, heard.get(0));
        assertEquals(HttpExceptionHandler.NETWORK_ERROR, ((HttpExceptionHandler.ResponseThrowable) heard.get(1)).code);
    }

    @Test
    public void destroyedPresenterHearsNothing() throws Exception {
        BasePresenter<Object> presenter = new BasePresenter<>();
        HttpApi2.getAppInitialInfo(presenter, 1, callback);
        // The presenter is destroyed right after the request. After 300 ms and one idle, no
        // callback with id 1 may have run, whether success or fail.
        presenter.destory();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // contains(1) boxes to an Integer, matching the ids that were added by autoboxing.
        assertFalse(heard.contains(1));
    }
}

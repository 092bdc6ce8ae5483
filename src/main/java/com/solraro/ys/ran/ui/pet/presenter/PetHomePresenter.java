/*
 * Sends the pet home's requests, each tagged with its own request code, and routes both successes
 * and failures through result, which picks the screen method by that code. A server answer that is
 * not ok is toasted and passed on with its data still attached. A transport failure is toasted and
 * passed on with null data. The passive page reload skips both toasts. The kitten count is held
 * from receiveKitten until its answer arrives, so the screen gets back the count it asked for.
 */
package com.solraro.ys.ran.ui.pet.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.CatActModel;
import com.solraro.ys.ran.model.CatInfoResultEntity;
import com.solraro.ys.ran.model.PetDynamicEntity;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.pet.PetTimeModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.HttpApi2;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.pet.PetHomeActivity;

import java.util.List;

/**
 * The pet home's requests; each answer goes back to the screen under its request code, a failed
 * one as null or false (and its message as a toast).
 */
public class PetHomePresenter extends BasePresenter<PetHomeActivity> implements ResponseCallback {
    /**
     * Request codes: each call hands one to the HTTP layer, which passes it back to onSuccess or
     * onFail so result can tell the answers apart. PAGE and PASSIVE_PAGE hit the same endpoint and
     * differ only in whether failures are toasted.
     */
    private static final int PAGE = 1, PASSIVE_PAGE = 2, NEST = 3, RESET_TIME = 4, CAT_ACT = 5, PROFIT = 6,
            BONUS = 7, DYNAMIC = 8, KITTEN = 9;
    /**
     * Holds the count from the latest receiveKitten. A second call made before the first answer
     * arrives overwrites it, so both answers report the later count.
     */
    private int kittenCount;

    public void getPage() {
        HttpApi.getCatInfo(this, PAGE, this);
    }

    /**
     * A reload the user did not ask for: a failure is not shown.
     */
    public void getPassivePage() {
        HttpApi.getCatInfo(this, PASSIVE_PAGE, this);
    }

    public void receiveCatNest() {
        HttpApi.receiveCatNest(this, NEST, this);
    }

    public void getResetTime() {
        HttpApi.getResetTime(this, RESET_TIME, this);
    }

    public void getCatActivity() {
        HttpApi2.getCatFoodObtainMethod(this, CAT_ACT, this);
    }

    public void getCatProfit() {
        HttpApi.getCatProfit(this, PROFIT, this);
    }

    public void receiveCatBonus() {
        HttpApi.receiveCatBonus(this, BONUS, this);
    }

    public void getPersonalDynamic(int page) {
        HttpApi.getPersonalDynamic(this, DYNAMIC, this, page);
    }

    public void receiveKitten(int count) {
        // Stored before the request, because the answer itself carries no count back to the
        // screen.
        kittenCount = count;
        HttpApi2.receiveKitten(this, KITTEN, this);
    }

    @Override
    public void onSuccess(int code, Object data) {
        ResponseEntity entity = (ResponseEntity) data;
        boolean ok = entity.isTrue();
        // Example: a failed PASSIVE_PAGE with message X shows nothing, while a failed PAGE toasts
        // X; both still reach result.
        if (!ok && code != PASSIVE_PAGE) {
            ToastUtil.show(getView(), entity.getMsg());
        }
        // Data is passed on even when the answer is not ok; result decides per code whether to
        // drop it.
        result(code, ok, entity.getData());
    }

    @Override
    public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
        if (code != PASSIVE_PAGE) {
            ToastUtil.show(getView(), e.message);
        }
        result(code, false, null);
    }

    @SuppressWarnings("unchecked")
    private void result(int code, boolean ok, Object data) {
        PetHomeActivity view = getView();
        switch (code) {
            case PAGE:
            case PASSIVE_PAGE:
                // Both page codes land here, and a failure gives the screen null instead of the
                // server's data.
                view.resultPage(ok ? (CatInfoResultEntity) data : null);
                break;
            case NEST:
                view.resultNet(ok);
                break;
            case RESET_TIME:
                view.resultPetModel(ok ? (PetTimeModel) data : null);
                break;
            case CAT_ACT:
                // The list and the flag go through as they came. On a not-ok answer the list is
                // whatever data the server sent, and after onFail it is null, so the screen has to
                // look at ok before using the list.
                view.resultCatAct((List<CatActModel>) data, ok);
                break;
            case PROFIT:
                // Profit and kitten answers reach the screen only on success; a failure shows
                // nothing but the toast.
                if (ok) {
                    view.resultProfit();
                }
                break;
            case BONUS:
                view.resultBonus(ok);
                break;
            case DYNAMIC:
                view.resultDynamic((List<PetDynamicEntity>) data, ok);
                break;
            case KITTEN:
                if (ok) {
                    view.resultPetLing(kittenCount);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(int code) {
    }
}

/*
 * Wraps three HttpApi requests, each with its own request code (1 list, 2 delete, 3 give-up), and
 * forwards each outcome to the fragment's result methods. The shared Callback base shows the
 * failure message as a toast and does nothing on completion. Each request overrides onFail to call
 * that base and then report failure to the view. A reply whose entity is not true shows the
 * server's message.
 */
package com.solraro.ys.ran.ui.task.fragment.presenter;

import com.solraro.ys.ran.custom.toast.ToastUtil;
import com.solraro.ys.ran.model.ResponseEntity;
import com.solraro.ys.ran.model.TaskListModel;
import com.solraro.ys.ran.mvp.BasePresenter;
import com.solraro.ys.ran.network.HttpApi;
import com.solraro.ys.ran.network.http.HttpExceptionHandler;
import com.solraro.ys.ran.network.http.ResponseCallback;
import com.solraro.ys.ran.ui.task.fragment.TaskMyListFragment;

import java.util.List;

/**
 * The user's tasks by page; deleting a finished one and giving one up.
 */
public class TaskMyListPresenter extends BasePresenter<TaskMyListFragment> {

    public void getPage(int page) {
        HttpApi.getMyTaskList(this, 1, new Callback() {
            @Override
            public void onSuccess(int code, Object data) {
                // The reply is cast to a page of tasks. resultPage gets both the data and the
                // entity's flag, so a false reply counts as a failure there and the page does not
                // advance.
                ResponseEntity<List<TaskListModel>> entity = (ResponseEntity<List<TaskListModel>>) data;
                if (!entity.isTrue()) {
                    ToastUtil.show(getView(), entity.getMsg());
                }
                getView().resultPage(entity.getData(), entity.isTrue());
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                // super shows the error toast before the view is told.
                super.onFail(code, e);
                getView().resultPage(null, false);
            }
        }, page);
    }

    public void deleteTask(long taskId) {
        HttpApi.deleteTask(this, 2, new Callback() {
            @Override
            public void onSuccess(int code, Object data) {
                ResponseEntity entity = (ResponseEntity) data;
                ToastUtil.show(getView(), entity.isTrue() ? "删除成功" : entity.getMsg());
                getView().deleteResult(entity.isTrue());
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                super.onFail(code, e);
                getView().deleteResult(false);
            }
        }, taskId);
    }

    /**
     * The server's answer, yes or no, completes the give-up; a failed request leaves the row.
     */
    public void giveUpTask(long taskId) {
        HttpApi.giveUpTask(this, 3, new Callback() {
            @Override
            public void onSuccess(int code, Object data) {
                ResponseEntity entity = (ResponseEntity) data;
                ToastUtil.show(getView(), entity.isTrue() ? "已放弃任务" : entity.getMsg());
                // complete is true because the server answered, whether it agreed or refused.
                getView().giveUpResult(entity.isTrue(), true);
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
                super.onFail(code, e);
                // The server never answered, so both flags are false.
                getView().giveUpResult(false, false);
            }
        }, taskId);
    }

    /**
     * Base for the three requests: it toasts the error on failure and does nothing on completion.
     */
    private abstract class Callback implements ResponseCallback {
        @Override
        public void onFail(int code, HttpExceptionHandler.ResponseThrowable e) {
            ToastUtil.show(getView(), e.message);
        }

        @Override
        public void onComplete(int code) {
        }
    }
}

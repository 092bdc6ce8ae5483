package com.solraro.ys.ran.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every presenter: holds its view and the requests it has under way, so that destory()
 * cancels them and no result reaches a view that is gone.
 */
public class BasePresenter<V> {
    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    protected boolean isDestroy;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void dispose() {
        // clear() cancels the current requests but keeps the container usable for new ones.
        disposables.clear();
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    public void destory() {
        isDestroy = true;
        // dispose() is final: any Disposable added afterwards is disposed at once.
        disposables.dispose();
        view = null;
    }
}

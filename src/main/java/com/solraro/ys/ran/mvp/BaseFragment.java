/*
 * Runs the same set-up and tear-down as BaseActivity, keyed to the fragment's view. Views are
 * bound and the presenter created in onViewCreated, and all of it is released in onDestroyView.
 * newPresenter therefore runs again each time the fragment gets a new view.
 */
package com.solraro.ys.ran.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every tab and child page: the same life as BaseActivity, bound to the fragment's view.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P presenter;
    private Unbinder unbinder;

    public abstract int getContentLayoutId();

    public abstract void setEventListener();

    public abstract void initView(Intent intent, Bundle savedInstanceState);

    public abstract P newPresenter();

    protected boolean isBindEventBus() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        presenter = newPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        if (isBindEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView gets the host activity's intent, not the fragment's arguments. getActivity() is
        // non-null while the view exists.
        initView(getActivity().getIntent(), savedInstanceState);
        setEventListener();
    }

    public BaseActivity getBaseActivity() {
        // The cast throws ClassCastException if the host activity does not extend BaseActivity.
        return (BaseActivity) getActivity();
    }

    public void launchActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    @Override
    public void onDestroyView() {
        // Tear-down runs before super, so the presenter, EventBus and bindings are released while
        // the view still exists. There is no loading dialog to dismiss here, unlike BaseActivity.
        destory();
        super.onDestroyView();
    }

    public void destory() {
        if (presenter != null) {
            presenter.destory();
            presenter = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

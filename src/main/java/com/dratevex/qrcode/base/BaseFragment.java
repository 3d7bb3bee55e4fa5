/*
 * Base for fragments paired with an MVP presenter. onCreate creates and attaches the presenter
 * before the fragment itself is created. onCreateView gets the layout from the subclass and then
 * runs initView, initData and initListener, in that order. onDestroy detaches the presenter after
 * the fragment is torn down.
 */
package com.dratevex.qrcode.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.core.mvp.base.BasePresenter;
import app.core.mvp.base.BaseView;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    public View rootView;


    public T presenter;

    /**
     * Sets the alpha of the host activity's window, from 0 for transparent to 1 for opaque;
     * getActivity() is null while the fragment is detached, and this then throws
     * NullPointerException.
     */
    public void setWindowAlpha(float percent){
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = percent;
        getActivity().getWindow().setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before the hooks run, so they can find child views in it.
        rootView = createView(inflater, container);
        initView();
        initData();
        initListener();
        return rootView;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        // createPresenter may return null, and the fragment then runs with no presenter; every
        // later use is guarded.
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    public abstract T createPresenter();


    @Override
    public void onDestroy() {

        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }


    public void initView() {

    }


    public void initData() {

    }

    public void initListener() {

    }
}

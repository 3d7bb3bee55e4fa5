package com.dratevex.qrcode.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.core.mvp.base.ActivityStackManager;
import app.core.mvp.base.BasePresenter;
import app.core.mvp.base.BaseView;

import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * Activity base like BaseFragmentActivity: registers in ActivityStackManager, attaches the
 * presenter and runs the set-up hooks in a fixed order. Subclasses override only the hooks they
 * need; the several names of one role run one after another.
 */
public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity implements BaseView {
    public T presenter;
    /**
     * Splash-ad timeout timer; a daemon so it never keeps the process alive.
     */
    public Timer timer = new Timer(true);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance();
        ActivityStackManager.activities.add(new WeakReference<>(this));
        // intent extras
        initIntent();
        readIntentData();
        getIntentData();
        // layout: inflate the binding and set the content view
        initView();
        initViews();
        initContent();
        inflateLayout();
        initBinding();
        // status bar
        initStatusBar();
        setupStatusBar();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // data
        initData();
        showScanResult();
        // views that need the data
        bindView();
        setupWebView();
        // listeners
        initListeners();
        setupListeners();
        setListeners();
        bindEvent();
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        ActivityStackManager.getInstance().removeActivity(this);
    }

    public abstract T createPresenter();

    public void initIntent() {
    }

    public void readIntentData() {
    }

    public void getIntentData() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initContent() {
    }

    public void inflateLayout() {
    }

    public void initBinding() {
    }

    public void initStatusBar() {
    }

    public void setupStatusBar() {
    }

    public void initData() {
    }

    public void showScanResult() {
    }

    public void bindView() {
    }

    public void setupWebView() {
    }

    public void initListeners() {
    }

    public void setupListeners() {
    }

    public void setListeners() {
    }

    public void bindEvent() {
    }

    public void bindClickListeners() {
    }
}

/*
 * Base for fragment-hosting activities paired with an MVP presenter that register themselves with
 * ActivityStackManager. onCreate calls initView first, then creates and attaches the presenter,
 * then calls initData, so only initData can rely on the presenter. onDestroy detaches the
 * presenter and removes the activity from the manager.
 */
package com.dratevex.qrcode.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.core.mvp.base.ActivityStackManager;
import app.core.mvp.base.BasePresenter;
import app.core.mvp.base.BaseView;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Timer;

public abstract class BaseFragmentActivity<T extends BasePresenter> extends FragmentActivity implements BaseView {
    public T presenter;

    public BaseFragmentActivity() {
        new Timer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            getIntent().getBooleanExtra("isRecreate", false);
            getIntent().getBooleanExtra("start_with_share_ele", false);
        }
        Objects.requireNonNull(ActivityStackManager.getInstance());
        // Held through a WeakReference, so this list alone does not keep a finished activity in
        // memory.
        ActivityStackManager.activities.add(new WeakReference(this));
        initView();
        // A null presenter is allowed and simply skipped here and in onDestroy.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initData();
    }

    public abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
    }

    public abstract T createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        ActivityStackManager.getInstance().removeActivity(this);
    }

    public abstract void initView();

    @Override
    public void recreate() {
        // Set on the current intent before super.recreate(), so the new instance receives
        // isRecreate as true in its intent.
        getIntent().putExtra("isRecreate", true);
        super.recreate();
    }
}

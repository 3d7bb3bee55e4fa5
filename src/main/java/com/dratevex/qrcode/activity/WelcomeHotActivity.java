/*
 * Shows the welcome layout and closes itself 500 ms after initContent, by posting finish on the
 * splash container. It loads no ads, runs no redirect and has no presenter, and initData does
 * nothing.
 */
package com.dratevex.qrcode.activity;

import app.core.mvp.base.BasePresenter;
import app.util.AppUtils;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.databinding.ActivityWelcomeBinding;

public class WelcomeHotActivity extends BaseActivity<BasePresenter> {

    public ActivityWelcomeBinding binding;


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void setupStatusBar() {
        AppUtils.initStatusBar(this);
        AppUtils.setStatusBarColor(WelcomeHotActivity.this, getResources().getColor(R.color.black2));
    }

    @Override
    public void initContent() {
        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        binding.splashContainer.postDelayed(this::finish, 500);
    }

    @Override
    public void initData() {
    }

}

/*
 * Shows a menu of QR content kinds and opens the matching input screen on each tap: web, card,
 * Wi-Fi, text, phone or message. No state is kept and no data is passed, so each target screen
 * collects its own input. The back button simply finishes this screen.
 */
package com.dratevex.qrcode.activity;

import android.content.Intent;
import android.view.View;

import app.core.mvp.base.BasePresenter;
import app.util.AppUtils;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.databinding.ActivityCreateBinding;

public class CreateActivity extends BaseActivity<BasePresenter> {

    public ActivityCreateBinding binding;

    /**
     * Nothing is read from the launching intent.
     */
    @Override
    public void initIntent() {

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; every action is a direct screen launch.
        return null;
    }

    @Override
    public void initStatusBar() {
        // Colors the status bar black and applies the shared style, the same way CardActivity
        // does.
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.black));
        AppUtils.applyStatusBarStyle(this);
    }

    @Override
    public void initViews() {
        // Inflates the layout through view binding. The listeners read their views from this
        // binding field, so it has to be set before they are attached.
        binding =ActivityCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        //返回
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to whatever started it.
                finish();
            }
        });
        //打开网站
        binding.web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CreateActivity.this, WebActivity.class));
            }
        });
        //打开名片
        binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the card screen without the QR_DATA extra, so it starts in its editable
                // create mode.
                startActivity(new Intent(CreateActivity.this , CardActivity.class));
            }
        });
        //打开WIFI
        binding.wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CreateActivity.this , WifiActivity.class));
            }
        });
//        打开文字
        binding.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CreateActivity.this , TextActivity.class));
            }
        });
//        打开电话
        binding.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CreateActivity.this , PhoneActivity.class));
            }
        });
//        打开SMS
        binding.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CreateActivity.this , MessageActivity.class));
            }
        });
    }

    /**
     * There is no data to load; the menu is static.
     */
    @Override
    public void initData() {

    }
}

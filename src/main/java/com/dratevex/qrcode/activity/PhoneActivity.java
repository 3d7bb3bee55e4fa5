/*
 * Edits and displays contact QR content. On submit it builds "姓名:<name>\n手机:<phone>\n" and opens
 * CreateQrCodeActivity with QR_TYPE 5. When a QR_DATA extra is present, initData parses the name
 * and phone back out and shows them in disabled fields.
 */
package com.dratevex.qrcode.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.ad.listener.PhoneCloseClickListener;
import app.core.mvp.base.BasePresenter;
import app.util.AppUtils;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.databinding.ActivityPhoneBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 电话类型编辑及生成界面
 */
public class PhoneActivity extends BaseActivity<BasePresenter> {
    public ActivityPhoneBinding binding;
    /**
     * readIntentData overwrites this with the extra, which can be null; TextUtils.isEmpty treats
     * null as empty.
     */
    public String qrData = "";

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        binding = ActivityPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void setupListeners() {
        //关闭按钮
        binding.back.setOnClickListener(new PhoneCloseClickListener(PhoneActivity.this));
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are checked only for emptiness, not trimmed.
                if (TextUtils.isEmpty(binding.name.getText().toString())) {
                    AppUtils.showToast(PhoneActivity.this, "请先填写姓名");
                } else if (TextUtils.isEmpty(binding.phone.getText().toString())) {
                    AppUtils.showToast(PhoneActivity.this, "请先填写手机号码");
                } else {
                    // qrData is reset on each press so repeated submits don't append. For example,
                    // name A and phone 123 give "姓名:A\n手机:123\n".
                    qrData = "";
                    qrData += "姓名:" + binding.name.getText().toString() + "\n";
                    qrData += "手机:" + binding.phone.getText().toString() + "\n";
                    Intent intent = new Intent(PhoneActivity.this, CreateQrCodeActivity.class);
                    intent.putExtra("QR_DATA", qrData);
                    intent.putExtra("QR_TYPE", 5);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setupStatusBar() {
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.color_FB5F5C));
        AppUtils.applyStatusBarStyle(this);
    }

    @Override
    public void readIntentData() {
        qrData = getIntent().getStringExtra("QR_DATA");
    }

    @Override
    public void initData() {
        // Non-empty data switches the screen to read-only display.
        if (!TextUtils.isEmpty(qrData)) {
            binding.title.setText("扫描结果");
            binding.submit.setVisibility(View.GONE);
            binding.name.setText(extractBetween(qrData, "姓名:", "\n"));
            binding.phone.setText(extractBetween(qrData, "手机:", "\n"));
            binding.name.setEnabled(false);
            binding.phone.setEnabled(false);
        }
    }

    //截取两段文字之间的文字
    public String extractBetween(String text, String beforeText, String afterText) {
        //构造正则表达式
        Pattern pattern = Pattern.compile(beforeText + "(.*)" + afterText);
        Matcher matcher = pattern.matcher(text);
        // If nothing matches, the whole input is returned unchanged.
        String result = text;
        // Every match is scanned and the last one wins. If the name line contains "手机:x", the real
        // phone line comes later and overrides it.
        while (matcher.find()) {
            result = matcher.group(1);
        }
        return result;
    }
}

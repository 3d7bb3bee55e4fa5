package com.dratevex.qrcode.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.ad.listener.WifiCloseClickListener;
import app.core.mvp.base.BasePresenter;
import app.util.AppUtils;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.databinding.ActivityWifiBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WifiActivity extends BaseActivity<BasePresenter> {

    public ActivityWifiBinding binding;
    public String qrData = "";

    @Override
    public void initListeners() {
        binding.backButton.setOnClickListener(new WifiCloseClickListener(this));
        binding.createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.wifiNameInput.getText().toString())) {
                    AppUtils.showToast(WifiActivity.this, "请先填写WiFi名字");
                    return;
                }
                if (TextUtils.isEmpty(binding.wifiPasswordInput.getText().toString())) {
                    AppUtils.showToast(WifiActivity.this, "请先填写WiFi密码");
                    return;
                }
                // A backslash goes before each \ ; , : and " in the values, as Wi-Fi codes
                // escape them.
                qrData = "WIFI:T:WPA;";
                qrData += "P:" + binding.wifiPasswordInput.getText().toString().replaceAll("([\\\\;,:\"])", "\\\\$1") + ";";
                qrData += "S:" + binding.wifiNameInput.getText().toString().replaceAll("([\\\\;,:\"])", "\\\\$1") + ";H:false;";
                startActivity(new Intent(WifiActivity.this, CreateQrCodeActivity.class).putExtra("QR_DATA", qrData).putExtra("QR_TYPE", 3));
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showScanResult() {
        // TextUtils.isEmpty also covers null, which readIntentData stores when the intent has no
        // QR_DATA extra; only then does the screen stay in create mode.
        if (!TextUtils.isEmpty(qrData)) {
            binding.titleView.setText("扫描结果");
            binding.createButton.setVisibility(View.GONE);
            // For "WIFI:T:WPA;P:abc;S:home;H:false;" this yields "home" and the next line yields
            // "abc", whatever the order of the fields.
            binding.wifiNameInput.setText(extractBetween(qrData, "[:;]S:", ";"));
            binding.wifiPasswordInput.setText(extractBetween(qrData, "[:;]P:", ";"));
            binding.wifiNameInput.setEnabled(false);
            binding.wifiPasswordInput.setEnabled(false);
        }
    }

    @Override
    public void readIntentData() {
        qrData = getIntent().getStringExtra("QR_DATA");
    }

    @Override
    public void initStatusBar() {
        AppUtils.setStatusBarColor(WifiActivity.this, getResources().getColor(R.color.page_color));
        AppUtils.applyStatusBarStyle(this);
    }

    @Override
    public void initBinding() {
        binding = ActivityWifiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    // Returns the unescaped text between the markers from the last match, or the input itself when nothing matches.
    public String extractBetween(String input, String startString, String endString) {
        // The markers go into the pattern unescaped, so they are read as regex syntax, and the
        // group runs to the first endString that no backslash escapes.
        String regex = startString + "((?:\\\\.|[^\\\\;])*)" + endString;
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);

        while (matcher.find()) {
            input = matcher.group(1).replaceAll("\\\\(.)", "$1");
        }
        return input;
    }
}

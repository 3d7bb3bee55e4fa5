/*
 * Edits and displays text-message QR content. On submit it joins the phone and the trimmed message
 * into "手机:<phone>\n短信内容:<message>\n" and opens CreateQrCodeActivity with QR_TYPE 6. When a
 * QR_DATA extra is present, initData parses those labelled fields back out with extractBetween and
 * shows them read-only.
 */
package com.dratevex.qrcode.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.ad.listener.MessageCloseClickListener;
import app.core.mvp.base.BasePresenter;
import app.util.AppUtils;
import app.util.MaxLengthFilter;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.databinding.ActivityMessageBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机短信类型编辑及生成界面
 */
public class MessageActivity extends BaseActivity<BasePresenter> {
    public ActivityMessageBinding binding;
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
        binding = ActivityMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void setupListeners() {
        //关闭按钮
        binding.back.setOnClickListener(new MessageCloseClickListener(MessageActivity.this));
        // Input is capped at 5000 characters, the same limit the counter shows.
        binding.content.setFilters(new InputFilter[]{new MaxLengthFilter(5000)});
        binding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against the cap, for example "12/5000".
                binding.count.setText(binding.content.getText().length() + "/5000");
            }
        });
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked only for emptiness, while the message is trimmed first, so
                // a whitespace-only message is rejected.
                if (TextUtils.isEmpty(binding.phone.getText().toString())) {
                    AppUtils.showToast(MessageActivity.this, "请先填写手机号码");
                } else if (TextUtils.isEmpty(binding.content.getText().toString().trim())) {
                    AppUtils.showToast(MessageActivity.this, "请输入要生成二维码图片的短信内容");
                } else {
                    // qrData is reset on each press so repeated submits don't append. For example,
                    // phone 123 and message "hi" give "手机:123\n短信内容:hi\n".
                    qrData = "";
                    qrData += "手机:" + binding.phone.getText().toString() + "\n";
                    qrData += "短信内容:" + binding.content.getText().toString().trim() + "\n";
                    Intent intent = new Intent(MessageActivity.this, CreateQrCodeActivity.class);
                    intent.putExtra("QR_DATA", qrData);
                    intent.putExtra("QR_TYPE", 6);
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
        // Non-empty data switches the screen from editing to showing a scan result.
        if (!TextUtils.isEmpty(qrData)) {
            binding.title.setText("扫描结果");
            binding.submit.setVisibility(View.GONE);
            // Without (?s) the dot stops at a line break, so this captures the rest of the phone
            // line.
            binding.phone.setText(extractBetween(qrData, "手机:", "\n"));
            binding.count.setVisibility(View.GONE);
            // (?s) lets the message run over several lines up to its last line break.
            binding.content.setText(extractBetween(qrData, "(?s)短信内容:", "\n"));
            // Removing the key listener blocks keyboard editing of the shown message.
            binding.content.setKeyListener(null);
            binding.submit.setText("点击复制");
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
        // The first match is the field's own label; the same label inside the message comes later.
        if (matcher.find()) {
            result = matcher.group(1);
        }
        return result;
    }
}

package com.dratevex.qrcode.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.ad.listener.WebCloseClickListener;
import app.core.mvp.base.BasePresenter;
import app.util.AppUtils;
import app.util.MaxLengthFilter;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.databinding.ActivityWebBinding;

public class WebActivity extends BaseActivity<BasePresenter> {
    public ActivityWebBinding binding;


    /**
     * These fragments are what the shortcut buttons insert. Changing one changes what its button
     * types into the field.
     */
    public String httpPrefix = "http://";
    public String wwwPrefix = "www.";
    public String comSuffix = ".com";
    public String cnSuffix = ".cn";



    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void setListeners() {
        binding.close.setOnClickListener(new WebCloseClickListener(WebActivity.this));
        //http://
        binding.http.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectionStart is -1 when there is no selection. Both that case and a cursor
                // at the end fall through to append.
                int curPosition = binding.urlInput.getSelectionStart();
                Editable editable = binding.urlInput.getEditableText();
                if (curPosition >= 0 && curPosition < editable.length()) {
                    editable.insert(curPosition, httpPrefix);
                } else {
                    editable.append(httpPrefix);
                }
            }
        });
        //www.
        binding.www.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cursor rule as the http button. With "abc" and the cursor at 1, tapping
                // gives "awww.bc".
                int curPosition = binding.urlInput.getSelectionStart();
                Editable editable = binding.urlInput.getEditableText();
                if (curPosition >= 0 && curPosition < editable.length()) {
                    editable.insert(curPosition, wwwPrefix);
                } else {
                    editable.append(wwwPrefix);
                }
            }
        });
        //.com
        binding.com.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cursor rule, inserting ".com". A cursor at the end or no selection appends
                // it.
                int curPosition = binding.urlInput.getSelectionStart();
                Editable editable = binding.urlInput.getEditableText();
                if (curPosition >= 0 && curPosition < editable.length()) {
                    editable.insert(curPosition, comSuffix);
                } else {
                    editable.append(comSuffix);
                }
            }
        });
        //.cn
        binding.cn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cursor rule, inserting ".cn" mid-text or appending it at the end or when
                // there is no selection.
                int curPosition = binding.urlInput.getSelectionStart();
                Editable editable = binding.urlInput.getEditableText();
                if (curPosition >= 0 && curPosition < editable.length()) {
                    editable.insert(curPosition, cnSuffix);
                } else {
                    editable.append(cnSuffix);
                }
            }
        });
        //text
        binding.urlInput.setFilters(new InputFilter[]{new MaxLengthFilter(500)});
        binding.urlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.count.setText(binding.urlInput.getText().length() + "/500");
            }
        });
        //create
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or null input only shows a toast and nothing opens. Any non-empty text is
                // passed on as typed, with no URL check.
                if (TextUtils.isEmpty(binding.urlInput.getText())) {
                    AppUtils.showToast(WebActivity.this, "请输入要生成二维码图片的字符串");
                } else {
                    // Sends the text with type value 1; TextActivity sends 4 for plain text.
                    startActivity(new Intent(WebActivity.this, CreateQrCodeActivity.class).putExtra("QR_DATA", binding.urlInput.getText().toString()).putExtra("QR_TYPE", 1));
                }
            }
        });
    }

    @Override
    public void initStatusBar() {
        AppUtils.setStatusBarColor(WebActivity.this, getResources().getColor(R.color.colorTheme));
        AppUtils.applyStatusBarStyle(WebActivity.this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The binding must exist before setListeners runs, because every listener reads its views.
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

/*
 * Lets the user fill in a contact card and turn it into vCard text for the QR creation screen.
 * When started with existing QR text, it shows that card's fields read-only instead. The generate
 * listener builds the text from the inputs, and initData goes the other way, pulling each field
 * back out with extractField. The qrData field is shared by both directions: it holds the incoming
 * extra and is overwritten with the built card before launch.
 */
package com.dratevex.qrcode.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.qrcode.common.listener.BackClickListener;
import app.core.mvp.base.BasePresenter;
import app.util.AppUtils;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.databinding.ActivityCardBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardActivity extends BaseActivity<BasePresenter> {
    
    /**
     * Empty by default, so initData treats a launch without the extra as create mode.
     * getStringExtra gives null when the extra is absent, and TextUtils.isEmpty also counts that
     * as empty.
     */
    public String qrData = "";
    public ActivityCardBinding binding;

    @Override
    public void initIntent() {
        qrData = getIntent().getStringExtra("QR_DATA");
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the screen does all its work in the view.
        return null;
    }

    @Override
    public void initStatusBar() {
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.black));
        AppUtils.applyStatusBarStyle(this);
    }

    @Override
    public void initViews() {
        binding = ActivityCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        binding.back.setOnClickListener(new BackClickListener(this));
        binding.generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, phone and email are required. Each empty check shows a toast and returns
                // before any text is built, so only the first missing field is reported.
                if(TextUtils.isEmpty(binding.name.getText().toString())){
                    AppUtils.showToast(CardActivity.this , "请先填写姓名");
                    return;
                }
                if(TextUtils.isEmpty(binding.phone.getText().toString())){
                    AppUtils.showToast(CardActivity.this, "请先填写手机号码");
                    return;
                }
                if(TextUtils.isEmpty(binding.email.getText().toString())){
                    AppUtils.showToast(CardActivity.this,  "请先填写邮箱");
                    return;
                }
                // Each property ends with a newline, which extractField relies on as the end
                // marker when a card is read back.
                qrData = "BEGIN:VCARD\nVERSION:4.0\nPRODID:ez-vcard 0.10.5\n";
                qrData = qrData + "FN:" + binding.name.getText().toString()+"\n";
                qrData = qrData + "TEL;TYPE=work:"+ binding.phone.getText().toString() +"\n";
                qrData = qrData +"EMAIL;TYPE=work:"+ binding.email.getText().toString() +"\n";
                // Company and department are optional, so this line is always written and comes
                // out as "ORG:;" when both are blank.
                qrData = qrData +"ORG:"+ binding.company.getText().toString() + ";"+ binding.department.getText().toString() +"\n";
                qrData = qrData +"END:VCARD";

                
                startActivity(new Intent(CardActivity.this, CreateQrCodeActivity.class)
                        .putExtra("QR_DATA", qrData)
                        .putExtra("QR_TYPE", 2));
            }
        });
    }

    @Override
    public void initData() {
        // Non-empty text switches the screen into view mode: the title changes, the generate
        // button is hidden, and every input is filled and locked.
        if(!TextUtils.isEmpty(qrData)){
            binding.title.setText("扫描结果");
            binding.generate.setVisibility(View.GONE);

            binding.name.setText(extractField(qrData , "FN:", "\n"));
            binding.phone.setText(extractField(qrData , "TEL;TYPE=work:", "\n"));
            binding.email.setText(extractField(qrData , "EMAIL;TYPE=work:", "\n"));
            binding.company.setText(extractField(qrData , "ORG:", ";"));
            // This must run after the company is set, because the department's start marker is
            // built from it. For "ORG:Acme;Sales\n" the company reads "Acme", and the marker
            // "ORG:Acme;" then yields "Sales".
            binding.department.setText(extractField(qrData , "ORG:"+ binding.company.getText().toString() + ";", "\n"));

            binding.nameRequired.setVisibility(View.INVISIBLE);
            binding.phoneRequired.setVisibility(View.INVISIBLE);
            binding.emailRequired.setVisibility(View.INVISIBLE);
            binding.name.setEnabled(false);
            binding.phone.setEnabled(false);
            binding.email.setEnabled(false);
            binding.company.setEnabled(false);
            binding.department.setEnabled(false);
            
        }
    }



    /**
     * Quotes both markers so characters such as ';' and '=' match literally, and captures the text
     * between them. Because '.' does not match a newline, a match stays within one line; for
     * "FN:Ann\n" it returns "Ann". The loop keeps the last match, and with no match the whole
     * input is returned unchanged.
     */
    public String extractField(String input, String start, String end) {
        String result = input;

        // 创建正则表达式模式
        String regex = Pattern.quote(start) +  "(.*)" + Pattern.quote(end);

        // 编译正则表达式
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        // 查找匹配并提取内容
        while (matcher.find()) {
            result = matcher.group(1);
        }

        return result;
    }
}

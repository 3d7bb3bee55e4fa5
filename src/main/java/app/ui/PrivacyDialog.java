/*
 * Fixed-width consent dialog whose message is the service_msg string. Two clickable ranges in it
 * open the service agreement and the privacy policy in WebViewActivity. The agree and exit buttons
 * get PrivacyAgreeListener and PrivacyDeclineListener. Those read listener at click time and cast
 * it to WelcomePrivacyCallback, so it must be set before the user taps.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.activity.WebViewActivity;

public class PrivacyDialog extends Dialog {


    /**
     * Marker type; the button listeners cast it to WelcomePrivacyCallback.
     */
    public interface PrivacyDialogListener{

    }

    public TextView titleView;
    public TextView messageView;
    public TextView agreeButton;
    public TextView exitButton;

    public PrivacyDialogListener listener;

    public PrivacyDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Shared by both clickable spans: it passes url and title as extras and starts WebViewActivity
     * from the dialog's context.
     */
    public static void openWebPage(PrivacyDialog dialog, String url, String title){
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        Intent intent = new Intent(dialog.getContext(), WebViewActivity.class);
        intent.putExtras(bundle);
        dialog.getContext().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 300 dp converted to pixels with the system display metrics.
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, Resources.getSystem().getDisplayMetrics());
        window.setAttributes(lp);

        // Touches outside do not cancel the dialog, so the user has to choose a button.
        setCanceledOnTouchOutside(false);

        agreeButton = findViewById(R.id.okBtn);
        exitButton = findViewById(R.id.noBtn);
        titleView = findViewById(com.kwad.sdk.R.id.title);
        messageView = findViewById(com.kwad.sdk.R.id.message);
        titleView.setText("隐私政策及服务协议概要");
        agreeButton.setText("同意");
        exitButton.setText("暂不使用并退出");
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(getContext().getResources().getString(R.string.service_msg));
        // The ranges 40 to 46 and 47 to 53 are character offsets into service_msg, six characters
        // each with the end excluded. They must match that string's text, and a string shorter
        // than 53 characters makes setSpan throw IndexOutOfBoundsException.
        spanStr.setSpan(new ServiceAgreementSpan(PrivacyDialog.this), 40, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new PrivacyPolicySpan(PrivacyDialog.this), 47, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spanStr);
        // Two span objects are needed because one span instance can cover only one range; setting
        // it again would move it.
        ForegroundColorSpan foregroundServiceColorSpan = new ForegroundColorSpan(Color.parseColor("#80CFE7"));
        ForegroundColorSpan foregroundPrivacyColorSpan = new ForegroundColorSpan(Color.parseColor("#80CFE7"));
        spanStr.setSpan(foregroundServiceColorSpan,40,46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(foregroundPrivacyColorSpan,47,53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan objects; without it the
        // two ranges would not respond.
        messageView.setMovementMethod(LinkMovementMethod.getInstance()); //表明控件可点击
        messageView.setText(spanStr);
        //设置高亮色为透明，否则按压后会有背景
        messageView.setHighlightColor(getContext().getResources().getColor(R.color.transparent));

        agreeButton.setOnClickListener(new PrivacyAgreeListener(PrivacyDialog.this));
        exitButton.setOnClickListener(new PrivacyDeclineListener(PrivacyDialog.this));
    }

    @Override
    public void show() {
        super.show();
    }
}

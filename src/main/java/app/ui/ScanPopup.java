/*
 * Builds the full-width menu shown for one scan entry, with its height taken from measuring the
 * inflated layout. It has only delete and dismiss rows. Their listeners hold this popup and read
 * scanBean and listener at click time. ScanDeleteListener casts listener to ScanMenuCallback, so
 * the interface below only marks the type.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.bean.ScanBean;

public class ScanPopup extends PopupWindow {

    public Context context;
    public ScanBean scanBean;
    public ScanPopupListener listener;
    public View contentView;

    /**
     * Empty marker; ScanDeleteListener casts it to ScanMenuCallback.
     */
    public interface ScanPopupListener{

    }

    @SuppressLint("InflateParams")
    public ScanPopup(Context context, ScanBean bean ,@NonNull ScanPopupListener listener) {
        super(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.scanBean = bean;
        this.listener = listener;

        // 设置PopupWindow的View
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_scan, null);
        // Measuring with UNSPECIFIED gives the layout's natural height, which setHeight then uses
        // instead of WRAP_CONTENT.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        this.setHeight(contentView.getMeasuredHeight());
        this.setContentView(contentView);

        contentView.findViewById(R.id.ly_pop_delete).setOnClickListener(new ScanDeleteListener(this));
        contentView.findViewById(R.id.ly_pop_dismiss).setOnClickListener(new ScanPopupDismissListener(this));


        // 点击外部popueWindow消失
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.alpha_shadow_full));
        setFocusable(true);  //如果你设置了focusable=true，就会拦截其他的事件了
        setTouchable(true);

        // 设置进入退出动画
        this.setAnimationStyle(R.style.popupWindow_anim_style);

    }
}

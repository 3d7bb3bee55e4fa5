/*
 * Builds the full-width menu shown for one history entry, with its height taken from measuring the
 * inflated layout. The edit, delete and dismiss rows get listeners that hold this popup and read
 * historyBean and listener at click time. Those listeners cast listener to a concrete callback
 * type, so the interface below only marks the type. The popup is focusable, so it takes input
 * while shown.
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
import com.dratevex.qrcode.bean.HistoryBean;

public class HistoryPopup extends PopupWindow {

    public Context context;
    public HistoryBean historyBean;
    public HistoryPopupListener listener;
    public View contentView;

    /**
     * Empty marker; HistoryEditListener and HistoryDeleteListener cast it to HistoryMenuCallback.
     */
    public interface HistoryPopupListener{

    }

    @SuppressLint("InflateParams")
    public HistoryPopup(Context context, HistoryBean bean ,@NonNull HistoryPopupListener listener) {
        super(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.historyBean = bean;
        this.listener = listener;

        // 设置PopupWindow的View
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_history, null);
        // Measuring with UNSPECIFIED gives the layout's natural height, which setHeight then uses
        // instead of WRAP_CONTENT.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);


        this.setHeight(contentView.getMeasuredHeight());
        this.setContentView(contentView);

        // Each row listener keeps a reference to this popup rather than to the bean.
        contentView.findViewById(R.id.ly_pop_edit).setOnClickListener(new HistoryEditListener(this));
        contentView.findViewById(R.id.ly_pop_delete).setOnClickListener(new HistoryDeleteListener(this));
        contentView.findViewById(R.id.ly_pop_dismiss).setOnClickListener(new PopupDismissListener(this));


        // 点击外部popueWindow消失
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.alpha_shadow_full));
        setFocusable(true);  //如果你设置了focusable=true，就会拦截其他的事件了
        setTouchable(true);

        // 设置进入退出动画
        this.setAnimationStyle(R.style.popupWindow_anim_style);

    }

}

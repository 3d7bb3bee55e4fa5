/*
 * InputFilter that caps a text field at maxLength characters. Input that does not fit is cut down
 * to the room left, and a toast names the limit whenever input is cut.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.dratevex.qrcode.MApplication;

public class MaxLengthFilter implements InputFilter {
    public int maxLength;

    public MaxLengthFilter(int maxLength){
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // 剩余可输入的字符数
        int keep = maxLength - (dest.length() - (dend - dstart));
        int inputLength = end - start;
        if(keep < inputLength){
            AppUtils.showToast(MApplication.instance, "最多只能输入" + maxLength + "个字");
        }
        // A full field rejects the input by returning an empty string.
        if(keep <= 0){
            return "";
        }
        if(keep >= inputLength){
            // null tells the framework to accept the input unchanged.
            return null;
        }
        // Example: maxLength 10, 8 characters present, nothing selected, 5 typed: keep is 2, the
        // toast shows, and the first 2 source characters are kept.
        return source.subSequence(start, keep + start);
    }
}

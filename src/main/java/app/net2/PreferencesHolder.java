/*
 * Exposes the application's SharedPreferences statically. The field is read from
 * MApplication.instance when this class initializes, so that instance must exist before first use.
 */
package app.net2;

import android.content.SharedPreferences;

import com.dratevex.qrcode.MApplication;

/*
 * =============================================================================
 * 类／接口名称： 配置管理
 * 类说明：本地数据存储
 *=============================================================================
 */
public class PreferencesHolder {

    public static SharedPreferences prefs = MApplication.instance.preferences;
}

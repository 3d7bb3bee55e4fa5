/*
 * Holds an OkHttpClient in a public static field, which is null until something assigns it.
 */
package app.net2;

import okhttp3.OkHttpClient;

/*
 * =============================================================================
 * 类／接口名称： 网络请求配置
 * 类说明：持有OkHttpClient实例
 *=============================================================================
 */
public class HttpClientHolder {
    public static OkHttpClient client;
}

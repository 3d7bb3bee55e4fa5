/*
 * Delegates hostname checks to the platform's default HttpsURLConnection verifier and is shared
 * through the single INSTANCE.
 */
package app.net2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/*
 * =============================================================================
 * 类／接口名称： 主机名校验
 * 类说明：使用系统默认的主机名校验
 *=============================================================================
 */
public final class SafeHostnameVerifier implements HostnameVerifier {
    public static final SafeHostnameVerifier INSTANCE = new SafeHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // A null hostname or session is rejected before the default verifier is reached.
        if (hostname == null || session == null) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

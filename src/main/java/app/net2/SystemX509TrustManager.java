/*
 * Checks certificate chains by passing client and server checks to the platform's default X509
 * trust manager, which is looked up again on every check. A chain that manager rejects ends in
 * CertificateException. So does a failure to build the manager, or the lack of an X509 manager.
 */
package app.net2;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/*
 * =============================================================================
 * 类／接口名称： 证书校验
 * 类说明：X509TrustManager，交由系统默认的证书校验
 *=============================================================================
 */
public class SystemX509TrustManager implements X509TrustManager {
    /**
     * Both checks go to the platform default trust manager. A chain it rejects throws, and the
     * handshake fails.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty issuer list; neither check above reads it.
        return new X509Certificate[0];
    }

    // 获取系统默认的X509TrustManager
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The null KeyStore, cast to pick the KeyStore overload of init, makes the factory use
            // the system's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager among the managers the factory returns is the one used.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // A factory error and a missing X509 manager both surface as CertificateException.
            throw new CertificateException(e);
        }
        // Reached only when the factory returned no X509TrustManager.
        throw new CertificateException("No system X509TrustManager");
    }
}

package app.net;

import app.net2.SystemX509TrustManager;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS socket factory and trust manager that the OkHttp clients use, built once on
 * SystemX509TrustManager (which defers to the platform's certificate checks).
 */
public class SslUtils {

    public static final X509TrustManager trustManager = new SystemX509TrustManager();

    public static SSLSocketFactory sslSocketFactory;

    public static synchronized SSLSocketFactory getSslSocketFactory() {
        if (sslSocketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                sslSocketFactory = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("TLS is not available", e);
            }
        }
        return sslSocketFactory;
    }

    /**
     * The trust manager the socket factory was initialised with.
     */
    public static X509TrustManager getTrustManager() {
        return trustManager;
    }
}

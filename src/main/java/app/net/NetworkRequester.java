/*
 * Turns an AnalyzeUrl into an RxJava Observable of the response body as a String. Each call builds
 * a new Retrofit for the URL's host, with a converter that decodes using the URL's charCode. Every
 * Retrofit shares one OkHttpClient, which is created on first use and then kept in a static field.
 */
package app.net;

import app.net2.SafeHostnameVerifier;

import com.dratevex.qrcode.ad.AnalyzeUrl;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetworkRequester {

    /**
     * Shared by every Retrofit built here; null until buildRetrofit first runs.
     */
    public static OkHttpClient client;

    public Retrofit buildRetrofit(String host, String charCode) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(new ResponseConverterFactory(charCode))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        OkHttpClient okHttpClient;
        // The class lock makes the null check and the creation one step, so concurrent first calls
        // still build only one client.
        synchronized (NetworkRequester.class) {
            if (NetworkRequester.client == null) {
                // Allows modern TLS, older compatible TLS and plain HTTP; the client speaks only
                // HTTP/1.1 and gives connect, write and read 15 seconds each.
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(ConnectionSpec.MODERN_TLS);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                NetworkRequester.client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true).sslSocketFactory(SslUtils.getSslSocketFactory(), SslUtils.getTrustManager())
                        .hostnameVerifier(SafeHostnameVerifier.INSTANCE).followRedirects(true)
                        .followSslRedirects(true)
                        .connectionSpecs(specs).protocols(Collections.singletonList(Protocol.HTTP_1_1))
                        .addInterceptor(RequestInterceptor.INSTANCE).build();
            }
            okHttpClient = NetworkRequester.client;
        }
        return builder.client(okHttpClient).build();
    }

    public Observable<Response<String>> fetch(AnalyzeUrl analyzeUrl) {
        Retrofit retrofit = buildRetrofit(analyzeUrl.getHost(), analyzeUrl.getCharCode());
        // Mode ordinal 0 is a GET with the query map, 1 a POST with the query map, and any other
        // mode a GET with headers only.
        switch (analyzeUrl.getUrlMode().ordinal()) {
            case 0:
                return retrofit.create(GetService.class).getWithQuery(analyzeUrl.getPath(), analyzeUrl.getQueryMap(), analyzeUrl.getHeaderMap());
            case 1:
                return retrofit.create(PostService.class).post(analyzeUrl.getPath(), analyzeUrl.getQueryMap(), analyzeUrl.getHeaderMap());
            default:
                return retrofit.create(GetService.class).get(analyzeUrl.getPath(), analyzeUrl.getHeaderMap());
        }
    }

}

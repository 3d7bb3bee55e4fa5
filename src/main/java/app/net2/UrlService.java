/*
 * A Retrofit interface that sends a GET to a full URL given on each call, with headers supplied by
 * the caller.
 */
package app.net2;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

/*
 * =============================================================================
 * 类／接口名称： 网络请求接口
 * 类说明：根据Url和请求头发起GET请求
 *=============================================================================
 */
public interface UrlService {
    /**
     * Returns the whole Response, so callers get the status and headers along with the String
     * body.
     */
    @GET
    Observable<Response<String>> fetchHtml(@Url String url, @HeaderMap Map<String, String> headerMap);
}

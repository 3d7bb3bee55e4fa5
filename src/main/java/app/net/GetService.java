/*
 * Retrofit GET endpoints whose full address comes per call through @Url; each emits the raw
 * Response with its body read as a String.
 */
package app.net;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * GET requests of NetworkRequester, with or without a query map.
 */
public interface GetService {

    @GET
    Observable<Response<String>> getWithQuery(@Url String path, @QueryMap Map<String, String> queryMap,
            @HeaderMap Map<String, String> headerMap);

    /**
     * Same request as getWithQuery, but without query parameters.
     */
    @GET
    Observable<Response<String>> get(@Url String path, @HeaderMap Map<String, String> headerMap);
}

package app.net;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * POST requests of NetworkRequester: the query map is sent as a form-encoded body.
 */
public interface PostService {

    @FormUrlEncoded
    @POST
    Observable<Response<String>> post(@Url String path, @FieldMap Map<String, String> fieldMap,
            @HeaderMap Map<String, String> headerMap);
}

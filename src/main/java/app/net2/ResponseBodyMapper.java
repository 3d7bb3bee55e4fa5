/*
 * Maps a Retrofit Response with a String body to an Observable whose StringObservableSource parses
 * that body when subscribed.
 */
package app.net2;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Response;

/*
 * =============================================================================
 * 类／接口名称： 自定义Response
 * 类说明：Function
 *=============================================================================
 */
public final class ResponseBodyMapper implements Function {
    public final SingletonHolder owner;

    public ResponseBodyMapper(SingletonHolder singletonHolder) {
        this.owner = singletonHolder;
    }

    @Override
    public final Object apply(Object response) {
        // The cast expects the converter to have produced a String; a null body passes through,
        // and the source reports it as an error.
        String body = (String) ((Response) response).body();
        return Observable.create(new StringObservableSource(body));
    }
}

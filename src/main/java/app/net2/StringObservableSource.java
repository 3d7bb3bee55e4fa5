package app.net2;

import com.dratevex.qrcode.bean.ConfigBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/*
 * =============================================================================
 * 类／接口名称： 自定义Observable类
 * 类说明：Observable
 *=============================================================================
 */
public final class StringObservableSource implements ObservableOnSubscribe<ConfigBean> {
    public final String json;

    /**
     * When built by ResponseBodyMapper, json holds the response body text.
     */
    public StringObservableSource(String json) {
        this.json = json;
    }

    /**
     * Emits the body parsed as a ConfigBean, then completes. A missing or unparsable body goes to
     * onError instead.
     */
    @Override
    public void subscribe(ObservableEmitter<ConfigBean> emitter) {
        ConfigBean bean;
        try {
            bean = new Gson().fromJson(json, ConfigBean.class);
        } catch (JsonParseException e) {
            emitter.onError(e);
            return;
        }
        // Gson gives null for a null or empty body.
        if (bean == null) {
            emitter.onError(new JsonParseException("Empty config body"));
            return;
        }
        emitter.onNext(bean);
        emitter.onComplete();
    }
}

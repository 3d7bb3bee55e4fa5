package app.net2;

import c.a.p;

/*
 * =============================================================================
 * 类／接口名称： 自定义Observable类
 * 类说明：Observable
 *=============================================================================
 */
public final class StringObservableSource implements p {
    public final String url;

    /**
     * When built by ResponseBodyMapper, url holds the response body text.
     */
    public StringObservableSource(String url) {
        this.url = url;
    }
}

package com.dratevex.qrcode.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * One request for NetworkRequester.fetch: host and path, how to send it, its query and header
 * maps, and the charset to decode the answer with (null or empty to find it from the response).
 */
public class AnalyzeUrl {

    /**
     * How the request is sent. NetworkRequester switches on the ordinal, so keep the order.
     */
    public enum UrlMode {
        /** GET with the query map. */
        GET,
        /** POST with the query map as a form. */
        POST,
        /** GET of the path alone. */
        DEFAULT
    }

    public final String host;
    public final String path;
    public final UrlMode urlMode;
    public final Map<String, String> queryMap;
    public final Map<String, String> headerMap;
    public final String charCode;

    /**
     * A null map stands for an empty one.
     */
    public AnalyzeUrl(String host, String path, UrlMode urlMode, Map<String, String> queryMap,
            Map<String, String> headerMap, String charCode) {
        this.host = host;
        this.path = path;
        this.urlMode = urlMode;
        this.queryMap = queryMap != null ? queryMap : new HashMap<>();
        this.headerMap = headerMap != null ? headerMap : new HashMap<>();
        this.charCode = charCode;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public UrlMode getUrlMode() {
        return urlMode;
    }

    public Map<String, String> getQueryMap() {
        return queryMap;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public String getCharCode() {
        return charCode;
    }
}

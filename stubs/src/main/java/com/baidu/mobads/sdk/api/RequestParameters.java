// Stand-in for the Baidu ads SDK's request parameters.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra settings of an ad request. The stand-in keeps them and reads none.
 */
public class RequestParameters {
    public final Map<String, String> extras;
    public final int downloadAppConfirmPolicy;

    RequestParameters(Builder builder) {
        this.extras = new HashMap<>(builder.extras);
        this.downloadAppConfirmPolicy = builder.downloadAppConfirmPolicy;
    }

    /** Builds a {@link RequestParameters}. */
    public static class Builder {
        public final Map<String, String> extras = new HashMap<>();
        public int downloadAppConfirmPolicy;

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            downloadAppConfirmPolicy = policy;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}

// Stand-in for the Smaato SDK's SomaApiContext (not served): the context of an ad request.
package com.smaato.sdk.core.framework;

public class SomaApiContext {
    private final Object apiAdRequest;

    public SomaApiContext(Object apiAdRequest) {
        this.apiAdRequest = apiAdRequest;
    }

    public Object getApiAdRequest() {
        return apiAdRequest;
    }
}

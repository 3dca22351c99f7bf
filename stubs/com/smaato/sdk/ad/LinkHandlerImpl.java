// Stand-in for the Smaato SDK's LinkHandlerImpl (not served): handles ad links.
package com.smaato.sdk.ad;

public class LinkHandlerImpl {
    public static Object l(LinkHandlerImpl handler, String url, Throwable error) {
        return null;
    }
}

// Stand-in for the Smaato SDK's RichMediaAdResponse (not served): a rich media ad response.
package com.smaato.sdk.richmedia.ad;

public class RichMediaAdResponse {
    public String a;
}

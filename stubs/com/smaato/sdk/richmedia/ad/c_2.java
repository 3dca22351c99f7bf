// Stand-in for the Smaato SDK's c_2 (not served): the rich media presenter builder.
package com.smaato.sdk.richmedia.ad;

import com.smaato.sdk.core.ad.AdPresenterBuilder;
import com.smaato.sdk.flow.Flow;

public class c_2 implements AdPresenterBuilder {
    public MarkupLoader e;

    public interface MarkupLoader {
        Flow a(String markup, Object apiAdRequest);
    }
}

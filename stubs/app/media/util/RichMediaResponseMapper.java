// Stand-in for a Smaato SDK lambda (not served): maps a rich media response in its flow.
package app.media.util;

import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.flow.Function1;
import com.smaato.sdk.richmedia.ad.RichMediaAdResponse;
import com.smaato.sdk.richmedia.ad.c_2;

public final class RichMediaResponseMapper implements Function1 {
    public final c_2 builder;
    public final SomaApiContext apiContext;
    public final RichMediaAdResponse response;

    public RichMediaResponseMapper(c_2 builder, SomaApiContext apiContext, RichMediaAdResponse response) {
        this.builder = builder;
        this.apiContext = apiContext;
        this.response = response;
    }

    @Override
    public Object apply(Object value) {
        return value;
    }
}

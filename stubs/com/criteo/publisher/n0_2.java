// Stand-in for a Smaato SDK lambda filed in Criteo's package (not served): passes a flow error on.
package com.criteo.publisher;

import com.smaato.sdk.flow.Flow;
import com.smaato.sdk.flow.Function1;

public final class n0_2 implements Function1 {
    public static final n0_2 s = new n0_2();

    @Override
    public Object apply(Object error) {
        return new Flow(null, (Throwable) error);
    }
}

// Stand-in for the Smaato SDK's c_2 (not served): the image presenter and its listener (innermost class named L).
package com.smaato.sdk.image.ad;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.inject.Provider;

public class c_2 {
    public Logger a;
    public Provider g;

    public static class a {
        public c_2 this$0;

        public static class L {
            public a this$1;
        }
    }
}

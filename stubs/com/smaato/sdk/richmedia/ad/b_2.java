// Stand-in for the Smaato SDK's b_2 (not served): the rich media presenter and its click listener.
package com.smaato.sdk.richmedia.ad;

import com.smaato.sdk.core.ad.AdStateMachine;
import com.smaato.sdk.core.appbgdetection.AppBackgroundDetector;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.inject.Provider;

public class b_2 {
    public Provider l;
    public AppBackgroundDetector e;
    public Logger a;
    public AdStateMachine b;

    public static class d_2 {
        public b_2 this$0;

        public static class a {
            public d_2 this$1;
        }
    }
}

// Stand-in for a Smaato SDK lambda filed in ExoPlayer's package (not served): provides the ad component factory.
package com.google.android.exoplayer2.trackselection;

import adsetup.AdComponentFactory;
import com.smaato.sdk.inject.Provider;

public final class b_2 implements Provider {
    public final AdComponentFactory factory;

    public b_2(AdComponentFactory factory) {
        this.factory = factory;
    }

    @Override
    public Object get() {
        return factory;
    }
}

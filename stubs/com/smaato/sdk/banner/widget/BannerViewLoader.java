// Stand-in for the Smaato SDK's BannerViewLoader (not served): the banner loader.
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.AdPresenter;

public class BannerViewLoader {
    public static void g(BannerViewLoader loader, AdPresenter presenter) {
    }
}

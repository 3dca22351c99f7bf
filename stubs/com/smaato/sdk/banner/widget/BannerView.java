// Stand-in for the Smaato SDK's BannerView (not served): the banner view.
package com.smaato.sdk.banner.widget;

public class BannerView {
    public static void a(BannerView view, BannerError error) {
    }
}

// Stand-in for the Smaato SDK's BannerError (not served): a banner error.
package com.smaato.sdk.banner.widget;

public class BannerError {
}

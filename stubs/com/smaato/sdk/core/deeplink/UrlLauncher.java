// Stand-in for the Smaato SDK's UrlLauncher (not served): launches ad URLs.
package com.smaato.sdk.core.deeplink;

public class UrlLauncher {
}

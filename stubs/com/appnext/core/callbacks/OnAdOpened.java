// Stand-in for Appnext's OnAdOpened (not served): told when an ad is opened.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}

// Stand-in for Appnext's OnAdClicked (not served): told when an ad is clicked.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}

// Stand-in for the Smaato SDK's ImageTarget (not served): receives a loaded image.
package com.smaato.sdk.res;

public interface ImageTarget {
    void onFailure(String url, Throwable error);
}

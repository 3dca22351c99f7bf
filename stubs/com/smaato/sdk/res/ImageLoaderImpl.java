// Stand-in for the Smaato SDK's ImageLoaderImpl (not served): the image loader and its request.
package com.smaato.sdk.res;

public class ImageLoaderImpl {
    public static class b_2 {
        public String a;
    }
}

/*
 * Loads a page in a web view with JavaScript turned on and watches every resource the page
 * fetches. Each resource URL ending in .mp4 or .m3u8, with or without a query string, is posted to
 * the main looper inside a TaskRunnable. The view and the callback from the latest load call are
 * kept in static fields, so a later load replaces them.
 */
package app.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dispatch.TaskRunnable;
import app.resolver.LinkResolver;

/** Loads a page in a web view; each video link the page loads goes to the callback once the view is blanked. */
public final class WebLoader extends WebViewClient {
    public static WebView webView;
    public static Object callback;

    public static void load(WebView view, String page, LinkResolver.Request.Callback result) {
        webView = view;
        callback = result;
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new WebLoader());
        view.loadUrl(page);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // matches needs the whole URL to fit the pattern: clip.m3u8?token=1 passes, clip.mp4.part
        // does not, and each fetch of a matching URL is posted separately.
        if (url.matches(".*\\.(mp4|m3u8)(\\?.*)?")) {
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(url));
        }
    }
}

/*
 * Counts down while an ad page shows in a dialog, then plays the media. On a tick where the
 * fragment's adLoaded flag is still false, it configures the dialog's WebView, loads the ad URL
 * from settings (or the base URL plus "webview" when that is null or empty) and sets the flag.
 * onFinish closes the dialog, starts playback through the owning handler and clears the shared
 * flag and timer reference.
 */
package app.streams.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.AppConstants;
import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;

public class AdWaitTimer extends CountDownTimer {
    public final MediaResultObserver owner;
    public final Dialog dialog;
    public final Media media;

    public AdWaitTimer(MediaResultObserver mediaResultObserver, long millisInFuture, long countDownInterval, Dialog dialog, Media media) {
        super(millisInFuture, countDownInterval);
        this.owner = mediaResultObserver;
        this.dialog = dialog;
        this.media = media;
    }

    @Override
    public void onFinish() {
        this.dialog.dismiss();
        owner.owner.playMedia(this.media);
        // Resetting the flag lets the next countdown load the page again.
        owner.owner.fragment.adLoaded = false;
        if (owner.owner.fragment.adTimer != null) {
            owner.owner.fragment.adTimer.cancel();
            owner.owner.fragment.adTimer = null;
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onTick(long millisUntilFinished) {
        // adLoaded lives on the fragment and is set after the load, so later ticks in the same
        // countdown skip the WebView setup.
        if (!owner.owner.fragment.adLoaded) {
            WebView mWebView = this.dialog.findViewById(R.id.webViewVideoBeforeAds);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewClient());
            webSettings.setSupportMultipleWindows(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            if (owner.owner.fragment.prefs.getSettings().getAdUrl() == null || owner.owner.fragment.prefs.getSettings().getAdUrl().isEmpty()) {
                String url = AppConstants.BASE_URL + "webview";
                mWebView.loadUrl(url);
            } else {
                mWebView.loadUrl(owner.owner.fragment.prefs.getSettings().getAdUrl());
            }
            owner.owner.fragment.adLoaded = true;
        }
    }
}

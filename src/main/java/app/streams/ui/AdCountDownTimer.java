/*
 * Counts down while a dialog shows a web page, then dismisses the dialog and opens the stored
 * episodes through the owning HomeHolder. Shared state lives on owner.outer. webViewLoaded limits
 * page loading to one per countdown, and countDownTimer holds a running timer that is cancelled
 * and cleared when the countdown finishes. The dialog's layout must contain
 * R.id.webViewVideoBeforeAds, or onTick fails on its first call.
 */
package app.streams.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drama.fansub.R;
import com.drama.fansub.data.model.episode.LatestEpisodes;

import app.streams.ui.HomeAdapter.HomeHolder;
import app.ui.AppConstants;

public class AdCountDownTimer extends CountDownTimer {

    public final HomeHolder owner;
    public final Dialog dialog;
    public final LatestEpisodes episodes;


    public AdCountDownTimer(HomeHolder owner, long millisInFuture, long countDownInterval, Dialog dialog, LatestEpisodes episodes) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.dialog = dialog;
        this.episodes = episodes;
    }

    @Override
    public void onFinish() {
        // Dismisses the dialog and opens the episode first. Then webViewLoaded is reset, so the
        // first tick of the next countdown loads the page again.
        this.dialog.dismiss();
        owner.openEpisode((episodes));
        this.owner.outer.webViewLoaded = false;
        // Cancels the timer stored on the outer object, if there is one, and nulls the reference
        // so no stale timer is left there.
        CountDownTimer timer = this.owner.outer.countDownTimer;
        if (timer != null) {
            timer.cancel();
            this.owner.outer.countDownTimer = null;
        }
    }


    @Override
    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    public void onTick(long millisUntilFinished) {
        // Only the first tick after webViewLoaded is reset loads a page; later ticks in the same
        // countdown do nothing. Both branches fit a new WebViewClient and turn off multiple
        // windows and script-opened windows. They differ only in the URL.
        if (!this.owner.outer.webViewLoaded) {
            WebView webView = this.dialog.findViewById( R.id.webViewVideoBeforeAds);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Uses the configured ad web view URL when it is non-null and non-empty. Otherwise it
            // uses AppConstants.BASE_URL followed by "webview".
            if( this.owner.outer.settingsManager.getSettings().getAdWebViewUrl() != null && !this.owner.outer.settingsManager.getSettings().getAdWebViewUrl().isEmpty()){
                webView.setWebViewClient(new WebViewClient());
                webSettings = webView.getSettings();
                webSettings.setSupportMultipleWindows(false);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
                webView.loadUrl(this.owner.outer.settingsManager.getSettings().getAdWebViewUrl());
            }else {
                webView.setWebViewClient(new WebViewClient());
                webSettings = webView.getSettings();
                webSettings.setSupportMultipleWindows(false);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
                webView.loadUrl( AppConstants.BASE_URL + "webview");
            }
            this.owner.outer.webViewLoaded = true;
        }

    }
}

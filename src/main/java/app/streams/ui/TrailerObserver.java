/*
 * Handles a fetched Media from an RxJava stream. It opens the trailer preview screen with the
 * Media under the "movie" extra and then shows an ad, unless the Wi-Fi rule blocks it, in which
 * case only the Wi-Fi dialog appears. A stream error shows the no-stream dialog.
 */
package app.streams.ui;

import android.content.Intent;

import app.ui.AppDialogs;
import app.ui.NetworkUtils;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.trailer.TrailerPreviewActivity;

import helper.AdHelper;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class TrailerObserver implements Observer {
    public final MediaActionsFragment.MediaActionsHandler handler;

    public TrailerObserver(MediaActionsFragment.MediaActionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onNext(Object tResults) {
        Media media = (Media) tResults;
        // The preference defaults to false, so if it was never set the trailer opens on any
        // network. The && short-circuits, so the network check runs only when the preference is
        // true.
        if (handler.owner.prefs.getBoolean("wifi_check",false) && NetworkUtils.isNotOnWifi(handler.owner.context)) {
            AppDialogs.showWifiDialog(handler.owner.context);
        } else {
            Intent detailsIntent = new Intent(handler.owner.context, TrailerPreviewActivity.class);
            detailsIntent.putExtra("movie", media);
            handler.owner.context.startActivity(detailsIntent);
            AdHelper.showAd(handler.owner.context);
        }
    }

    @Override
    public void onError(Throwable e) {
        AppDialogs.showNoStreamDialog(handler.owner.context);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }
}

/*
 * Receives a Media result from an RxJava stream and decides how playback starts. onNext checks
 * conditions in a fixed order. A missing stream URL shows a no-stream dialog. Otherwise the media
 * type, the stored ad mode and the settings' ad wait and movie ad modes choose between: showing an
 * ad and playing, a timed ad dialog, an ad dialog, direct playback, or a premium dialog. Errors
 * show the same no-stream dialog as an empty URL. All state it touches lives on the handler's
 * fragment.
 */
package app.streams.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;

import org.jetbrains.annotations.NotNull;

import app.media.util.DialogLayoutParamsFactory;
import app.media.util.DialogUtils;
import app.media.util.DialogWindowHelper;
import app.media.util.DialogWindowSetup;
import app.media.util.PrefUtils;
import app.ui.AppDialogs;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MediaResultObserver implements Observer {

    public final MediaActions.MediaActionsHandler owner;

    public MediaResultObserver(MediaActions.MediaActionsHandler mediaActionsHandler) {
        this.owner = mediaActionsHandler;
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
    }

    @Override
    public void onError(Throwable th) {
        AppDialogs.showNoStreamDialog(this.owner.fragment.context);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Object next) {
        Media media = (Media) next;
        if (media.getStreamUrl() == null || media.getStreamUrl().isEmpty()) {
            AppDialogs.showNoStreamDialog(this.owner.fragment.context);
        } else if (media.getMediaType() == 1 && PrefUtils.getAdMode(this.owner.fragment.prefsContext) == 1) {
            this.owner.fragment.adManager.showAd();
            this.owner.playMedia(media);
        } else if (this.owner.fragment.prefs.getSettings().getAdWaitMode() == 1) {
            Dialog dialog = new Dialog(this.owner.fragment.context);
            WindowManager.LayoutParams layoutParams = DialogLayoutParamsFactory.createParams(0, DialogUtils.inflateLayout(dialog, Window.FEATURE_NO_TITLE, R.layout.episode_webview, false));
            DialogWindowHelper.setupWindow(dialog, layoutParams);
            // The dialog fills the screen. These
            // values are set before showWindow applies the params.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // 10000 ms total with 1000 ms ticks: the first tick loads the ad page, and onFinish
            // starts playback about ten seconds later. The fragment keeps the timer so it can be
            // cancelled.
            AdWaitTimer countDownTimer = new AdWaitTimer(this, 10000, 1000, dialog, media);
            countDownTimer.start();
            this.owner.fragment.adTimer = countDownTimer;
            DialogWindowSetup.showWindow(dialog, layoutParams);
        } else if (this.owner.fragment.prefs.getSettings().getMovieAdMode() == 1 && media.getMediaType() != 1 &&
                PrefUtils.getAdMode(this.owner.fragment.prefsContext) == 0) {
            MediaActions.MediaActionsHandler.showDialog(this.owner, media, "movie");
        } else if (this.owner.fragment.prefs.getSettings().getMovieAdMode() == 0 && media.getMediaType() == 0) {
            this.owner.playMedia(media);
        } else if (PrefUtils.getAdMode(this.owner.fragment.prefsContext) == 1 && media.getMediaType() == 0) {
            this.owner.playMedia(media);
        } else {
            AppDialogs.showPremiumDialog(this.owner.fragment.context);
        }
    }
}

/*
 * Reacts to a media item emitted by an RxJava stream for download. With an empty video list it
 * shows the empty-links dialog. Otherwise the item's premium flag, the user status stored in
 * preferences and the settings' ads mode choose between downloading, loading an ad first and an
 * access-denied dialog. Context, preferences, settings and controller all come from the owning
 * search holder's outer object, and a failed fetch shows a short settings-error toast.
 */
package app.ui.media;

import android.widget.Toast;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;

import app.media.util.PrefUtils;
import app.ui.AppDialogs;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class DownloadMediaObserver implements Observer {
    public final SearchAdapter.SearchHolder owner;

    public DownloadMediaObserver(SearchAdapter.SearchHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(@NotNull Object object) {

        final Media source = (Media) object;


        if (source.getVideos().isEmpty()) {
            AppDialogs.showEmptyLinks(owner.outer.context);
        } else {
            // The first match wins, and getPremium decides access, as in the episode observer.
            // Only this path calls prepare before startDownload. The ad branch gets "0": the movie's
            // screen opens after the ad and offers the download.
            if (source.getPremium() == 1 && PrefUtils.getUserStatus(owner.outer.preferences) == 1) {
                owner.outer.controller.prepare();
                owner.startDownload(source);
            } else if (owner.outer.settingsManager.getSettings().getAdsMode() == 1 && source.getPremium() != 1 && PrefUtils.getUserStatus(owner.outer.preferences) == 0) {
                SearchAdapter.SearchHolder.loadWithAd(owner, source, "0");
            } else if (owner.outer.settingsManager.getSettings().getAdsMode() == 0 && source.getPremium() == 0) {
                owner.startDownload(source);
            } else if (PrefUtils.getUserStatus(owner.outer.preferences) == 1 && source.getPremium() == 0) {
                owner.startDownload(source);
            } else {
                AppDialogs.showAccessDenied(owner.outer.context);
            }
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        Toast.makeText(owner.outer.context, R.string.settings_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }
}

/*
 * The link mode from settings picks which list must be non-empty before streaming: mode 1 tests
 * getVideos and treats null as empty, and any other mode tests getStreams. Both branches then run
 * the same access chain, keyed on the stream premium flag rather than the general one, and both
 * pass "streaming" as the ad tag. Only the path for a stream-premium item and a user with status 1
 * calls prepare on the controller before playStream.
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

/**
 * Decides what happens when a media item arrives for streaming: an empty-links dialog, direct
 * play, an ad first, or an access-denied dialog. A failed fetch says the server could not be
 * reached.
 */
public class StreamMediaObserver implements Observer {
    public final SearchAdapter.SearchHolder owner;

    public StreamMediaObserver(SearchAdapter.SearchHolder owner) {
        this.owner = owner;
    }


    @Override
    public void onNext(@NotNull Object object) {

        final Media source = (Media) object;

        if (owner.outer.settingsManager.getSettings().getLinkMode() == 1) {
            // The null check is made only in this branch; in the other branch getStreams must
            // return a non-null list.
            if (source.getVideos() == null || source.getVideos().isEmpty()) {
                AppDialogs.showEmptyLinks(owner.outer.context);
            } else {
                if (source.getStreamPremium() == 1 && PrefUtils.getUserStatus(owner.outer.preferences) == 1) {
                    owner.outer.controller.prepare();
                    owner.playStream(source);
                } else if (owner.outer.settingsManager.getSettings().getAdsMode() == 1 && source.getStreamPremium() != 1 && PrefUtils.getUserStatus(owner.outer.preferences) == 0) {
                    SearchAdapter.SearchHolder.loadWithAd(owner, source, "streaming");
                } else if (owner.outer.settingsManager.getSettings().getAdsMode() == 0 && source.getStreamPremium() == 0) {
                    owner.playStream(source);
                } else if (PrefUtils.getUserStatus(owner.outer.preferences) == 1 && source.getStreamPremium() == 0) {
                    owner.playStream(source);
                } else {
                    AppDialogs.showAccessDenied(owner.outer.context);
                }
            }

        } else {

            if (source.getStreams().isEmpty())
                AppDialogs.showEmptyLinks(owner.outer.context);
            else {
                // Same chain as in the link-mode-1 branch, so a change to the access rules has to
                // be made in both places.
                if (source.getStreamPremium() == 1 && PrefUtils.getUserStatus(owner.outer.preferences) == 1) {
                    owner.outer.controller.prepare();
                    owner.playStream(source);
                } else if (owner.outer.settingsManager.getSettings().getAdsMode() == 1 && source.getStreamPremium() != 1 && PrefUtils.getUserStatus(owner.outer.preferences) == 0) {
                    SearchAdapter.SearchHolder.loadWithAd(owner, source, "streaming");
                } else if (owner.outer.settingsManager.getSettings().getAdsMode() == 0 && source.getStreamPremium() == 0) {
                    owner.playStream(source);
                } else if (PrefUtils.getUserStatus(owner.outer.preferences) == 1 && source.getStreamPremium() == 0) {
                    owner.playStream(source);
                } else {
                    AppDialogs.showAccessDenied(owner.outer.context);
                }
            }
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        Toast.makeText(owner.outer.context, R.string.settings_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onComplete() {

    }
}

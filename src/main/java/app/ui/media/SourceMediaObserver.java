/*
 * Gates episode playback for a media item emitted by an RxJava stream. Only the link of the first
 * episode of the first source is checked. If it is empty, the empty-links dialog shows; otherwise
 * the same premium, user-status and ads-mode chain used for downloads chooses between playEpisode,
 * an ad first and access denied. Errors show a short settings-error toast.
 */
package app.ui.media;

import android.widget.Toast;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;

import app.media.util.PrefUtils;
import app.ui.AppDialogs;
import app.media.model.MediaSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class SourceMediaObserver implements Observer {

    public final SearchAdapter.SearchHolder owner;

    public SourceMediaObserver(SearchAdapter.SearchHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(@NotNull Object object) {

        final Media source = (Media) object;

        // This get(0) and the one on the episodes require at least one source holding at least one
        // episode, and the link must be non-null for isEmpty to run.
        final MediaSource embedSource = source.getSources().get(0);

        if (embedSource.getEpisodes().get(0).getLink().isEmpty()) {

            AppDialogs.showEmptyLinks(owner.outer.context);

        } else {

            if (source.getPremium() == 1 && PrefUtils.getUserStatus(owner.outer.preferences) == 1) {
                owner.outer.controller.prepare();
                owner.playEpisode(source);
            } else if (owner.outer.settingsManager.getSettings().getAdsMode() == 1 && source.getPremium() != 1 && PrefUtils.getUserStatus(owner.outer.preferences) == 0) {
                // The literal-first equals makes a null media kind give "1", as any non-anime kind
                // does; "2" is passed only for anime.
                SearchAdapter.SearchHolder.loadWithAd(owner, source, "anime".equals(source.getMediaKind()) ? "2" : "1");
            } else if (owner.outer.settingsManager.getSettings().getAdsMode() == 0 && source.getPremium() == 0) {
                owner.playEpisode(source);
            } else if (PrefUtils.getUserStatus(owner.outer.preferences) == 1 && source.getPremium() == 0) {
                owner.playEpisode(source);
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

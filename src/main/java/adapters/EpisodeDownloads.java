/*
 * Starts an episode download from an episode list. download first checks the owning fragment's
 * lock. While ads are on it shows an Appnext ad and gives an AdClosedListener this downloader, the
 * episode and its position. Otherwise it calls startDownload at once, which opens the add-download
 * dialog for the episode's first source link.
 */
package adapters;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.drama.fansub.ui.base.EpisodesFragment;
import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadDialog;

import app.model.episode.EpisodeItem;
import app.streams.ui.AdClosedListener;
import app.streams.ui.AdOpenedHandler;
import app.streams.ui.AppnextAdClickListener;
import app.ui.DialogHelper;

/** An episode row's download: after an ad while ads are on, the episode's first source is offered for download. */
public final class EpisodeDownloads {
    public static final class EpisodeDownloader {
        public final EpisodesFragment owner;

        public EpisodeDownloader(EpisodesFragment owner) {
            this.owner = owner;
        }

        public void download(EpisodeItem episode, int position) {
            // A locked owner stops everything here, the ad included.
            if (owner.callback.owner.locked()) {
                return;
            }
            if (DialogHelper.adsOn(owner.context)) {
                // The download waits on the ad: the listener carries everything startDownload
                // takes.
                DialogHelper.appnext(owner.context, new AdClosedListener(this, episode, position, owner.context), null, AdOpenedHandler.primary, AppnextAdClickListener.NOOP, null);
            } else {
                startDownload(episode, position, owner.context);
            }
        }

        /**
         * Only the first source is offered, so an episode with an empty source list throws at
         * get(0). The context must be a FragmentActivity for the dialog to get a fragment manager.
         */
        public void startDownload(EpisodeItem episode, int position, Context context) {
            AddDownloadDialog.newInstance(episode.getSources().get(0).getLink())
                    .show(((FragmentActivity) context).getSupportFragmentManager(), "add_download");
        }
    }
}

/*
 * Toggles a serie on the account's server-side watchlist in two chained calls. First it asks the
 * API for the item's status, then it either removes or adds the item. Both calls run on the io
 * scheduler and report back on the main thread. Errors from the status call are logged through
 * Timber. The result of the second call goes to RemoveWatchlistObserver or AddWatchlistObserver.
 */
package app.streams.ui;

import android.view.View;

import com.drama.fansub.data.local.entity.Media;

import app.data.api.ApiService;
import app.data.repository.MediaRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/** Adds a serie to the account's watchlist on the server, or removes it when it is there. */
public final class WatchlistToggleListener implements View.OnClickListener {
    public final MediaSectionAdapter.MediaSectionHolder holder;
    public final Media item;

    public WatchlistToggleListener(MediaSectionAdapter.MediaSectionHolder holder, Media item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The ApiService comes from the MediaRepository bound to the row's adapter context.
        ApiService api = MediaRepository.get(holder.outer.context).apiService;
        api.getWatchlistStatus(item.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    // Only a status of 1 counts as listed and leads to a removal. Any other
                    // status, such as 0, adds the serie. The same flag also picks which observer
                    // hears the result.
                    boolean listed = status.getStatus() == 1;
                    (listed ? api.removeFromWatchlist(item.getId()) : api.addToWatchlist(item.getId()))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(listed ? new RemoveWatchlistObserver(this) : new AddWatchlistObserver(this));
                }, Timber::e);
    }
}

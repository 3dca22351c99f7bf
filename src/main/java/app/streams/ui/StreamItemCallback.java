/*
 * Handles the remove button on a favourite movie row. The click only schedules a TaskDispatcher on
 * the media repository's executor, which removes the movie from the favourites off the main
 * thread.
 */
package app.streams.ui;

import android.view.View;

import com.drama.fansub.data.local.entity.Media;

import adapters.FavoriteListAdapter;
import app.dispatch.TaskDispatcher;

/** A favourite movie row's remove button: takes the movie off the favourites. */
public class StreamItemCallback implements View.OnClickListener {
    public final FavoriteListAdapter.ItemHolder viewHolder;
    public final Media media;

    public StreamItemCallback(FavoriteListAdapter.ItemHolder viewHolder, Media media) {
        this.viewHolder = viewHolder;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        // Each click queues a new task, so two quick taps queue two removals of the same media.
        viewHolder.owner.mediaRepository.executor.execute(new TaskDispatcher(this, media)::run);
    }
}

/*
 * Lists favourite series as poster rows that open SerieDetailsActivity when tapped. The row's
 * button hands removal to a TaskDispatcher, which runs on the repository's single-thread executor
 * so the database write stays off the main thread.
 */
package adapters;

import android.content.Context;
import android.view.View;

import com.drama.fansub.data.local.entity.Series;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;

import app.dispatch.TaskDispatcher;

/** The favourite series. */
public class SeriesListAdapter extends FavoriteListAdapter<Series> {
    public SeriesListAdapter(Context context) {
        super(context, SerieDetailsActivity.class);
    }

    @Override
    protected View.OnClickListener remover(ItemHolder holder, Series series) {
        // The dispatcher gets the holder and the series; the executor runs removals one after
        // another.
        return v -> holder.owner.mediaRepository.executor.execute(new TaskDispatcher(holder, series)::run);
    }
}

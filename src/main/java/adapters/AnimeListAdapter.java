/*
 * Lists favourite animes as poster rows that open AnimeDetailsActivity when tapped. The row's
 * button hands removal to a TaskDispatcher, which runs on the repository's single-thread executor
 * and so off the main thread.
 */
package adapters;

import android.content.Context;
import android.view.View;

import com.drama.fansub.data.local.entity.Animes;
import com.drama.fansub.ui.animes.AnimeDetailsActivity;

import app.dispatch.TaskDispatcher;

/** The favourite anime. */
public class AnimeListAdapter extends FavoriteListAdapter<Animes> {
    public AnimeListAdapter(Context context) {
        super(context, AnimeDetailsActivity.class);
    }

    @Override
    protected View.OnClickListener remover(ItemHolder holder, Animes anime) {
        // The holder goes to the dispatcher with the anime, so the task can reach both the row and
        // the repository.
        return v -> holder.owner.mediaRepository.executor.execute(new TaskDispatcher(holder, anime)::run);
    }
}

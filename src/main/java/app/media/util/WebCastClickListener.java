package app.media.util;

import android.content.Context;
import android.view.View;

import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.ui.animes.AnimeListActivity;
import com.drama.fansub.ui.animes.AnimeListFragment;

import java.util.ArrayList;

import app.episodes.SourceFragmentHolder;
import app.episodes.SourceListAdapter;
import app.model.ListItem;
import app.ui.DialogHelper;

/** The player chooser's web cast option: hands the picked link to a web or cast app. */
public final class WebCastClickListener implements View.OnClickListener {
    public final Context context;
    public final ArrayList items;
    public final int position;

    public WebCastClickListener(AnimeListActivity activity, ArrayList items, int position, History history) {
        this(activity.callback.owner, items, position);
    }

    public WebCastClickListener(AnimeListFragment fragment, ArrayList items, int position, History history) {
        this(fragment.context, items, position);
    }

    public WebCastClickListener(SourceListAdapter adapter, ArrayList items, int position, CharSequence[] sources) {
        this(adapter.listener.parent.owner.context, items, position);
    }

    public WebCastClickListener(SourceFragmentHolder holder, ArrayList items, int position, CharSequence[] sources) {
        this(holder.listener.parent.owner.context, items, position);
    }

    private WebCastClickListener(Context context, ArrayList items, int position) {
        this.context = context;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.web(context, ((ListItem) items.get(position)).url);
    }
}

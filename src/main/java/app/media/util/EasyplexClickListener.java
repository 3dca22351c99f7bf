/*
 * Plays a picked episode link in the app's own player and hides the chooser. Each public
 * constructor takes a different calling screen and reduces it to that screen's callback owner, the
 * DetailsActivity, so onClick works the same whichever screen opened the chooser. The link is the
 * url of the row at position; the History, season group and media are passed unchanged to
 * DetailsActivity.playEpisode.
 */
package app.media.util;

import android.app.Dialog;
import android.view.View;

import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.animes.AnimeListActivity;
import com.drama.fansub.ui.animes.AnimeListFragment;
import com.drama.fansub.ui.base.DetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivityHolder;
import com.drama.fansub.ui.seriedetails.SerieDetailsFragment;

import java.util.ArrayList;

import app.model.ListItem;
import app.model.group.EpisodeGroup;

/** The player chooser's in-app option: plays the picked link of an episode in the app's player. */
public final class EasyplexClickListener implements View.OnClickListener {
    public final DetailsActivity owner;
    public final ArrayList items;
    public final int position;
    public final History history;
    public final EpisodeGroup group;
    public final Media media;
    public final Dialog dialog;

    public EasyplexClickListener(AnimeListActivity activity, ArrayList items, int position, History history, EpisodeGroup group, Media media, Dialog dialog) {
        this(activity.callback.owner, items, position, history, group, media, dialog);
    }

    public EasyplexClickListener(AnimeListFragment fragment, ArrayList items, int position, History history, EpisodeGroup group, Media media, Dialog dialog) {
        this(fragment.callback.owner, items, position, history, group, media, dialog);
    }

    public EasyplexClickListener(SerieDetailsActivityHolder holder, ArrayList items, int position, History history, EpisodeGroup group, Media media, Dialog dialog) {
        this(holder.callback.owner, items, position, history, group, media, dialog);
    }

    public EasyplexClickListener(SerieDetailsFragment fragment, ArrayList items, int position, History history, EpisodeGroup group, Media media, Dialog dialog) {
        this(fragment.callback.owner, items, position, history, group, media, dialog);
    }

    /**
     * This is the only place the fields are set; the public constructors differ only in how they
     * reach the owner activity.
     */
    private EasyplexClickListener(DetailsActivity owner, ArrayList items, int position, History history, EpisodeGroup group, Media media, Dialog dialog) {
        this.owner = owner;
        this.items = items;
        this.position = position;
        this.history = history;
        this.group = group;
        this.media = media;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // position indexes items directly, so it must be valid for the list the chooser was built
        // from, or get throws IndexOutOfBoundsException.
        DetailsActivity.playEpisode(owner, ((ListItem) items.get(position)).url, history, group, media);
        // hide leaves the dialog hidden rather than dismissed.
        dialog.hide();
    }
}

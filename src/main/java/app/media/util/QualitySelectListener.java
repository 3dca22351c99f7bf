/*
 * Turns a pick in the quality list into a play call on the owner's handler, passing the latest
 * episode, the picked url and its row index.
 */
package app.media.util;

import android.content.DialogInterface;

import com.drama.fansub.data.model.episode.LatestEpisodes;

import java.util.ArrayList;

import app.model.ListItem;
import app.streams.ui.QualityPickerCallback;

/** A pick in a latest episode's quality list plays that quality. */
public final class QualitySelectListener implements DialogInterface.OnClickListener {
    public final QualityPickerCallback owner;
    public final LatestEpisodes episode;
    public final ArrayList items;

    public QualitySelectListener(QualityPickerCallback owner, LatestEpisodes episode, ArrayList items) {
        this.owner = owner;
        this.episode = episode;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is used both to index items and as the index passed on to playEpisode.
        owner.handler.playEpisode(episode, ((ListItem) items.get(which)).url, which);
    }
}

/*
 * Handles a button in the player chooser. It takes the first quality's link and the anime's first
 * episode, then sends them to one of three launch helpers in DialogHelper, picked by kind. The
 * context and settings come from the MediaSectionAdapter, reached through owner.owner.outer.
 */
package app.streams.ui;

import android.app.Dialog;
import android.view.View;

import com.drama.fansub.data.local.entity.Media;

import java.util.ArrayList;

import app.model.ListItem;
import app.model.episode.EpisodeItem;
import app.ui.DialogHelper;

/** The player chooser's VLC (kind 0), MX Player (1) and web cast (2) options for an anime's first quality. */
public final class QualityOptionClick implements View.OnClickListener {
    public final QualitySelectCallback owner;
    public final ArrayList items;
    public final Media media;
    public final Dialog dialog;
    public final int kind;

    public QualityOptionClick(QualitySelectCallback owner, ArrayList items, Media media, Dialog dialog, int kind) {
        this.owner = owner;
        this.items = items;
        this.media = media;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Always uses index 0, whatever row was picked in the quality list. The episode is the
        // first one of the first media source, so an empty source or episode list throws before
        // anything launches.
        String url = ((ListItem) items.get(0)).url;
        EpisodeItem episode = media.getMediaSources().get(0).getEpisodes().get(0);
        MediaSectionAdapter outer = owner.owner.outer;
        // Kind 0 and kind 1 launch specific external apps. Any other value, not just 2, falls
        // through to startWebCast.
        if (kind == 0) {
            DialogHelper.startVlc(outer.context, url, episode, outer.settingsManager);
        } else if (kind == 1) {
            DialogHelper.startMxPlayer(outer.context, url, episode, outer.settingsManager);
        } else {
            DialogHelper.startWebCast(outer.context, url, episode, outer.settingsManager);
        }
        dialog.hide();
    }
}

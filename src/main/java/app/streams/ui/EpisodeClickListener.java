/*
 * Handles a tap on one of the play choices offered for a latest episode. The kind fixed at
 * construction picks the route: 0 opens the in-app player, 1 an external player, and any other
 * value a cast app. Each route passes the episode and its link to a DialogHelper opener, along
 * with the owner's context and ad config, and then hides the dialog.
 */
package app.streams.ui;

import android.app.Dialog;
import android.view.View;

import app.ui.DialogHelper;

import com.drama.fansub.data.model.episode.LatestEpisodes;

public final class EpisodeClickListener implements View.OnClickListener {
    public final int kind;
    public final EpisodesAdapter.EpisodeActionsHandler handler;
    public final LatestEpisodes episode;
    public final Dialog dialog;

    public EpisodeClickListener(EpisodesAdapter.EpisodeActionsHandler handler, LatestEpisodes episode, Dialog dialog, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.episode = episode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                DialogHelper.openLatestEpisodeInPlayer(handler.owner.context, episode.getLink(), episode, handler.owner.adConfig);
                // hide keeps the Dialog instance, so it can be shown again, unlike dismiss.
                dialog.hide();
                break;
            case 1:
                DialogHelper.openLatestEpisodeInExternalPlayer(handler.owner.context, episode.getLink(), episode, handler.owner.adConfig);
                dialog.hide();
                break;
            default:
                DialogHelper.openLatestEpisodeInCastApp(handler.owner.context, episode.getLink(), episode, handler.owner.adConfig);
                dialog.hide();
        }
    }
}

/*
 * Plays one chosen source of a media item from a picker dialog, then hides the dialog. The kind
 * picks both where the link comes from and where it goes. Kinds 0 to 5 read the link at position
 * from the first episode of the first media source. Kinds 6 to 8 read it from the media's file
 * list at position. Any other kind calls the handler's playMedia. Within each group the targets
 * run in-app player, external player, cast app, and kinds 3 to 5 make the same calls as 0 to 2.
 */
package app.streams.ui;

import android.app.Dialog;
import android.view.View;

import app.ui.DialogHelper;

import com.drama.fansub.data.local.entity.Media;

public final class SourceClickListener implements View.OnClickListener {
    public final int kind;
    public final MediaActionsFragment.MediaActionsHandler handler;
    public final Media media;
    /**
     * An index into the episode's source list for kinds 0 to 5, and into the media's files for 6
     * to 8. It must be below that list's size, or get throws IndexOutOfBoundsException.
     */
    public final int position;
    public final Dialog dialog;

    public SourceClickListener(MediaActionsFragment.MediaActionsHandler handler, Media media, int position, Dialog dialog, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.media = media;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Example: with position 2, the link is the third source of episode 0 of media
                // source 0, and that episode object is passed along with it. These kinds need at
                // least one media source holding at least one episode.
                DialogHelper.openEpisodeInPlayer(handler.owner.context, media.getMediaSources().get(0).getEpisodes().get(0).getSources().get(position).getLink(),
                        media.getMediaSources().get(0).getEpisodes().get(0), handler.owner.adConfig);
                dialog.hide();
                break;
            case 1:
                DialogHelper.openEpisodeInExternalPlayer(handler.owner.context, media.getMediaSources().get(0).getEpisodes().get(0).getSources().get(position).getLink(),
                        media.getMediaSources().get(0).getEpisodes().get(0), handler.owner.adConfig);
                dialog.hide();
                break;
            case 2:
                DialogHelper.openEpisodeInCastApp(handler.owner.context, media.getMediaSources().get(0).getEpisodes().get(0).getSources().get(position).getLink(),
                        media.getMediaSources().get(0).getEpisodes().get(0), handler.owner.adConfig);
                dialog.hide();
                break;
            case 3:
                DialogHelper.openEpisodeInPlayer(handler.owner.context, media.getMediaSources().get(0).getEpisodes().get(0).getSources().get(position).getLink(),
                        media.getMediaSources().get(0).getEpisodes().get(0), handler.owner.adConfig);
                dialog.hide();
                break;
            case 4:
                DialogHelper.openEpisodeInExternalPlayer(handler.owner.context, media.getMediaSources().get(0).getEpisodes().get(0).getSources().get(position).getLink(),
                        media.getMediaSources().get(0).getEpisodes().get(0), handler.owner.adConfig);
                dialog.hide();
                break;
            case 5:
                DialogHelper.openEpisodeInCastApp(handler.owner.context, media.getMediaSources().get(0).getEpisodes().get(0).getSources().get(position).getLink(),
                        media.getMediaSources().get(0).getEpisodes().get(0), handler.owner.adConfig);
                dialog.hide();
                break;
            case 6:
                // The in-app movie player takes the chosen file itself as its last argument, where
                // the other openers take the ad config.
                DialogHelper.openMovieInPlayer(handler.owner.context, media.getFiles().get(position).getLink(), media,
                        media.getFiles().get(position));
                dialog.hide();
                break;
            case 7:
                DialogHelper.openMovieInExternalPlayer(handler.owner.context, media.getFiles().get(position).getLink(), media, handler.owner.adConfig);
                dialog.hide();
                break;
            case 8:
                DialogHelper.openMovieInCastApp(handler.owner.context, media.getFiles().get(position).getLink(), media, handler.owner.adConfig);
                dialog.hide();
                break;
            default:
                // always plays the first file of the media
                handler.playMedia(media, position, media.getFiles().get(0).getLink());
                dialog.hide();
        }
    }
}

/*
 * Launches the main player for a chosen source when a dialog view is clicked. Both constructors
 * store the same episode and media details, under type 0 for a media actions handler or type 1 for
 * a quality selection callback. onClick builds a media model through MediaIntentFactory and stores
 * it on the owning fragment. It then starts the player with the model and the Media as extras, and
 * hides the dialog. The two branches differ in where the link comes from and in how the factory
 * arguments are laid out.
 */
package app.streams.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import app.model.ListItem;
import app.media.intent.MediaIntentFactory;

public final class PlayerLaunchClickListener2 implements View.OnClickListener {
    /**
     * 0 when built with a MediaActionsHandler, 1 with a QualitySelectCallback. onClick casts owner
     * and extra by this value, so it must match the constructor used.
     */
    public final int type;
    public final Object owner;
    public final Media media;
    /**
     * Index into the sources of the first episode of the first media source. Both branches read
     * that list at this index, so it must be in range.
     */
    public final int sourceIndex;
    public final String quality;
    public final String category;
    /**
     * A String passed to the factory in type 0. In type 1 it is a list of ListItem, and the
     * element at position supplies the URL.
     */
    public final Object extra;
    public final int position;
    public final String title;
    public final Integer episodeNumber;
    public final String backdrop;
    public final String seasonNumber;
    public final String episodeId;
    public final String seasonId;
    public final String episodeTmdb;
    public final String serieTmdb;
    public final String serieName;
    public final Integer voteCount;
    public final Integer runtime;
    public final float voteAverage;
    public final Dialog dialog;

    /**
     * Type 0: extra is a String handed to the factory unchanged, and position goes to the factory
     * as is.
     */
    public PlayerLaunchClickListener2(MediaActions.MediaActionsHandler owner, Media media, String quality, String category, String title, int sourceIndex, String backdrop, Integer episodeNumber, String seasonNumber, String episodeId, String seasonId, String episodeTmdb, String serieTmdb, String serieName, int position, String extra, Integer voteCount, Integer runtime, float voteAverage, Dialog dialog) {
        this.type = 0;
        this.owner = owner;
        this.media = media;
        this.quality = quality;
        this.category = category;
        this.title = title;
        this.sourceIndex = sourceIndex;
        this.backdrop = backdrop;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
        this.episodeId = episodeId;
        this.seasonId = seasonId;
        this.episodeTmdb = episodeTmdb;
        this.serieTmdb = serieTmdb;
        this.serieName = serieName;
        this.position = position;
        this.extra = extra;
        this.voteCount = voteCount;
        this.runtime = runtime;
        this.voteAverage = voteAverage;
        this.dialog = dialog;
    }

    /**
     * Type 1: extra is a list of ListItem entries, and position selects which entry's url is used.
     */
    public PlayerLaunchClickListener2(QualitySelectCallback owner, Media media, int sourceIndex, String quality, String category, ArrayList extra, int position, String title, Integer episodeNumber, String backdrop, String seasonNumber, String episodeId, String seasonId, String episodeTmdb, String serieTmdb, String serieName, Integer voteCount, Integer runtime, float voteAverage, Dialog dialog) {
        this.type = 1;
        this.owner = owner;
        this.media = media;
        this.sourceIndex = sourceIndex;
        this.quality = quality;
        this.category = category;
        this.extra = extra;
        this.position = position;
        this.title = title;
        this.episodeNumber = episodeNumber;
        this.backdrop = backdrop;
        this.seasonNumber = seasonNumber;
        this.episodeId = episodeId;
        this.seasonId = seasonId;
        this.episodeTmdb = episodeTmdb;
        this.serieTmdb = serieTmdb;
        this.serieName = serieName;
        this.voteCount = voteCount;
        this.runtime = runtime;
        this.voteAverage = voteAverage;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                MediaActions.MediaActionsHandler handler = (MediaActions.MediaActionsHandler) owner;
                // The chosen source's link is passed straight to the factory. The resulting model
                // is kept on the fragment as well as sent in the intent.
                handler.fragment.mediaModel = MediaIntentFactory.create(media.getId(), null, quality, category, title,
                        media.getMediaSources().get(0).getEpisodes().get(0).getSources().get(sourceIndex).getLink(),
                        backdrop, null, episodeNumber, seasonNumber, episodeId, seasonId, episodeTmdb, serieTmdb, null,
                        serieName, media.getMediaType(), position, null, media.getPosterPath(), (String) extra, voteCount,
                        runtime, handler.fragment.mediaCategory, media.getName(), voteAverage);
                Intent intent = new Intent(handler.fragment.context, EasyPlexMainPlayer.class);
                intent.putExtra("easyplex_media_key", handler.fragment.mediaModel);
                intent.putExtra("movie", media);
                handler.fragment.context.startActivity(intent);
                // hide keeps the dialog alive rather than dismissing it, so the same dialog can be
                // shown again.
                dialog.hide();
                return;
            }
            default: {
                QualitySelectCallback callback = (QualitySelectCallback) owner;
                // Here the source supplies only its server and link type, while the URL comes from
                // the ListItem picked by position; for example, position 2 uses the third entry's
                // url. The factory arguments are laid out differently from the type 0 call, so
                // each call must be edited on its own.
                callback.owner.fragment.mediaModel = MediaIntentFactory.create(media.getId(), null,
                        media.getMediaSources().get(0).getEpisodes().get(0).getSources().get(sourceIndex).getServer(),
                        quality, category, ((ListItem) ((ArrayList) extra).get(position)).url, title, null,
                        episodeNumber, backdrop, seasonNumber, episodeId, seasonId, episodeTmdb, null, serieTmdb,
                        media.getMediaType(),
                        media.getMediaSources().get(0).getEpisodes().get(0).getSources().get(sourceIndex).getLinkType(),
                        null, media.getPosterPath(), serieName, voteCount, runtime,
                        callback.owner.fragment.mediaCategory, media.getName(), voteAverage);
                Intent intent = new Intent(callback.owner.fragment.context, EasyPlexMainPlayer.class);
                intent.putExtra("easyplex_media_key", callback.owner.fragment.mediaModel);
                intent.putExtra("movie", media);
                callback.owner.fragment.context.startActivity(intent);
                dialog.hide();
                return;
            }
        }
    }
}

/*
 * Click handler that starts the main player activity with a fully described stream, using the
 * first entry of the track list. On click it builds a media model from the fields captured at
 * construction plus details read from the Media. It stores that model on the shared outer object,
 * sends it and the Media to the player, and hides the dialog.
 */
package app.streams.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.media.intent.MediaIntentFactory;
import app.model.ListItem;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

public final class DirectPlayerClickListener implements View.OnClickListener {
    public final StreamSelector holder;
    public final Media media;
    public final String title;
    public final String subtitle;
    public final String path;
    /**
     * Only entry 0's url is used, so the list must hold at least one ListItem.
     */
    public final ArrayList tracks;
    public final String language;
    public final Integer seasonNumber;
    public final String episodeName;
    public final String serverName;
    public final String serverUrl;
    public final String quality;
    public final String referer;
    public final String headers;
    public final int position;
    public final String format;
    public final Integer width;
    public final Integer height;
    public final float rate;
    public final Dialog dialog;

    /**
     * All values are kept exactly as given; none are checked or copied.
     */
    public DirectPlayerClickListener(StreamSelector holder, Media media, String title, String subtitle, String path, ArrayList tracks, String language,
                               Integer seasonNumber, String episodeName, String serverName, String serverUrl, String quality, String referer, String headers,
                               int position, String format, Integer width, Integer height, float rate, Dialog dialog) {
        this.holder = holder;
        this.media = media;
        this.title = title;
        this.subtitle = subtitle;
        this.path = path;
        this.tracks = tracks;
        this.language = language;
        this.seasonNumber = seasonNumber;
        this.episodeName = episodeName;
        this.serverName = serverName;
        this.serverUrl = serverUrl;
        this.quality = quality;
        this.referer = referer;
        this.headers = headers;
        this.position = position;
        this.format = format;
        this.width = width;
        this.height = height;
        this.rate = rate;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View view) {
        // The four nulls fill argument slots this listener has no value for. Poster, backdrop,
        // genre and id come from media, and the media type from the outer object at click time.
        // The model is written to outer.mediaModel, so the shared state always holds the last
        // stream launched.
        holder.host.outer.mediaModel = MediaIntentFactory.create(media.getId(), null, title, subtitle, path, ((ListItem) tracks.get(0)).url, language, null, seasonNumber, episodeName, serverName, serverUrl, quality, referer, null, headers, media.getPosterPath(), position, null, media.getBackdropPath(), format, width, height, holder.host.outer.mediaType, media.getGenreName(), rate);
        Intent intent = new Intent(holder.host.outer.context, EasyPlexMainPlayer.class);
        // The player receives the model under "easyplex_media_key" and the Media under "movie".
        intent.putExtra("easyplex_media_key", holder.host.outer.mediaModel);
        intent.putExtra("movie", media);
        holder.host.outer.context.startActivity(intent);
        // startActivity only queues the launch, so the dialog is hidden while the player starts.
        dialog.hide();
    }
}

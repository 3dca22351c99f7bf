/*
 * Click handler that starts the main player activity for the track at a chosen index. On click it
 * builds a media model from the captured fields and the Media, stores it on the shared outer
 * object, and sends it with the Media to the player. It then hides the dialog. It matches
 * DirectPlayerClickListener except that trackIndex selects the track.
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

public final class PlayerLaunchClickListener implements View.OnClickListener {
    public final StreamSelector holder;
    public final Media media;
    public final String title;
    public final String subtitle;
    public final String path;
    public final ArrayList tracks;
    /**
     * Must be between 0 and tracks.size() - 1, or the click throws before the player starts.
     */
    public final int trackIndex;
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
     * Values are stored as passed; nothing is validated until onClick runs.
     */
    public PlayerLaunchClickListener(StreamSelector holder, Media media, String title, String subtitle, String path, ArrayList tracks, int trackIndex, String language, Integer seasonNumber, String episodeName, String serverName, String serverUrl, String quality, String referer, String headers, int position, String format, Integer width, Integer height, float rate, Dialog dialog) {
        this.holder = holder;
        this.media = media;
        this.title = title;
        this.subtitle = subtitle;
        this.path = path;
        this.tracks = tracks;
        this.trackIndex = trackIndex;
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
        // The url comes from tracks at trackIndex; for example, index 1 plays the second entry.
        // The four nulls fill slots with no value here. Media type is read from the outer object
        // at click time, and the built model replaces outer.mediaModel.
        holder.host.outer.mediaModel = MediaIntentFactory.create(media.getId(), null, title, subtitle, path, ((ListItem) tracks.get(trackIndex)).url, language, null, seasonNumber, episodeName, serverName, serverUrl, quality, referer, null, headers, media.getPosterPath(), position, null, media.getBackdropPath(), format, width, height, holder.host.outer.mediaType, media.getGenreName(), rate);
        Intent intent = new Intent(holder.host.outer.context, EasyPlexMainPlayer.class);
        // The player activity gets the model under "easyplex_media_key" and the Media under
        // "movie".
        intent.putExtra("easyplex_media_key", holder.host.outer.mediaModel);
        intent.putExtra("movie", media);
        holder.host.outer.context.startActivity(intent);
        // hide() runs right after startActivity, which does not wait for the player to open.
        dialog.hide();
    }
}

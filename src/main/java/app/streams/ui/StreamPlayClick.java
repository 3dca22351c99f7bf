/*
 * Starts EasyPlexMainPlayer from the easyplexPlayer row of the bottom sheet that
 * QualitySelectCallback builds. It holds that callback as owner and reaches the shared state
 * through owner.owner.outer. onClick writes a new media model to the outer mediaModel, starts the
 * player with that model and the media, and then hides the sheet.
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

public final class StreamPlayClick implements View.OnClickListener {
    public final QualitySelectCallback owner;
    public final Media media;
    /**
     * Position within the first episode's source items. It supplies both the source name and the
     * quality of the media model.
     */
    public final int index;
    public final String type;
    public final String source;
    /**
     * Only the first element's URL is read, so the list must hold at least one ListItem.
     */
    public final ArrayList streams;
    /**
     * QualitySelectCallback fills these fields by argument position. So subtitle gets its season,
     * season its episode, episode its title, and so on down to genre, which gets its quality. Each
     * value then goes on to create in that same position.
     */
    public final String subtitle;
    public final Integer season;
    public final String episode;
    public final String title;
    public final String poster;
    public final String thumbnail;
    public final String description;
    public final String year;
    public final String genre;
    public final Integer duration;
    public final Integer position;
    public final float progress;
    public final Dialog dialog;

    public StreamPlayClick(QualitySelectCallback owner, Media media, int index, String type, String source, ArrayList streams, String subtitle, Integer season, String episode, String title, String poster, String thumbnail, String description, String year, String genre, Integer duration, Integer position, float progress, Dialog dialog) {
        this.owner = owner;
        this.media = media;
        this.index = index;
        this.type = type;
        this.source = source;
        this.streams = streams;
        this.subtitle = subtitle;
        this.season = season;
        this.episode = episode;
        this.title = title;
        this.poster = poster;
        this.thumbnail = thumbnail;
        this.description = description;
        this.year = year;
        this.genre = genre;
        this.duration = duration;
        this.position = position;
        this.progress = progress;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        QualitySelectCallback callback = this.owner;
        Media media = this.media;
        int index = this.index;
        String type = this.type;
        String source = this.source;
        ArrayList streams = this.streams;
        String subtitle = this.subtitle;
        Integer season = this.season;
        String episode = this.episode;
        String title = this.title;
        String poster = this.poster;
        String thumbnail = this.thumbnail;
        String description = this.description;
        String year = this.year;
        String genre = this.genre;
        Integer duration = this.duration;
        Integer position = this.position;
        float progress = this.progress;
        Dialog dialog = this.dialog;
        // For example, with index 1 the second source item of the first episode gives both the
        // source name and the quality, while the stream URL still comes from streams.get(0). The
        // outer mediaModel is replaced on every tap.
        callback.owner.outer.mediaModel = MediaIntentFactory.create( media.getId(), null,  media.getMediaSources().get(0).getEpisodeItems().get(0).getSourceItems().get(index).getSourceName(),  type,  source,  ((ListItem) streams.get(0)).url,  subtitle, null,  season,  episode,  title,  poster,  thumbnail,  description,  null,  year,  media.getMediaCode(),  media.getMediaSources().get(0).getEpisodeItems().get(0).getSourceItems().get(index).getQuality(), null,  media.getMediaLabel(),  genre,  duration,  position,  callback.owner.outer.playerExtra,  media.getMediaKind(),  progress);
        Intent intent = new Intent( callback.owner.outer.context, EasyPlexMainPlayer.class);
        intent.putExtra("easyplex_media_key",  callback.owner.outer.mediaModel);
        intent.putExtra( "movie", media);
        callback.owner.outer.context.startActivity(intent);
        // The sheet is hidden only after startActivity returns. If building the model or starting
        // the activity throws, the sheet stays visible.
        dialog.hide();
    }
}

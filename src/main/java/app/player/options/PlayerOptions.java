/*
 * Keeps a snapshot of the player's media model. update() copies the current model reference and
 * its DRM and vote values into Value boxes, and the getters read fields from that copied
 * reference. A later change of player.mediaModel is seen only after the next update().
 */
package app.player.options;

import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import app.media.intent.MediaModel;

/** What the player shows of the model it plays; update() takes the player's current model. */
public class PlayerOptions {
    /**
     * Mutable box, so callers can keep one Value and read whatever update() last stored in it.
     */
    public static final class Value<T> {
        public T value;
    }

    public final EasyPlexMainPlayer player;
    public final Value<Integer> drmUuid = new Value<>();
    public final Value<Integer> drmLicenseUri = new Value<>();
    public final Value<Float> voteAverage = new Value<>();
    /** The language of the subtitle shown. */
    public final Value<String> subtitleState = new Value<>();
    /**
     * Null until update() first runs. Every getter reads it, so calling one before update() throws
     * NullPointerException.
     */
    private MediaModel model;

    public PlayerOptions(EasyPlexMainPlayer player) {
        this.player = player;
    }

    public void update() {
        // Reads player.mediaModel again on each call; a null model throws on the next line.
        model = player.mediaModel;
        drmUuid.value = model.drmUuid;
        drmLicenseUri.value = model.drmLicenseUri;
        voteAverage.value = model.voteAverage;
    }

    public String getMediaId() { return model.mediaId; }
    public String getCurrentServer() { return model.server; }
    public String getMediaType() { return model.type; }
    public String getCurrentTitle() { return model.title; }
    public String getVideoUrl() { return model.url; }
    public String getArtworkUrl() { return model.artwork; }
    public String getExternalId() { return model.externalId; }
    public String getMediaCover() { return model.cover; }
    public String getMediaGenre() { return model.genre; }
    public String getEpisodeInfo() { return model.episodeInfo; }
    public String getSeasonName() { return model.season; }
    /**
     * Reads the same field as getMediaType.
     */
    public String getPlaybackMode() { return model.type; }

    public void setCurrentSubtitle(String language) {
        // Set only here, so update() never resets the chosen language.
        subtitleState.value = language;
    }
}

/*
 * Holds a season's name and episode list; all three getters return that same list, which is null
 * until assigned.
 */
package app.media.model;

import java.util.List;

import app.model.episode.EpisodeItem;

/** A season of a serie or anime; getEpisodeItems() and getItems() name the same list. */
public class MediaSource {
    public String name;
    public List<EpisodeItem> episodes;

    public List<EpisodeItem> getEpisodes() { return episodes; }
    public List<EpisodeItem> getEpisodeItems() { return episodes; }
    public List<EpisodeItem> getItems() { return episodes; }
}

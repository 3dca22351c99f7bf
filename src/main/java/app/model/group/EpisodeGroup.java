/*
 * Plain data holder, where getEpisodes returns the stored list itself, which may be null.
 */
package app.model.group;

import java.util.List;

import app.model.episode.EpisodeItem;

/** A season: its name and episodes in order. */
public class EpisodeGroup {
    public String name;
    public List<EpisodeItem> episodes;

    public List<EpisodeItem> getEpisodes() { return episodes; }
}

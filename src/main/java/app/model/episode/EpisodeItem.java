/*
 * Plain data holder for one episode, where each getter returns its field as is, with no copying
 * and no defaults.
 */
package app.model.episode;

import java.util.List;

import episode.SourceItem;

/** One episode with the links it streams from. */
public class EpisodeItem {
    public String id;
    public String name;
    public String overview;
    public String stillPath;
    public String voteAverage;
    /**
     * Stays 0 when never set.
     */
    public int episodeNumber;
    public String link;
    /**
     * May be null when unset, and callers get this exact object rather than a copy, so editing the
     * returned list changes the episode itself.
     */
    public List<SourceItem> sources;

    public String getName() { return name; }
    public String getOverview() { return overview; }
    public String getStillPath() { return stillPath; }
    public String getVoteAverage() { return voteAverage; }
    public int getEpisodeNumber() { return episodeNumber; }
    public String getLink() { return link; }
    /** getSourceItems() names the same list. */
    public List<SourceItem> getSources() { return sources; }
    public List<SourceItem> getSourceItems() { return sources; }
}
